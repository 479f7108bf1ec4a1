#!/usr/bin/env bash
# Installs from Debian what the build and the tests need when it is missing (aapt, the framework
# resources, PostgreSQL), then starts PostgreSQL on 127.0.0.1:25432 with the user, password and
# database that Database_2 names, and loads the schema. Safe to run again.
set -euo pipefail
cd "$(dirname "$0")/.."
missing=()
for p in aapt android-framework-res postgresql; do
  dpkg -s "$p" >/dev/null 2>&1 || missing+=("$p")
done
if [ ${#missing[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${missing[@]}" >/dev/null
fi

bin=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)
data=/tmp/sigma_projekt_3-pg
if ! "$bin/pg_isready" -q -h 127.0.0.1 -p 25432; then
  if [ ! -s "$data/PG_VERSION" ]; then
    rm -rf "$data"
    install -d -o postgres -g postgres "$data"
    runuser -u postgres -- "$bin/initdb" -D "$data" -U postgres --auth-local=trust --auth-host=scram-sha-256 >/dev/null
  fi
  runuser -u postgres -- "$bin/pg_ctl" -D "$data" -l "$data/server.log" -w -o "-h 127.0.0.1 -p 25432 -k $data" start >/dev/null
fi
admin=(psql -h "$data" -p 25432 -U postgres -d postgres -v ON_ERROR_STOP=1 -qtA)
[ "$("${admin[@]}" -c "SELECT 1 FROM pg_roles WHERE rolname = 'DB_USER'")" = 1 ] ||
  "${admin[@]}" -c "CREATE USER \"DB_USER\" WITH PASSWORD 'DB_PASSWORD'"
[ "$("${admin[@]}" -c "SELECT 1 FROM pg_database WHERE datname = 'exampledb'")" = 1 ] ||
  "${admin[@]}" -c 'CREATE DATABASE exampledb OWNER "DB_USER"'
PGPASSWORD=DB_PASSWORD PGOPTIONS='-c client_min_messages=warning' psql -h 127.0.0.1 -p 25432 -U DB_USER -d exampledb -v ON_ERROR_STOP=1 -q -f src/main/sql/zdarzenia2.sql
echo "PostgreSQL on 127.0.0.1:25432, database exampledb"
