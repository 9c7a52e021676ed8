#!/bin/bash
# Links the app's res with each unpacked AAR's res (Debian's aapt, API 29 framework-res), makes R for the app's
# packages and every AAR package, puts the AARs' classes.jar and the AAR R classes in target/classes, and writes
# the resource APK and manifest paths where Robolectric looks for them.
set -e
T=$1; cd "$T/.."
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/r-aar" "$T/test-classes/com/android/tools"
RES=() PKGS=com.component.commonactivity2:com.zalravo.baselibrary
for a in "$T"/aars/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d" classes.jar 'libs/*' 'res/*' AndroidManifest.xml || true
  # aapt1 knows <item type="id">, not the newer <id> tag some AARs use
  [ -d "$d/res" ] && find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
  [ -f "$d/classes.jar" ] && (cd "$T/classes" && unzip -qo "$d/classes.jar" -x 'META-INF/*')
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$T/classes" && unzip -qo "$j" -x 'META-INF/*'); done
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done
rm -rf "$T/r-all" && mkdir -p "$T/r-all"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I $FRAMEWORK -J "$T/r-all" -F "$T/resources.ap_" --extra-packages "$PKGS"
# R of the app's own packages goes to the sources; R of the AAR packages is compiled straight into classes.
rm -rf "$T/generated-sources/r"/* "$T/r-aar"/*
for p in com/qingwu/zalravo/study com/component/commonactivity2 com/zalravo/baselibrary; do
  mkdir -p "$T/generated-sources/r/$p" && mv "$T/r-all/$p/R.java" "$T/generated-sources/r/$p/"
done
find "$T/r-all" -name R.java > "$T/r-aar.txt"
javac -nowarn -d "$T/classes" @"$T/r-aar.txt"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.qingwu.zalravo.study
PROPS
echo "$(cat "$T/cp-libs.txt"):$T/classes" > "$T/cp.txt"
