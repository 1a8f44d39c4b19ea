/*
 * Sends an SMS verification code through a SOAP SMS service stub, then asks the same service for
 * the delivery state of that request. send writes the sender id, password and access number into
 * static SAGClientConfig fields and builds a header from them. It builds the message, sends it,
 * and passes the returned request id with the same header to getState. The code is returned only
 * if getState reports at least one receiver whose state is not Failure; main is a one-number demo
 * that ignores the result.
 */
package sms.smsClientHelper;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.Date;

import org.apache.axis2.databinding.types.URI;

import sms.PolicyExceptionException;
import sms.ServiceExceptionException;
import sms.SmsServiceStub;

import com.mitetia.etax.common.UUIDUtil;

public class SMSClientAxis {


	
    public static void main(String[] args) throws Exception{
        //目的号码
        String[] telNumbers=new String[1];
        telNumbers[0]="13800000000";
        send(telNumbers);
    }

    /**发送短信验证码，并查询发送状态
     *
     * @param telnumber 目标通信系统的号码
     *
     * @return 发送成功时返回验证码，否则返回空字符串
     * @throws RemoteException
     * @throws PolicyExceptionException
     * @throws ServiceExceptionException
     */
    public static String send(String[] telnumber)
            throws URI.MalformedURIException, RemoteException,
            PolicyExceptionException, ServiceExceptionException {




        //--状态通知的回调地址
        String SIURL = "http://203.0.113.10/sag-server-sms/siSmsNotification";
        SAGClientConfig.si = "YOUR_SI_ID";
        SAGClientConfig.password = "YOUR_PASSWORD";
        SAGClientConfig.sms_accessNumber = "10650000000";

        SmsServiceStub.HeaderE header = null;

        try {
            // If the header cannot be built, the ParseException is only printed, and both the send
            // and the state query go ahead with a null header.
            header = ClientUtils.createHeaderForJar(SAGClientConfig.si,
                    SAGClientConfig.password, null, null, null, null,
                    SAGClientConfig.sms_accessNumber, null);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //构造soap消息体并发送消息
        SmsServiceStub.SendE parameters = new SmsServiceStub.SendE();
        SmsServiceStub.Send send = new SmsServiceStub.Send();

        //产生验证码
        String messageCode =  UUIDUtil .createXh(6);

        String sysdate= DateUtil.format(new Date(),"yyyy-MM-dd HH:mm:ss");
        //拼接消息
        String messageText="尊敬的纳税人：您于"+sysdate+"登录电子办税厅，获取的手机动态码为："+messageCode+"。[示例机构] ";
        send.setSender(SAGClientConfig.sms_accessNumber);
        // The correlator is the current epoch time in milliseconds, written as a decimal string.
        send.setCorrelator(System.currentTimeMillis() + "");
        send.setContent(messageText);
        send.setReceivers(telnumber);
        send.setNotifyUrl(new URI(SIURL));
        parameters.setSend(send);

        SmsServiceStub sst = new SmsServiceStub();
        SmsServiceStub.SendResponseE sendResponseE = sst.send(parameters,header);
        String requestId = sendResponseE.getSendResponse().getRequestId();
        System.out.println(requestId);

        // The state is queried straight after sending, so the result reflects only what the
        // service reports at that moment.
        boolean stateFlag = getState(header, requestId);
        if(stateFlag){
            return  messageCode;
        }else{
            return "";
        }
    }

    /**
     * 获取状态报告
     *
     * @param header
     * @param requestId
     * @return true:表示至少有一条短信未失败，false:表示全部失败或没有匹配记录
     * @throws RemoteException
     * @throws PolicyExceptionException
     * @throws ServiceExceptionException
     */
    public static boolean getState(SmsServiceStub.HeaderE header,
                                   String requestId) throws RemoteException,
            PolicyExceptionException, ServiceExceptionException {

        //构造soap消息体并发送消息

        System.out.println("构建SOAP消息体Body(参数描述参考《广东商企平台能力开放接口协议-短信能力分册v0.1》)......");

        // Despite its name, this becomes true once any receiver's state is not Failure. For
        // example, states Failure and DeliveredToTerminal give true, while Failure alone gives
        // false.
        boolean failFlag = false;

        SmsServiceStub sst = new SmsServiceStub();
        SmsServiceStub.GetStateE getE = new SmsServiceStub.GetStateE();
        SmsServiceStub.GetState gs = new SmsServiceStub.GetState();
        gs.setRequestId(requestId);
        getE.setGetState(gs);
        SmsServiceStub.GetStateResponseE responseE = sst.getState(getE,header);

        SmsServiceStub.GetStateResponse response =  responseE.getGetStateResponse();
        if (response != null && response.getDeliveryState()!=null&&response.getDeliveryState().length>0) {
            for (SmsServiceStub.DeliveryState state : response.getDeliveryState()) {
                System.out.println("接收号为 " + state.getReceiver()
                        + " 的短信的发送状态为 "
                        + state.getState()+"（状态码参考短信能力分册）");
                // The state value is trimmed and compared case-sensitively, so only the exact text
                // "Failure" counts as failed.
                if (!"Failure".equals(state.getState().getValue().trim())){
                    failFlag = true;
                }
            }
        }else{
            //未找到状态结果的情况
            System.out.println("没有与requestId=" + requestId + "匹配的短信记录");
            // A missing response or an empty state list returns false, the same result as all
            // receivers failing, so send returns an empty string in both cases.
            return false;
        }

        return failFlag;
    }


}
