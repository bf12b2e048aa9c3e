#!/bin/sh
# Prepares the Android libraries for javac and Robolectric: unpacks the classes of every AAR
# into target/classes and links all resources with aapt into R.java and target/resources.ap_.
set -e
cd "$(dirname "$0")/.."
mkdir -p target/classes target/generated-sources/r
res="-S src/main/res"
pkgs=""
for file in target/aar/*.aar; do
  aar=${file%.aar}
  unzip -qo "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d target/classes
  for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d target/classes; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  pkgs="$pkgs:$pkg"
  case "$pkg" in android.support.*|android.arch.*) continue;; esac
  [ -d "$aar/res" ] && res="$res -S $aar/res"
done
rm -rf target/classes/META-INF
assets=""; [ -d src/main/assets ] && assets="-A src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml $res $assets \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --extra-packages "${pkgs#:}:com.example.lib_ads" -F target/resources.ap_
