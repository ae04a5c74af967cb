#!/bin/bash
# Run as root; safe to run again. Installs and starts MariaDB, creates the database nsn from
# schema.sql and the user apache with the password that belneVik.genStaticPw reads.
set -e
cd "$(dirname "$0")"
PWFILE=/opt/acmevendor/nedata/users/.apache

if ! command -v mariadbd >/dev/null && [ ! -x /usr/sbin/mariadbd ]; then
   apt-get update
   DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
service mariadb status >/dev/null || service mariadb start

if [ ! -f "$PWFILE" ]; then
   mkdir -p "$(dirname "$PWFILE")"
   (umask 077; head -c 18 /dev/urandom | base64 | tr -d '/+=' > "$PWFILE")
fi
PW=$(sed -e 's/\\/\\\\/g' -e "s/'/\\\\'/g" -e q "$PWFILE")

mariadb -e "CREATE DATABASE IF NOT EXISTS nsn"
mariadb nsn < schema.sql
mariadb <<SQL
CREATE USER IF NOT EXISTS 'apache'@'127.0.0.1';
ALTER USER 'apache'@'127.0.0.1' IDENTIFIED BY '$PW';
GRANT ALL ON nsn.* TO 'apache'@'127.0.0.1';
SQL
