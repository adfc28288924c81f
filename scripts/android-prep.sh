#!/usr/bin/env bash
# Run by Maven (generate-sources) after dependency:copy-dependencies put the AARs in <target>/aar-files.
#  1. unpacks each AAR to <target>/aar/<name>/ and its classes.jar (+ libs/*.jar) into <target>/aar-classes
#  2. aapt (v1, Debian) compiles src/main/res + every AAR's res/ into
#       <target>/generated-sources/aapt/**/R.java  (app package, its library packages, one R per AAR package)
#       <target>/android/resources.ap_             (resources.arsc + binary manifest + res/ + assets/)
#  3. writes <target>/kotlinc.args: the sources kotlinc compiles (src/main/java and stubs, less the
#     LEFT-OUT list of pom.xml, plus R.java) and its class path
#  4. writes Robolectric's com/android/tools/test_config.properties into <target>/test-classes
# usage: android-prep.sh <app.package> <target-dir> <extra packages, colon-separated>
set -euo pipefail
pkg=$1; out=$2; own_extra=${3:-}
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing: apt-get install android-framework-res" >&2; exit 1; }

aars=$out/aar; classes=$out/aar-classes
# served AARs still built against the old android.support library get jetified (as Gradle would)
for f in "$out"/aar-files/*.aar; do
  case "$(basename "$f")" in androidx.*) continue;; esac
  rm -f "$out/probe.jar"; unzip -p "$f" classes.jar > "$out/probe.jar" 2>/dev/null || true
  n=0; [ -s "$out/probe.jar" ] && n=$(unzip -p "$out/probe.jar" 2>/dev/null | grep -ac 'android/support/' || true)
  if [ "$n" -gt 0 ]; then
    if [ ! -f "$out/jetifier-cp.txt" ]; then
      mvn -q -B -f scripts/jetifier/pom.xml dependency:build-classpath -Dmdep.outputFile="$out/jetifier-cp.txt" >&2
    fi
    java -cp "$(cat "$out/jetifier-cp.txt")" scripts/jetifier/Jetify.java "$f" "$f.jetified" 2>/dev/null && mv "$f.jetified" "$f"
    echo "jetified $(basename "$f")"
  fi
done
stamp=$(ls -l "$out"/aar-files | md5sum | cut -d' ' -f1)
if [ "$(cat "$out/aar.stamp" 2>/dev/null)" != "$stamp" ]; then
  rm -rf "$aars" "$classes"; mkdir -p "$aars" "$classes"
  for f in "$out"/aar-files/*.aar; do
    d=$aars/$(basename "$f" .aar)
    mkdir -p "$d" && (cd "$d" && jar xf "$f")
    # aapt2-era values files need two rewrites for aapt v1:
    #   <id name="x"/> -> <item type="id" name="x"/> ; no format= on android:* attrs in a declare-styleable
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$classes" && jar xf "$j" && rm -f META-INF/MANIFEST.MF META-INF/*.SF META-INF/*.RSA META-INF/*.DSA)
    done
  done
  echo "$stamp" > "$out/aar.stamp"
fi

res=(-S src/main/res)          # app first: it wins; the AARs' res/ are overlays
extra=()
IFS=: read -r -a own <<< "$own_extra"
extra+=("${own[@]}")
for d in "$aars"/*; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  # an R class for the AAR's package, unless its R.txt is empty (then its code uses no R)
  if [ -f "$d/R.txt" ] && [ ! -s "$d/R.txt" ]; then continue; fi
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | grep -oE 'package="[^"]+"' | head -1 | cut -d'"' -f2 || true)
  if [ -n "$p" ] && [ "$p" != "$pkg" ]; then extra+=("$p"); fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
gen=$out/generated-sources/aapt
rm -rf "$gen"; mkdir -p "$gen" "$out/android"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$fw" "${res[@]}" "${assets[@]}" \
  -J "$gen" --custom-package "$pkg" --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -F "$out/android/resources.ap_"

# kotlinc's sources: both source roots less the LEFT-OUT list (the <exclude> lines between the markers)
sed -n '/LEFT-OUT BEGIN/,/LEFT-OUT END/p' pom.xml | grep -oE '<exclude>[^<]+</exclude>' \
  | sed -E 's#</?exclude>##g' | sort -u > "$out/left-out.txt"
rm -rf "$out/kotlin-classes"; mkdir -p "$out/kotlin-classes" "$out/no-sourcepath"
{
  echo "-no-stdlib -no-reflect -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:warn"
  echo "-jvm-target 1.8 -module-name app -nowarn"
  echo "-classpath $(tr ':' '\n' < "$out/kotlin-classpath.txt" | grep -v '\.aar$' | paste -sd:):$classes"
  echo "-d $out/kotlin-classes"
  for root in src/main/java stubs; do
    [ -d "$root" ] || continue
    (cd "$root" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) \
      | { grep -vxF -f "$out/left-out.txt" || true; } | sed "s#^#$root/#"
  done
  find "$gen" -name R.java
} > "$out/kotlinc.args"

cfg=$out/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$out/android/resources.ap_
android_custom_package=$pkg
PROPS
echo "android-prep: $(ls "$out"/aar-files | wc -l) AARs, $(find "$gen" -name R.java | wc -l) R.java files, $(wc -l < "$out/left-out.txt") files left out"
