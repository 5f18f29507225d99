#!/usr/bin/env bash
# Unpacks the AAR libraries (tools/aar-pom.xml) before Maven compiles: Maven puts no AAR on a
# class path. lib/aar-classes.jar holds every AAR's classes.jar (and its libs/*.jar) for the
# main build; lib/aar-test.jar holds the AARs that only the tests need (androidx.test);
# lib/res/<package>/ holds each AAR's resources, which tools/aapt.sh links into the apps.
set -euo pipefail
cd "$(dirname "$0")/.."
[ -f lib/aar-classes.jar ] && [ -f lib/aar-test.jar ] && [ lib/aar-classes.jar -nt tools/aar-pom.xml ] && exit 0
rm -rf lib && mkdir -p lib/classes lib/test-classes lib/res lib/tmp
mvn -q -f tools/aar-pom.xml dependency:copy-dependencies -DincludeTypes=aar -Dmdep.prependGroupId=true -DoutputDirectory="$PWD/lib/aar"
for aar in lib/aar/*.aar; do
    name=$(basename "$aar" .aar)
    case "$name" in *.monitor-*|*.espresso-*) out=lib/test-classes ;; *) out=lib/classes ;; esac
    rm -rf lib/tmp/* && unzip -q -o "$aar" -d lib/tmp
    [ -f lib/tmp/classes.jar ] && unzip -q -o lib/tmp/classes.jar -d "$out" -x 'META-INF/*' 2>/dev/null || true
    for j in lib/tmp/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/*' 2>/dev/null || true; done
    if [ -d lib/tmp/res ] && [ -n "$(ls -A lib/tmp/res)" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' lib/tmp/AndroidManifest.xml | head -1)
        mkdir -p "lib/res/$pkg" && cp -r lib/tmp/res "lib/res/$pkg/"
    fi
done
(cd lib/classes && jar cf ../aar-classes.jar .)
(cd lib/test-classes && jar cf ../aar-test.jar .)
rm -rf lib/tmp lib/classes lib/test-classes
# The packages whose code reads its own R: tools/aapt.sh makes an R class for each.
for aar in lib/aar/*.aar; do
    if [ -n "$(unzip -p "$aar" R.txt 2>/dev/null | head -1)" ]; then
        unzip -p "$aar" AndroidManifest.xml | sed -n 's/.*package="\([^"]*\)".*/\1/p' | head -1
    fi
done | sort -u > lib/packages.txt
