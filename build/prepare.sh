#!/bin/bash
# Maven's generate-sources step: puts the classes of each AAR dependency on the class path
# (target/classes, or target/test-classes for test-scope AARs) and makes R with Debian's aapt
# from src/main/res and the AARs' resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar-x
res=() pkgs=()
for dir in $T/aar/*; do
  scope=$(basename "$dir")
  out=$T/classes
  [ "$scope" = test ] && out=$T/test-classes
  for aar in "$dir"/*.aar; do
    x=$T/aar-x/$scope-$(basename "$aar" .aar)
    if [ ! -d "$x" ] || [ "$aar" -nt "$x" ]; then
      rm -rf "$x"; mkdir -p "$x"
      unzip -q -o "$aar" -d "$x"
      for jar in "$x"/classes.jar "$x"/libs/*.jar; do
        [ -f "$jar" ] && { unzip -q -o "$jar" -d "$out" -x "META-INF/*" 2>/dev/null || [ $? = 11 ]; }
      done
    fi
    [ "$scope" = test ] && continue
    [ -d "$x/res" ] && res+=(-S "$x/res")
    if [ -s "$x/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    fi
  done
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" "${assets[@]}" --extra-packages "$extra" -F $T/resources.ap_
# the first commit holds com.seltarix.app.Manifest already: keep one copy
rm -f $T/generated-sources/r/com/seltarix/app/Manifest.java
