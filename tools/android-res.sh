#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (see pom.xml). Turns the .aar files that
# maven-dependency-plugin copied to target/aar/{main,test} into what kotlinc, javac and
# Robolectric need:
#   1. each AAR's classes.jar (+ libs/*.jar) unzipped into target/classes (test-scoped AARs into
#      target/test-classes): on the compile and test class paths without any Maven AAR support;
#   2. app res + every AAR's res linked by Debian's aapt (v1) against framework-res.apk (API 29)
#      plus a generated "shim" apk holding the newer framework symbols the sources use
#      (android:lStar, @android:color/system_*), with their real IDs from android-all's android.R
#      -> target/resources.ap_ (resources.arsc + binary manifest + res/ + assets/) and the app's R.java;
#   3. R.java for every library package that has an R.txt (tools/lib-r.pl), and BuildConfig.java;
#   4. target/generated-test-resources/com/android/tools/test_config.properties for Robolectric, and
#      the basecamp and sumhiit variants' manifest, .ap_ and properties (com/android/tools/<variant>/).
# Usage: android-res.sh <project.basedir> <project.build.directory> <android-all.jar>
set -euo pipefail
export LC_ALL=C                      # sort/comm must agree on one collation
BASE=$(cd "$1" && pwd); T=$(mkdir -p "$2" && cd "$2" && pwd); ANDROID_ALL=$3
TOOLS=$(cd "$(dirname "$0")" && pwd)
AAPT=${AAPT:-aapt}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
MIN_SDK=${MIN_SDK:-21}; TARGET_SDK=${TARGET_SDK:-35}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }
[ -f "$ANDROID_ALL" ] || { echo "android-all jar not found: '$ANDROID_ALL'" >&2; exit 1; }

X=$T/aar/exploded; GEN=$T/generated-sources/r; STAMP=$T/aar/.android-res.stamp
CFG=$T/generated-test-resources/com/android/tools

