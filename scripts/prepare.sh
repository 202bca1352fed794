#!/bin/bash
# Called by Maven (generate-sources) after copy-dependencies put AARs in target/aar/{main,test}.
# 1) unpack every AAR; its classes.jar (+ libs/*.jar) go to target/classes (test-only AARs: target/test-classes)
# 2) rewrite library res for aapt v1 (fixres.py), link app + library res against framework API 29
# 3) generate R.java for the app (each of its comma-separated packages) and every library (genr.py), write Robolectric's test_config.properties
set -euo pipefail
B=$1; PKGS=$2; PKG=${PKGS%%,*}; T=$B/target; X=$T/aar/x
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$X" "$T/aar/fixed" "$T/generated-sources/r"
mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/assets" "$T/aar/symbols"
main=()
for f in "$T"/aar/test/*.aar; do
  n=$(basename "$f" .aar); d=$X/$n; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  if [ -f "$T/aar/main/$n.aar" ]; then dest=$T/classes; main+=("$d"); else dest=$T/test-classes; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qqo "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' >/dev/null || [ $? = 11 ]; fi
  done
done
S=()
while read -r r; do S+=(-S "$r"); done < <(python3 "$B/scripts/fixres.py" "$T/aar/fixed" "${main[@]}")
aapt package -f --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${S[@]}" -I "$FW" \
  -A "$T/assets" -F "$T/resources.ap_" -J "$T/aar/symbols" --output-text-symbols "$T/aar/symbols"
python3 "$B/scripts/genr.py" "$T/aar/symbols/R.txt" "$T/generated-sources/r" "$PKGS" "${main[@]}"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=$PKG
android_merged_assets=$T/assets
PROPS
