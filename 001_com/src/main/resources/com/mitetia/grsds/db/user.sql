-- The income tax client's user database data/user.db (data/conf/user.xml): the local accounts and the taxpayers
-- they were used for. The build runs this file into app/data/user.db.
-- Column types are TEXT, INTEGER and REAL only, the three the client's table copy (GrsdsCommDBSjtb) reads.

-- local accounts (LoginDAO); the offline login adds the default admin at its first use
CREATE TABLE NF_ETP_NSRZH_YHXX (
  YHBH INTEGER PRIMARY KEY AUTOINCREMENT,
  NSRSBH TEXT,
  NSRMC TEXT,
  GSDJ_XH TEXT,
  DSDJ_XH TEXT,
  RYLXBM TEXT,
  RYLXMC TEXT,
  NSRBM TEXT,
  DLMC TEXT,
  YHMM TEXT,
  ZJLX_DM TEXT,
  ZJ_HM TEXT,
  YDDH TEXT,
  GDDH TEXT,
  EMAIL TEXT,
  TXDZ TEXT,
  YZ_BM TEXT,
  YXBZ TEXT,
  XZQH_DM TEXT,
  DLFS TEXT,
  DYHBS TEXT,
  ZZHBS TEXT,
  ZSGLXH TEXT
);

-- the taxpayers (QyxxDAO)
CREATE TABLE NF_GS_QYXX (
  ID INTEGER PRIMARY KEY AUTOINCREMENT,
  DJXH TEXT,
  NSRSBH TEXT,
  NSRMC TEXT,
  NSRBM TEXT,
  ZCLX TEXT,
  HYDM TEXT,
  LSGXDM TEXT,
  ZGSWJGDM TEXT,
  ZGSWJGMC TEXT,
  ZGSWSKFJDM TEXT,
  ZGSWSKFJMC TEXT,
  ZGZSJGDM TEXT,
  SSGLYDM TEXT,
  SKSSSWJGDM TEXT,
  LRRDM TEXT,
  FRDB TEXT,
  CWFZR TEXT,
  BSY TEXT,
  KJZG TEXT,
  LXDH TEXT,
  YZBM TEXT,
  ZCDZ TEXT,
  SJJYDZ TEXT,
  KHYH TEXT,
  YHZH TEXT,
  SWDJZHM TEXT,
  QYSHBZH TEXT,
  ZZRYZS INTEGER,
  GDSLX_DM TEXT,
  YKWKBJ TEXT,
  SERVERDATE INTEGER
);

-- registration types (QyxxDAO.queryDjzclx, the taxpayer form)
CREATE TABLE DM_DJ_DJZCLX (
  DJZCLX_DM TEXT PRIMARY KEY,
  DJZCLXMC TEXT,
  XYBZ TEXT,
  YXBZ TEXT
);
INSERT INTO DM_DJ_DJZCLX VALUES ('110', '国有企业', 'Y', 'Y');
INSERT INTO DM_DJ_DJZCLX VALUES ('120', '集体企业', 'Y', 'Y');
INSERT INTO DM_DJ_DJZCLX VALUES ('130', '股份合作企业', 'Y', 'Y');
INSERT INTO DM_DJ_DJZCLX VALUES ('140', '联营企业', 'Y', 'Y');
INSERT INTO DM_DJ_DJZCLX VALUES ('150', '有限责任公司', 'Y', 'Y');
INSERT INTO DM_DJ_DJZCLX VALUES ('160', '股份有限公司', 'Y', 'Y');
INSERT INTO DM_DJ_DJZCLX VALUES ('170', '私营企业', 'Y', 'Y');
INSERT INTO DM_DJ_DJZCLX VALUES ('190', '其他企业', 'Y', 'Y');
INSERT INTO DM_DJ_DJZCLX VALUES ('200', '港、澳、台商投资企业', 'Y', 'Y');
INSERT INTO DM_DJ_DJZCLX VALUES ('300', '外商投资企业', 'Y', 'Y');
INSERT INTO DM_DJ_DJZCLX VALUES ('400', '个体经营', 'Y', 'Y');
INSERT INTO DM_DJ_DJZCLX VALUES ('500', '非企业单位', 'Y', 'Y');
