#!/usr/bin/env bash
# Android build steps that Maven has no plugin for. Run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin copied every AAR to <aar-dir>/NNN-<artifactId>.aar (NNN = resource
# priority: a library comes before the libraries it depends on).
#   0. unpacks each AAR into <build-dir>/aar-unpacked/NNN-<artifactId>/
#   1. extracts classes.jar + libs/*.jar of all AARs into <build-dir>/classes (see below why)
#   2. builds android-stub.apk: API 30-35 android:attr ids that Debian's framework-res (API 29) lacks
#   3. aapt: app res + all AAR res (overlays) -> R.java for the app, every AAR package and the extra
#      packages (same ids everywhere), and the compiled resource apk Robolectric loads
#   4. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
# usage: android-resources.sh <aar-dir> <build-dir> <extra-r-packages (colon separated)> <framework-res.apk>
set -euo pipefail
AAR_DIR=$1 BUILD=$2 EXTRA=$3 FW=$4
SRC=src/main
MIN_SDK=${ANDROID_MIN_SDK:-24} TARGET_SDK=${ANDROID_TARGET_SDK:-35} COMPILE_SDK=${ANDROID_COMPILE_SDK:-35}

command -v aapt >/dev/null && [ -f "$FW" ] || {
  echo "aapt or $FW missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
mkdir -p "$BUILD" "$AAR_DIR" "$BUILD/tmp"            # tmp: java.io.tmpdir of the test JVM (pom.xml)
AAR_DIR=$(cd "$AAR_DIR" && pwd) BUILD=$(cd "$BUILD" && pwd)

# extract ZIP [NAMES...] into DIR (unzip if there, else the JDK's jar tool, which takes everything)
extract() {
  local zip=$1 dir=$2; shift 2
  if command -v unzip >/dev/null && [ -z "${NO_UNZIP:-}" ]; then
    unzip -qq -o "$zip" -d "$dir" "$@" 2>/dev/null || [ $? -le 11 ]   # 1: warnings, 11: a NAME is absent
  else
    (cd "$dir" && "${JAVA_HOME:+$JAVA_HOME/bin/}jar" xf "$zip")
  fi
}

# newer-than test: is any file under the given paths newer than $1?
stale() { local out=$1; shift; [ ! -e "$out" ] || [ -n "$(find "$@" -newer "$out" -print -quit 2>/dev/null)" ]; }

# ---- 0. unpack the AARs (only what the build uses)
UNPACKED=$BUILD/aar-unpacked
mkdir -p "$UNPACKED"
LIBS=()
# the AARs pom.xml lists now (an AAR dropped from the list may still lie in target/aar)
mapfile -t NAMES < <(sed -n 's|.*<destFileName>\([^<]*\)\.aar</destFileName>.*|\1|p' pom.xml | sort)
for d in "$UNPACKED"/*/; do                                   # forget AARs no longer listed
  [ -d "$d" ] && ! printf '%s\n' "${NAMES[@]}" | grep -qx "$(basename "$d")" && rm -rf "$d" "$UNPACKED/.classes-list"
done
for name in "${NAMES[@]}"; do
  aar=$AAR_DIR/$name.aar
  dir=$UNPACKED/$name
  LIBS+=("$dir")
  stale "$dir/.unpacked" "$aar" || continue
  rm -rf "$dir"; mkdir -p "$dir"
  extract "$aar" "$dir" 'classes.jar' 'libs/*' 'res/*' 'assets/*' AndroidManifest.xml R.txt \
    'META-INF/com/android/build/gradle/aar-metadata.properties'
  # aapt2 (AGP) syntax that Debian's aapt 1 rejects, rewritten to the aapt 1 equivalent:
  #   <id name="x"/>                                  -> <item type="id" name="x"/>
  #   <attr format="dimension" name="android:x"/>     -> <attr name="android:x"/>  (no re-definition)
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
  fi
  touch "$dir/.unpacked"
done
# an AAR built for a newer compileSdk than android-all's may call APIs that Robolectric's SDK lacks
for dir in "${LIBS[@]}"; do
  meta=$dir/META-INF/com/android/build/gradle/aar-metadata.properties
  [ -f "$meta" ] || continue
  min=$(sed -n 's/^minCompileSdk=\([0-9]*\).*/\1/p' "$meta" | head -1)
  if [ -n "$min" ] && [ "$min" -gt "$COMPILE_SDK" ]; then
    echo "android-resources: WARNING $(basename "$dir") wants compileSdk $min > $COMPILE_SDK (android-all)" >&2
  fi
done

# ---- 1. AAR classes -> target/classes. The compilers and surefire all put the output directory on
# their class path; a system-scope dependency on a jar made here can't work in one mvn run, because
# Maven 3 resolves every dependency of the build (all scopes) before the first plugin of the build runs.
CLASSES=$BUILD/classes
LIST=$UNPACKED/.classes-list                      # what the last run extracted into target/classes
if stale "$LIST" "${LIBS[@]}" || [ ! -f "$CLASSES/$(head -1 "$LIST")" ]; then
  [ -f "$LIST" ] && [ -d "$CLASSES" ] && (cd "$CLASSES" && tr '\n' '\0' < "$LIST" | xargs -0 rm -f)
  tmp=$BUILD/aar-classes
  rm -rf "$tmp"; mkdir -p "$tmp" "$CLASSES"
  # lowest priority first, so that a higher-priority library's copy of a class wins
  for ((i = ${#LIBS[@]} - 1; i >= 0; i--)); do
    for j in "${LIBS[i]}/classes.jar" "${LIBS[i]}"/libs/*.jar; do
      [ -f "$j" ] || continue
      extract "$j" "$tmp"
    done
  done
  rm -f "$tmp/META-INF/MANIFEST.MF"
  (cd "$tmp" && find . -type f | sed 's|^\./||') > "$LIST.tmp"
  cp -r "$tmp/." "$CLASSES/"
  rm -rf "$tmp"; mv "$LIST.tmp" "$LIST"
  echo "android-resources: classes of ${#LIBS[@]} AARs -> $CLASSES ($(wc -l < "$LIST") files)"
fi

# ---- 2. framework attribute stub (see tools/gen-android-stub.sh)
STUB=$BUILD/android-stub.apk
if [ ! -d android-stub ]; then STUB=; elif stale "$STUB" android-stub; then
  aapt package -f -x -M android-stub/AndroidManifest.xml -S android-stub/res -F "$STUB" 2>&1 | grep -v 'ResourceType W' || true
  [ -f "$STUB" ]
fi

# ---- 3. resources
MANIFEST=$BUILD/merged-manifest/AndroidManifest.xml   # the app manifest, plus <uses-sdk> as Gradle adds it
ASSETS=$BUILD/merged-assets
RAPK=$BUILD/app-resources.apk
RGEN=$BUILD/generated-sources/r
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$SRC/AndroidManifest.xml" | head -1)
if stale "$RAPK" "$SRC/AndroidManifest.xml" "$SRC/res" "$SRC/assets" ${STUB:+"$STUB"} "${LIBS[@]}" "$0" \
   || [ ! -f "$CLASSES/${APP_PKG//.//}/R.class" ]; then
  mkdir -p "$(dirname "$MANIFEST")"
  if grep -q '<uses-sdk' "$SRC/AndroidManifest.xml"; then cp "$SRC/AndroidManifest.xml" "$MANIFEST"
  else
    sed -E "0,/<application/s//<uses-sdk android:minSdkVersion=\"$MIN_SDK\" android:targetSdkVersion=\"$TARGET_SDK\"\/>\n    <application/" \
      "$SRC/AndroidManifest.xml" > "$MANIFEST"
  fi
  APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
  RES=(-S "$SRC/res")
  PKGS=()
  rm -rf "$ASSETS"; mkdir -p "$ASSETS"
  for ((i = ${#LIBS[@]} - 1; i >= 0; i--)); do             # assets: lowest priority first, app last
    [ -d "${LIBS[i]}/assets" ] && cp -r "${LIBS[i]}/assets/." "$ASSETS/"
  done
  [ -d "$SRC/assets" ] && cp -r "$SRC/assets/." "$ASSETS/"
  for lib in "${LIBS[@]}"; do
    [ -d "$lib/res" ] && RES+=(-S "$lib/res")
    [ -f "$lib/AndroidManifest.xml" ] && PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)")
  done
  IFS=: read -r -a EXTRA_ARR <<< "$EXTRA"
  PKGS+=("${EXTRA_ARR[@]}")
  PKG_LIST=$(printf '%s\n' "${PKGS[@]}" | grep -v -x -e '' -e "$APP_PKG" | sort -u | paste -sd: -)
  rm -rf "$RGEN"; mkdir -p "$RGEN"
  log=$BUILD/aapt.log
  if ! aapt package -f -m --auto-add-overlay --no-version-vectors \
        -M "$MANIFEST" "${RES[@]}" -A "$ASSETS" \
        -I "$FW" ${STUB:+-I "$STUB"} \
        --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
        --extra-packages "$PKG_LIST" -J "$RGEN" -F "$RAPK" > "$log" 2>&1 \
     || grep -q -E '(^|: )(ERROR|error):' "$log"; then
    grep -v 'ResourceType W' "$log" >&2; rm -f "$RAPK"; exit 1
  fi
  # The R classes (one per package, all with every id: ~1.4 MB of source each) are compiled here,
  # only when resources change, straight into target/classes: kotlinc and javac then see them as
  # classes on the class path instead of recompiling ~80 MB of source on every code change.
  mapfile -t RSRC < <(find "$RGEN" -name R.java)
  for r in "${RSRC[@]}"; do rm -f "$CLASSES/$(dirname "${r#"$RGEN"/}")"/R.class "$CLASSES/$(dirname "${r#"$RGEN"/}")"/R\$*.class; done
  "${JAVA_HOME:+$JAVA_HOME/bin/}javac" --release 17 -nowarn -implicit:none -encoding UTF-8 -d "$CLASSES" "${RSRC[@]}"
  # javac inlines R's ids: the app's Java classes compiled against the old R must be compiled again
  while IFS= read -r -d '' src; do
    rel=${src#"$SRC"/java/}
    rm -f "$CLASSES/${rel%.java}.class" "$CLASSES/${rel%.java}"\$*.class
  done < <(find "$SRC/java" -name '*.java' -print0)
  echo "android-resources: aapt linked $(( ${#RES[@]} / 2 )) res folders; R for $APP_PKG + $(tr ':' '\n' <<< "$PKG_LIST" | wc -l) packages, compiled to $CLASSES"
fi

# ---- 4. Robolectric: binary resources from the apk (read by org.robolectric.internal.DefaultManifestFactory)
CFG=$BUILD/generated-test-resources/android/com/android/tools/test_config.properties
mkdir -p "$(dirname "$CFG")"
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
abs() { (cd "$(dirname "$1")" && echo "$PWD/$(basename "$1")"); }
cat > "$CFG.tmp" <<EOF
android_merged_manifest=$(abs "$MANIFEST")
android_resource_apk=$(abs "$RAPK")
android_merged_assets=$(abs "$ASSETS")
android_custom_package=$APP_PKG
EOF
cmp -s "$CFG.tmp" "$CFG" && rm "$CFG.tmp" || mv "$CFG.tmp" "$CFG"
