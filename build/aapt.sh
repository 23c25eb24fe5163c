#!/bin/bash
# Unpacks the AAR dependencies (classes onto the class path, res to aapt) and makes R and the resource apk.
set -e
cd "$(dirname "$0")/.."
T=target
APK=$T/resources.ap_
[ -n "$R_DIR" ] && APK=$R_DIR/../resources.ap_
R_DIR=${R_DIR:-$T/generated-sources/r}
mkdir -p $T/classes $T/test-classes/com/android/tools $R_DIR $T/aar
RES_ARGS=()
PKGS=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    dest=$T/aar-classes
    case "$name" in androidx.test.*) dest=$T/aar-test-classes ;; esac
    if [ ! -f "$dir/.unpacked" ]; then
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null
        done
        touch "$dir/.unpacked"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J $R_DIR -M src/main/AndroidManifest.xml \
    -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$EXTRA" -F $APK
[ "$APK" = $T/resources.ap_ ] || exit 0
cp -r $T/aar-classes/. $T/classes/
cp -r $T/aar-test-classes/. $T/test-classes/
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.ralbeto.tbk
PROPS
