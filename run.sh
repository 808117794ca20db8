#!/bin/sh
# Starts FeltLogg from the build (first: mvn -q -B process-classes, which compiles and builds target/native). Without a display: xvfb-run -a ./run.sh
cd "$(dirname "$0")" || exit 1
[ -f target/classpath.txt ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/classpath.txt || exit 1
exec java -Duser.home="$HOME" -Djna.library.path=target/native -cp "target/classes:$(cat target/classpath.txt)" no.callelor.feltlogger.MainKt "$@"
