/*
 * Sends a single blocking HTTP request and returns the whole response body as UTF-8 text. Both
 * timeouts are 15 seconds. Caller headers are applied first; for POST, the JSON content type and
 * the body are then written. Any status other than 200, and any exception, gives null, and the
 * connection is always disconnected. It must run off the main thread, since the call blocks.
 */
package belvotec.onlineexam.webserviceoperation;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class ServiceHandler {
    /**
     * Any method value other than POST leaves the connection at its default GET.
     */
    public final static int GET = 1;
    public final static int POST = 2;

    /**
     * Performs the request and returns the response text, or null when the request fails. A POST
     * sends body as JSON; headers, when given, are added to the request.
     */
    public String makeServiceCall(String url, int method, String body, Map<String, String> headers) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Timeouts of 15 seconds for connecting and for each read, so a stalled server ends in
            // the catch block and returns null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (method == POST) {
                // Must be set before getOutputStream. A null body throws here, is caught, and
                // gives null.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // Only exactly 200 counts; other 2xx codes such as 201 also return null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // Collects all bytes first and decodes once at the end, so a UTF-8 character split
            // across two 4096-byte reads still decodes correctly.
            while ((count = in.read(buffer)) != -1) {
                text.write(buffer, 0, count);
            }
            in.close();
            return text.toString("UTF-8");
        } catch (Exception e) {
            Log.e("ServiceHandler", "Request failed: " + url, e);
            return null;
        } finally {
            // Runs on every path, including the early null returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
