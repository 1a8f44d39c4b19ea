package com.mitetia.etp.common.yypt;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;

/**
 * 运营平台 REST 接口客户端：以 JSON 报文 POST 请求，保存响应内容
 */
public class FtcspRestClient {

    private String responseContent;

    /**
     * 以 UTF-8 的 JSON 报文 POST 到 url；响应内容由 getResponseContent 取得
     */
    public void post(String url, String json) throws Exception {
        // A new client per call, with 15 s to connect and 60 s to wait for data.
        HttpClient httpClient = new HttpClient();
        httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(15000);
        httpClient.getHttpConnectionManager().getParams().setSoTimeout(60000);
        PostMethod postMethod = new PostMethod(url);
        try {
            postMethod.setRequestEntity(new StringRequestEntity(json, "application/json", "UTF-8"));
            // The status code is not checked; any response body is stored.
            httpClient.executeMethod(postMethod);
            responseContent = new String(postMethod.getResponseBody(), "UTF-8");
        } finally {
            // The connection is released even when the request throws, and responseContent then
            // keeps its previous value.
            postMethod.releaseConnection();
        }
    }

    public String getResponseContent() {
        return responseContent;
    }
}
