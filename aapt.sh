#!/bin/bash
# Android resource step for a Maven build with no Android SDK (run by exec-maven-plugin at generate-sources).
# Usage: aapt.sh PROJECT_DIR [BUILD_DIR]   (BUILD_DIR defaults to PROJECT_DIR/target)
# Needs Debian packages: aapt, android-framework-res (API 29 framework), unzip.
# In:  target/aar/main/*.aar, target/aar/test/*.aar (copied by maven-dependency-plugin),
#      src/main/AndroidManifest.xml, src/main/res, src/main/assets (optional).
# Out: target/classes, target/test-classes  <- classes.jar (+ libs/*.jar) of every main / test-scope AAR
#      target/generated-sources/aapt        <- R.java for the app package and for every AAR package
#      target/resources.ap_                 <- binary resources that Robolectric loads
#      target/generated-test-resources/aapt/com/android/tools/test_config.properties
set -euo pipefail
B=$(cd "${1:-.}" && pwd); T=${2:-$B/target}; mkdir -p "$T"; T=$(cd "$T" && pwd)
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$B/src/main/AndroidManifest.xml
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "aapt.sh: needs 'apt-get install aapt android-framework-res'" >&2; exit 1; }
U=$T/aar-unpacked GEN=$T/generated-sources/aapt CFG=$T/generated-test-resources/aapt/com/android/tools
rm -rf "$U" "$GEN" "$T/aapt-r"; mkdir -p "$U" "$GEN" "$CFG" "$T/classes" "$T/test-classes"

# 1. Unpack every AAR; put its classes where javac, kotlinc and surefire already look.
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in "$T"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=$U/$(basename "$aar" .aar); mkdir -p "$d"
    unzip -q -o "$aar" -d "$d" 'res/*' AndroidManifest.xml R.txt classes.jar 'libs/*.jar' 2>/dev/null || [ $? = 11 ]   # 11: a pattern matched nothing
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? = 11 ]; fi
    done
  done
done

# 1b. Stand-ins of libraries that no registry serves keep their resources in stubs/aar/<name> (the AAR layout).
for d in "$B"/stubs/aar/*/; do
  [ -d "$d" ] && cp -r "$d" "$U/stub-$(basename "$d")"
done

# 2. Rewrite AAPT2-only syntax in the AAR resources into what aapt (v1) reads; meaning is unchanged.
find "$U" -path '*/res/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
  -e 's#<dimen name="([^"]+)">(-?[0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
find "$U" -path '*/res/*/*.xml' ! -path '*/res/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +

# 2b. Framework attributes newer than framework-res 29, e.g. android:lStar (API 31) in core >= 1.9's
#     <declare-styleable name="ColorStateListItem">. aapt v1 cannot resolve them ("unable to find attribute
#     android:lStar"). Each one in this table becomes, in the AAR resources:
#       <attr name="android:X"/> (in a styleable)  ->  <attr name="android_X" format="F"/>, a local placeholder,
#         so that aapt still writes the field S_android_X that library code reads; step 4 then puts the real
#         framework id back into every styleable array that holds the placeholder, as aapt2 against API >= 31 would;
#       android:X="v" in a non-values XML      ->  <res-auto>:C="v", the library's compat attribute C for X
#         (core: app:lStar, which ColorStateListInflaterCompat reads when android:lStar is absent).
#     Table: name -> "public id (frozen since the API that added it)  format  compat attr (- if none)".
declare -A FW_NEWER=([lStar]="0x01010647 float lStar")
FW_ATTRS=$(aapt dump resources "$FRAMEWORK" 2>/dev/null | sed -n 's#.* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' | sort -u)
USED=$( { find "$U" -path '*/res/values*/*.xml' -exec grep -hoE '<attr name="android:[A-Za-z0-9_]+"|<item name="android:[A-Za-z0-9_]+"|\?android:(attr/)?[A-Za-z0-9_]+' {} + || true
          find "$U" -path '*/res/*/*.xml' ! -path '*/res/values*' -exec grep -hoE '[[:space:]]android:[A-Za-z0-9_]+=|\?android:(attr/)?[A-Za-z0-9_]+' {} + || true
        } | sed -E 's/.*android:(attr\/)?//; s/[="]+$//' | sort -u)
