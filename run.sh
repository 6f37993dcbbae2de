#!/bin/bash
# The start: builds what is missing, starts the backend stand-in (stubs/backend), then runs the app in Robolectric
# from the manifest's launcher activity, pointed at the stand-in, reading user actions from standard input
# (see README "Start"). Ends at the end of input.
set -e
cd "$(dirname "$0")"
mkdir -p target
mvn -B -q test-compile > target/build.log 2>&1 || { cat target/build.log; exit 1; }
[ -f target/test-classpath.txt ] && [ target/test-classpath.txt -nt pom.xml ] || \
  mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test > /dev/null
CP="target/test-classes:target/classes:$(cat target/test-classpath.txt)"
rm -f target/backend.log
java -cp "$CP" backend.BackendServer 0 > target/backend.log 2>&1 &
BACKEND=$!
trap 'kill $BACKEND 2>/dev/null' EXIT
for i in $(seq 600); do grep -q 'listening on' target/backend.log && break; kill -0 $BACKEND 2>/dev/null || break; sleep 0.1; done
URL=$(sed -n 's/^backend listening on //p' target/backend.log)
[ -n "$URL" ] || { echo "the backend stand-in did not come up (target/backend.log):"; cat target/backend.log; exit 1; }
echo "backend stand-in at $URL"
java -Dbackend.url="$URL" -Drobolectric.usePreinstrumentedJars=false -Xmx2g -cp "$CP" \
  com.welsafen.android.flying_lines.AppConsole 2> target/app-stderr.log
