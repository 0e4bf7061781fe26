#!/usr/bin/env bash
# Staged compile: copies src/main/java into <build dir>/staged-src, less the files that not-compiling.txt names
# (one path a line, relative to src/main/java; '#' starts a comment), and adds the library stand-ins of stubs/java.
# usage: stage-sources.sh <project basedir> <project build dir>
set -euo pipefail
BASE=$(cd "$1" && pwd); mkdir -p "$2"; OUT=$(cd "$2" && pwd)
DEST=$OUT/staged-src; LIST=${COMPILE_LIST:-$BASE/not-compiling.txt}
rm -rf "$DEST"; mkdir -p "$DEST"
cp -r "$BASE/src/main/java/." "$DEST/"
[ -d "$BASE/stubs/java" ] && cp -r "$BASE/stubs/java/." "$DEST/"
left=0
if [ -f "$LIST" ]; then
  while IFS= read -r line; do
    line=${line%%#*}; line=$(echo "$line" | xargs)
    [ -n "$line" ] || continue
    rm -f "$DEST/$line"; left=$((left + 1))
  done < "$LIST"
fi
echo "stage-sources: $(find "$DEST" -name '*.kt' -o -name '*.java' | wc -l) source files staged, $left left out by not-compiling.txt"