: > "$T/aapt-fw-newer.txt"
for x in $(comm -13 <(echo "$FW_ATTRS") <(echo "$USED")); do
  if [ -z "${FW_NEWER[$x]:-}" ]; then echo "aapt.sh: note: android:$x is not in $(basename "$FRAMEWORK") and has no rewrite" >&2; continue; fi
  read -r id fmt compat <<< "${FW_NEWER[$x]}"
  { grep -rlE "<attr name=\"android:$x\"[[:space:]]*/>" --include='*.xml' "$U"/*/res/values* 2>/dev/null || true; } | while read -r f; do
    sed -i -E "s#<attr name=\"android:$x\"[[:space:]]*/>#<attr name=\"android_$x\" format=\"$fmt\"/>#g" "$f"
    echo "aapt.sh: ${f#$U/}: styleable attr android:$x -> placeholder android_$x ($fmt), R arrays get $id" >&2
  done
  echo "android_$x $id" >> "$T/aapt-fw-newer.txt"
  { grep -rlE "[[:space:]]android:$x=" --include='*.xml' "$U"/*/res 2>/dev/null | grep -v '/res/values' || true; } | while read -r f; do
    if [ "$compat" = - ]; then echo "aapt.sh: $f uses android:$x, which has no compat attribute" >&2; exit 1; fi
    sed -i -E -e "s#([[:space:]])android:$x=#\1aaptcompat:$compat=#g" \
      -e '0,/xmlns:android="[^"]*"/s##& xmlns:aaptcompat="http://schemas.android.com/apk/res-auto"#' "$f"
    echo "aapt.sh: ${f#$U/}: android:$x=\"...\" -> app:$compat=\"...\"" >&2
  done
done

# 3. One aapt run: app resources first (they win), then every AAR's res/ as an overlay.
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
S=(-S "$B/src/main/res"); declare -A RTXT=()
for m in "$U"/*/AndroidManifest.xml; do
  [ -e "$m" ] || continue
  d=$(dirname "$m"); p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)
  if [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then RTXT[$p]="${RTXT[$p]:-}${RTXT[$p]:+ }$( [ -f "$d/R.txt" ] && echo "$d/R.txt" || echo FULL)"; fi
  if [ -d "$d/res" ]; then S+=(-S "$d/res"); fi
done
A=(); if [ -d "$B/src/main/assets" ]; then A=(-A "$B/src/main/assets"); fi
mkdir -p "$T/aapt-r"
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK" "${S[@]}" "${A[@]}" -J "$T/aapt-r" -F "$T/resources.ap_"
APP_R=$T/aapt-r/${APP_PKG//.//}/R.java

# 4. R classes. The app's R: aapt's, without javadoc. Each AAR package gets the same ids in its own R
#    (what aapt --extra-packages would write, but that takes 10x longer), pruned to the symbols listed in
#    the AAR's R.txt (a library without R.txt gets every symbol). Library code reads these fields at run time.
slim() {  # slim KEEPFILE(or empty) PACKAGE < R.java > R.java
  awk -v keepfile="$1" -v pkg="$2" '
    BEGIN { prune = (keepfile != "")
            if (prune) while ((getline l < keepfile) > 0) { split(l, a, " "); if (a[1]=="int" || a[1]=="int[]") k[a[2] "/" a[3]]=1 } }
    incomment { if ($0 ~ /\*\//) incomment=0; next }
    /^[ \t]*\/\*/ { if ($0 !~ /\*\//) incomment=1; next }
    skiparr { if ($0 ~ /};/) skiparr=0; next }
    /^package / { print "package " pkg ";"; next }
    /^[ \t]*@Deprecated[ \t]*$/ { ann = ann $0 "\n"; next }
    /public static final class [A-Za-z_]+ \{/ { t=$5; printf "%s", ann; ann=""; print; next }
    /public static final int(\[\])? / {
      n=$0; sub(/.*public static final int(\[\])? /,"",n); sub(/[ =].*/,"",n)
      if (!prune || ((t "/" n) in k)) { printf "%s", ann; ann=""; print; next }
      ann=""; if ($0 ~ /= *\{/ && $0 !~ /};/) skiparr=1
      next
    }
    { printf "%s", ann; ann=""; print }'
}
# 4a. Placeholders of step 2b: in every styleable array that holds placeholder android_X, put X's framework
#     id instead, re-sort the array (obtainStyledAttributes needs ascending ids) and renumber that
#     styleable's index fields, so S_android_X indexes the framework attribute as in an aapt2 build.
fwfix() {  # fwfix PLACEHOLDER_FILE < R.java > R.java   (PLACEHOLDER_FILE lines: "android_X 0xFRAMEWORKID")
  awk -v fixfile="$1" '
    BEGIN { while ((getline l < fixfile) > 0) { split(l, a, " "); want[a[1]] = a[2] } }
    /public static final class attr / { inattr = 1 }
    /public static final class styleable / { inattr = 0; instyle = 1 }
    inattr && /public static final int [A-Za-z0-9_]+ *= *0x/ {
      n = $0; sub(/.*public static final int /, "", n); v = n; sub(/[ =].*/, "", n); sub(/.*= */, "", v); sub(/;.*/, "", v)
      if (n in want) fix[v] = want[n]
    }
    inarr { body = body $0 "\n"; if ($0 ~ /};/) { inarr = 0; endarray() }; next }
    instyle && /public static final int\[\] [A-Za-z0-9_]+ *= *\{/ {
      cur = $0; sub(/.*int\[\] /, "", cur); sub(/[ =].*/, "", cur); head = $0; body = ""; dofix = 0
      if ($0 ~ /};/) { body = $0; sub(/.*\{/, "", body); head = substr($0, 1, length($0) - length(body)); body = body "\n"; endarray(); next }
      inarr = 1; next
    }
    instyle && dofix && /public static final int [A-Za-z0-9_]+ *= *[0-9]+;/ {
      n = $0; sub(/.*public static final int /, "", n); sub(/[ =].*/, "", n)
      if (index(n, cur "_") == 1) { v = $0; sub(/.*= */, "", v); sub(/;.*/, "", v); sub(/= *[0-9]+;/, "= " remap[v + 0] ";") }
    }
    { print }
    function endarray(   s, i, j, v, nv, vals, sorted, pos) {
      s = body; gsub(/[{};,\n]/, " ", s); nv = split(s, vals, " ")
      for (i = 1; i <= nv; i++) if (vals[i] in fix) dofix = 1
      if (!dofix) { printf "%s\n%s", head, body; return }
      for (i = 1; i <= nv; i++) { if (vals[i] in fix) vals[i] = fix[vals[i]]; sorted[i] = vals[i] }
      for (i = 2; i <= nv; i++) { v = sorted[i]; for (j = i - 1; j >= 1 && sorted[j] > v; j--) sorted[j + 1] = sorted[j]; sorted[j + 1] = v }
      for (i = 1; i <= nv; i++) pos[sorted[i]] = i - 1
      split("", remap); for (i = 1; i <= nv; i++) remap[i - 1] = pos[vals[i]]
      print head
      for (i = 1; i <= nv; i++) printf "%s%s%s", (i % 4 == 1 ? "            " : " "), sorted[i], (i < nv ? "," : "") (i % 4 == 0 || i == nv ? "\n" : "")
      print "        };"
      fixedlist = fixedlist " " cur
    }
    END { printf "aapt.sh: framework ids put back into styleable(s):%s\n", fixedlist > "/dev/stderr" }'
}
if [ -s "$T/aapt-fw-newer.txt" ]; then fwfix "$T/aapt-fw-newer.txt" < "$APP_R" > "$APP_R.fixed" && mv "$APP_R.fixed" "$APP_R"; fi
mkdir -p "$GEN/${APP_PKG//.//}"
slim "" "$APP_PKG" < "$APP_R" > "$GEN/${APP_PKG//.//}/R.java"
# 4b. The same R again under the code's own package: custom views read pridevo.com.mhbklik.R.styleable.
mkdir -p "$GEN/pridevo/com/mhbklik"
slim "" pridevo.com.mhbklik < "$APP_R" > "$GEN/pridevo/com/mhbklik/R.java"
for p in "${!RTXT[@]}"; do
  keep=""
  if [[ " ${RTXT[$p]} " != *" FULL "* ]]; then keep=$(mktemp); cat ${RTXT[$p]} > "$keep"; fi
  mkdir -p "$GEN/${p//.//}"
  slim "$keep" "$p" < "$APP_R" > "$GEN/${p//.//}/R.java"
  if [ -n "$keep" ]; then rm -f "$keep"; fi
done

# 5. Tell Robolectric (binary resources mode) where the manifest and the resource apk are.
cat > "$CFG/test_config.properties" <<P
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
P
echo "aapt.sh: $(ls "$T"/aar/main/*.aar "$T"/aar/test/*.aar 2>/dev/null | wc -l) AARs, R for $APP_PKG + ${#RTXT[@]} library packages"
