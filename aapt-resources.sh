#!/bin/sh
# Build step (pom.xml): makes R for the app and for each Android library (AAR) it uses, and target/resources.ap_,
# with Debian's aapt; the app's assets (001_com/src/main/assets) go into resources.ap_ too.
# Usage: aapt-resources.sh TARGET_DIR PROJECT_DIR FRAMEWORK_RES_APK
# This aapt can't read two things in newer library resources: <id name=".."/> (rewritten as <item type="id">) and
# the API 31 attribute android:lStar (dropped; R's ColorStateListItem_android_lStar then names the library's own
# lStar attribute, which carries the same value).
set -e
target=$1; project=$2; framework=$3
res=$target/aars/res
rm -rf "$res"; mkdir -p "$res"
dirs=""; packages="com.yy.mobile.framework"
for aar in "$target"/aars/main/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -l "$aar" | grep -q ' res/.' || continue
  unzip -q -o "$aar" 'res/*' AndroidManifest.xml -d "$res/$name"
  find "$res/$name/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' -e '/<attr name="android:lStar"\/>/d' {} +
  dirs="$dirs -S $res/$name/res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$res/$name/AndroidManifest.xml" | head -n 1)"
done
rdir=$target/generated-sources/r
rm -rf "$rdir"; mkdir -p "$rdir"
aapt package -f -m -J "$rdir" -M "$project/001_com/src/main/AndroidManifest.xml" -S "$project/001_com/src/main/res" \
  -A "$project/001_com/src/main/assets" $dirs --auto-add-overlay -I "$framework" --extra-packages "$packages" -F "$target/resources.ap_"
find "$rdir" -name R.java -exec sed -i -E \
  's/^([[:space:]]*public static final int ColorStateListItem_)lStar( = [0-9]+;)$/&\n\1android_lStar\2/' {} +
