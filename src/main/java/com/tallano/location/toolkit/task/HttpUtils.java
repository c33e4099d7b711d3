/*
 * Sends one HTTP request with a JSON body and collects the reply into an HttpResponse2. request
 * opens and configures the connection, writes the body for POST either raw or through writeGzip,
 * then reads the status and the whole body as a string. Every failure inside request is logged and
 * swallowed, so callers get a response object back and must inspect its fields instead of catching
 * exceptions.
 */
package com.tallano.location.toolkit.task;

import android.util.Log;

import com.tallano.location.toolkit.device.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.zip.GZIPOutputStream;

public class HttpUtils {

    public static HttpResponse2 request(String urlString, String method, int timeout,
                                             String strParams, boolean isGzip) {
        // Placeholder status left on the response if anything fails before the server's status is
        // read; a malformed URL or unreachable host returns code 1009 with no message or body.
        int responseCode = 1009;
        HttpURLConnection urlConnection = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        HttpResponse2 response = new HttpResponse2();
        response.code = responseCode;
        try {
            Logger.e("HTTP", "[请求]request:" + strParams);
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            // The comparison is case-sensitive, so only exactly "POST" enables output and writes
            // strParams; for other methods strParams is only logged.
            if (method.equals("POST")) {
                urlConnection.setDoInput(true);
                // 设置是否向httpUrlConnection输出
                urlConnection.setDoOutput(true);
            }
            // 设置请求超时时间
            urlConnection.setReadTimeout(timeout);
            // The same timeout, in milliseconds, bounds both connecting and each read; zero means
            // wait indefinitely.
            urlConnection.setConnectTimeout(timeout);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestMethod(method);
            Logger.e("HTTP", "isGzip:" + isGzip);
            if (isGzip) {
                // Set only when the body below is really compressed, so the header and the body
                // encoding stay in step.
                urlConnection.setRequestProperty("Content-Encoding", "gzip");
            }
            urlConnection.setRequestProperty("Content-Type", "application/json");
            if (method.equals("POST")) {
                outputStream = urlConnection.getOutputStream();
                // Encoded with the platform default charset; a null strParams throws here and ends
                // as the 1009 result.
                byte[] data = strParams.getBytes(Charset.defaultCharset());
                if (isGzip) {
                    writeGzip(data, outputStream);
                } else {
                    outputStream.write(data);
                    outputStream.flush();
                }
            }
            // From here on the response holds the real code and message, even if reading the body
            // fails afterwards.
            responseCode = urlConnection.getResponseCode();
            String msg = urlConnection.getResponseMessage();
            response.code = responseCode;
            response.message = msg;
            Logger.e("HTTP", "[请求]statusCode:" + responseCode + " statusMessage:" + msg);
            // HttpURLConnection throws here for error statuses (400 and above), so such responses
            // keep code and message but no jsonData.
            inputStream = urlConnection.getInputStream();
            if (inputStream != null) {
                byteArrayOutputStream = new ByteArrayOutputStream();
                int len = 0;
                byte[] buffer = new byte[1024];
                while ((len = inputStream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, len);
                }
                byteArrayOutputStream.flush();
                // Decoded with the platform default charset, matching how the request body was
                // encoded.
                response.jsonData = byteArrayOutputStream.toString();
                Logger.e("HTTP", "[请求]result:" + response.jsonData);
            }
        } catch (Throwable e) {
            Logger.e("HTTP", Log.getStackTraceString(e));
        } finally {
            // An IOException from any close skips the remaining closes and is only logged.
            try {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            } catch (IOException e) {
                Logger.e("HTTP", e.toString());
            }
        }
        return response;
    }

    /**
     * Compresses data into os in 1 KB chunks; the caller has already set the gzip header.
     */
    private static void writeGzip(byte[] data, OutputStream os) {
        ByteArrayInputStream is;
        GZIPOutputStream gzipos;
        try {
            is = new ByteArrayInputStream(data);
            gzipos = new GZIPOutputStream(os);
            int count;
            byte[] buf = new byte[1024];
            while ((count = is.read(buf)) != -1) {
                gzipos.write(buf, 0, count);
            }
            gzipos.flush();
            // Closing writes the gzip trailer and also closes os, the connection's stream, which
            // request closes again in its finally block.
            gzipos.close();
            is.close();
        } catch (Throwable e) {
            // errors while compressing are passed on to the caller
            throw new RuntimeException(e);
        }
    }
}
