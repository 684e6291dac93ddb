#!/usr/bin/env bash
# Starts the program under Robolectric (the host) with the back-end stand-in and plays the given steps:
#   ./start.sh 'type:<id>=<text>' 'click:<id or text>' 'pick:<id>=<position or text>' back 'wait[:seconds]'
# Prints what the screen shows after the start and after each step (target/start.txt), and writes the
# screen at the end to target/start-screen.png. Maven's own output: target/start-mvn.log.
set -uo pipefail
cd "$(dirname "$0")"
# Arguments -D<name>=<value> go to Maven, e.g. -Dspm.backend.set='featureFlags.login=false' changes the back end's
# seeded state for the run (dot-separated path = value; several separated by ';').
steps=""
opts=()
for s in "$@"; do
  case "$s" in
    -D*) opts+=("$s") ;;
    *) steps+="${s//;/\\;};" ;;
  esac
done
mkdir -p target
rm -f target/start.txt
mvn -B -q test -Dtest=Start "-Dsteps=$steps" ${opts[@]+"${opts[@]}"} > target/start-mvn.log 2>&1
rc=$?
if [ -f target/start.txt ]; then cat target/start.txt; else tail -n 60 target/start-mvn.log; fi
exit $rc
