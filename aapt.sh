# Unpacks the AARs that the build hands in, then makes R and target/app.apk with Debian's aapt.
set -e
cd "$(dirname "$0")"
rm -rf target/aar; mkdir -p target/aar target/gen target/classes
i=0; res=; pkgs=
for aar in "$@"; do
  i=$((i + 1)); d=target/aar/$i
  unzip -qo "$aar" -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d target/classes
  [ -d $d/res ] && res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res $res --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" -J target/gen -F target/app.apk
javac -d target/classes $(find target/gen -name R.java)
