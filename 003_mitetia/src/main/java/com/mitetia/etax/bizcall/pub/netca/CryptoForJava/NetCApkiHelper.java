/*
 * Wraps the GdctUkey driver and the NETCAPKI library for a desktop tax client. It detects an
 * inserted key, picks certificates, signs data, lists certificates and reads thumbprints. It also
 * registers and unregisters certificates, checks and renews certificate validity, refreshes the
 * seal image and registers the CA DLL. The state these methods share is the
 * CurrentUser.getCa_gdsbz() flag: testUKeyStatusFunction may set it to 1, and every certificate
 * lookup reads it to choose between GdctUkey.getX509Certificate(true) and getX509Certificate(true,
 * 2). EtpApp.getSn() decides whether signing goes through the key driver or through NETCAPKI. The
 * list and thumbprint wrappers retry once after registerCert when their first attempt throws.
 */
package com.mitetia.etax.bizcall.pub.netca.CryptoForJava;

import CryptoForJava.NETCAPKI;

import com.mitetia.etax.bizcall.signature.LocalNetCACertProvider;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.gui.EtpApp;
import com.mimeren.etax.ukey.ConnectMode;
import com.mimeren.etax.ukey.GdctUkey;
import com.mimeren.etax.ukey.GdctUkeyException;
import com.google.gson.Gson;
import com.itextpdf.text.Image;

