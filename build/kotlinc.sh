#!/usr/bin/env bash
# Compiles the Kotlin sources of the build copy (called by exec-maven-plugin in the compile phase, before javac).
# kotlinc writes to its own folder, then its classes join target/classes for javac and the tests: with its
# output folder holding the unpacked AAR classes too, kotlinc does not resolve their nested classes.
#   $1 = build dir (target), $2 = Kotlin language/api version, $3 = JVM target
set -euo pipefail
TARGET=$1; LV=$2; JVM=$3
SRC=$TARGET/src-main; OUT=$TARGET/kotlin-classes
rm -rf "$OUT"; mkdir -p "$OUT"
mapfile -t KT < <(find "$SRC" -name '*.kt' | sort)
[ ${#KT[@]} -gt 0 ] || exit 0
CP="$TARGET/classes:$(cat "$TARGET/compile-classpath.txt")"
java -Xmx3g -cp "$TARGET/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn \
  -language-version "$LV" -api-version "$LV" -jvm-target "$JVM" -d "$OUT" -cp "$CP" \
  -Xjava-source-roots="$SRC" -Xjava-source-roots="$TARGET/generated-sources/r" "${KT[@]}"
cp -r "$OUT"/. "$TARGET/classes"/
