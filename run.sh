#!/bin/sh
# Starts FeltLogg from the build (first: mvn -q -B process-classes, which compiles and builds target/native). Without a display: xvfb-run -a ./run.sh
cd "$(dirname "$0")" || exit 1
[ target/classpath.txt -nt pom.xml ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/classpath.txt || exit 1
# Without a sound card, ALSA's null device stands in (stubs/sound/asound-null.conf) so that Java Sound has a line for the alarm.
[ -e /dev/snd ] || [ -n "${ALSA_CONFIG_PATH:-}" ] || [ ! -f /usr/share/alsa/alsa.conf ] || export ALSA_CONFIG_PATH="/usr/share/alsa/alsa.conf:$PWD/stubs/sound/asound-null.conf"
exec java -Duser.home="$HOME" -Djna.library.path=target/native -cp "target/classes:$(cat target/classpath.txt)" no.callelor.feltlogger.MainKt "$@"
