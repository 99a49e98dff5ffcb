#!/usr/bin/env bash
# Android resource + AAR step, called from Maven (maven-antrun-plugin, phase generate-sources).
# Args: <project basedir> <project build dir>
# In:  <build>/aar-files/main/*.aar (compile+provided AARs), <build>/aar-files/all/*.aar (+ test AARs)
#      (both written by maven-dependency-plugin:copy-dependencies -DincludeTypes=aar)
# Out: <build>/aars/<artifact>-<version>/     unpacked AARs (classes.jar, libs/, res/, AndroidManifest.xml, R.txt)
#      <build>/aar.cp                         main AAR jars, ':'-separated  (kotlinc / javac)
#      <build>/aar.test.cp[.comma]            main + test AAR jars, ':' and ',' separated (kotlinc / javac / surefire)
#      <build>/generated-sources/r/**/R.java  app R (de.quarilio.hypro) + one R per AAR package, via Debian's aapt (aapt1)
#      <build>/resources.ap_                  compiled resources + manifest (what Robolectric loads)
#      <build>/test-classes/com/android/tools/test_config.properties   Robolectric binary-resources config
set -euo pipefail
BASE=$1; OUT=$2; AARS=$OUT/aars
APP_PACKAGE=de.quarilio.hypro
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# 1. unzip each AAR (only what we use), re-unzipping when the .aar is newer
mkdir -p "$AARS"
for a in "$OUT"/aar-files/all/*.aar; do
  n=$(basename "$a" .aar)
  if [ ! -d "$AARS/$n" ] || [ "$a" -nt "$AARS/$n" ]; then
    rm -rf "$AARS/$n"; mkdir -p "$AARS/$n"
    unzip -q -o "$a" -d "$AARS/$n" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
    touch "$AARS/$n"
  fi
done

# 2. aapt1 compatibility fix-ups of the (aapt2-era) library resources; idempotent, on the unpacked copies only
python3 - "$AARS" <<'PY'
import glob, re, sys
root = sys.argv[1]
for f in glob.glob(root + '/*/res/*/*.xml'):
    s = o = open(f, encoding='utf-8').read()
    if '/res/values' in f:
        # <id name="x"/> shorthand is aapt2-only -> <item type="id" name="x"/>
        s = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        # a declare-styleable re-declaring a framework attr *with a format* -> "already defined": drop the format
        s = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', s)
        s = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', s)
    else:
        # aapt1 rejects forward references "@id/x" before "@+id/x" is seen (aapt2 allows them)
        s = s.replace('"@id/', '"@+id/')
    if s != o:
        open(f, 'w', encoding='utf-8').write(s)
PY

# 3. class path lists, res dirs and R packages
main_names=$(for a in "$OUT"/aar-files/main/*.aar; do basename "$a" .aar; done | sort)
main_jars=(); test_jars=(); resargs=(); pkgs=()
for a in $(ls "$OUT"/aar-files/all/*.aar | sort); do
  n=$(basename "$a" .aar); d=$AARS/$n; jars=()
  [ -f "$d/classes.jar" ] && jars+=("$d/classes.jar")
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && jars+=("$j"); done
  test_jars+=("${jars[@]}")
  grep -qx "$n" <<<"$main_names" || continue          # test-only AAR (androidx.test:monitor, ...)
  main_jars+=("${jars[@]}")
  hasres=false; [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && hasres=true
  $hasres && resargs+=(-S "$d/res")
  if $hasres || [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
(IFS=:; echo -n "${main_jars[*]}") > "$OUT/aar.cp"
(IFS=:; echo -n "${test_jars[*]}") > "$OUT/aar.test.cp"
(IFS=,; echo -n "${test_jars[*]}") > "$OUT/aar.test.cp.comma"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

# 4. stage the app's res: aapt1 rejects forward references "@id/x" before "@+id/x" is seen (navigation graphs live in res/xml)
STAGE=$OUT/staged-res; rm -rf "$STAGE"; cp -r "$BASE/src/main/res" "$STAGE"
find "$STAGE" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'

# 5. aapt1: app res first (highest priority), then every AAR's res
ASSETS=$BASE/src/main/assets; mkdir -p "$ASSETS"
rm -rf "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$STAGE" "${resargs[@]}" \
  -A "$ASSETS" \
  -I "$FRAMEWORK" \
  -J "$OUT/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$OUT/resources.ap_"

# 6. Robolectric binary-resources config (read from the test class path)
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$ASSETS
android_custom_package=$APP_PACKAGE
PROPS
