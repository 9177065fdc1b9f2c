#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) from the project dir, after
# maven-dependency-plugin copied the AARs to target/aar/main (compile) and target/aar/test.
set -euo pipefail
shopt -s nullglob
T=target
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
S=(); P=()
for aar in $T/aar/main/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes
  done
  [ -d "$d/res" ] && S+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
  # an R class is needed only for a library whose own classes use it
  [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -aF "${p//.//}/R\$" >/dev/null && P+=("$p")
done
for aar in $T/aar/test/*.aar; do
  d=$T/aar-x/test-$(basename "$aar" .aar)
  unzip -qo "$aar" classes.jar -d "$d"
  unzip -qo "$d/classes.jar" -d $T/test-classes
done
aapt package -f -m --auto-add-overlay --no-crunch \
  -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${P[*]}")" \
  -J $T/generated-sources/r -F $T/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" \
  > $T/test-classes/com/android/tools/test_config.properties
