#!/usr/bin/env bash
# Starts the server stand-in (stubs/server) on 127.0.0.1 at the given port (default 8080), with the first data of
# stubs/server/data.json. The app then reaches it with -Dgzw.server=127.0.0.1:<port>.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target/server-classes
mvn -q -B dependency:build-classpath -DincludeArtifactIds=gson -Dmdep.outputFile=target/server-classes.cp
gson=$(cat target/server-classes.cp)
javac -encoding UTF-8 -source 8 -target 8 -nowarn -cp "$gson" -d target/server-classes stubs/server/*.java
exec java -cp "target/server-classes:$gson" server.FakeServer "${1:-8080}"
