#!/usr/bin/env bash
# Build step run by maven-antrun-plugin: unpacks the androidx AARs that Maven copied into
# target/aar (classes onto the class paths), then compiles the app's and the AARs' resources
# with Debian's aapt into the R classes, the resource apk and the config Robolectric reads.
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
aars=$target/aar
res_args=()
packages=()
for scope in main test; do
  out=$target/classes
  [ $scope = test ] && out=$target/test-classes
  mkdir -p "$out"
  for aar in "$aars/$scope"/*.aar; do
    name=$(basename "$aar" .aar)
    [ $scope = test ] && [ -e "$aars/main/$name.aar" ] && continue
    dir=$aars/x/$name
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] || continue
      # exit 11: an empty jar
      unzip -qo "$jar" -d "$out" -x META-INF/MANIFEST.MF || [ $? = 11 ]
    done
    if [ $scope = main ] && [ -d "$dir/res" ]; then
      # aapt 10 knows no <id name="x"/>, and framework-res (API 29) has no android:lStar
      find "$dir/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e '/android:lStar/d' {} +
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
mkdir -p "$target/generated-sources/aapt" "$target/assets" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res_args[@]}" \
  --extra-packages "$extra" -J "$target/generated-sources/aapt" -F "$target/geiniyaolbox.apk"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$target/geiniyaolbox.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_custom_package=com.torvovan.geiniyaolbox
END
