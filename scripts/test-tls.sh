#!/usr/bin/env bash
# Settings that point the app at the backend stand-in (stubs/backend): a self-signed certificate
# for every host name the app and Qiniu's SDK call, a trust store with it, and a JVM hosts file
# (-Djdk.net.hosts.file) that maps those names to this machine.
# Args: <build-dir> [address, default 127.0.0.1]
set -euo pipefail
D=$1/tls; IP=${2:-127.0.0.1}; PW=changeit
# Qiniu's SDK 7.5.2 uploads to FixedZone.zone0, queries uc.qbox.me, reports to uplog.qbox.me and
# resolves the other zones' hosts in advance
HOSTS="cloud.app-service.example files.app-service.example uc.qbox.me uplog.qbox.me
 upload.qiniup.com upload-jjh.qiniup.com upload-xs.qiniup.com up.qiniup.com up-jjh.qiniup.com up-xs.qiniup.com
 upload.qbox.me up.qbox.me $(for z in z1 z2 na0 as0; do echo upload-$z.qiniup.com up-$z.qiniup.com upload-$z.qbox.me up-$z.qbox.me; done)
 upload-dg.qiniup.com upload-fs.qiniup.com up-dg.qiniup.com up-fs.qiniup.com"
rm -rf "$D"; mkdir -p "$D"
SAN=$(printf 'dns:%s,' $HOSTS); SAN=${SAN%,}
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=cloud.app-service.example" -ext "SAN=$SAN" \
  -keystore "$D/server.p12" -storetype PKCS12 -storepass $PW -keypass $PW >/dev/null 2>&1
keytool -exportcert -alias server -keystore "$D/server.p12" -storepass $PW -rfc -file "$D/server.crt" >/dev/null 2>&1
keytool -importcert -noprompt -alias server -file "$D/server.crt" \
  -keystore "$D/truststore.p12" -storetype PKCS12 -storepass $PW >/dev/null 2>&1
# jdk.net.hosts.file replaces DNS for the whole JVM: list every name that is resolved
{
  for h in $HOSTS; do echo "$IP $h"; done
  echo "127.0.0.1 localhost"
  echo "127.0.0.1 $(hostname)"
} > "$D/hosts"
# a lookup on an interrupted thread (a cancelled download) fails; cache no failure, or the name
# stays unknown to every thread for 10 s
echo "networkaddress.cache.negative.ttl=0" > "$D/java.security"
