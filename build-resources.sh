#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources): unpacks the libraries that
# maven-dependency-plugin copied to target/libs and target/test-libs, and packages
# src/main/res with Debian's aapt, which writes R.java for the app and each library package.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/aapt $T/aar
unpack_jar() { unzip -o -q "$1" -d "$2"; rm -f "$2/module-info.class"; }

res=(-S src/main/res)
packages=()
for aar in $T/libs/*.aar; do
    dir=$T/aar/$(basename "$aar" .aar)
    rm -rf "$dir"; unzip -o -q "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unpack_jar "$jar" $T/classes; done
    if [ -d "$dir/res" ]; then
        # Debian's aapt 1 rejects three aapt2-isms in these folders
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
            -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" \(name="android:\)#<attr \1#g' {} +
        find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        res+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
for jar in $T/libs/*.jar; do unpack_jar "$jar" $T/classes; done
for aar in $T/test-libs/*.aar; do
    unzip -o -q "$aar" classes.jar -d $T/aar/test
    unpack_jar $T/aar/test/classes.jar $T/test-classes
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J $T/generated-sources/aapt -F $T/app.apk

# Robolectric finds the packaged resources through this file on the test class path
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/app.apk
android_custom_package=com.riatech.mexicanRecipesNew
EOF
