#!/usr/bin/env bash
# Installs what the app needs (Debian's aapt, framework res and PostgreSQL, Parse Server from npm),
# starts PostgreSQL and Parse Server with its seed, then runs the tests or the app.
#   scripts/run.sh test                  builds and runs the tests
#   scripts/run.sh start [label,...]     starts the app in Robolectric, tapping the labels in turn
set -euo pipefail
cd "$(dirname "$0")/.."

if ! dpkg -s aapt android-framework-res postgresql >/dev/null 2>&1; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res postgresql
fi

# PostgreSQL: every cluster up, with the role and database of stubs/parse-server/config.json
pg_lsclusters -h | while read -r version name _; do pg_ctlcluster "$version" "$name" start >/dev/null 2>&1 || true; done
until pg_isready -q -h localhost; do sleep 1; done
psql_admin() { su postgres -c "psql -qtA -c \"$1\""; }
[ "$(psql_admin "SELECT 1 FROM pg_roles WHERE rolname = 'parse'")" = 1 ] || psql_admin "CREATE ROLE parse LOGIN PASSWORD 'parse'"
[ "$(psql_admin "SELECT 1 FROM pg_database WHERE datname = 'parse'")" = 1 ] || psql_admin "CREATE DATABASE parse OWNER parse"

# Parse Server, files kept on disk in stubs/parse-server/files
cd stubs/parse-server
[ -d node_modules ] || npm ci --no-audit --no-fund
health=http://localhost:1337/parse/health
if ! curl -sf $health >/dev/null; then
    nohup npx parse-server config.json > parse-server.log 2>&1 &
    for i in $(seq 60); do curl -sf $health >/dev/null && break; sleep 1; done
    curl -sf $health >/dev/null || { cat parse-server.log; exit 1; }
fi
node seed.js
cd ../..

case "${1:-test}" in
    test) mvn -B test ;;
    start) mvn -q test -Dtest=AppLauncher -Dtaps="${2:-}" ;;
    *) echo "usage: $0 test | start [label,...]"; exit 2 ;;
esac
