#!/usr/bin/env bash
# Starts one program under Robolectric and prints the screens it reaches.
#   bash tools/start.sh driver [-Dphone=... -Dpassword=...]
#   bash tools/start.sh dinggong [-Dcalls=...]
set -euo pipefail
cd "$(dirname "$0")/.."
app="$1"; shift
case "$app" in
    driver) runner=DriverStart ;;
    dinggong) runner=DinggongStart ;;
    *) echo "usage: $0 driver|dinggong [-Dname=value ...]" >&2; exit 2 ;;
esac
bash tools/prepare.sh
mvn -B -q -pl "$app" test -Dtest="$runner" -Dsurefire.failIfNoSpecifiedTests=false -Dtest.redirect=false "$@"
