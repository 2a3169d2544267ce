#!/usr/bin/env bash
# Build glue, run by Maven in generate-sources: unpacks the AARs that the dependency plugin copied
# (main ones into target/classes, test-only ones into target/test-classes), then makes R and the
# resources apk that Robolectric reads (target/resources.ap_) with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target

unpack() { # unpack SCOPE-DIR DEST
    mkdir -p "$2"
    for aar in "$t/$1"/*.aar; do
        name=$(basename "$aar" .aar)
        [ "$1" = aar-test ] && [ -f "$t/aar-main/$name.aar" ] && continue
        [ -d "$t/aar/$name" ] || { mkdir -p "$t/aar/$name"; (cd "$t/aar/$name" && jar xf "$aar"); }
        [ -f "$2/.$name" ] && continue
        [ -f "$t/aar/$name/classes.jar" ] && (cd "$2" && jar xf "$t/aar/$name/classes.jar")
        touch "$2/.$name"
    done
}
unpack aar-main "$t/classes"
unpack aar-test "$t/test-classes"

res() { echo "-S $t/aar/com.android.support.$1-28.0.0/res"; }
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
    $(res appcompat-v7) $(res coordinatorlayout) $(res support-compat) \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages \
    android.support.v7.appcompat:android.support.coordinatorlayout:android.support.compat
