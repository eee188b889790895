#!/bin/sh
# Stand-in for the bank's TLS material (no CA): makes the self-signed server certificate the app
# trusts (res/raw/mbank_hbklik_server.crt, host name server.example, which NetModule checks) and the
# two client keystores NetModule loads (res/raw/mobile_client.p12, mobile_client2.p12, PKCS12 with the
# password NetModule gives), plus the bank stand-in's own keystore (bank-server.p12) and the client
# certificates it trusts (mobile_client.crt, mobile_client2.crt). Run from anywhere; overwrites.
set -e
here=$(cd "$(dirname "$0")" && pwd)
raw="$here/../../../../src/main/res/raw"
client_pass=KEYSTORE_PASSWORD_PLACEHOLDER   # the literal NetModule.createOkHttpClient passes
server_pass=bank-stand-in                   # BankServer.SERVER_KEYSTORE_PASSWORD
days=7300
tmp=$(mktemp -d); trap 'rm -rf "$tmp"' EXIT
rm -f "$here/bank-server.p12" "$raw/mobile_client.p12" "$raw/mobile_client2.p12"

keytool -genkeypair -noprompt -alias server -keyalg RSA -keysize 2048 -validity $days \
  -dname "CN=server.example, O=Bank stand-in" -ext "SAN=DNS:server.example,DNS:localhost,IP:127.0.0.1" \
  -ext "EKU=serverAuth" -storetype PKCS12 -keystore "$here/bank-server.p12" -storepass $server_pass
keytool -exportcert -rfc -alias server -keystore "$here/bank-server.p12" -storepass $server_pass \
  -file "$raw/mbank_hbklik_server.crt"

for n in mobile_client mobile_client2; do
  keytool -genkeypair -noprompt -alias client -keyalg RSA -keysize 2048 -validity $days \
    -dname "CN=$n, O=mHB Klik app" -ext "EKU=clientAuth" \
    -storetype PKCS12 -keystore "$raw/$n.p12" -storepass $client_pass
  keytool -exportcert -rfc -alias client -keystore "$raw/$n.p12" -storepass $client_pass -file "$here/$n.crt"
done
echo "made: $raw/{mbank_hbklik_server.crt,mobile_client.p12,mobile_client2.p12} $here/{bank-server.p12,mobile_client.crt,mobile_client2.crt}"
