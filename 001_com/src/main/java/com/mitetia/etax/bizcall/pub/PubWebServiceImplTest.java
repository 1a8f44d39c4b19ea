/*
 * Manual driver that fills CurrentUser with fixed login details. It then sends the XML read from a
 * local file ten times through PubWebServiceImpl, printing either success or the service result.
 */
package com.mitetia.etax.bizcall.pub;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.FileUtil;

import org.apache.axis2.AxisFault;

/**
 * 统一服务接口调用测试
 *
 */
@SuppressWarnings("rawtypes")
public class PubWebServiceImplTest{

	/**任务类型	 查询**/
    public static final String TASKTYPE_CX = "cx";
	/**任务类型	申报征收**/
    public static final String TASKTYPE_SBZS = "sbzs";
	/**任务类型	申请**/
    public static final String TASKTYPE_SSSQ = "sssq";
    /**任务类型	登录**/
    public static final String TASKTYPE_DL = "dl";

	public static void main(String[] args) {
		PubWebServiceImpl pubWS;
		try {
			CurrentUser.set_Yhbh("999999");
			CurrentUser.set_UserType("0");
			CurrentUser.set_ManCertificateType("1");//证件类型
			CurrentUser.set_CAUser("1");

			// This instance is replaced on the first pass of the loop below.
			pubWS = new PubWebServiceImpl("",TASKTYPE_DL);
			String reqxml = "";
			for(int i=0;i<10;i++) {
			// Each pass builds a fresh client with task type "DL" and the extra argument 45000.
			pubWS =  new PubWebServiceImpl("","DL",45000);
				// The file is read again on every pass, so edits to it between calls take effect.
				reqxml = FileUtil.fileToString("C:\\test.xml", "UTF-8");
	            pubWS.setRequestXml(reqxml);
	            if (pubWS.processRequest()) {
	                System.out.println("登录验签成功！");
	            } else {
	                System.out.println("登录验签失败：" + pubWS.getResult());
	                
	            }
			}
		} catch (AxisFault e) {
			System.out.println(e.getFaultType() + " -- " + e.getMessage());
		}
	}
}
