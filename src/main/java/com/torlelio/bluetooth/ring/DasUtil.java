/*
 * Sends the given conver string and paper settings as a JSON POST to a conversion service and, on
 * success, returns the Base64-decoded bytes from the reply's "data" field. Every failure returns
 * null and leaves a text reason in errorMsg, which getError reports, so callers check for null
 * before reading the error.
 */
package com.torlelio.bluetooth.ring;

import android.util.Base64;
import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class DasUtil {

    /**
     * Holds the reason for the last failed call. It is reset to empty at the start of each
     * getPdfData call, so it only ever describes the most recent request.
     */
    String errorMsg = "";
    public byte[] getPdfData(String conver, double paperWidth, double paperHeight, int threshold) {
        errorMsg = "";
        DefaultHttpClient httpClient = null;
        try {
            // 构建JSON请求体
            JSONObject requestBody = new JSONObject();
            requestBody.put("conver", conver);
            requestBody.put("type", "pdf");
            requestBody.put("printdata", "FZ");
            requestBody.put("instruction", "ESC/P");
            requestBody.put("dpi", 180);
            requestBody.put("paperWidth", paperWidth);
            requestBody.put("paperHeight", paperHeight);
            requestBody.put("threshold", threshold);

            // 创建HTTP请求（转换服务的地址取设置 qwb.das）
            HttpPost httpPost = new HttpPost(System.getProperty("qwb.das", "https://www.dascomyun.cn/demo_0711/v1.0/Simulation2"));

            // A new client is made per call, and the finally block shuts its connection manager
            // down on every path, including the early return of data.
            httpClient = new DefaultHttpClient();
            HttpParams httpParameters = httpClient.getParams();
            // 设置连接超时时间
            HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
            //设置接收数据的超时时间
            HttpConnectionParams.setSoTimeout(httpParameters, 10000);

            StringEntity entity = new StringEntity(requestBody.toString(), "utf-8");
            entity.setContentEncoding("UTF-8");
            entity.setContentType("application/json");
            httpPost.setEntity(entity);

            HttpResponse response = httpClient.execute(httpPost);
            int resultCode = response.getStatusLine().getStatusCode();

            // There are two failure levels. A non-200 status gives "failed:" plus the status, so
            // 404 gives "failed:404". A 200 reply whose JSON "code" is not 0 gives "error:" plus
            // that code, so 3 gives "error:3".
            if (resultCode == 200) {
                String result = EntityUtils.toString(response.getEntity());
                JSONObject jsonObj = new JSONObject(result);
                int errorcode = jsonObj.getInt("code");
                Log.e("result", result);

                if (errorcode == 0) {
                    String dataStr = jsonObj.getString("data");
                    return Base64.decode(dataStr, Base64.NO_WRAP);
                } else {
                    errorMsg = "error:"+errorcode;
                }
            } else {
                Log.e("resultCode", "" + resultCode);
                errorMsg = "failed:" + resultCode;
            }
        } catch (Exception e) {
            Log.e("resultException", e.toString());
            e.printStackTrace();
            // Missing "code" or "data" fields, bad JSON, timeouts past the 10-second limits and
            // invalid Base64 all end here, with the exception text as the error.
            errorMsg = e.toString();
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return null;
    }

    public String getError(){
        return errorMsg;
    }

}
