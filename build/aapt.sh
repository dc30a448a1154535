#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar/{main,test}, puts their classes on the
# class path (target/classes, target/test-classes) and runs Debian's aapt over this app's and
# the AARs' resources: R.java for every package whose R is read, and the resource apk that
# Robolectric loads. Also writes BuildConfig.
set -euo pipefail
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/aapt src/main/assets
unpack() { # $1 = folder of AARs, $2 = class folder
  for aar in "$T/aar/$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$T/aar/unpacked/$(basename "$aar" .aar)"
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
      for jar in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'
      done
    fi
    if [ "$1" = main ] && [ -d "$d/res" ]; then
      RES+=(-S "$d/res")
      PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
}
RES=() PKGS=(com.idvert.adadapter)
unpack main $T/classes
unpack test $T/test-classes
extra=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${RES[@]}" -A src/main/assets --extra-packages "$extra" \
  -J $T/generated-sources/aapt -F $T/resources.ap_
mkdir -p $T/generated-sources/aapt/com/quateren/cut
cat > $T/generated-sources/aapt/com/quateren/cut/BuildConfig.java <<'JAVA'
package com.quateren.cut;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.quateren.cut";
    public static final String BUILD_TYPE = "debug";
}
JAVA
