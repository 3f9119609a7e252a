#!/usr/bin/env bash
# Pre-step of the build: turns the Android libraries listed in android-deps.xml into
#   target/android/android-main.jar  (classes.jar + libs/*.jar of compile-scope aars/jars + the compiled R classes)
#   target/android/android-test.jar  (same for test-scope ones)
#   target/android/resources.ap_     (aapt v1 resource apk: the project's res + all library res)
#   target/android/test-config/com/android/tools/test_config.properties (for Robolectric binary resources)
set -euo pipefail
cd "$(dirname "$0")/.."
BASE=$PWD
OUT=$BASE/target/android
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.fensavik.base
# the other packages the code imports an R from
R_PKGS=(com.fensavik.authorize com.fensavik.billing ru.ok.android.sdk)
MANIFEST=$OUT/AndroidManifest.xml
rm -rf "$OUT"; mkdir -p "$OUT"

# 1. fetch the flat list (one mvn call; *:* exclusions => no transitive resolution)
mvn -B -q -f android-deps.xml org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies \
    -DoutputDirectory="$OUT/deps" -Dmdep.useSubDirectoryPerScope=true -Dmdep.prependGroupId=true

# 2. explode aars, merge classes per scope, collect res dirs + packages
# unzip exits 11 when an -x pattern matched nothing: treat as success
xunzip() { unzip -q -o "$@" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ]; }
# make aar res digestible for Debian aapt v1 + API-29 framework-res
sanitize_res() {
  find "$1" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e '/android:lStar/d' \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
}
RES_ARGS=(); PKGS=("${R_PKGS[@]}"); LIB_MANIFESTS=()
for scope in compile test; do
  cls=$OUT/classes-$scope; mkdir -p "$cls"
  for f in "$OUT/deps/$scope"/*; do
    n=$(basename "$f"); n=${n%.*}
    case "$f" in
      *.jar) xunzip "$f" -d "$cls" ;;
      *.aar)
        d=$OUT/aar/$n; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
        for j in "$d/classes.jar" "$d"/libs/*.jar; do
          if [ -f "$j" ]; then xunzip "$j" -d "$cls"; fi
        done
        if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
          # aapt v1 + API 29 framework-res doesn't know android:lStar (API 31): drop those lines
          sanitize_res "$d/res"
          RES_ARGS+=(-S "$d/res")
        fi
        if [ "$scope" = compile ] && [ -f "$d/AndroidManifest.xml" ]; then LIB_MANIFESTS+=("$d/AndroidManifest.xml"); fi
        if [ -s "$d/R.txt" ]; then
          PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
        fi ;;
    esac
  done
done

# guard: merging jars silently overwrites same-named classes -> fail loudly instead
for f in "$OUT"/deps/*/*.jar "$OUT"/aar/*/classes.jar "$OUT"/aar/*/libs/*.jar; do
  [ -f "$f" ] && unzip -Z1 "$f" | grep '\.class$' | grep -v 'module-info.class' | grep -v '^META-INF/versions/' || true
done | sort | uniq -d > "$OUT/duplicate-classes.txt"
if [ -s "$OUT/duplicate-classes.txt" ]; then
  echo "prep: duplicate classes across Android libraries (fix versions in android-deps.xml):" >&2
  head "$OUT/duplicate-classes.txt" >&2; exit 1
fi

# 3. the app's manifest merged with the compile-scope libraries' entries; aapt v1: resource apk + R.java
#    for app and every library package
python3 tools/merge_manifest.py "$BASE/src/main/AndroidManifest.xml" "$MANIFEST" "${LIB_MANIFESTS[@]}"
mkdir -p "$OUT/r-src"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$APP_PKG" | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" -F "$OUT/resources.ap_" -J "$OUT/r-src" --extra-packages "$EXTRA"
# we deleted <attr name="android:lStar"/> from core's declare-styleable ColorStateListItem, but
# androidx.core ColorStateListInflaterCompat reads R.styleable.ColorStateListItem_android_lStar on SDK>=31
# (NoSuchFieldError otherwise): alias it to the app-namespace lStar index (lStar is then just ignored).
{ grep -rl 'ColorStateListItem_lStar = ' "$OUT/r-src" || true; } | xargs -r sed -i -E \
  's#^([[:space:]]*)public static final int ColorStateListItem_lStar = ([0-9]+);#&\n\1public static final int ColorStateListItem_android_lStar = \2;#'
find "$OUT/r-src" -name R.java > "$OUT/r-files.txt"
javac -nowarn -d "$OUT/classes-compile" @"$OUT/r-files.txt"

# 4. jars
(cd "$OUT/classes-compile" && jar cf "$OUT/android-main.jar" .)
(cd "$OUT/classes-test" && jar cf "$OUT/android-test.jar" .)

# 5. Robolectric binary-resources config
mkdir -p "$OUT/test-config/com/android/tools"
cat > "$OUT/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "prep: $(wc -l < "$OUT/r-files.txt") R classes, ${#RES_ARGS[@]} res args, jars in $OUT"
