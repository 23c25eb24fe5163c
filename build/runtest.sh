#!/bin/bash
# Runs JUnit test classes outside Maven, in a private folder, so that several people can test at once:
#   bash build/runtest.sh /tmp/mydir com.ralbeto.tbk.SomeTest [more classes]
# Compiles main and stubs/ (build/check.sh), then src/test/java, then runs JUnitCore under Robolectric.
cd "$(dirname "$0")/.."
OUT=$1; shift
bash build/check.sh "$OUT" | grep -E 'error|^[^ ].*\.java' && { echo "main does not compile"; exit 1; }
mkdir -p "$OUT/test-classes/com/android/tools"
CP="$(cat target/classpath.txt):target/aar-classes:target/aar-test-classes"
# Only the shared helpers at the root of the tests and the folders of the named classes are compiled.
ls src/test/java/com/ralbeto/tbk/*.java > "$OUT/tests.txt"
for c in "$@"; do ls src/test/java/$(dirname "${c//.//}")/*.java; done | sort -u >> "$OUT/tests.txt"
javac -nowarn -proc:none -encoding UTF-8 -source 8 -target 8 -d "$OUT/test-classes" -cp "$OUT/classes:$CP" @"$OUT/tests.txt" 2>&1 | grep -v '^warning\|^Note:'
cp -r src/test/resources/. "$OUT/test-classes/"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=com.ralbeto.tbk
PROPS
java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED -cp "$OUT/test-classes:$OUT/classes:$CP" org.junit.runner.JUnitCore "$@"
