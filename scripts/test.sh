#!/usr/bin/env bash
# The test command (README): installs what the build needs from Debian if missing, then builds and runs all tests.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -qq && $SUDO apt-get install -y -qq aapt android-framework-res >/dev/null
fi
mvn -B clean test "$@"
