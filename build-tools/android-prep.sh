#!/usr/bin/env bash
# Android steps that Maven has no plugin for here: the AARs' classes, and the resources (R classes
# and the resource APK that Robolectric loads) made with aapt v1.
# Usage: android-prep.sh <build dir> <framework-res.apk>
set -euo pipefail
T=$1; FRAMEWORK=$2
ROOT=$(cd "$(dirname "$0")/.." && pwd)

# Classes of the AARs: main ones into classes/, test-only ones into test-classes/.
unpack() { # aar, destination
  local tmp; tmp=$(mktemp -d)
  unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2" || true; fi
  done
  rm -rf "$tmp"
}
if [ ! -f "$T/aars.done" ]; then
  mkdir -p "$T/classes" "$T/test-classes"
  for a in "$T"/aars-main/*.aar; do unpack "$a" "$T/classes"; done
  for a in "$T"/aars-all/*.aar; do
    [ -f "$T/aars-main/$(basename "$a")" ] || unpack "$a" "$T/test-classes"
  done
  touch "$T/aars.done"
fi

# Resources: the app's and every main AAR's, each AAR's res copied and made readable to aapt v1.
RES=$T/res-libs
rm -rf "$RES" "$T/generated-sources/r"
mkdir -p "$RES" "$T/generated-sources/r"
args=() pkgs=()
for a in "$T"/aars-main/*.aar; do
  n=$(basename "$a" .aar)
  unzip -q -o "$a" 'res/*' AndroidManifest.xml R.txt -d "$RES/$n" 2>/dev/null || true
  [ -f "$RES/$n/R.txt" ] || continue
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$RES/$n/AndroidManifest.xml" | head -1)")
  [ -d "$RES/$n/res" ] || continue
  # aapt v1 does not know <id name="x"/>, attributes newer than its framework (API 29)
  # in styles, nor android:lStar in declare-styleable (kept as a local attribute of that name).
  find "$RES/$n/res" -name '*.xml' -path '*values*' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +
  rm -rf "$RES/$n/res/values-v31" "$RES/$n/res/values-night-v31"
  args+=(-S "$RES/$n/res")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$ROOT/src/main/res" "${args[@]}" -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/resources.ap_"

# Robolectric reads the manifest, the resource APK and the R package from here.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.ocinfosys.bravotix.kiosk
PROPS
