#!/usr/bin/env bash
# Substituto de uma balança serial (um dispositivo, que não é reproduzido): cria com o socat um par de pseudoterminais
# e escreve, na ponta da balança, cada peso recebido (na linha de comando ou digitado, um por linha) como um quadro
# do protocolo que comm.SerialCommLeitura lê para o tipo de balança "5" (digitos 0): '@' seguido de sete caracteres.
# O programa abre a outra ponta, mostrada primeiro: inicie-o com -Dgnu.io.rxtx.SerialPorts=<esse caminho>.
# Uso: bash stubs/balanca.sh [peso ...]    (ex.: bash stubs/balanca.sh 12.5; depois digite outros pesos, um por linha)
set -euo pipefail
pasta=$(mktemp -d)
socat pty,raw,echo=0,link="$pasta/programa" pty,raw,echo=0,link="$pasta/balanca" &
socat_pid=$!
trap 'kill $socat_pid 2>/dev/null; rm -rf "$pasta"' EXIT
while [ ! -e "$pasta/programa" ] || [ ! -e "$pasta/balanca" ]; do sleep 0.1; done
exec 3>"$pasta/balanca"
echo "Porta do programa: $(readlink -f "$pasta/programa")"
echo "Porta da balança: $(readlink -f "$pasta/balanca")"
envia() { printf '@%7.7s' "$1" >&3; echo "Enviado: $1"; }
for peso in "$@"; do envia "$peso"; done
while read -r peso; do
	if [ -n "$peso" ]; then envia "$peso"; fi
done
