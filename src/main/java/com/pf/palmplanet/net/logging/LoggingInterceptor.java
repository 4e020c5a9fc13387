/*
 * An OkHttp interceptor that logs each call in two stages. Before passing the request down the
 * chain, it logs the method, URL, connection and headers, and for a POST with a form body it also
 * logs every field. After the response returns, it logs the URL, up to 1 MiB of the body, the
 * elapsed time and the headers, and passes the response back unchanged.
 */
package com.pf.palmplanet.net.logging;

import cn.rallera.cplibrary.util.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long t1 = System.nanoTime();

        String request_method = request.method();
        String request_info = String.format("发送请求 %s on %s%n%s",
                request.url(), chain.connection(), request.headers());
        LogUtils.infoObj("", LoggingInterceptor.class, request_method+"    "+request_info);

        Map<String,String> map = new HashMap<>();
        if ("POST".equals(request.method()) && request.body() instanceof  FormBody){
            FormBody formBody = (FormBody) request.body();
            for (int i = 0;i < formBody.size();i++){
                // If a field name repeats, the later value overwrites the earlier one in the map.
                map.put(formBody.name(i),formBody.value(i));
            }
            LogUtils.infoObj("", LoggingInterceptor.class, request.method()+"    请求参数："+map);
        }

        Response response = chain.proceed(request);

        long t2 = System.nanoTime();

        // peekBody copies up to 1 MiB without consuming the real body, so the caller can still
        // read it. Longer bodies are cut off only in the log.
        ResponseBody body = response.peekBody(1024*1024);
        String response_method = request.method();
        String response_info = String.format("接收响应: [%s] %n返回json:【%s】 %.1fms%n%s",
                response.request().url(),
                body.string(),
                (t2 - t1) / 1e6d,
                response.headers());
        LogUtils.infoObj("", LoggingInterceptor.class, response_method+"    "+response_info);

        return response;
    }
}
