-- Tables and columns read by the queries in GenerateData; loaded into the database nsn by setup.sh.
CREATE TABLE IF NOT EXISTS cliente (id INT PRIMARY KEY, name VARCHAR(255));

-- 2G
CREATE TABLE IF NOT EXISTS bsc (cnumber INT, cliente_fk INT, date DATE, name VARCHAR(255), capacity INT, ip VARCHAR(255),
  swver VARCHAR(255), cd VARCHAR(255), spc VARCHAR(255), q3version VARCHAR(255), type VARCHAR(255), prfile_ver VARCHAR(255),
  fifile_ver VARCHAR(255), location VARCHAR(255), state VARCHAR(255));
CREATE TABLE IF NOT EXISTS bcf (bcf_ident INT, bsc_cnumber INT, bcf_id INT, bcf_type VARCHAR(255), sw_ver INT);
CREATE TABLE IF NOT EXISTS bcf_sw_version (id INT, version_id VARCHAR(255), version_name VARCHAR(255));
CREATE TABLE IF NOT EXISTS bcfUnit (bcfInd INT, date DATE, prodCode VARCHAR(255), prodDesc VARCHAR(255), sernum VARCHAR(255),
  version VARCHAR(255));
CREATE TABLE IF NOT EXISTS bts (bts_ident INT, bcf_ident_fk INT, bts_id INT, bts_name VARCHAR(255), lac INT, ci INT,
  band VARCHAR(255));
CREATE TABLE IF NOT EXISTS trx (trx_id INT, bts_ident_fk INT, trx_mbcch VARCHAR(255));
CREATE TABLE IF NOT EXISTS BtsUnit (code VARCHAR(255), item VARCHAR(255), name VARCHAR(255));
CREATE TABLE IF NOT EXISTS bsc_prfile (target_id INT, parameter_class VARCHAR(255), parameter_name VARCHAR(255),
  identifier VARCHAR(255), name_of_parameter VARCHAR(255), value VARCHAR(255), change_possibility VARCHAR(255));
CREATE TABLE IF NOT EXISTS bsc_fifile (target_id INT, parameter_class VARCHAR(255), parameter_name VARCHAR(255),
  identifier VARCHAR(255), name_of_parameter VARCHAR(255), activation_status VARCHAR(255));
CREATE TABLE IF NOT EXISTS licence_bsc (fea_code INT, fea_name VARCHAR(255));
CREATE TABLE IF NOT EXISTS bsc_to_licence (cnumber_fk INT, fea_code_fk INT, capacity INT, lk_usage INT);
CREATE TABLE IF NOT EXISTS bsc_lk_file (targetid INT, filename VARCHAR(255), start_date VARCHAR(255), lfstate VARCHAR(255),
  orderid VARCHAR(255), customerid VARCHAR(255), customername VARCHAR(255), licencename VARCHAR(255),
  serialnumber VARCHAR(255), fea_code INT, featurename VARCHAR(255), max_value INT);
CREATE TABLE IF NOT EXISTS units_bsc (cnumber INT, type VARCHAR(255), id INT, main_piu VARCHAR(255), memory INT,
  state VARCHAR(255));
CREATE TABLE IF NOT EXISTS plugin_units_bsc (cnumber INT, unit_type VARCHAR(255), unit_id INT, type VARCHAR(255), id INT,
  rack VARCHAR(255), cartridge VARCHAR(255), track VARCHAR(255));

-- 3G
CREATE TABLE IF NOT EXISTS rnc (cnumber INT, cliente_fk INT, rnc_id INT, date DATE, name VARCHAR(255), ip VARCHAR(255),
  oms_ip VARCHAR(255), oms_ip_sec VARCHAR(255), swver VARCHAR(255), cd VARCHAR(255), spc VARCHAR(255), type VARCHAR(255),
  icsus INT, location VARCHAR(255), state VARCHAR(255));
CREATE TABLE IF NOT EXISTS rnc_prfile (target_id INT, parameter_class VARCHAR(255), parameter_name VARCHAR(255),
  identifier VARCHAR(255), name_of_parameter VARCHAR(255), value VARCHAR(255), change_possibility VARCHAR(255));
CREATE TABLE IF NOT EXISTS rnc_fifile (target_id INT, parameter_class VARCHAR(255), parameter_name VARCHAR(255),
  identifier VARCHAR(255), name_of_parameter VARCHAR(255), activation_status VARCHAR(255));
