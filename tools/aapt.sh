#!/usr/bin/env bash
# Makes R (the app's and each library package's of lib/packages.txt), the resource apk and
# Robolectric's com/android/tools/test_config.properties with Debian's aapt.
# Usage: aapt.sh <AndroidManifest.xml> <res dir> <target dir>
set -euo pipefail
root="$(cd "$(dirname "$0")/.." && pwd)"
manifest="$1"; res="$2"; target="$3"
mkdir -p "$target/generated-sources/r" "$target/robolectric/com/android/tools"
args=(-S "$res")
for d in "$root"/lib/res/*/res; do args+=(-S "$d"); done
assets="$(dirname "$res")/assets"
[ -d "$assets" ] && args+=(-A "$assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$manifest" "${args[@]}" \
    --extra-packages "$(paste -sd: "$root/lib/packages.txt")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/app.apk"
{
    echo "android_resource_apk=$target/app.apk"
    echo "android_merged_manifest=$manifest"
    [ -d "$assets" ] && echo "android_merged_assets=$assets"
    true
} > "$target/robolectric/com/android/tools/test_config.properties"
