#!/bin/bash
# Runs before compiling: puts the AARs' classes on the class path, compiles the resources with
# aapt into R classes and the resource apk that Robolectric loads, and generates the data-binding
# classes from the layouts.
set -e
cd "$(dirname "$0")/.."
FRAMEWORK="$1"
T=target
for f in $T/aarfiles/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
done
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
for d in $T/aar/*/; do
  [ -f "$d/classes.jar" ] && (cd $T/classes && unzip -qo "../../$d/classes.jar" -x "META-INF/*" 2>/dev/null || true)
  for j in "$d"libs/*.jar; do [ -f "$j" ] && (cd $T/classes && unzip -qo "../../$j" -x "META-INF/*" 2>/dev/null || true); done
done
# the data-binding layouts are processed (<layout>/<data> taken off, tags set) into target/res
rm -rf $T/res $T/generated-sources/databinding
java stubs/databinding/DataBindingGen.java src/main/res src/main/java $T/generated-sources/databinding $T/res
RES=(-S $T/res)
PKGS=com.lw.baselibrary
for d in $T/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  "${RES[@]}" -I "$FRAMEWORK" --extra-packages "$PKGS" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.alnoren.meta
PROPS