CREATE TABLE IF NOT EXISTS iucs_rnc (rnc_cnumber INT, NetworkInd VARCHAR(255), SignPointCode INT, CNDomainVersion INT);
CREATE TABLE IF NOT EXISTS iups_rnc (rnc_cnumber INT, NetworkInd VARCHAR(255), SignPointCode INT, CNDomainVersion INT);
CREATE TABLE IF NOT EXISTS iur_rnc (rnc_cnumber INT, NetworkInd VARCHAR(255), SignPointCode INT, NRncId INT, NRncVersion INT);
CREATE TABLE IF NOT EXISTS licence_rnc (fea_code INT, fea_name VARCHAR(255));
CREATE TABLE IF NOT EXISTS rnc_to_licence (cnumber_fk INT, fea_code_fk INT, capacity INT, lk_usage INT);
CREATE TABLE IF NOT EXISTS rnc_lk_file (targetid INT, filename VARCHAR(255), start_date VARCHAR(255), lfstate VARCHAR(255),
  orderid VARCHAR(255), customerid VARCHAR(255), customername VARCHAR(255), licencename VARCHAR(255),
  serialnumber VARCHAR(255), fea_code INT, featurename VARCHAR(255), max_value INT);
CREATE TABLE IF NOT EXISTS wbts (wbts_ident INT, rnc_cnumber INT, wbts_id INT, wbts_name VARCHAR(255), wbts_ip VARCHAR(255),
  wbts_trm VARCHAR(255), wbts_type VARCHAR(255), wbts_sw VARCHAR(255));
CREATE TABLE IF NOT EXISTS wcel (wbts_ident_fk INT, wcel_id INT, cell_id INT, lac INT, sac INT, rac INT, freq INT, dl_scc INT,
  cell_range INT);
CREATE TABLE IF NOT EXISTS wbtsMRBTS (ind INT, wbtsInd INT);
CREATE TABLE IF NOT EXISTS wbtsRmod (mrbtsInd INT, prodCode VARCHAR(255));
CREATE TABLE IF NOT EXISTS wbtsSmod (mrbtsInd INT, prodCode VARCHAR(255));
CREATE TABLE IF NOT EXISTS wbtsFtm (ind INT, wbtsInd INT, locationName VARCHAR(255));
CREATE TABLE IF NOT EXISTS wbtsIpno (ind INT, ftmInd INT);
CREATE TABLE IF NOT EXISTS wbtsIntp (ind INT, ipnoInd INT);
CREATE TABLE IF NOT EXISTS wbtsNtp (intpInd INT, ip VARCHAR(255));
CREATE TABLE IF NOT EXISTS wbtsHwList (wbtsInd INT, prodCode VARCHAR(255), serNum VARCHAR(255));
CREATE TABLE IF NOT EXISTS units_rnc (cnumber INT, type VARCHAR(255), id INT, pluginunit VARCHAR(255), memory INT, chms INT,
  shms INT, ppa INT, iti VARCHAR(255), sen VARCHAR(255), state VARCHAR(255));
CREATE TABLE IF NOT EXISTS hw_mcrnc (rnc_cnumber INT, unit_name VARCHAR(255), unit_id INT, chassis INT, pos INT,
  prod_manufacturer VARCHAR(255), prod_name VARCHAR(255), prod_partnumber VARCHAR(255), prod_version VARCHAR(255),
  prod_serial VARCHAR(255), prod_fileid VARCHAR(255), prod_custom VARCHAR(255), board_mfg_date VARCHAR(255),
  board_manufacturer VARCHAR(255), board_name VARCHAR(255), board_serial VARCHAR(255), board_part_number VARCHAR(255));

-- 4G
CREATE TABLE IF NOT EXISTS mrbts (Ind INT, CustomerId INT, Date DATE, Id VARCHAR(255), Name VARCHAR(255));
CREATE TABLE IF NOT EXISTS lnbts (Ind INT, MrBtsInd INT, Id VARCHAR(255), Name VARCHAR(255), SwVersion VARCHAR(255));
CREATE TABLE IF NOT EXISTS lncel (LnBtsInd INT, Id VARCHAR(255), Name VARCHAR(255), Mcc VARCHAR(255), Mnc VARCHAR(255),
  Tac VARCHAR(255), pMax VARCHAR(255), eutraCelId VARCHAR(255));
