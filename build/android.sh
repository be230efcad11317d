#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks the AARs that the pom lists into the class folders,
# then makes the resource apk and every R with Debian's aapt against framework-res.apk.
# Usage: android.sh TARGET_DIR (called by the pom in generate-sources).
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
aars=$target/aars
mkdir -p "$aars" "$target/classes" "$target/test-classes" "$target/generated-r"

# unpack LIST CLASSES: each AAR's classes.jar and libs/*.jar into CLASSES, its res fixed for aapt 1
unpack() {
  tr ':' '\n' < "$1" | while read -r aar; do
    [ -n "$aar" ] || continue
    dir=$aars/$(basename "$aar" .aar)
    [ -f "$dir/.done" ] && continue
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -exec sed -i \
        -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
        -e 's|\(<attr name="android:[^"]*"\) format="[^"]*"|\1|g' \
        -e 's|<attr format="[^"]*" \(name="android:[^"]*"\)|<attr \1|g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    fi
    touch "$dir/.done"
  done
}
unpack "$target/aars-main.txt" "$target/classes"
grep -v -x -F -f <(tr ':' '\n' < "$target/aars-main.txt") <(tr ':' '\n' < "$target/aars-test.txt") > "$target/aars-test-only.txt" || true
unpack "$target/aars-test-only.txt" "$target/test-classes"

apk=$target/res.apk
manifest=$base/src/main/AndroidManifest.xml
if [ ! -f "$apk" ] || [ -n "$(find "$base/src/main/res" "$base/src/main/assets" "$manifest" -newer "$apk" 2>/dev/null | head -1)" ]; then
  args=(-S "$base/src/main/res")
  packages=()
  for aar in $(tr ':' '\n' < "$target/aars-main.txt"); do
    dir=$aars/$(basename "$aar" .aar)
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
  assets=()
  [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
  rm -rf "$target/generated-r" && mkdir -p "$target/generated-r"
  aapt package -f -m --auto-add-overlay --non-constant-id -M "$manifest" "${args[@]}" "${assets[@]}" \
    -I "$framework" -F "$apk" -J "$target/generated-r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
  javac -nowarn -d "$target/classes" $(find "$target/generated-r" -name R.java)
fi

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$apk
android_merged_assets=$base/src/main/assets
android_custom_package=com.blockapp.stoptracker.hmk
PROPS