import craky.util.Config;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.netca.pki.Certificate;
import net.netca.pki.PkiException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class NetCApkiHelper {
    private static final Logger logger = Logger.getLogger(NetCApkiHelper.class);
    /**
     * Service base passed to GdctUkey.checkCertValidDate and GdctUkey.NewcertRenewal; no other
     * method reads it.
     */
    private static final String ADDRESS = "http://203.0.113.10:8080/";

    /**
     * The code_* texts are read only by getMessageByErrorCode; each field suffix matches the
     * numeric code it maps, with F1 standing for -1.
     */
    private static String code_F1 = "驱动调用失败";
    private static String code_1001 = "连接证书失败";
    private static String code_1002 = "取SN码失败";
    private static String code_1003 = "从发行系统查找证书有效期失败";
    private static String code_1004 = "对取回的证书内容校验不成功";
    private static String code_100401 = "解析获取的证书出错异常";
    private static String code_100402 = "获取发行系统证书信息时出错";
    private static String code_100403 = "未获取到发行 统证书信息";
    private static String code_100404 = "在发行系统上的证书状态已不在可用范围内";
    private static String code_100405 = "获取姆印为空";
    private static String code_100406 = "获取到的发行系统当前时间为空";
    private static String code_100407 = "在发行系统上的证书有效期止为空";
    private static String code_1005 = "证书未过期，获取证书列表失败";
    private static String code_2001 = "取证书类型失败";
    private static String code_2002 = "从发行系统获取证书失败";
    private static String code_2003 = "其它错误";
    private static String code_2004 = "写证书失败";

    /**
     * Signs a fixed sample string with the certificate at list position 0 and prints the
     * signature.
     */
    public static void main(String args[]) throws Exception {
        String sSource = "MTIzNDQ1NTY2";
        System.out.println(testClientCertFunction(sSource, "0"));
    }

    /**
     * @title 客户端签名功能--自动选择证书
     **/
    public static String testClientCertFunction(String sSource) throws PkiException {
        //1.获取证书资源列表
        Certificate oCertSign = null;
        // A flag value of 0 reads the default certificate list; any other value reads the list
        // selected by the extra argument 2. The index-based methods below repeat this selection,
        // so an index is only meaningful under the flag value it was taken with.
        List<Certificate> list = (CurrentUser.getCa_gdsbz() == 0) ? GdctUkey.getX509Certificate(true) : GdctUkey.getX509Certificate(true, 2);
        if (list != null && list.size() > 0) {
            // Always takes the first certificate; on an empty or null list only an error is
            // logged, and oCertSign reaches the signing call as null.
            oCertSign = list.get(0);
        } else {
            logger.error("获取不到证书信息:证书列表为空");
        }
        // Returns the PKCS#7 signature string that NETCAPKI produces from the chosen certificate.
        return NETCAPKI.signPKCS7ByX509Certificate(sSource, false, null, oCertSign);
    }


    /**
     * @param sSource
     * @param index   证书列表序号
     * @title 客户端签名功能
     **/
    public static String testClientCertFunction(String sSource, String index) throws PkiException {
        //1.获取证书资源列表
        String signedStr = "";
        List<Certificate> list = (CurrentUser.getCa_gdsbz() == 0) ? GdctUkey.getX509Certificate(true) : GdctUkey.getX509Certificate(true, 2);
        if (list != null && list.size() > 0) {
            // The index is parsed as a decimal list position, so "1" selects the second
            // certificate. A non-numeric or out-of-range value throws NumberFormatException or
            // IndexOutOfBoundsException, and neither is caught here.
            Certificate oCertSign = list.get(Integer.parseInt(index));
            // A non-empty serial from EtpApp.getSn() routes signing through GdctUkey.sign, which
            // does not use oCertSign, and releases the key certificate right after. Because
            // "".equals(null) is false, a null serial also takes this branch.
            if (!"".equals(EtpApp.getSn())) {
                signedStr = GdctUkey.sign(sSource);
                GdctUkey.freeCert();
            } else {
                // With an empty serial, the looked-up certificate signs through NETCAPKI as
                // PKCS#7.
                signedStr = NETCAPKI.signPKCS7ByX509Certificate(sSource, false, null, oCertSign);
            }
        } else {
            logger.error("获取不到证书信息:证书列表为空");
        }
        // Still "" when the certificate list was empty.
        return signedStr;
    }

    /**
     * @param sSource 待签名数据
     * @param index   拿到证书列表下标
     * @return String
     * @throws PkiException
     * @Title: signPk1CertFunction
     * @Description: PKCS1签名
     */
    public static String signPk1CertFunction(String sSource, String index) throws PkiException {
        // Stays "" when the list is empty or when the NETCAPKI call throws
        // UnsupportedEncodingException.
        String signedStr = "";
        List<Certificate> list = (CurrentUser.getCa_gdsbz() == 0) ? GdctUkey.getX509Certificate(true) : GdctUkey.getX509Certificate(true, 2);
        if (list != null && list.size() > 0) {
            // Same index rules as testClientCertFunction: a decimal position, with parse and range
            // errors left uncaught.
            Certificate oCertSign = list.get(Integer.parseInt(index));
            if (!"".equals(EtpApp.getSn())) {
                // The key-driver branch is identical to the one in the PKCS#7 method, so the
                // PKCS#1 format applies only on the NETCAPKI path below.
                signedStr = GdctUkey.sign(sSource);
                GdctUkey.freeCert();
            } else {
                try {
                    signedStr = NETCAPKI.signPKCS1ByX509Certificate(sSource, 0, null, oCertSign);
                } catch (UnsupportedEncodingException e) {
                    logger.error("PK1签名失败");
                    e.printStackTrace();
                }
            }
        } else {
            logger.error("获取不到证书信息:证书列表为空");
        }
        return signedStr;
    }

    /**
     * @return flag：检测结果：true：表示连接成功，false表示未连接成功
     * @Title: testUKeyStatusFunction
     * @Description: 驱动调用
     */
    public static boolean testUKeyStatusFunction() {
        // Stays false unless one of the two detection branches reports a key.
        boolean flag = false;
        int fsKeyFlag = 0;
        try {
            logger.info("开始检测连接方法FindFsKeyVIDPID");
            // A result of 0 selects the driver connection path; any other value falls back to
            // probing the certificate list.
            fsKeyFlag = GdctUkey.FindFsKeyVIDPID();
            logger.info("结束检测连接方法FindFsKeyVIDPID:" + fsKeyFlag);
            if (0 == fsKeyFlag) {
                logger.info("开始检测连接方法uKeyConnected");
                int succ = GdctUkey.uKeyConnected();
                logger.info("结束检测连接方法uKeyConnected");
                // Taxpayer information is read whatever uKeyConnected returned; its result is
                // checked only after the JSON handling.
                String content = GdctUkey.getTaxpayerInformation();
                logger.info("结束getTaxpayerInformation");
                if (StringUtils.isNotBlank(content)) {
                    Gson gson = new Gson();
                    @SuppressWarnings("unchecked")
                    Map<String, Object> map = gson.fromJson(content, Map.class);
                    Map<String, Object> nsrMap = (Map<String, Object>) map.get("nsr");
                    if (null != nsrMap && !nsrMap.isEmpty()) {
                        String swjgcode = (String) nsrMap.get("swjgCode");
                        logger.info("获取CA中swjgcode=" + swjgcode);
                        //税务机关代码不以2开头时按国税CA处理
                        if (StringUtils.isNotBlank(swjgcode) && !swjgcode.startsWith("2")) {
                            CurrentUser.setCa_gdsbz(1);
                        }
                    }
                }
                // Only the uKeyConnected return value decides the result on this path; 0 means
                // connected.
                if (0 == succ) {
                    //返回值为0时 表示CA已连接
                    logger.info("NetCApkiHelper类：testUKeyStatusFunction() CA Ukey插入状态正常!");
                    flag = true;
                } else {
                    logger.info("NetCApkiHelper类：testUKeyStatusFunction() 检测到CA未插入! 接口返回状态码为：" + succ);
                }
            } else {
                // Fallback: any certificate in the list selected by 2 counts as a connected key
                // and switches the flag to 1.
                List<Certificate> list = GdctUkey.getX509Certificate(true, 2);
                if (list != null && list.size() > 0) {
                    logger.info("CA类型：国税CA!");
                    flag = true;
                    CurrentUser.setCa_gdsbz(1);
                }
            }
        } catch (Exception e) {
            // Every failure, including non-Exception throwables in the next handler, ends with
            // false being returned.
            e.printStackTrace();
            logger.info("NetCApkiHelper类：testUKeyStatusFunction() 检测到CA未插入!");
        } catch (Throwable t) {
            // 驱动加载失败等错误时按未连接处理
        }
        return flag;
    }


    /**
     * @title 获取证书母印
     **/
    public static String getCertThumbprint(String index) {
        // Returns "" when both the first attempt and the retry fail.
        String my = "";
        try {
            // Any exception triggers registerCert, and a single retry runs only if that
            // registration reports true.
            my = _getCertThumbprint(index);
        } catch (Exception e1) {
            try {
                if (registerCert()) {
                    my = _getCertThumbprint(index);
                }
            } catch (Exception e) {
                logger.error("getCertThumbprint():获取母印失败！");
            }
        }
        // A blank result is only logged; the caller still receives it unchanged.
        if (my == null || StringUtils.isBlank(my)) {
            logger.error("getCertThumbprint():获取母印失败！");
        }
        return my;
    }


    /**
     * @title 获取证书母印
     **/
    public static String _getCertThumbprint(String index) throws Exception {
        try {
            //1.获取证书资源列表
            List<Certificate> list = (CurrentUser.getCa_gdsbz() == 0) ? GdctUkey.getX509Certificate(true) : GdctUkey.getX509Certificate(true, 2);
            // Same index rules as the signing methods; any exception is rethrown unchanged so the
            // caller can retry.
            Certificate oCertSign = list.get(Integer.parseInt(index));
            // The value produced by getX509CertificateInfo with selector 1 is what callers receive
            // as the thumbprint.
            return NETCAPKI.getX509CertificateInfo(oCertSign, 1);
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * @title 获取证书列表
     **/
    public static List<Map<String, String>> getSignX509CertificateList() {
        // This empty list is what the caller gets if both attempts fail.
        List<Map<String, String>> calist = new ArrayList<Map<String, String>>();
        try {
            // Uses the same retry pattern as getCertThumbprint: on an exception, register once and
            // retry once.
            calist = _getSignX509CertificateList();
        } catch (Exception e) {
            try {
                if (registerCert()) {
                    calist = _getSignX509CertificateList();
                }
            } catch (Exception e1) {
                logger.error("getSignX509CertificateList():获取证书异常：！" + e1.getMessage());
            }
        }
        if (calist == null || calist.size() == 0) {
            logger.error("getSignX509CertificateList():无有效证书！");
        }
        return calist;
    }

    /**
     * @return List<Map<String, String>>
     * @throws Exception
     * @Title: _getSignX509CertificateList
     * @Description: 获取签名证书列表
     */
    public static List<Map<String, String>> _getSignX509CertificateList() throws Exception {
        // Each entry is a one-key map from the position string to the subject CN. For example,
        // three certificates give [{"0":cn0},{"1":cn1},{"2":cn2}], and those keys are the index
        // strings the other methods accept.
        List<Map<String, String>> calist = new ArrayList<Map<String, String>>();
        try {
            //1.获取证书资源列表
            List<Certificate> list = (CurrentUser.getCa_gdsbz() == 0) ? GdctUkey.getX509Certificate(true) : GdctUkey.getX509Certificate(true, 2);
            // A null list throws NullPointerException here, which is rethrown and triggers the
            // caller's registration retry.
            for (int i = 0; i < list.size(); i++) {
                Certificate certificate = list.get(i);
                String name = certificate.getSubjectCN();
                Map<String, String> map = new HashMap<String, String>();
                map.put(i + "", name);
                calist.add(map);
            }
            return calist;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * @return boolean
     * @Title: registerCert
     * @Description: 证书注册接口
     */
    public static boolean registerCert() {
        // Returns true only when registerCertificate completes. A GdctUkeyException also stores a
        // user-facing "insert the CA" message in CurrentUser; other runtime exceptions propagate.
        boolean flag = false;
        try {
            //1.证书注册接口
            GdctUkey.registerCertificate();
            logger.info("NetCApkiHelper类：registerCert() 注册证书成功!");
            return true;
        } catch (GdctUkeyException e) {
            CurrentUser.setErrorMsg("检测到CA未插入，请插入CA！");
            logger.error("NetCApkiHelper类：registerCert() 检测到CA未插入!" + e.getMessage());
        }
        return flag;
    }

    /**
     * @return boolean
     * @Title: unregisterCert
     * @Description: 反证书注册接口
     */
    public static boolean unregisterCert() {
        // Same shape as registerCert but sets no user message on failure.
        boolean flag = false;
        try {
            //1.证书反注册接口
            GdctUkey.unregisterCertificate();
            logger.info("NetCApkiHelper类：反注册证书成功!");
            return true;
        } catch (GdctUkeyException e) {
            logger.error("NetCApkiHelper类：反注册证书异常!" + e.getMessage());
        }
        return flag;
    }

    /**
     * 连接
     *
     * @param connectType01 连接类型  (int)
     * @param usrID01       用户名
     * @param usrPIN01      密码
     * @return 连接结果信息
     */
    public static String testConnect(int connectType01, String usrID01, String usrPIN01) {
        String str = "";
        try {
            // Forwards the connection type, user ID and PIN; 30 is passed as the final argument.
            GdctUkey.connect(connectType01, usrID01, usrPIN01, 30);
            System.out.println("连接成功");
            // The returned text holds either the success line or the exception text; an Exception
            // is never propagated.
            str += "连接成功" + "\n";
        } catch (Exception e) {
            System.out.println(e);
            str += "出错信息：" + e + "\n";
        }
        return str;
    }

    /**
     * 获得手机连接状态
     */
    public static String testGetConnectState() {
        String str = "";
        try {
            // Each probe sits in its own try so that one failure does not skip the later ones. The
            // mode error goes only to the console, the RSSI and state errors are dropped silently,
            // and only the mobileConnect error is added to the report.
            ConnectMode connectMode = GdctUkey.getConnectMode();
            System.out.println("获得连接模式:" + connectMode);
            str += "获得连接模式:" + connectMode + "\n";

        } catch (Exception e) {
            System.out.println(e);
        }


        try {
            int rssi = GdctUkey.getRssi();
            str += "获得rssi:" + rssi + "\n";
        } catch (Exception e) {
        }

        try {
            int connectState = GdctUkey.getConnectState();
            str += "获得连接状态:" + connectState + "\n";
        } catch (Exception e) {
        }

        try {
            int mobileConnect = GdctUkey.mobileConnect();
            str += "获得移动连接状态:" + mobileConnect + "\n";
        } catch (Exception e) {
            str += "出错信息：" + e + "\n";
        }

        return str;
    }

    /**
     * Returns true unless GdctUkey.disconnect throws an Exception.
     */
    public static boolean testDisconnect() {
        try {
            //1.断开连接
            GdctUkey.disconnect();
        } catch (Exception e) {
            logger.error("NetCApkiHelper类testDisconnect()：获取网络连接状态异常!");
            return false;
        }
        return true;
    }

    /**
     * 更新印章
     *
     * @return 0:更新成功;1:无需更新;其它:更新失败或异常。
     */
    public static int updateSeal() {
        // -1 is returned when reading the configuration or the update call throws.
        int ret = -1;
        try {
            // The update URL comes from the updateCASealUrl property in tbkg.properties under the
            // configuration directory.
            Config config = new Config(EtpConst.CONFIG_DIR + "/tbkg.properties");
            String url = config.getProperty("updateCASealUrl");
            ret = GdctUkey.updateSeal(url);
            if (ret == 0) {
                // On 0, the seal picture is reread and stored as an iText Image in CurrentUser;
                // null bytes store a null seal.
                byte[] temimg = LocalNetCACertProvider.getSignaturePic();
                Image eseal = (temimg != null) ? Image.getInstance(temimg) : null;
                CurrentUser.setEseal(eseal);
                logger.info("NetCApkiHelper类updateSeal()：更新印章成功!");
            } else if (ret == 1) {
                logger.info("NetCApkiHelper类updateSeal()：无需更新!");
            } else {
                logger.info("NetCApkiHelper类updateSeal()：更新失败!");
            }
        } catch (Exception e) {
            logger.error("NetCApkiHelper类updateSeal()：更新印章异常!");
        }

        return ret;
    }

    /**
     * @return boolean
     * @Title: CADllReg
     * @Description: 注册CA DLL文件
     */
    public static boolean CADllReg() {
        // Runs regsvr32 silently, with the DLL named without a path.
        String cmd = "regsvr32 /s CaCall.dll";
        boolean flag = false;
        Runtime run = Runtime.getRuntime();
        try {
            Process p = run.exec(cmd);// 启动另一个进程来执行命令
            BufferedInputStream in = new BufferedInputStream(p.getInputStream());
            BufferedReader inBr = new BufferedReader(new InputStreamReader(in));
            String lineStr;
            // The child's output is drained before waitFor so that a full pipe buffer cannot block
            // the process.
            while ((lineStr = inBr.readLine()) != null) {
                // 获得命令执行后在控制台的输出信息
                logger.info(lineStr);
            }
            // 检查命令是否执行失败。
            if (p.waitFor() != 0) {
                logger.info("新CA DLL文件注册失败!");
            } else {
                flag = true;
                logger.info("新CA DLL文件注册成功!");
            }
            inBr.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 获取注册并执行批处理文件
     *
     * @param installPath 安装路径
     * @return boolean
     */
    public static boolean executeBatFile(String installPath) {
        // The batch file is copied from EtpConst.CABAT_URL to ca.bat in the install path, and it
        // runs only if the copy succeeds.
        String batFile = installPath + EtpConst.FILE_SEP + "ca.bat";
        boolean flag = false;
        boolean g = FileUtil.copyFile(EtpConst.CABAT_URL, batFile);
        if (g) {

            logger.info("executeBatFile() 成功copy批处理文件成功到:!" + batFile);

            InputStream in = null;
            try {
                Process child = Runtime.getRuntime().exec(new String[]{batFile});
                in = child.getInputStream();
                int c;
                // Reads the child's output byte by byte and prints each character on its own line,
                // which drains the pipe before waitFor.
                while ((c = in.read()) != -1) {
                    System.out.println((char) c);
                }
                if (child.waitFor() != 0) {
                    logger.info("executeBatFile() 新CA DLL文件注册失败!");
                } else {
                    logger.info("executeBatFile() 新CA DLL文件注册成功!");
                    flag = true;
                }
            } catch (Throwable t) {
                t.printStackTrace();
                logger.info("executeBatFile() 新CA DLL文件注册失败!");
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            logger.info("executeBatFile() 批处理文件copy到:!" + batFile + "失败!");
        }
        return flag;
    }


    /**
     * @Title: CheckCADateOut
     * @Description: 判断证书是否过期
     */
    public static String CheckCADateOut() {
        String errorMessage = null;
        try {
            // A blank or null serial is sent as "". Code 0 leaves errorMessage null, which is the
            // success result.
            int code = GdctUkey.checkCertValidDate(ADDRESS, StringUtils.isBlank(EtpApp.getSn()) ? "" : EtpApp.getSn());
            if (code != 0) {
                errorMessage = getMessageByErrorCode(code);
            }
        } catch (Exception e1) {
            logger.error("获取Ca是否过期方法失败：" + e1.getMessage());
            e1.printStackTrace();
            // A thrown exception returns a fixed renewal-failure text instead of null.
            return "CA续期失败";
        }
        return errorMessage;
    }


    /**
     * @Title: certRenewal
     * @Description: CA证书自动续期
     * @param pin  CA密码
     */
    public static String certRenewal(String pin) {
        String errorMessage = null;
        try {
            // checkPin runs before the blank test; a blank PIN or any nonzero result returns the
            // password-failure text without attempting renewal.
            int checkFlag = GdctUkey.checkPin(pin);
            if (StringUtils.isBlank(pin) || checkFlag != 0) {
                logger.error("CA密码校验失败！" + checkFlag);
                return "CA密码校验失败";
            }
        } catch (Exception e1) {
            logger.error("CA密码校验失败：" + e1.getMessage());
            e1.printStackTrace();
            return "CA密码校验失败";
        }

        try {
            int code = 0;
            // The final argument is 1 when the flag is 0 and 2 otherwise, mirroring the
            // certificate list selection.
            if (CurrentUser.getCa_gdsbz() == 0) {
                //地方CA
                code = GdctUkey.NewcertRenewal(ADDRESS, pin, StringUtils.isBlank(EtpApp.getSn()) ? "" : EtpApp.getSn(), 1);
            } else {
                //国税CA
                code = GdctUkey.NewcertRenewal(ADDRESS, pin, StringUtils.isBlank(EtpApp.getSn()) ? "" : EtpApp.getSn(), 2);
            }
            logger.info("自动续期返回：" + code);
            // A null result means renewal returned 0; any other code becomes its mapped message.
            if (code != 0) {
                errorMessage = getMessageByErrorCode(code);
            }
        } catch (Exception e1) {
            logger.error("CA续期失败：" + e1.getMessage());
            e1.printStackTrace();
            return "CA续期失败";
        }
        return errorMessage;
    }

    /**
     * @param code 错误码
     * @return String
     * @Title: getMessageByErrorCode
     * @Description: 根据错误码匹配报错信息
     */
    public static String getMessageByErrorCode(int code) {
        // Every code is logged at error level. For example, 1003 returns code_1003, while an
        // unlisted code such as 1006 falls to the default text.
        logger.error("当前错误码：" + code);
        switch (code) {
            case -1:
                return code_F1;
            case 1001:
                return code_1001;
            case 1002:
                return code_1002;
            case 1003:
                return code_1003;
            case 1004:
                return code_1004;
            case 1005:
                return code_1005;
            case 2001:
                return code_2001;
            case 2002:
                return code_2002;
            case 2003:
                return code_2003;
            case 2004:
                return code_2004;
            case 100401:
                return code_100401;
            case 100402:
                return code_100402;
            case 100403:
                return code_100403;
            case 100404:
                return code_100404;
            case 100405:
                return code_100405;
            case 100406:
                return code_100406;
            case 100407:
                return code_100407;
            default:
                return "CA验证系统错误码返回异常";
        }
    }

    /**
     * @param index 证书列表序号
     * @return 证书Base64编码
     * @throws Exception
     * @title 获取证书
     **/
    public static String getSignCert(String index) throws Exception {
        try {
            //1.获取证书资源列表
            List<Certificate> list = (CurrentUser.getCa_gdsbz() == 0) ? GdctUkey.getX509Certificate(true) : GdctUkey.getX509Certificate(true, 2);
            // The certificate's DER bytes are Base64-encoded through NETCAPKI; the index rules and
            // the rethrow match _getCertThumbprint.
            Certificate oCertSign = list.get(Integer.parseInt(index));
            return NETCAPKI.base64Encode(oCertSign.derEncode());
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * Repeats the key probe without delay and never returns; each pass may set the CurrentUser
     * flag to 1.
     */
    public static void testCA() {
        while (true) {
            NetCApkiHelper.testUKeyStatusFunction();
        }
    }

}