CREATE TABLE IF NOT EXISTS Smod (mrbtsInd INT, prodCode VARCHAR(255));
CREATE TABLE IF NOT EXISTS Rmod (mrbtsInd INT, prodCode VARCHAR(255));
CREATE TABLE IF NOT EXISTS mrbtsHwList (mrbtsInd INT, prodCode VARCHAR(255), serNum VARCHAR(255));
CREATE TABLE IF NOT EXISTS ftm (ind INT, LnBtsInd INT, softwareReleaseVersion VARCHAR(255), locationName VARCHAR(255));
CREATE TABLE IF NOT EXISTS ipno (ind INT, FtmInd INT, mPlaneIpAddress VARCHAR(255), cPlaneIpAddress VARCHAR(255),
  uPlaneIpAddress VARCHAR(255), oamIpAddr VARCHAR(255), secOmsIpAddr VARCHAR(255));
CREATE TABLE IF NOT EXISTS ieif (ind INT, IpnoInd INT);
CREATE TABLE IF NOT EXISTS ivif (IeifInd INT, vlanId INT, localIpAddr VARCHAR(255), netmask VARCHAR(255));
CREATE TABLE IF NOT EXISTS iprt (ind INT, IpnoInd INT);
CREATE TABLE IF NOT EXISTS StaticRoute (IprtInd INT, destIpAddr VARCHAR(255), netmask VARCHAR(255), gateway VARCHAR(255));
CREATE TABLE IF NOT EXISTS lnmme (ind INT, LnBtsInd INT, id INT, ipAddrPrim VARCHAR(255), ipAddrSec VARCHAR(255),
  s1LinkStatus VARCHAR(255), transportNwId VARCHAR(255));
CREATE TABLE IF NOT EXISTS accMmePlmnsList (MmeInd INT, mcc VARCHAR(255), mnc VARCHAR(255));

-- Packet core
CREATE TABLE IF NOT EXISTS fns (cnumber INT, customer_fk INT, date DATE, name VARCHAR(255), ip VARCHAR(255),
  swver VARCHAR(255), spc VARCHAR(255), type VARCHAR(255), location VARCHAR(255), state VARCHAR(255));
CREATE TABLE IF NOT EXISTS fns_prfile (target_id INT, parameter_class VARCHAR(255), parameter_name VARCHAR(255),
  identifier VARCHAR(255), name_of_parameter VARCHAR(255), value VARCHAR(255), change_possibility VARCHAR(255));
CREATE TABLE IF NOT EXISTS fns_fifile (target_id INT, parameter_class VARCHAR(255), parameter_name VARCHAR(255),
  identifier VARCHAR(255), name_of_parameter VARCHAR(255), activation_status VARCHAR(255));
CREATE TABLE IF NOT EXISTS licence_fns (fea_code INT, fea_name VARCHAR(255));
CREATE TABLE IF NOT EXISTS fns_to_licence (cnumber_fk INT, fea_code_fk INT, capacity INT, lk_usage INT);
CREATE TABLE IF NOT EXISTS fns_lk_file (targetid INT, filename VARCHAR(255), start_date VARCHAR(255), lfstate VARCHAR(255),
  orderid VARCHAR(255), customerid VARCHAR(255), customername VARCHAR(255), licencename VARCHAR(255),
  serialnumber VARCHAR(255), fea_code INT, featurename VARCHAR(255), max_value INT);
CREATE TABLE IF NOT EXISTS units_fns (cnumber INT, type VARCHAR(255), id INT, main_piu VARCHAR(255), memory INT,
  state VARCHAR(255));
CREATE TABLE IF NOT EXISTS plugin_units_fns (cnumber INT, unit_type VARCHAR(255), unit_id INT, type VARCHAR(255), id INT,
  rack VARCHAR(255), cartridge VARCHAR(255), track VARCHAR(255), iti VARCHAR(255), sen VARCHAR(255));
CREATE TABLE IF NOT EXISTS fns_plmn (id INT, target_id INT, name VARCHAR(255), type VARCHAR(255));
CREATE TABLE IF NOT EXISTS fns_plmn_parameter (plmn_id INT, name VARCHAR(255), short_name VARCHAR(255), value VARCHAR(255));
CREATE TABLE IF NOT EXISTS fns_application (target_id INT, unit_type VARCHAR(255), unit_id INT,
  application_type VARCHAR(255), application_ipv4 VARCHAR(255), application_ipv6 VARCHAR(255));
CREATE TABLE IF NOT EXISTS fns_rnc (target_id INT, name VARCHAR(255), id INT, mcc VARCHAR(255), mnc VARCHAR(255), lac INT,
  rac INT, ni VARCHAR(255), spc VARCHAR(255));
CREATE TABLE IF NOT EXISTS fns_enb (target_id INT, ip VARCHAR(255), id INT, mcc VARCHAR(255), mnc VARCHAR(255), tac INT,
  plmn VARCHAR(255));
