#!/bin/bash
# Starts the app: MainActivity under Robolectric, printing what the main screen shows and writing
# target/main-screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
