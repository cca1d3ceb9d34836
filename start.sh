#!/usr/bin/env bash
# Starts the stand-in game server (stubs/GameServerStub) on this machine and the game in
# MicroEmulator's phone window. HOST=org.microemu.app.Headless ./start.sh runs it with no window.
# STUB_PORT sets the stand-in's port (default 14444). Record stores live in $HOME/.microemulator.
set -e
cd "$(dirname "$0")"
# Maven names the MicroEmulator jar wherever it keeps it (not under $HOME when HOME is changed).
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/host.cp
CP="$(cat target/host.cp):target/classes:target/test-classes"
PORT="${STUB_PORT:-14444}"
java -cp target/test-classes GameServerStub "$PORT" &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
# Store a server list that names the stand-in (see stubs/ServerListSetup.java); --quit ends it.
java -Duser.home="$HOME" -Dstub.host=localhost -Dstub.port="$PORT" -cp "$CP" org.microemu.app.Headless --rms file --quit ServerListSetup >/dev/null
java -Duser.home="$HOME" -cp "$CP" StubHost "${HOST:-org.microemu.app.Main}" --rms file GameMidlet
