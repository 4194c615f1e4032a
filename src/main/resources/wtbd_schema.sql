-- Schema of the tables the jobs of wtc-wtbd-mservice touch (H2).

-- Scene rule dynamic parameters and their fields (SceneRuleDynPropMulLangUpgrade)
CREATE TABLE t_wtbd_sceneruleparam (fid BIGINT, fentryid BIGINT, fdynprop CLOB);
CREATE TABLE t_wtbd_scenerulefield (fentryid BIGINT, fdetailid BIGINT PRIMARY KEY, fseq INT, ffieldnumber VARCHAR(100), fdisplayname VARCHAR(255), ffieldtype VARCHAR(50), ffieldname VARCHAR(255));
CREATE TABLE t_wtbd_scenerulefield_l (fpkid VARCHAR(36) PRIMARY KEY, fdetailid BIGINT, flocaleid VARCHAR(10), fdisplayname VARCHAR(255));

-- Base data whose preset records get an org use range (the org upgrade services)
CREATE TABLE t_wtbd_attendattribute (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_attendtag (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_attitem (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_attitemmap (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_attstsmap (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_breastdaytype (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_calendarmodel (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_confcombin (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_countmsg (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_countmsgtype (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_dasoconf (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_dateproperty (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_datetype (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_datetypeadj (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_datetypeper (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_exattribute (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_hp (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_otcompenmode (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_ottimesource (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_ottype (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_reason (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_shift (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_shiftmode (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_signsource (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_tbpcrelcnf (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_tcardrule (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_tcconfig (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_traveltool (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_traveltype (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_vacationtype (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
CREATE TABLE t_wtbd_workschedule (fid BIGINT PRIMARY KEY, fcreateorgid BIGINT, fuseorgid BIGINT);
