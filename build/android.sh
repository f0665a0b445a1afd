#!/usr/bin/env bash
# Called by the Maven build (generate-sources): puts each unpacked AAR's classes where javac and the
# tests see them, then runs Debian's aapt over src/main/res and the AARs' res to write R.java for the
# app, the calendar library and each AAR package with resources, and the resource apk that
# Robolectric loads (named in com/android/tools/test_config.properties on the test class path).
set -euo pipefail
B=$1; FRAMEWORK=$2
ROOT=$(cd "$(dirname "$0")/.." && pwd)
# the bindings butterknife-compiler wrote last time would be compiled again beside the new ones
rm -rf "$B/generated-sources/annotations"
mkdir -p "$B/classes" "$B/test-aar-classes" "$B/generated-sources/r" "$B/test-classes/com/android/tools"
res=(-S "$ROOT/src/main/res"); pkgs=(com.torsatec.commonlibs.calendarlibs)
for a in "$B"/aar/*.aar; do
  d="${a%.aar}/"; [ -d "$d" ] && [ "$d" -nt "$a" ] || { rm -rf "$d"; unzip -qo "$a" -d "$d"; }
  out="$B/classes"; case "$(basename "$d")" in androidx.test*) out="$B/test-aar-classes";; esac
  for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && { unzip -qo "$j" -x 'META-INF/*' -d "$out" || [ $? = 11 ]; }; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
assets=(); [ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$ROOT/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$B/generated-sources/r" --extra-packages "$extra" -F "$B/resources.ap_"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_resource_apk=$B/resources.ap_
android_custom_package=com.telvafen.ihuanxiao
PROPS
