#!/usr/bin/env bash
# Puts the AARs (copied by maven-dependency-plugin into target/aar) on the class path and makes R
# for the app and for every AAR, plus the resource package that Robolectric loads, with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/aar-x $T/generated-sources/aapt
res_args=() packages=()
for aar in $T/aar/*/*.aar; do
  name=$(basename "$aar" .aar)
  x=$T/aar-x/$name
  if [ ! -d "$x" ]; then
    mkdir -p "$x" && unzip -q -o "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -n "$jar" -d $T/classes
    done
    if [ -d "$x/res" ]; then
      # aapt v1 reads neither <id name=".."/> nor the API-31 android:lStar attribute
      find "$x/res" -name '*.xml' -path '*values*' -exec sed -i \
        -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr name="android:lStar"\s*\/>/d' {} +
    fi
  fi
  [ -d "$x/res" ] && res_args+=(-S "$x/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" -A src/main/assets \
  --extra-packages "$extra" -J $T/generated-sources/aapt -F $T/app.ap_