# Up to date? (inputs: AARs, manifest, res, assets, pom.xml, these scripts)
MARKER=$T/classes/META-INF/aar-classes.extracted   # gone if target/classes was wiped
if [ -f "$STAMP" ] && [ -f "$MARKER" ] && [ -f "$T/resources.ap_" ] && [ -d "$GEN" ] && [ -f "$CFG/test_config.properties" ] \
   && [ -z "$(find "$T/aar/main" "$T/aar/test" "$MANIFEST" "$BASE/pom.xml" "$TOOLS" \
                   $( [ -d "$RES" ] && echo "$RES") $( [ -d "$ASSETS" ] && echo "$ASSETS") \
                   -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  echo "android-res.sh: up to date"; exit 0
fi

rm -rf "$X" "$GEN"; mkdir -p "$X" "$GEN" "$T/classes" "$T/test-classes"

# 1. classes -------------------------------------------------------------------------------
explode() { # $1 = .aar, $2 = class output dir
  local d; d=$X/$(basename "$1" .aar)
  mkdir -p "$d"; unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
  done
  rm -rf "$2/META-INF/MANIFEST.MF" "$2/module-info.class" "$2/META-INF/versions"
}
for a in "$T"/aar/main/*.aar; do explode "$a" "$T/classes"; done
for a in "$T"/aar/test/*.aar; do if [ -f "$a" ]; then explode "$a" "$T/test-classes"; fi; done
mkdir -p "$(dirname "$MARKER")"; ls "$T"/aar/main > "$MARKER"

# 2. resources -----------------------------------------------------------------------------
FWDUMP=$X/framework-symbols.txt      # android:type/name for everything framework-res.apk has
"$AAPT" dump resources "$FW" | sed -n 's/^ *spec resource 0x[0-9a-f]* \(android:[a-z]*\/[^:]*\):.*/\1/p' | sort -u > "$FWDUMP"
sed -n 's#^android:attr/##p' "$FWDUMP" > "$X/framework-attrs.txt"

RES_ARGS=(); PKGS=(); LIBR=()
# the app's res/ is linked from a copy too: aapt1-compat.pl rewrites it like the AARs' (res/navigation,
# forward @id references and other aapt2-only syntax that aapt1 rejects)
if [ -d "$RES" ]; then
  mkdir -p "$X/_app"; cp -r "$RES" "$X/_app/res"
  RES_ARGS+=(-S "$X/_app/res")                 # first -S wins: app over libraries
fi
# libraries: dependents before their dependencies (as AGP merges); an AAR's R.txt lists its
# dependencies' symbols too, so "more symbols first" is such an order
for d in $(for a in "$T"/aar/main/*.aar; do
             d=$X/$(basename "$a" .aar); echo "$(cat "$d/R.txt" 2>/dev/null | wc -l) $d"
           done | sort -k1,1nr -k2 | cut -d' ' -f2); do
  if [ -d "$d/res" ]; then
    RES_ARGS+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS+=("$pkg"); LIBR+=("$pkg=$d/R.txt")
  fi
done

# Framework symbols the sources use but API-29 framework-res.apk lacks -> shim apk (package
# "android", same IDs as android-all's android.R, so the runtime SDK resolves them for real).
RES_DIRS=(); for ((i = 1; i < ${#RES_ARGS[@]}; i += 2)); do RES_DIRS+=("${RES_ARGS[$i]}"); done
KNOWN=$X/framework-attrs-and-shim.txt; cp "$X/framework-attrs.txt" "$KNOWN"
SHIM=$X/framework-shim
{ [ ${#RES_DIRS[@]} -gt 0 ] && grep -rhoE --include='*.xml' \
    '@\+?android:[a-z]+/[A-Za-z0-9_.]+|\?android:(attr/)?[A-Za-z0-9_]+|name="android:[A-Za-z0-9_]+"|[[:space:]]android:[A-Za-z0-9_]+=' \
    "${RES_DIRS[@]}" || true; } |
  sed -E 's/^[[:space:]]+//; s/=$//; s/^name="(android:[A-Za-z0-9_]+)"$/\1/; s/^[@?]\+?//;
          s#^android:attr/#android:#; s#^android:([A-Za-z0-9_]+)$#android:attr/\1#' |
  grep -v '^android:id/' | sort -u | comm -23 - "$FWDUMP" > "$X/missing-framework-symbols.txt" || true
SHIM_ARGS=()
if [ -s "$X/missing-framework-symbols.txt" ]; then
  mkdir -p "$SHIM/res/values"
  TYPES=$(sed -E 's#^android:([a-z]+)/.*#android.R$\1#' "$X/missing-framework-symbols.txt" | sort -u)
  # shellcheck disable=SC2086
  javap -constants -cp "$ANDROID_ALL" $TYPES | awk '
      /^public final class android\.R\$/ { t = $4; sub(/.*\$/, "", t); sub(/ .*/, "", t) }
      / static final int / { n = $5; v = $7; sub(/;/, "", v); print t, n, v }' > "$SHIM/ids.txt"
  {
    echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    while IFS=/ read -r t n; do
      t=${t#android:}; f=${n//./_}
      id=$(awk -v t="$t" -v n="$f" '$1 == t && $2 == n { print $3; exit }' "$SHIM/ids.txt")
      if [ -z "$id" ]; then echo "android-res.sh: WARNING android:$t/$n is in neither framework-res.apk nor android-all" >&2; continue; fi
      case $t in
        attr)     echo "  <attr name=\"$n\" format=\"reference|color|dimension|float|integer|boolean|string|fraction\"/>"; echo "$n" >> "$KNOWN";;
        color)    echo "  <color name=\"$n\">#FF808080</color>";;
        dimen)    echo "  <dimen name=\"$n\">0dp</dimen>";;
        string)   echo "  <string name=\"$n\">$n</string>";;
        integer)  echo "  <integer name=\"$n\">0</integer>";;
        bool)     echo "  <bool name=\"$n\">false</bool>";;
        drawable) echo "  <drawable name=\"$n\">#00000000</drawable>";;
        style)    echo "  <style name=\"$n\"/>";;
        *) echo "android-res.sh: WARNING no shim for android:$t/$n" >&2; continue;;
      esac
      printf '  <public type="%s" name="%s" id="0x%08x"/>\n' "$t" "$n" "$id"
    done < "$X/missing-framework-symbols.txt"
    echo '</resources>'
  } > "$SHIM/res/values/shim.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$SHIM/AndroidManifest.xml"
  "$AAPT" package -f -x -M "$SHIM/AndroidManifest.xml" -S "$SHIM/res" -F "$SHIM/shim.apk"
  SHIM_ARGS=(-I "$SHIM/shim.apk")
