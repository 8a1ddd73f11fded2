#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the classes of the aars, makes R with aapt and builds
# the libgame stand-in. Arguments: the local Maven repository and java.home.
set -euo pipefail
repo=$1
jhome=$2
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/aapt" "$target/native" "$target/aar"

unpack() { # aar, folder for its classes
	unzip -o -q "$1" classes.jar -d "$target/aar"
	unzip -o -q "$target/aar/classes.jar" -d "$2"
}
unpack "$repo/com/android/support/support-compat/25.3.1/support-compat-25.3.1.aar" "$target/classes"
unpack "$repo/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" "$target/test-classes"

aapt package -f -m -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
	-I /usr/share/android-framework-res/framework-res.apk -F "$target/legionz.ap_" \
	-J "$target/generated-sources/aapt" --extra-packages com.ixrorio.hsp
# The permission class is given in src/main (com/milevo/SKLEGIONZUS/Manifest.java).
rm -f "$target/generated-sources/aapt/com/milevo/SKLEGIONZUS/Manifest.java"

gcc -shared -fPIC -O2 -I"$jhome/include" -I"$jhome/include/linux" \
	-o "$target/native/libgame.so" "$base/stubs/native/game.c"
