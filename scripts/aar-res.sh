#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin
# has copied the AAR/apklib dependencies to target/aars/{main,test}.
#  1. explodes each AAR; puts classes.jar (+ libs/*.jar) of main AARs into
#     target/classes, of test-only AARs into target/test-classes, so that javac and
#     surefire see them (Maven itself puts no AAR on a class path); an apklib
#     (sources + res) has its src/ copied next to the generated R.java, to be compiled;
#  2. runs aapt over src/main/res + every AAR's res/, generating R.java for the app
#     package and (--extra-packages) for each AAR's package, plus a binary resource
#     package target/resources.ap_ that Robolectric loads;
#  3. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
BASE=${1:?usage: aar-res.sh BASEDIR [BUILDDIR]}
OUT=${2:-$BASE/target}
MANIFEST=$BASE/src/main/AndroidManifest.xml
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "aapt, unzip or $FRAMEWORK_RES missing: apt-get install -y aapt android-framework-res unzip" >&2
  exit 1
fi

manifest_pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }

EXPL=$OUT/aar-exploded
GEN=$OUT/generated-sources/android
rm -rf "$EXPL" "$GEN"
mkdir -p "$EXPL" "$GEN" "$OUT/classes" "$OUT/test-classes/com/android/tools"

APP_PKG=$(manifest_pkg "$MANIFEST")
res_args=(-S "$BASE/src/main/res")
pkgs=()

explode() { # $1 = aar or apklib, $2 = class output dir; sets $d
  local name; name=$(basename "$1"); name=${name%.*}
  d=$EXPL/$name
  mkdir -p "$d"
  unzip -q -o "$1" -d "$d"
  if [ "${1##*.}" = apklib ]; then
    # sources are compiled with the app; its libs/ (an old android-support-v4.jar) is left out
    [ -d "$d/src" ] && cp -r "$d/src/." "$GEN/"
    return 0
  fi
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
  return 0
}

shopt -s nullglob
for aar in "$OUT"/aars/main/*.aar "$OUT"/aars/main/*.apklib; do
  explode "$aar" "$OUT/classes"
  pkg=$(manifest_pkg "$d/AndroidManifest.xml")
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && pkgs+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
done
for aar in "$OUT"/aars/test/*.aar; do       # test-only AARs (androidx.test:monitor, ...)
  [ -e "$OUT/aars/main/$(basename "$aar")" ] && continue
  explode "$aar" "$OUT/test-classes"
done

# patches/*.patch (if any) fix apklib sources for today's android-all (applied with -p1 in $GEN)
for p in "$BASE"/patches/*.patch; do patch -s -p1 -d "$GEN" < "$p"; done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -A "$BASE/src/main/assets" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$GEN" \
  -F "$OUT/resources.ap_"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "aar-res.sh: R for $APP_PKG${extra:+:$extra}; $(( ${#res_args[@]} / 2 )) res dirs"
