#!/bin/bash
# Compiles src/main/java and stubs/ into a private folder (default /tmp/check-$USER-<pid>) and prints javac's
# errors, without touching target/. Needs one `mvn -q generate-sources` run first (AARs unpacked, class path listed).
cd "$(dirname "$0")/.."
OUT=${1:-/tmp/check-$$}
rm -rf "$OUT"; mkdir -p "$OUT/classes"
R_DIR=$OUT/r bash build/aapt.sh >/dev/null || exit 1
[ -f target/classpath.txt ] || mvn -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null
find src/main/java stubs "$OUT/r" -name '*.java' > "$OUT/sources.txt"
javac -nowarn -proc:none -encoding UTF-8 -source 8 -target 8 -Xmaxerrs 100000 -d "$OUT/classes" \
    -cp "$(cat target/classpath.txt):target/aar-classes" @"$OUT/sources.txt" 2>&1 | grep -v '^warning\|^Note:'
