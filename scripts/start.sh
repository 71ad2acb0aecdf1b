#!/usr/bin/env bash
# Starts the app: builds it if needed, then runs the launcher (src/test/java/.../launcher/AppLauncher.java), which
# starts the backend stand-in of stubs/backend, opens the app's launcher activity under Robolectric and takes a
# user's actions from standard input, one a line. The stand-in stops when the launcher ends.
set -euo pipefail
cd "$(dirname "$0")/.."
if [ ! -f target/test-classes/com/ralvezo/biyuyo/launcher/AppLauncher.class ] || [ -n "$(find src stubs pom.xml -newer target/test-classes/com/ralvezo/biyuyo/launcher/AppLauncher.class -type f | head -1)" ]; then
  mvn -B -q test-compile < /dev/null >&2
fi
if [ ! -f target/test-classpath.txt ] || [ pom.xml -nt target/test-classpath.txt ]; then
  mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt < /dev/null >&2
fi
exec java $(cat stubs/backend/jvm-flags) -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.lang.ref=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" com.ralvezo.biyuyo.launcher.AppLauncher
