#!/usr/bin/env bash
# Cria o banco de dados do Gravity SCP na pasta BANCO de bd.properties, no esquema do USUARIO,
# executando db/schema.sql com o ij do Apache Derby. Uso, da raiz do projeto: bash db/criaBanco.sh
set -euo pipefail
cd "$(dirname "$0")/.."
valor() { sed -n "s/^$1=//p" bd.properties | tr -d '\r'; }
BANCO=$(valor BANCO)
USUARIO=$(valor USUARIO)
mvn -q -B compile exec:java -Dexec.mainClass=org.apache.derby.tools.ij \
    -Dij.database="jdbc:derby:$BANCO;create=true;user=$USUARIO" -Dexec.args=db/schema.sql
