#!/usr/bin/env bash
# The Android build steps Maven has no plugin for here. Run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin:build-classpath wrote the resolved AARs (transitive, in class-path order)
# to target/aar-main.txt (compile+runtime scopes) and target/aar-test.txt (all scopes).
#   bash android-build.sh <basedir> <build dir> <local repository> [rtxt|full] [not-yet-built list]
# 0. copies src/main/java and stubs/libs/java, less the files listed in not-yet-built.txt, to target/src-main and
#    target/src-stubs (the compilers' source roots)
# 1. unzips each AAR to target/aars/<n>/ and its classes.jar (+ libs/*.jar) into target/classes
#    (test-only AARs: into target/test-classes); first on the class path wins (unzip -n)
# 2. aapt2: compiles every main AAR's res/ and src/main/res, links them with the app manifest (plus the
#    AARs' Firebase component registrars) and src/main/assets into one resource APK
#    (target/android/resources.ap_) with pinned ids (src/main/stable-ids.txt), and writes R.java
#    (target/generated-sources/r) for the custom package, the other app packages and every AAR package
# 3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
# 4. makes the test TLS key/trust stores (target/tls) used by the surefire argLine
set -euo pipefail

BASE=$(cd "${1:-$(dirname "$0")}" && pwd)
T=${2:-$BASE/target}
REPO=$(cd "${3:-$HOME/.m2/repository}" && pwd)
LIB_R=${4:-${LIB_R:-rtxt}}              # rtxt | full (see "R classes" below)
SKIP_LIST=${5:-$BASE/not-yet-built.txt}   # first-commit sources not yet built
MANIFEST_PACKAGE=lu.cyvanex.spm.retail # package= of src/main/AndroidManifest.xml (the application id)
R_PACKAGE=lu.cyvanex.spm.core          # aapt2 --custom-package
APP_PACKAGES="lu.cyvanex.spm.retail com.talvira.module"   # more app R packages (same ids as R_PACKAGE's R)
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}   # API 29
MIN_SDK=21
TARGET_SDK=29
JOBS=$(nproc 2>/dev/null || echo 2)

