-- Test customers 9001 (every family), 9002 (2G only) and 9003 (no rows); removed by unseed.sql.
INSERT INTO cliente VALUES (9001, 'TestCo'), (9002, 'OtherCo'), (9003, 'EmptyCo');

INSERT INTO bsc (cnumber, cliente_fk, date, name, capacity, cd, spc, type, location, state) VALUES
  (90011, 9001, '2026-03-01', 'BSC-A', 2000, '007', NULL, 'BSC3i', NULL, 'WO'),
  (90012, 9001, '2026-05-10', 'BSC-B', 1000, 'X1', '0-123', 'BSC3i', 'North', 'WO'),
  (90013, 9002, '2026-06-01', 'BSC-O', 1000, '1', NULL, 'BSC3i', 'South', 'WO');
INSERT INTO bcf VALUES (90101, 90011, 1, 'ULTRASITE', 9001), (90102, 90011, 2, 'FLEXI EDGE', 9001),
  (90103, 90011, 3, 'ULTRASITE', NULL);
INSERT INTO bcf_sw_version VALUES (9001, 'V1', 'BUILD-1');
INSERT INTO bts VALUES (90201, 90101, 1, 'SITEA1', 100, 1001, 'GSM900'), (90202, 90102, 2, 'SITEB1', 100, 1002, 'GSM1800');
INSERT INTO trx VALUES (1, 90201, 'YES'), (2, 90201, 'NO'), (3, 90202, 'NO');
INSERT INTO bsc_prfile VALUES (90011, 'C1', 'CLASS', 'ID1', 'PARAM', '007', 'Y');
INSERT INTO units_bsc VALUES (90011, 'TCSM', 1, 'TRCO', 512, 'WO-EX'), (90011, 'OMU', 0, 'CP', -1, 'WO-EX');
INSERT INTO plugin_units_bsc VALUES (90011, 'BCSU', 0, 'PCU2_E', 1, '1', '2', '3');

INSERT INTO rnc (cnumber, cliente_fk, rnc_id, date, name, spc, type, state) VALUES
  (90021, 9001, 21, '2026-04-01', 'RNC-A', '0-456', 'IPA', 'WO');
INSERT INTO wbts (wbts_ident, rnc_cnumber, wbts_id, wbts_name) VALUES (90301, 90021, 1, 'WB1'), (90302, 90021, 2, NULL);
INSERT INTO wcel (wbts_ident_fk, wcel_id, cell_id) VALUES (90301, 1, 11), (90301, 2, 12), (90302, 3, 13);
INSERT INTO iucs_rnc VALUES (90021, 'NA0', 100, 3);

INSERT INTO mrbts VALUES (90401, 9001, '2026-02-01', '0012', 'MRBTS-A');
INSERT INTO lnbts VALUES (90501, 90401, '12', 'LNBTS-A', 'FL18');
INSERT INTO ftm VALUES (90601, 90501, 'FTM-1', 'LocA');
INSERT INTO ipno (ind, FtmInd, mPlaneIpAddress, cPlaneIpAddress) VALUES (90701, 90601, '10.1.0.1', '10.1.0.2');
INSERT INTO lnmme VALUES (90801, 90501, 1, '10.9.0.1', '10.9.0.2', 'enabled', '1');
INSERT INTO accMmePlmnsList VALUES (90801, '001', '01');

INSERT INTO fns (cnumber, customer_fk, date, name, type, state) VALUES (90031, 9001, '2026-01-15', 'FNS-A', 'FlexiNS', 'WO');
INSERT INTO fns_application VALUES (90031, 'CPPU', 0, 'S1', '10.9.0.1', NULL);
INSERT INTO fns_enb VALUES (90031, '10.1.0.2', 5, '001', '01', 1, '00101');
