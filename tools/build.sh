#!/usr/bin/env bash
# Builds both programs and runs all their tests: unpacks the AARs, then Maven (which runs aapt).
set -euo pipefail
cd "$(dirname "$0")/.."
bash tools/prepare.sh
mvn -B -q test "$@"
