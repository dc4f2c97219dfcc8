#!/usr/bin/env bash
# Instala (pacote postgresql do Debian), inicia o PostgreSQL local e prepara o banco "utils"
# usado pelos testes e pelo exemplo: usuário postgres, senha postgres. Pode ser executado de novo.
set -euo pipefail
if ! command -v pg_lsclusters >/dev/null 2>&1; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi
if [ -z "$(pg_lsclusters -h)" ]; then
    pg_createcluster --start "$(ls /usr/lib/postgresql | sort -n | tail -1)" main
fi
pg_lsclusters -h | while read -r versao cluster porta status resto; do
    [ "$status" = online ] || pg_ctlcluster "$versao" "$cluster" start </dev/null
done
psql_postgres() { runuser -u postgres -- psql -v ON_ERROR_STOP=1 -qAt "$@"; }
psql_postgres -c "ALTER USER postgres PASSWORD 'postgres'"
if [ "$(psql_postgres -c "SELECT 1 FROM pg_database WHERE datname = 'utils'")" != 1 ]; then
    psql_postgres -c "CREATE DATABASE utils"
fi
