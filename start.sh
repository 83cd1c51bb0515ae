#!/usr/bin/env bash
# The start command: runs the app under its host (Robolectric) from the launcher activity, against
# the API stand-in on a free loopback port. Actions come from standard input (see README).
set -e
cd "$(dirname "$0")"
mvn -q -B -ntp test-compile dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test < /dev/null
exec java --add-opens=java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:target/test-aar/monitor/classes.jar:target/test-aar/espresso-idling-resource/classes.jar:$(cat target/test-cp.txt)" com.cyriza.wanjia.user.Host
