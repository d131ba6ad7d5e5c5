/*
 * Sends every API call through one shared AsyncHttpClient: post joins the relative path to the
 * base address and hands the form parameters and handler to it. setHttpClient must run before post
 * or cleanCookie, since both use the static client; it also sets the user agent. cleanCookie
 * empties the cookie store of the underlying HttpClient.
 */
package com.mx.dradario.api;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mx.dradario.AppContext;
import com.mx.dradario.utils.TLog;

import cz.msebera.android.httpclient.impl.client.AbstractHttpClient;

/**
 * 网络请求：相对地址拼在服务器地址之后，以表单 POST 发出。
 * The server address is the system property dradario.api.url, by default the backend stand-in on
 * this machine.
 */
public class ApiHttpClient {

    /**
     * 签名密钥，拼在每个请求的 Summary 之中
     */
    public static final String MX_KEY = "dradario";

    private static AsyncHttpClient client;

    public static void setHttpClient(AsyncHttpClient c) {
        client = c;
        client.setUserAgent(ApiClientHelper.getUserAgent(AppContext.getInstance()));
    }

    private static String getAbsoluteApiUrl(String partUrl) {
        // The default base ends in '/', so partUrl is given without a leading slash.
        return System.getProperty("dradario.api.url", "http://127.0.0.1:8089/") + partUrl;
    }

    public static void post(String partUrl, RequestParams params, AsyncHttpResponseHandler handler) {
        String url = getAbsoluteApiUrl(partUrl);
        // Logs the full address and parameters before sending.
        TLog.log("ApiHttpClient", "POST " + url + "&" + params);
        client.post(url, params, handler);
    }

    public static void cleanCookie() {
        ((AbstractHttpClient) client.getHttpClient()).getCookieStore().clear();
    }
}
