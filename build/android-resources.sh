#!/usr/bin/env bash
# Run by Maven in generate-sources: puts each AAR's classes on the class path, makes the libraries'
# R classes and the resource table with aapt, and tells Robolectric where the manifest and table are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar-x" "$t/r-gen"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/r-gen"
res=() packages=()
for scope in compile test; do
  dest=$t/classes; [ "$scope" = test ] && dest=$t/test-classes
  for aar in "$t/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    x=$t/aar-x/$(basename "$aar" .aar)
    mkdir -p "$x" && unzip -qo "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$dest"
    done
    [ "$scope" = compile ] || continue
    if [ -d "$x/res" ]; then
      # Debian's aapt (API 29) knows neither <id name=".."/> nor android:lStar.
      find "$x/res" -name '*.xml' -path '*values*' -exec sed -i \
        -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' -e '/<attr name="android:lStar"/d' {} +
      res+=(-S "$x/res")
    fi
    if [ -s "$x/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/r-gen" --extra-packages "$extra" \
  -F "$t/resources.ap_"
# src/main/java/com/example/R.java is the app's only com.example.R.
rm -f "$t/r-gen/com/example/R.java"
find "$t/r-gen" -name R.java > "$t/r-gen/sources"
javac -nowarn -d "$t/classes" @"$t/r-gen/sources"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.example
PROPS