fi

# aapt2-only syntax in app + AAR resources -> aapt1 (copies under target/, see aapt1-compat.pl)
for ((i = 1; i < ${#RES_ARGS[@]}; i += 2)); do
  perl "$TOOLS/aapt1-compat.pl" "$KNOWN" "${RES_ARGS[$i]}"
done

ASSET_ARGS=(); [ -d "$ASSETS" ] && ASSET_ARGS=(-A "$ASSETS")
# With two "android" packages aapt warns about entry counts and "Package not found for resource
# #0101xxxx" (shim IDs beyond framework-res.apk's); harmless (lookups by name succeed): filtered.
# "nothing matches overlay file X, for flavor Y" is aapt's note that it adds a configuration
# (e.g. drawable-watch-v20 of play-services-base) that earlier -S dirs lack: filtered too.
link() { # $1 = manifest, $2 = .ap_ to write, then more aapt options
  local manifest=$1 apk=$2; shift 2
  "$AAPT" package -f --auto-add-overlay --no-version-vectors \
      --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
      -M "$manifest" -I "$FW" "${SHIM_ARGS[@]}" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
      --extra-packages com.ixtedor.common "$@" -F "$apk" 2>&1 |
    { grep -vE 'is beyond type entryCount|is larger than entry count|Package not found for resource #01|entry count inconsistent|^nothing matches overlay file' || true; }
  [ "${PIPESTATUS[0]}" -eq 0 ] || { echo "aapt failed" >&2; exit 1; }
}
link "$MANIFEST" "$T/resources.ap_" -m -J "$GEN" --output-text-symbols "$T"

# 3. library R classes ---------------------------------------------------------------------
perl "$TOOLS/lib-r.pl" "$T/R.txt" "$GEN" "${LIBR[@]}"

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
# BuildConfig, as AGP would write it (skipped when the sources have their own)
BC=${APP_PKG//.//}/BuildConfig
if [ ! -f "$BASE/src/main/java/$BC.java" ] && [ ! -f "$BASE/src/main/java/$BC.kt" ]; then
  mkdir -p "$GEN/$(dirname "$BC")"
  cat > "$GEN/$BC.java" <<JAVA
package $APP_PKG;

public final class BuildConfig {
  public static final boolean DEBUG = ${BUILDCONFIG_DEBUG:-true};
  public static final String APPLICATION_ID = "$APP_PKG";
  public static final String BUILD_TYPE = "${BUILDCONFIG_BUILD_TYPE:-debug}";
  public static final int VERSION_CODE = ${VERSION_CODE:-1};
  public static final String VERSION_NAME = "${VERSION_NAME:-1.0}";
}
JAVA
fi

# 4. Robolectric's build-system properties -------------------------------------------------
props() { # $1 = properties file, $2 = manifest, $3 = .ap_
  mkdir -p "$(dirname "$1")"
  printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' "$2" "$3" "$APP_PKG" > "$1"
}
props "$CFG/test_config.properties" "$MANIFEST" "$T/resources.ap_"
# The basecamp and sumhiit programs are this app under another package name (the applicationId):
# the manifest with that package= and its relative class names made absolute, the same resources
# linked under it (same ids, so the compiled R fits; R stays $APP_PKG), and properties for
# VariantTestRunner (src/test) to hand Robolectric.
for v in basecamp sumhiit; do
  VD=$T/variants/$v; mkdir -p "$VD"
  sed -e "s/package=\"$APP_PKG\"/package=\"com.basecampfitness.$v\"/" \
      -e "s/android:name=\"\./android:name=\"$APP_PKG./g" "$MANIFEST" > "$VD/AndroidManifest.xml"
  link "$VD/AndroidManifest.xml" "$VD/resources.ap_" --custom-package "$APP_PKG"
  props "$CFG/$v/test_config.properties" "$VD/AndroidManifest.xml" "$VD/resources.ap_"
done
touch "$STAMP"
echo "android-res.sh: $(ls "$T"/aar/main/*.aar | wc -l) AARs, R for $APP_PKG + ${#PKGS[@]} library packages, $(grep -c '<public' "$SHIM/res/values/shim.xml" 2>/dev/null || echo 0) shim framework symbols"
