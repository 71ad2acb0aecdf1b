#!/usr/bin/env bash
# Starts the backend stand-in (see java/backend/Backend.java): compiles it together with the app's
# own com.ralvezo.biyuyo.utils.BiyuyoCrypt.BiyuyoCrypt into $BACKEND_BUILD/backend.jar (default
# /tmp/biyuyo-backend), then runs it in the foreground on https://127.0.0.1:443 (root needed for
# that port; --port N for another). It prints "backend ready on ..." once it listens, and logs every
# request and every verification code ("CODE <purpose> to=<phone/e-mail> code=<code>") to stdout
# and to $BACKEND_LOG (default $BACKEND_BUILD/backend.log, emptied at start). SIGTERM or SIGINT
# stop it with exit status 0. Further arguments go to the server: --port N, --host ADDR,
# --state FILE (keep state across runs in FILE), --data DIR.
#
# The app's JVM (tests, launcher) then needs:
#   -Djdk.net.hosts.file=<repo>/stubs/backend/hosts
#   -Djavax.net.ssl.trustStore=<repo>/stubs/backend/truststore.p12
#   -Djavax.net.ssl.trustStorePassword=changeit
#   -Djavax.net.ssl.trustStoreType=PKCS12
set -euo pipefail
HERE="$(cd "$(dirname "$0")" && pwd)"
REPO="$(cd "$HERE/../.." && pwd)"
BUILD="${BACKEND_BUILD:-/tmp/biyuyo-backend}"
LOG="${BACKEND_LOG:-$BUILD/backend.log}"
M2="${MAVEN_REPO:-$HOME/.m2/repository}"
GSON="$M2/com/google/code/gson/gson/2.13.2/gson-2.13.2.jar"
# android-all: android.util.Base64 and org.json, which BiyuyoCrypt uses (plain Java classes there).
ANDROID_ALL="$M2/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar"

fetch() {
  [ -f "$2" ] || mvn -q -B dependency:get -Dartifact="$1" -Dtransitive=false >&2
}
fetch com.google.code.gson:gson:2.13.2 "$GSON"
fetch org.robolectric:android-all:15-robolectric-14663667-2 "$ANDROID_ALL"
if [ ! -f "$HERE/keystore.p12" ] || [ ! -f "$HERE/truststore.p12" ]; then
  "$HERE/make-keystore.sh"
fi

CP="$GSON:$ANDROID_ALL"
mkdir -p "$BUILD"
# Compiled in a private directory and swapped in as one jar (rename), so that runs sharing $BUILD
# never pull classes from under each other.
CLASSES="$(mktemp -d "$BUILD/classes.XXXXXX")"
# shellcheck disable=SC2046
javac -nowarn -encoding UTF-8 -d "$CLASSES" -cp "$CP" \
  "$REPO/src/main/java/com/ralvezo/biyuyo/utils/BiyuyoCrypt/BiyuyoCrypt.java" \
  $(find "$HERE/java" -name '*.java' | sort) || { rm -rf "$CLASSES"; exit 1; }
jar cf "$BUILD/backend.jar.$$" -C "$CLASSES" .
rm -rf "$CLASSES"
mv -f "$BUILD/backend.jar.$$" "$BUILD/backend.jar"
mkdir -p "$(dirname "$LOG")"
: > "$LOG"
exec java -Djava.awt.headless=true -cp "$BUILD/backend.jar:$CP" backend.Backend \
  --data "$HERE/data" --keystore "$HERE/keystore.p12" --log "$LOG" "$@"
