#!/bin/sh
# Build step run by Maven (exec-maven-plugin, generate-sources): Maven puts no AAR on a class path,
# so each AAR in target/aar is unpacked here, its classes go to target/classes, and Debian's aapt
# compiles the app's and the AARs' resources into the R classes and target/resources.ap_.
set -e
base=$(cd "$(dirname "$0")" && pwd)
target="$base/target"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=""
packages="app.resource"
for aar in "$target"/aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$target/classes"
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        path=$(echo "$pkg" | tr . /)
        if [ -n "$pkg" ] && unzip -p "$dir/classes.jar" | grep -aq "$path/R\\$"; then
            packages="$packages:$pkg"
        fi
    fi
    if [ -d "$dir/res" ]; then
        # aapt 1 predates the <id name=".."/> shorthand of values files.
        grep -rl '<id name=' "$dir/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
        res_args="$res_args -S $dir/res"
    fi
    if [ -d "$dir/assets" ]; then
        res_args="$res_args -A $dir/assets"
    fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
    $res_args --extra-packages "$packages" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.belbetec.czechnews
EOF
