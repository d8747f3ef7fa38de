#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin has written
# the paths of the AAR dependencies to target/aar/{main,test}.path.
#  1. unzips each AAR into target/aar/{main,test}/<group-tail>.<artifact>-<version>/
#  2. copies the classes of every AAR (classes.jar, libs/*.jar) into target/classes (main AARs)
#     or target/test-classes (test-only AARs), so javac, kotlinc and surefire see them;
#  3. runs aapt (v1) over the app's res + every AAR's res: R.java for the app package and every
#     library package, and the binary resource APK that Robolectric loads.
# usage: android-res.sh <basedir> <build-dir> [aapt extra args...]
set -euo pipefail
BASE=$1; OUT=$2; shift 2
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "android-res.sh: needs Debian packages aapt and android-framework-res (apt-get install -y aapt android-framework-res)" >&2; exit 1; }

explode() { # <path-list-file> <unpack-root> <classes-dir>; sets DIRS to the unpacked dirs, in list order
  local list=$1 root=$2 classes=$3 aar name d j
  DIRS=()
  mkdir -p "$root" "$classes"
  [ -s "$list" ] || return 0
  IFS=: read -r -a AARS <<<"$(tr -d '\n' < "$list")"
  for aar in "${AARS[@]}"; do
    [ -n "$aar" ] || continue
    # .../<group-tail>/<artifact>/<version>/<artifact>-<version>.aar -> <group-tail>.<artifact>-<version>
    name=$(awk -F/ '{print $(NF-3)"."$(NF-2)"-"$(NF-1)}' <<<"$aar")
    d=$root/$name
    if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -q -o "$aar" -d "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -q -o "$j" -d "$classes"; fi
      done
      touch "$d/.unpacked"
    fi
    DIRS+=("$d")
  done
}

explode "$OUT/aar/main.path" "$OUT/aar/main" "$OUT/classes"; MAIN=("${DIRS[@]}")
explode "$OUT/aar/test.path" "$OUT/aar/test" "$OUT/test-classes"; TEST=("${DIRS[@]}")

# The served flexible-adapter AAR is compiled for Java 21 (class version 65) while the build and
# Robolectric run on Java 17; its bytecode uses nothing newer, so mark such classes version 61.
python3 - "$OUT/classes" <<'PY'
import os, sys
for d, _, fs in os.walk(sys.argv[1]):
    for f in fs:
        if f.endswith(".class"):
            with open(os.path.join(d, f), "r+b") as c:
                head = c.read(8)
                if len(head) == 8 and head[:4] == b"\xca\xfe\xba\xbe" and head[7] > 61:
                    c.seek(7); c.write(bytes([61]))
PY

# AAR res/ copies: rewrite what aapt v1 / API 29 cannot read (see tools/aar-res-fix.py)
LIBRES=()
for d in "${MAIN[@]}"; do [ -d "$d/res" ] && LIBRES+=("$d/res"); done
python3 "$(dirname "$0")/aar-res-fix.py" fix "$FRAMEWORK" "$OUT/aar" "${LIBRES[@]}"

# Resource dirs: the app first (highest priority), then the AARs in pom order (dependents first).
RES=(-S "$BASE/src/main/res")
PKGS=(com.dalrarix.lib)   # RateUsDialog's own R package (GUIDE: two R packages of the app's own)
for d in "${MAIN[@]}"; do
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then   # the library has (or sees) resources, so its code may read <its package>.R
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

GEN=$OUT/generated-sources/aapt
rm -rf "$GEN"; mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${RES[@]}" "${ASSETS[@]}" \
  -J "$GEN" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -F "$OUT/app-resources.ap_" \
  "$@"
python3 "$(dirname "$0")/aar-res-fix.py" patch-r "$OUT/aar" "$GEN"
echo "android-res.sh: ${#MAIN[@]} main AARs, ${#TEST[@]} test AARs, R for $(( ${#PKGS[@]} + 1 )) packages, $OUT/app-resources.ap_"
