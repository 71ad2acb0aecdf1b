#!/usr/bin/env bash
# Makes the backend stand-in's self-signed certificate (keystore.p12, the server's key) and the
# trust store the app's JVM uses (truststore.p12), both PKCS12 with password "changeit". The
# SubjectAltNames list every host in ./hosts. run.sh calls this when either file is missing.
set -euo pipefail
cd "$(dirname "$0")"
HOSTS="api.example backend.example env.example utils.appservices.example api2.images.example media.example"
HOSTS="$HOSTS api.uploads.example files.example tunnel.app.example utils.app.example api2.files.example"
HOSTS="$HOSTS api.files.example app.example www.paywallet.example localhost"
SAN="ip:127.0.0.1"
for h in $HOSTS; do SAN="$SAN,dns:$h"; done
rm -f keystore.p12 truststore.p12
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=api.example, O=Backend stand-in" -ext "SAN=$SAN" \
  -keystore keystore.p12 -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
keytool -exportcert -alias backend -keystore keystore.p12 -storepass changeit -rfc 2>/dev/null \
  | keytool -importcert -noprompt -alias backend -keystore truststore.p12 -storetype PKCS12 \
      -storepass changeit >/dev/null 2>&1
echo "made $(pwd)/keystore.p12 and truststore.p12"
