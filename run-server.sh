#!/usr/bin/env bash
# Starts the replacement server (stubs/server) on 127.0.0.1:${PORT:-8080}, for ./run-app.sh.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test
exec java -cp "target/test-classes:$(cat target/test-classpath.txt)" localserver.ChecksServer "${PORT:-8080}"
