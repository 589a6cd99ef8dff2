#!/usr/bin/env bash
# Android resource step of the Maven build (exec-maven-plugin, phase generate-sources).
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aar-files/{main,test}
#  2. applies aapt-v1 compatibility shims to the unpacked library res/
#  3. extracts each AAR's classes.jar (+ libs/*.jar) into target/classes (main scope) or
#     target/test-classes (test scope) so javac and surefire see them
#  4. runs aapt v1 once over app res/ + all library res/ -> R.java for the app package and every
#     library package (final ints), and target/android/resources.ap_
#  5. writes Robolectric's build-system config com/android/tools/test_config.properties
# Args: <basedir> <build-dir> <app-package>
set -euo pipefail
BASEDIR=$1; TARGET=$2; APP_PKG=$3
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AARS=$TARGET/aars
GEN=$TARGET/generated-sources/r
OUT=$TARGET/android
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

extract() { # <zip> <dest-dir>
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"
  else (cd "$2" && jar xf "$(realpath "$1")"); fi
}

rm -rf "$GEN" "$OUT" "$AARS"; mkdir -p "$GEN" "$OUT/assets" "$AARS"

# 1. unpack AARs
for scope in main test; do
  for f in "$TARGET"/aar-files/$scope/*.aar; do
    [ -e "$f" ] || continue
    extract "$f" "$AARS/$scope/$(basename "$f" .aar)"
  done
done

# 2. aapt v1 shims (only touch the throw-away unpacked copies)
#   - AAPT2 shorthand <id name="x"/>               -> <item type="id" name="x"/>
#   - <attr format=".." name="android:foo"/> in a declare-styleable (re-declares a framework
#     attr's format; constraintlayout 2.1+)        -> format dropped
#   - forward references "@id/x" before "@+id/x" in layouts (material 1.4) -> "@+id/x"
find "$AARS/main" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g'
find "$AARS/main" -path '*/res/*' -not -path '*/res/values*' -name '*.xml' -print0 \
  | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'

# 3. library classes
for scope in main test; do
  dest=$TARGET/classes; [ $scope = test ] && dest=$TARGET/test-classes
  mkdir -p "$dest"
  for j in "$AARS"/$scope/*/classes.jar "$AARS"/$scope/*/libs/*.jar; do
    [ -e "$j" ] || continue
    extract "$j" "$dest"
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
done

# 4. aapt
res_args=(-S "$BASEDIR/src/main/res")      # first -S wins on duplicates: app first
pkgs=()
for d in $(ls -d "$AARS"/main/*/ 2>/dev/null | sort); do
  d=${d%/}
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then pkgs+=("$p"); fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$OUT/assets/"; fi
done
if [ -d "$BASEDIR/src/main/assets" ]; then cp -r "$BASEDIR/src/main/assets/." "$OUT/assets/"; fi
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

cmd=("$AAPT" package -f -m --auto-add-overlay
     -M "$MANIFEST"
     -I "$FRAMEWORK_RES"
     "${res_args[@]}"
     -A "$OUT/assets"
     -J "$GEN"
     ${extra:+--extra-packages "$extra"}
     -F "$OUT/resources.ap_")
printf '%q ' "${cmd[@]}" > "$OUT/aapt-command.txt"; echo >> "$OUT/aapt-command.txt"
"${cmd[@]}"

# 5. Robolectric build-system API config (read from the classpath resource
#    /com/android/tools/test_config.properties by RobolectricTestRunner)
CFG=$TARGET/generated-test-resources/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
