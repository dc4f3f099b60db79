/*
 * Runs a single HTTPS GET request. It builds the query from a parameter map, appends it to the
 * base URL, sends any headers added beforehand, and returns the status and UTF-8 body. Headers
 * must be added before execute, which opens, reads and disconnects in one call.
 */
package app.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import logging.Logger;

public class HttpGetRequest {
    private final String url;
    private final Map<String, String> params;
    private final Map<String, String> headers;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        headers = new HashMap<>();
    }

    /**
     * Values are appended raw without URL-encoding, and a null value gives an empty value. For
     * example, {a=1, b=null} becomes "a=1&b=". Pair order follows the map's iteration order.
     */
    private String buildQuery(Map<String, String> params) {
        StringBuilder result = new StringBuilder();

        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();

        if (!it.hasNext()) {
            return "";
        }

        Map.Entry<String, String> entry = it.next();
        result.append(entry.getKey()).append("=").append(entry.getValue() != null ? entry.getValue() : "");

        while (it.hasNext()) {
            entry = it.next();
            result.append("&").append(entry.getKey()).append("=").append(entry.getValue() != null ? entry.getValue() : "");
        }
        return result.toString();
    }

    /**
     * Joins with "?" or "&" depending on what the URL already has. For example, "x" becomes
     * "x?a=1", "x?y=1" becomes "x?y=1&a=1", and "x?y=1&" becomes "x?y=1&a=1".
     */
    private String appendQuery(String url, Map<String, String> params) {
        String query = buildQuery(params);

        if (query.isEmpty()) {
            return url;
        }

        if (url.contains("?")) {
            if (url.endsWith("&")) {
                url += query;
            } else {
                url += "&" + query;
            }
        } else {
            url += "?" + query;
        }
        return url;
    }

    /**
     * Reads in 8K character chunks until end of stream, decoding as UTF-8 whatever charset the
     * server declares.
     */
    private String readBody(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));

        final char[] buffer = new char[8 * 1024];
        StringBuilder sb = new StringBuilder();
        int read;

        while ((read = reader.read(buffer)) != -1) {
            sb.append(buffer, 0, read);
        }
        return sb.toString();
    }

    public HttpResponse execute() throws IOException {
        InputStream is = null;
        HttpsURLConnection conn = null;
        int responseCode;
        String responseBody = null;
        try {
            String url = appendQuery(this.url, params);
            Logger.getInstance().i("GET Request URL: " + url);
            // The cast means an http (non-TLS) URL fails with ClassCastException.
            conn = (HttpsURLConnection) new URL(url).openConnection();
            // Ten-second connect and read timeouts surface as IOException.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");

            // Headers have to be set before connect(), since changing request properties after
            // connecting throws IllegalStateException.
            Iterator<Map.Entry<String, String>> it = headers.entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry<String, String> header = it.next();
                conn.addRequestProperty(header.getKey(), header.getValue());
            }

            conn.connect();
            responseCode = conn.getResponseCode();
            is = conn.getInputStream();
            if (is != null) {
                responseBody = readBody(is);
            }
        } finally {
            if (is != null) {
                is.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Returns the status code together with the body, which stays null if no stream was read.
        return new HttpResponse(responseCode, responseBody);
    }

    /**
     * Returns this so calls can be chained; a repeated key replaces the earlier value.
     */
    public HttpGetRequest addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }
}
