#!/usr/bin/env bash
# Builds target/app.ap_ with Debian's aapt. A public.xml made from both R classes keeps their ids
# (R writes a style's dots as _); com.swmansion.audioapi.R's drawables come from the library's npm
# package. Then takes classes.jar out of the AAR androidx.test:monitor ($1: the local Maven repo).
set -euo pipefail
out=target/res
mkdir -p $out/public/values
awk '/ class [a-z]+ \{/ { type = $5 }
  /public static int/ { split($4, f, /[=;]/); name = f[1]; if (type == "style") gsub("_", ".", name)
    printf "<public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, f[2] }' \
  src/main/java/com/garrabex/app/R.java src/main/java/com/swmansion/audioapi/R.java |
  { echo '<resources>'; cat; echo '</resources>'; } > $out/public/values/public.xml
if [ ! -d $out/audioapi ]; then
  (cd target && npm pack -q react-native-audio-api@0.13.6)
  tar -xzf target/react-native-audio-api-0.13.6.tgz -C $out package/android/src/main/res
  mv $out/package/android/src/main/res $out/audioapi
fi
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S $out/public -S src/main/res \
  -S $out/audioapi -I /usr/share/android-framework-res/framework-res.apk -F target/app.ap_
mkdir -p target/monitor
(cd target/monitor && jar xf "$1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar)