for tool in aapt2 unzip keytool; do
  command -v "$tool" >/dev/null || { echo "android-build.sh: $tool not found (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "android-build.sh: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

# ---------------------------------------------------------------- 0. sources
# Files come into the build as they compile: every file of src/main/java but those listed (one path a line,
# relative to the project) in not-yet-built.txt is copied to target/src-main, which both compilers read.
SRC=$T/src-main
rm -rf "$SRC"; mkdir -p "$SRC"
(cd "$BASE" && find src/main/java $([ -d stubs/libs/java ] && echo stubs/libs/java) -type f | LC_ALL=C sort) > "$T/sources-all.txt"
if [ -f "$SKIP_LIST" ]; then LC_ALL=C sort -u "$SKIP_LIST" > "$T/sources-skip.txt"; else : > "$T/sources-skip.txt"; fi
LC_ALL=C comm -23 "$T/sources-all.txt" "$T/sources-skip.txt" > "$T/sources-built.txt"
# stand-ins of outside libraries (stubs/libs/java) go to target/src-stubs, the project's own files to target/src-main
rm -rf "$T/src-stubs"; mkdir -p "$T/src-stubs"
{ grep '^src/main/java/' "$T/sources-built.txt" || true; } | sed 's#^src/main/java/##' | tar -C "$BASE/src/main/java" -cf - -T - | tar -C "$SRC" -xf -
if [ -d "$BASE/stubs/libs/java" ]; then
  { grep '^stubs/libs/java/' "$T/sources-built.txt" || true; } | sed 's#^stubs/libs/java/##' | tar -C "$BASE/stubs/libs/java" -cf - -T - | tar -C "$T/src-stubs" -xf -
fi
echo "android-build.sh: $(wc -l < "$T/sources-built.txt") source files built, $(wc -l < "$T/sources-skip.txt") not yet built"

# ---------------------------------------------------------------- 1. AARs
# target/aar-main.txt: AARs of the compile+runtime class path; target/aar-test.txt: of the test class path
# (both written by maven-dependency-plugin:build-classpath, ':'-separated, in class-path order).
AARS=$T/aars
# every build starts from the AAR classes alone: no class of a source left out may linger
rm -rf "$AARS" "$T/classes" "$T/kotlin-classes"; mkdir -p "$AARS" "$T/classes" "$T/test-classes"
aar_name() { # <repo>/<group dirs>/<artifact>/<version>/<artifact>-<version>.aar -> group.artifact-version
  local f=$1 v a g
  v=$(basename "$(dirname "$f")"); a=$(basename "$(dirname "$(dirname "$f")")")
  g=$(dirname "$(dirname "$(dirname "$f")")"); g=${g#"$REPO"/}; g=${g//\//.}
  echo "$g.$a-$v"
}
unpack_aars() { # <list file> <classes dir>; appends to NAMES
  local f n j files=()
  IFS=':' read -r -a files < "$1" || true   # (no final newline)
  for f in "${files[@]}"; do
    [ -n "$f" ] || continue
    n=$(aar_name "$f")
    [ -d "$AARS/$n" ] && continue            # already done (main AARs are on the test list too)
    NAMES+=("$n")
    unzip -q -o "$f" -d "$AARS/$n"
    # -n: never overwrite, so the first on the class path wins, as on a class path
    if [ -f "$AARS/$n/classes.jar" ]; then unzip -q -n "$AARS/$n/classes.jar" -d "$2"; fi
    for j in "$AARS/$n"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -n "$j" -d "$2"; fi
    done
  done
  return 0
}
NAMES=()
unpack_aars "$T/aar-main.txt" "$T/classes"
MAIN_COUNT=${#NAMES[@]}
unpack_aars "$T/aar-test.txt" "$T/test-classes"
echo "android-build.sh: $MAIN_COUNT AARs -> target/classes, $(( ${#NAMES[@]} - MAIN_COUNT )) test-only AARs -> target/test-classes"
NAMES=("${NAMES[@]:0:$MAIN_COUNT}")          # only the main AARs take part in the resource link

# ---------------------------------------------------------------- 2. resources
OUT=$T/android
GEN=$T/generated-sources/r
rm -rf "$OUT" "$GEN"; mkdir -p "$OUT/flat" "$GEN"
{
  for n in "${NAMES[@]}"; do
    if [ -d "$AARS/$n/res" ] && [ -n "$(ls -A "$AARS/$n/res")" ]; then printf '%s\0%s\0' "$AARS/$n/res" "$OUT/flat/$n.zip"; fi
  done
  if [ -d "$BASE/src/main/res" ]; then printf '%s\0%s\0' "$BASE/src/main/res" "$OUT/flat/_app.zip"; fi
} | xargs -0 -n 2 -P "$JOBS" sh -c 'aapt2 compile --dir "$0" -o "$1"'

# Overlay semantics (-R): the last definition wins. Lowest priority first: AARs in reverse class-path
# order, then the app's own res.
OVERLAYS=()
for (( i=${#NAMES[@]}-1; i>=0; i-- )); do
  z="$OUT/flat/${NAMES[$i]}.zip"; [ -f "$z" ] && OVERLAYS+=(-R "$z")
done
if [ -f "$OUT/flat/_app.zip" ]; then OVERLAYS+=(-R "$OUT/flat/_app.zip"); fi

# R classes of the AAR packages (library code reads <its package>.R). LIB_R selects how:
#   rtxt (default): like the Android Gradle plugin, each library R holds only the fields listed in its AAR's
#         R.txt, with the final values of the linked table (small: ~26k fields for all 89 AARs);
#   full: aapt2 --extra-packages writes the whole table (~5.6k fields, ~2 MB of source) into every package.
# Skipped: packages whose R.java is kept in the source tree (duplicate classes), and AARs whose R.txt is
# empty (an AAR's R.txt lists every R field its classes may read).
declare -A LIB_RTXT=()
PKGS=()
for n in "${NAMES[@]}"; do
  m="$AARS/$n/AndroidManifest.xml"; [ -f "$m" ] || continue
  if [ -f "$AARS/$n/R.txt" ] && [ ! -s "$AARS/$n/R.txt" ]; then continue; fi
  p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$m" | head -n 1)
  [ -n "$p" ] || continue
  if [ -f "$BASE/src/main/java/${p//.//}/R.java" ] || [ -f "$BASE/src/main/kotlin/${p//.//}/R.java" ]; then
    echo "android-build.sh: not generating $p.R (kept in the source tree)"; continue
  fi
  if [ "$LIB_R" = rtxt ] && [ -f "$AARS/$n/R.txt" ]; then
    LIB_RTXT[$p]="${LIB_RTXT[$p]:-} $AARS/$n/R.txt"
  else
    PKGS+=("$p")                                # no R.txt (or LIB_R=full): the whole table via aapt2
  fi
done
EXTRA=$(printf '%s\n' $APP_PACKAGES "${PKGS[@]}" | grep -v -x -F "$R_PACKAGE" | sort -u | paste -sd: - || true)
EXTRA_ARG=()
[ -n "$EXTRA" ] && EXTRA_ARG=(--extra-packages "$EXTRA")

STABLE=()
[ -f "$BASE/src/main/stable-ids.txt" ] && STABLE=(--stable-ids "$BASE/src/main/stable-ids.txt")
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")   # Robolectric reads assets from the APK

# Manifest: no manifest merger here. The one AAR manifest entry the tests need is Firebase's component
# discovery: copy every "com.google.firebase.components:<Registrar>" meta-data of the AARs into a
# ComponentDiscoveryService declared in (a copy of) the app's manifest.
MANIFEST=$OUT/AndroidManifest.xml
REGISTRARS=$(cat "$AARS"/*/AndroidManifest.xml 2>/dev/null | grep -o 'com\.google\.firebase\.components:[A-Za-z0-9_.$]*' | sort -u || true)
if [ -n "$REGISTRARS" ] && ! grep -q 'com.google.firebase.components.ComponentDiscoveryService' "$BASE/src/main/AndroidManifest.xml"; then
  {
    echo '        <service android:name="com.google.firebase.components.ComponentDiscoveryService" android:exported="false">'
    for r in $REGISTRARS; do
      echo "            <meta-data android:name=\"$r\" android:value=\"com.google.firebase.components.ComponentRegistrar\" />"
    done
    echo '        </service>'
  } > "$OUT/firebase-registrars.xml"
  awk -v f="$OUT/firebase-registrars.xml" '/<\/application>/ { while ((getline l < f) > 0) print l } { print }' \
    "$BASE/src/main/AndroidManifest.xml" > "$MANIFEST"
else
  cp "$BASE/src/main/AndroidManifest.xml" "$MANIFEST"
fi

aapt2 link -o "$OUT/resources.ap_" \
  -I "$FRAMEWORK" \
  --manifest "$MANIFEST" \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  --java "$GEN" --custom-package "$R_PACKAGE" "${EXTRA_ARG[@]}" \
  --output-text-symbols "$OUT/R.txt" \
  --auto-add-overlay "${STABLE[@]}" "${ASSETS[@]}" \
  "${OVERLAYS[@]}"

# library R classes from their R.txt, values from the linked table's R.txt
for p in "${!LIB_RTXT[@]}"; do
  d="$GEN/${p//.//}"; mkdir -p "$d"
  # shellcheck disable=SC2086
  sort -u ${LIB_RTXT[$p]} | awk -v pkg="$p" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; next }   # table: type name -> value
    { k = $2 " " $3
      if (!(k in val)) { missing++; next }
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " val[k] ";\n" }
    END {
      printf "package %s;\n\n/** Generated by android-build.sh from the AAR R.txt. */\npublic final class R {\n  private R() {}\n", pkg
      for (t in body) printf "\n  public static final class %s {\n    private %s() {}\n%s  }\n", t, t, body[t]
      print "}"
      if (missing) printf "%s %d\n", pkg, missing >> missing_log
    }' missing_log="$OUT/rtxt-missing.txt" "$OUT/R.txt" - > "$d/R.java"
done
# symbols an AAR was compiled against that the linked versions no longer have (e.g. appcompat 1.1's
# abc_ic_star_black_16dp in navigation-ui 2.3.0's R.txt): left out, as the Android Gradle plugin does
if [ -s "$OUT/rtxt-missing.txt" ]; then
  echo "android-build.sh: $(awk '{s += $2} END {print s}' "$OUT/rtxt-missing.txt") R.txt symbols of $(wc -l < "$OUT/rtxt-missing.txt") AAR packages are not in the table (older dependency versions): left out (see $OUT/rtxt-missing.txt)"
fi
echo "android-build.sh: linked $((${#OVERLAYS[@]} / 2)) res sets -> $OUT/resources.ap_; R.java: $(find "$GEN" -name R.java | wc -l) ($(( $(find "$GEN" -name R.java | wc -l) - ${#LIB_RTXT[@]} )) by aapt2, ${#LIB_RTXT[@]} from AAR R.txt; LIB_R=$LIB_R)"

# ---------------------------------------------------------------- 3. Robolectric's build-system API
# Robolectric 4.18.1 reads android_merged_manifest, android_resource_apk and android_custom_package
# (DefaultManifestFactory); only android_resource_apk is needed in binary resources mode (assets, manifest and
# resources all come from the APK). android_merged_resources/android_merged_assets are no longer read.
CFG=$T/test-classes/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$MANIFEST_PACKAGE
EOF

# ---------------------------------------------------------------- 4. test TLS material (see surefire argLine)
TLS=$T/tls
# one self-signed certificate for every host name that stubs/backend/hosts maps to this machine
HOSTS_FILE=$BASE/stubs/backend/hosts
NAMES_SAN=$( (awk '!/^#/ && NF > 1 { for (i = 2; i <= NF; i++) if ($i != "localhost") printf "dns:%s,", $i }' "$HOSTS_FILE" 2>/dev/null || true); echo "ip:127.0.0.1")
if [ ! -f "$TLS/truststore.p12" ] || [ "$(cat "$TLS/san.txt" 2>/dev/null)" != "$NAMES_SAN" ]; then
  rm -rf "$TLS"; mkdir -p "$TLS"
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=bank.example" -ext "SAN=$NAMES_SAN" \
    -storetype PKCS12 -keystore "$TLS/server.p12" -storepass changeit -keypass changeit >/dev/null 2>&1
  keytool -exportcert -alias server -keystore "$TLS/server.p12" -storepass changeit -rfc -file "$TLS/server.pem" >/dev/null 2>&1
  keytool -importcert -noprompt -alias server -file "$TLS/server.pem" \
    -storetype PKCS12 -keystore "$TLS/truststore.p12" -storepass changeit >/dev/null 2>&1
  echo "$NAMES_SAN" > "$TLS/san.txt"
fi
