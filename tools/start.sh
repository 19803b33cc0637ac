#!/usr/bin/env bash
# Starts the app in its host: the server stand-in, then MainActivity in Robolectric; prints the home screen's texts
# and writes its screenshot to target/home.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false -Dsurefire.useFile=false
