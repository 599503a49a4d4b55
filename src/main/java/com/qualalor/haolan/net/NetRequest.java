/*
 * Performs blocking HTTP calls through the shared HttpClientHolder client and returns the body as
 * a stream or a string. request wraps requestStream and reads the whole body. requestStream sends
 * a POST as a JSON body, or a GET with kv appended as a query built by buildQuery. Both use the
 * plain execute overloads, so no proxy selection happens here.
 */
package com.qualalor.haolan.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;

/**
 * Json请求基础实现类.
 */
public class NetRequest {
    /**
     * 请求,并返回请求的字符串
     *
     * @param url         url
     * @param requestType 请求方式
     * @param kv          请求键值对
     * @return 没有响应内容时返回null
     * @throws IOException
     */
    public static String request(String url, String requestType, Map<String, Object> kv)
            throws IOException {
        String result = null;
        InputStream in = requestStream(url, requestType, kv);
        if (in != null) {
            Scanner scanner = new Scanner(in);
            StringBuffer sb = new StringBuffer();
            // Lines are joined without separators, so a body "a\nb" becomes "ab"; the stream is
            // closed here, whereas requestStream callers must close it themselves.
            while (scanner.hasNext()) {
                sb.append(scanner.nextLine());
            }
            in.close();
            scanner.close();
            result = new String(sb);
        }
        return result;
    }

    /**
     * 请求,并返回请求的InputStream
     *
     * @param url         url
     * @param requestType 请求方式
     * @param kv          请求键值对
     * @return
     * @throws IOException
     */
    public static InputStream requestStream(String url, String requestType, Map<String, Object> kv)
            throws IOException {
        HttpResponse resp;
        if (requestType.equalsIgnoreCase("POST")) {
            HttpPost method = new HttpPost(url);
            // For POST, kv must hold "jsonKey"; its toString() is the entire body and every other
            // entry is ignored.
            Object o = kv.get("jsonKey");
            StringEntity s = new StringEntity(o.toString(), "UTF-8");
            s.setContentType(new BasicHeader("Content-Type", "application/json; charset=UTF-8"));
            method.setEntity(s);
            resp = HttpClientHolder.execute(method);
            Header[] headers = resp.getHeaders("Set-Cookie");
            System.out.println(headers);

        } else {
            if (!url.contains("?")) {
                url += "?";
            } else {
                if (!url.endsWith("&"))
                    url += "&";
            }
            url += buildQuery(kv);
            HttpGet method = new HttpGet(url);
            resp = HttpClientHolder.execute(method);
        }
        HttpEntity entity = resp.getEntity();
        InputStream in = null;
        // A response without an entity, such as a 204, yields null.
        if (entity != null) {
            in = entity.getContent();
        }
        return in;
    }


    /**
     * build query path for http url
     *
     * @param kv
     * @return xxx=xxx&yyy=yyy&
     */
    public static String buildQuery(Map<String, Object> kv) {
        String query = "";
        if (kv == null || kv.size() == 0)
            return query;
        StringBuilder stringBuilder = new StringBuilder();
        // Entries with null values are dropped, keys are trimmed but not encoded, and values are
        // URL-encoded, so {"q":"a b"} gives "q=a+b&"; order follows the map's iteration.
        for (String key : kv.keySet()) {
            if (kv.get(key) != null)
                stringBuilder.append(key.trim()).append("=")
                        .append(URLEncoder.encode(kv.get(key).toString()))
                        .append("&");
        }
        query = stringBuilder.toString();
        return query;

    }

}
