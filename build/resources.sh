#!/usr/bin/env bash
# Run by Maven in generate-sources, after copy-dependencies has put the AARs in target/aar:
# unpacks each AAR, puts its classes on the class path (target/classes), compiles the app's and
# the AARs' resources with Debian's aapt into target/resources.ap_ with the libraries' R classes,
# and tells Robolectric where the binary resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
T=$top/target
rm -rf "$T/aar-x" "$T/ids" "$T/generated-sources/aapt"
mkdir -p "$T/aar-x" "$T/ids/values" "$T/generated-sources/aapt" "$T/classes" "$T/test-classes/com/android/tools"

res=() packages=()
for aar in "$T"/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
  done
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    # aapt v1 takes neither <id name=".."/> nor a format on an android: attribute in a styleable;
    # its API 29 framework has no android:lStar, so core's styleable gets an own attr of that field name.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
      -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' {} +
  fi
  pkg=$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  if [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] && [ "$pkg" != androidx.cardview ]; then
    packages+=("$pkg")
  fi
done
rm -rf "$T/classes/module-info.class" "$T/classes/META-INF/versions"

# Every @+id of all layouts, and every id that public.xml pins, declared once as a value.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  { grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res "$T"/aar-x/*/res 2>/dev/null | sed 's#@+id/##'
    sed -n -E 's/.*type="id" name="([^"]*)".*/\1/p' src/main/res/values/public.xml
  } | sort -u | sed 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'
} > "$T/ids/values/ids.xml"

aapt package -f -m --auto-add-overlay --no-crunch \
  -M src/main/AndroidManifest.xml -S src/main/res -S "$T/ids" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --min-sdk-version 24 --target-sdk-version 34 \
  -J "$T/generated-sources/aapt" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$T/resources.ap_"
# The app's own R.java is checked in.
rm -f "$T/generated-sources/aapt/com/example/sigma_projekt_3/R.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$top/src/main/assets
android_custom_package=com.example.sigma_projekt_3
EOF
