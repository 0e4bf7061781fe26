#!/usr/bin/env bash
# Turns the AARs that maven-dependency-plugin copied to target/aars/*.aar into things javac/kotlinc/Robolectric can use:
#   1. every AAR's classes.jar (+ libs/*.jar) is unzipped into target/classes (so it is on every Maven class path)
#   2. aapt2 compiles every AAR's res/ and src/main/res, links them against framework-res.apk (API 29) into
#      target/android/resources.apk, and writes R.java for the app package AND for every library package
#      (--extra-packages), all with the same ids
#   3. target/test-classes/com/android/tools/test_config.properties tells Robolectric where the manifest and the
#      resource apk are (binary resources mode)
# usage: android-res.sh <project basedir> <project build dir>
set -euo pipefail
BASE=$(cd "$1" && pwd); OUT=$(cd "$2" && pwd)
AAPT2=${AAPT2:-aapt2}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT2" >/dev/null || { echo "aapt2 not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }
MANIFEST=$BASE/src/main/AndroidManifest.xml
# $OUT/aars is filled by maven-dependency-plugin copy-dependencies
AARS=$OUT/aars; WORK=$OUT/android; GEN=$OUT/generated-sources/r
# target/classes is rebuilt from scratch on every build: kapt must see the AAR classes there, and if it also saw
# last build's app classes (e.g. MainActivity_MembersInjector.class) Dagger would not regenerate them
rm -rf "$WORK" "$GEN" "$OUT/classes"; mkdir -p "$WORK/flat" "$GEN" "$OUT/classes" "$OUT/test-classes/com/android/tools"

pkgs=(); overlays=(); assets=()
for aar in "$AARS"/*.aar; do
  name=$(basename "$aar" .aar); d=$WORK/aar/$name
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  # 1. classes (META-INF/services of several AARs would overwrite each other: merge them)
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$OUT/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/services/*' 2>/dev/null || [ $? -eq 11 ]
    for svc in $(unzip -Z1 "$jar" 'META-INF/services/*' 2>/dev/null | grep -v '/$' || true); do
      mkdir -p "$WORK/services"; unzip -p "$jar" "$svc" >> "$WORK/services/$(basename "$svc")"; echo >> "$WORK/services/$(basename "$svc")"
    done
  done
  # 2. resources + package name
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    "$AAPT2" compile --dir "$d/res" -o "$WORK/flat/$name.zip"
    overlays+=(-R "$WORK/flat/$name.zip")
  fi
  # 3. assets (e.g. libphonenumber's metadata), merged into the resource apk as the Android build does
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
done
if [ -d "$WORK/services" ]; then mkdir -p "$OUT/classes/META-INF/services"; cp "$WORK/services/"* "$OUT/classes/META-INF/services/"; fi

"$AAPT2" compile --dir "$BASE/src/main/res" -o "$WORK/flat/app.zip"
# the app's own assets (animations ...)
[ -d "$BASE/src/main/assets" ] && assets+=(-A "$BASE/src/main/assets")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
# libraries first, the app last: with overlay semantics the last definition wins
"$AAPT2" link -I "$FRAMEWORK" --manifest "$MANIFEST" --auto-add-overlay \
  "${overlays[@]}" -R "$WORK/flat/app.zip" \
  --java "$GEN" --extra-packages "$extra" "${assets[@]}" \
  -o "$WORK/resources.apk"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$WORK/resources.apk
android_custom_package=$app_pkg
PROPS
echo "android-res: ${#pkgs[@]} AARs, R for $app_pkg + $(echo "$extra" | tr ':' '\n' | wc -l) library packages, $WORK/resources.apk"
