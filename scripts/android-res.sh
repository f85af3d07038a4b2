#!/usr/bin/env bash
# Android resource + AAR step for a Maven build (run by exec-maven-plugin in generate-sources).
#
# Inputs (written by maven-dependency-plugin:build-classpath in the initialize phase):
#   target/android/aar-main.txt  ':'-separated .aar files of compile+runtime scope, Maven classpath order
#   target/android/aar-test.txt  ':'-separated .aar files of test scope (superset of main)
# Outputs:
#   target/classes/              classes.jar (+ libs/*.jar) of every main-scope AAR, unpacked
#                                + R classes of the app package and of every AAR package (compiled here)
#   target/test-classes/         classes of test-only AARs (androidx.test:monitor, test:core, ...)
#                                + com/android/tools/test_config.properties for Robolectric
#   target/android/resources.ap_ resource package (resources.arsc + compiled res + manifest + assets)
#   target/android/R.txt         symbol table
#   target/generated-sources/r/  R.java sources (for reference; compiled into target/classes already)
set -euo pipefail

BASE=$(cd "${1:-.}" && pwd)
T="$BASE/target"
A="$T/android"
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST="$BASE/src/main/AndroidManifest.xml"
APP_RES="$BASE/src/main/res"
APP_ASSETS="$BASE/src/main/assets"

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

split() { tr ':' '\n' < "$1" | grep -E '\.aar$' || true; }
mapfile -t MAIN_AARS < <(split "$A/aar-main.txt")
mapfile -t ALL_AARS < <(split "$A/aar-test.txt")

# Every run starts from empty class dirs: stale Hilt aggregation classes from a previous compile in
# target/classes make hilt-compiler skip generating the component (DaggerX_HiltComponents_SingletonC)
rm -rf "$A/aars" "$T/generated-sources/r" "$T/classes" "$T/test-classes" "$T/kotlin-classes" \
       "$T/kotlin-test-classes" "$T/generated-sources/kapt" "$T/generated-test-sources" "$T/kaptStubs" "$T/kotlin-ic"
mkdir -p "$A/aars" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# --- 1. unpack each AAR, its classes into (test-)classes --------------------------------------
is_main() { local x; for x in "${MAIN_AARS[@]}"; do [ "$x" = "$1" ] && return 0; done; return 1; }
RES_ARGS=()
PKGS=()
for aar in "${ALL_AARS[@]}"; do
  # unique dir name: <groupId>_<artifactId>-<version> taken from the repository path
  rel=${aar%/*/*/*}; grp=${rel##*/repository/}; grp=${grp//\//.}
  name="${grp}_$(basename "$aar" .aar)"
  d="$A/aars/$name"
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  if is_main "$aar"; then out="$T/classes"; else out="$T/test-classes"; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi
  done
  rm -f "$out/module-info.class" "$out"/META-INF/*.SF "$out"/META-INF/*.RSA "$out"/META-INF/*.DSA
  if is_main "$aar" && [ -d "$d/res" ]; then
    # AAPT2-only syntax in AAR values that AAPT1 rejects, rewritten to the AAPT1 equivalent:
    #  <id name="x"/>                          -> <item type="id" name="x"/>   (lifecycle/savedstate 2.3+)
    #  <attr format="f" name="android:x"/>     -> <attr name="android:x"/>     (constraintlayout 2.1)
    find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]+)"\s*>\s*</id>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
    #  android:x="@id/later_defined_id" (forward reference inside one layout) -> "@+id/..." (AAPT1 needs it declared)
    find "$d/res" -path '*/res/*/*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#="@id/#="@+id/#g'
  fi
  if is_main "$aar"; then
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS+=(-S "$d/res")
    [ -d "$d/assets" ] && RES_ARGS+=(-A "$d/assets")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vxF "$APP_PKG" | sort -u | paste -sd: -)

# --- 2. aapt1: app res first (highest priority), then AARs in Maven classpath order -------------
ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS+=(-A "$APP_ASSETS")
# aapt1 accepts only one -A: merge app assets + AAR assets in a staging dir if there are several
# (none of the libraries used here ship assets; keep it simple)
set -x
"$AAPT" package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  --min-sdk-version 26 --target-sdk-version 34 \
  -M "$MANIFEST" \
  -S "$APP_RES" "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" \
  --extra-packages "$EXTRA" \
  --output-text-symbols "$A" \
  -F "$A/resources.ap_"
{ set +x; } 2>/dev/null

# --- 3. compile all R.java into target/classes (kotlinc/javac then see them as classes) ---------
find "$T/generated-sources/r" -name R.java > "$A/r-sources.txt"
javac -nowarn -encoding UTF-8 --release 8 -d "$T/classes" @"$A/r-sources.txt" 2>&1 | grep -v 'warning: \[options\]' || true

# --- 4. Robolectric binary-resources config (what AGP writes for includeAndroidResources) -------
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$A/resources.ap_
android_merged_manifest=$MANIFEST
android_merged_assets=${APP_ASSETS}
android_custom_package=$APP_PKG
EOF
echo "android-res.sh: $(printf '%s\n' "${ALL_AARS[@]}" | wc -l) AARs unpacked, $(echo "$EXTRA" | tr ':' '\n' | wc -l) library R packages + $APP_PKG"
