#!/bin/bash
# Builds the app's native library (libmyjni.so) from the C sources in JNI_DIR with gcc, for the
# machine it runs on, into OUT (put on java.library.path by the tests and the start command).
# usage: native-build.sh JNI_DIR OUT
set -euo pipefail
SRC=$1; OUT=$2
ls "$SRC"/*.c >/dev/null 2>&1 || exit 0
JH=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$OUT"
gcc -shared -fPIC -O2 -Wall -I"$JH/include" -I"$JH/include/linux" -o "$OUT/libmyjni.so" "$SRC"/*.c
