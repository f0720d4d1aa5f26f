#!/usr/bin/env bash
# Link app + AAR resources with Debian's aapt (v1), generate R.java for the app package
# and every library package, write the binary resource package Robolectric loads, and
# unzip each AAR's classes.jar (and libs/*.jar) into the class output directory.
# usage: aapt-package.sh FRAMEWORK MANIFEST APP_RES AARS_DIR R_OUT APK_OUT CLASSES_OUT
set -euo pipefail
FRAMEWORK=$1 MANIFEST=$2 APP_RES=$3 AARS=$4 R_OUT=$5 APK_OUT=$6 CLASSES_OUT=$7
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt" >&2; exit 1; }
mkdir -p "$R_OUT" "$CLASSES_OUT" "$(dirname "$APK_OUT")"
res_args=(-S "$APP_RES")
pkgs=()
# AARS holds the .aar files (copy-dependencies, repository layout g/a/v/a-v.aar);
# each is unzipped beside itself into a-v.aar.d/
while IFS= read -r aar; do
  d="$aar.d"
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"; fi
  mf="$d/AndroidManifest.xml"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$CLASSES_OUT"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$CLASSES_OUT"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # AARs are built for aapt2; rewrite what Debian's aapt (v1) rejects:
    #   <id name="x"/>                        -> <item type="id" name="x"/>
    #   <attr format=".." name="android:y"/>  -> <attr name="android:y"/>  (no re-declaring framework attrs)
    #   "@id/z" in layouts etc.               -> "@+id/z";  <dimen>30%</dimen> -> fraction item
    if [ ! -d "$d/res1" ] || [ "$aar" -nt "$d/res1" ]; then
      rm -rf "$d/res1"; cp -r "$d/res" "$d/res1"
      find "$d/res1" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      # aapt (v1) has no <macro> (material 1.9+): inline them
      grep -rqs '<macro' "$d/res1" && python3 "$(dirname "$0")/inline-macros.py" "$d/res1"
      # aapt (v1) wants @+id/ for an id that is defined further down the same file
      find "$d/res1" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    res_args+=(-S "$d/res1")
    p=$(grep -o 'package="[^"]*"' "$mf" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done < <(find "$AARS" -name '*.aar' | sort)
# com.hh.hhlib: the maker's library code in this tree reads its own R
pkgs+=(com.hh.hhlib)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=$(dirname "$APP_RES")/assets
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${res_args[@]}" -I "$FRAMEWORK" \
  $( [ -d "$assets" ] && echo -A "$assets" ) -J "$R_OUT" ${extra:+--extra-packages "$extra"} -F "$APK_OUT"
