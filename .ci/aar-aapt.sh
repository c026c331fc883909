#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that target/aar holds, puts their classes on the
# class path and links every resource with Debian's aapt into R classes and target/resources.ap_.
set -euo pipefail
APP=$1; FW=/usr/share/android-framework-res/framework-res.apk; T=target; EX=$T/aar/exploded
mkdir -p $EX $T/classes $T/test-classes $T/generated-sources/r
explode() {
  local d=$EX/$(basename "$1" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; unzip -q -o "$1" -d "$d"
    # aapt1 wants <item type="id"> and no format on a re-declared android: attr
    [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -pi -e \
      's{<id(\s)}{<item type="id"$1}g; s{</id>}{</item>}g; s{\s+format="[^"]*"}{}g if /<attr\b[^>]*name="android:/'
    touch "$d/.done"
  fi
  echo "$d"
}
classes() {
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] && { unzip -q -o "$j" -d "$2" -x 'META-INF/*' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]; }
  done; true
}
RES=(); PKGS=()
for a in $T/aar/main/*.aar; do
  d=$(explode "$a"); classes "$d" $T/classes
  if [ -n "$(find "$d/res" -type f -print -quit 2>/dev/null)" ]; then
    RES+=(-S "$d/res"); PKGS+=($(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2))
  fi
done
for a in $T/aar/test/*.aar; do
  [ -f "$T/aar/main/$(basename "$a")" ] || classes "$(explode "$a")" $T/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" -A src/main/assets \
  -I $FW -J $T/generated-sources/r --custom-package "$APP" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F $T/resources.ap_
