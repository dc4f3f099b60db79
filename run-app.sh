#!/usr/bin/env bash
# Start command: builds, then runs the app's launcher under Robolectric (LaunchApp) against the replacement
# server at http://127.0.0.1:${PORT:-8080}/ (start it first: ./run-server.sh). Prints the screen, writes target/screen.png.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test
exec java -Drobolectric.usePreinstrumentedJars=false -Dchecks.distributorUrl="http://127.0.0.1:${PORT:-8080}/" \
    -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" com.galtaren.checks.LaunchApp
