#!/usr/bin/env bash
# Android inputs for a plain Maven build (called by exec-maven-plugin in generate-sources).
#   $1 = project base dir, $2 = build dir (target), $3 = app package,
#   $4 = framework-res.apk (Debian package android-framework-res)
# Expects the AAR files staged by maven-dependency-plugin copy-dependencies (phase initialize)
# under $2/aar/main (compile/runtime AARs) and $2/aar/test (test-only AARs).
# Does:
#   1. unpacks every AAR into $2/aar/exploded/<path>/ ;
#   2. extracts its classes.jar and libs/*.jar into $2/aar-classes (main AARs) or $2/aar-test-classes
#      (test-only AARs), then lays those down afresh as $2/classes and $2/test-classes, so they are on
#      Maven's compile and test class paths and no class of an earlier build is left there;
#   3. runs aapt: R.java for the app package, for the module R packages that the code imports
#      and for every AAR package that has resources (into $2/generated-sources/r), and the
#      resource apk $2/android/resources.ap_ that Robolectric reads.
set -euo pipefail
BASEDIR=$1; TARGET=$2; APP_PACKAGE=$3
FRAMEWORK_RES=${4:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
# module R classes the code imports and the tree lacks (the tree's own R.java files stay as they are;
# public.xml keeps every id they hold)
MODULE_PACKAGES=(com.obdera.baseui com.obdera.dlbizplayer com.obdera.dllog com.obdera.dlpermison com.obdera.dlupdate
  com.obdera.dlplayer com.obdera.download com.obdera.x5 com.pritaren.commonlib com.zalnotra)

command -v "$AAPT" >/dev/null || { echo "android-prepare: $AAPT not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prepare: $FRAMEWORK_RES not found (apt-get install android-framework-res)" >&2; exit 1; }

unzip_to() { # archive dest
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$(realpath "$1")"); fi
}

EXPLODED=$TARGET/aar/exploded
mkdir -p "$EXPLODED" "$TARGET/aar-classes" "$TARGET/aar-test-classes" "$TARGET/generated-sources/r" "$TARGET/android"

RES_DIRS=(); EXTRA_PACKAGES=("${MODULE_PACKAGES[@]}"); ASSET_DIRS=()
for kind in main test; do
  [ -d "$TARGET/aar/$kind" ] || continue
  case $kind in main) classes_out=$TARGET/aar-classes;; test) classes_out=$TARGET/aar-test-classes;; esac
  while IFS= read -r aar; do
    rel=${aar#"$TARGET/aar/$kind/"}; dir=$EXPLODED/${rel%.aar}
    stamp=$dir/.unpacked
    if [ ! -f "$stamp" ] || [ "$aar" -nt "$stamp" ] || [ ! -f "$classes_out/.aar-$(basename "$dir")" ]; then
      rm -rf "$dir"; unzip_to "$aar" "$dir"
      for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$j" ] && unzip_to "$j" "$classes_out"
      done
      # aapt (v1) knows no <id name="x"/>, which aapt2-built AARs use: write it the old way
      if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*' -name '*.xml' -exec \
          sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      fi
      touch "$stamp" "$classes_out/.aar-$(basename "$dir")"
    fi
    # resources of main AARs go into the app's resource table (test AARs: classes only)
    if [ $kind = main ]; then
      [ -d "$dir/res" ] && RES_DIRS+=("$dir/res")
      [ -d "$dir/assets" ] && ASSET_DIRS+=("$dir/assets")
      if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && EXTRA_PACKAGES+=("$pkg")
      fi
    fi
  done < <(find "$TARGET/aar/$kind" -name '*.aar' | sort)
done
rm -rf "$TARGET/aar-classes/META-INF/MANIFEST.MF" "$TARGET/aar-test-classes/META-INF/MANIFEST.MF"
rm -rf "$TARGET/classes" "$TARGET/test-classes"
cp -r "$TARGET/aar-classes" "$TARGET/classes"; cp -r "$TARGET/aar-test-classes" "$TARGET/test-classes"
rm -f "$TARGET"/classes/.aar-* "$TARGET"/test-classes/.aar-*

# merged assets: app assets override AAR assets
MERGED_ASSETS=$TARGET/android/assets
rm -rf "$MERGED_ASSETS"; mkdir -p "$MERGED_ASSETS"
for d in "${ASSET_DIRS[@]}"; do cp -r "$d"/. "$MERGED_ASSETS"/; done
[ -d "$BASEDIR/src/main/assets" ] && cp -r "$BASEDIR/src/main/assets"/. "$MERGED_ASSETS"/

rm -rf "$TARGET/generated-sources/r"; mkdir -p "$TARGET/generated-sources/r"
ARGS=(package -f -m --auto-add-overlay --no-version-vectors
      -M "$BASEDIR/src/main/AndroidManifest.xml"
      -I "$FRAMEWORK_RES"
      -J "$TARGET/generated-sources/r"
      -F "$TARGET/android/resources.ap_"
      -A "$MERGED_ASSETS"
      --output-text-symbols "$TARGET/android"
      --custom-package "$APP_PACKAGE")
[ -d "$BASEDIR/src/main/res" ] && ARGS+=(-S "$BASEDIR/src/main/res")   # first -S wins
for d in "${RES_DIRS[@]}"; do ARGS+=(-S "$d"); done
ARGS+=(--extra-packages "$(IFS=:; echo "${EXTRA_PACKAGES[*]}")")
echo "android-prepare: aapt with ${#RES_DIRS[@]} AAR res dirs"
"$AAPT" "${ARGS[@]}"
# Robolectric reads the manifest as a plain file too
cp "$BASEDIR/src/main/AndroidManifest.xml" "$TARGET/android/AndroidManifest.xml"
