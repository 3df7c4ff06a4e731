#!/bin/bash
# Unpacks the AARs onto the class path and makes R for the app and for each AAR's package.
set -euo pipefail
base="$1"; target="$2"; gen="$target/generated-sources/r"
manifest="$base/src/main/AndroidManifest.xml"
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
extract() { mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
unpack() {  # <dir of .aar> <unpack root> <class dest>
  [ -d "$1" ] || return 0
  for f in "$1"/*.aar; do [ -f "$f" ] || continue
    d="$2/$(basename "$f" .aar)"; extract "$f" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then extract "$j" "$3"; fi; done
  done; rm -f "$3/META-INF/MANIFEST.MF"; }
rm -rf "$target/aar" "$target/aar-test"
unpack "$target/aar-files/main" "$target/aar" "$target/classes"
unpack "$target/aar-files/test" "$target/aar-test" "$target/test-classes"
rm -rf "$target/aar-files"
res_args=(-S "$base/src/main/res"); pkgs=()
for d in "$target"/aar/*/; do d="${d%/}"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -f "$d/R.txt" ] && [ ! -s "$d/R.txt" ]; then continue; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ] && [ "$p" != "$app_pkg" ]; then pkgs+=("$p"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M "$manifest" \
  -I /usr/share/android-framework-res/framework-res.apk "${res_args[@]}" \
  --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
# The permission class Manifest.java is part of the app's own sources.
rm -f "$gen/com/lanvezo/xjcautotasker/Manifest.java"
