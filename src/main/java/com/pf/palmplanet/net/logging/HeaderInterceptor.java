/*
 * OkHttp interceptor made through HeaderInterceptorBuilder: the builder collects the lines,
 * build() fixes a copy of them, and intercept parses each line into a name and a value on every
 * request.
 */
package com.pf.palmplanet.net.logging;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds fixed headers to every request. Each header is given as a "Name:value" line; the value may
 * be empty.
 */
public class HeaderInterceptor implements Interceptor {
    private final List<String> headerLines;

    private HeaderInterceptor(List<String> headerLines) {
        this.headerLines = headerLines;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (String line : headerLines) {
            // Splits at the first colon, so a value may itself hold colons; e.g. "Accept:
            // text/plain" gives the name Accept and the value text/plain.
            int index = line.indexOf(':');
            // header() replaces any header of the same name, so a later line with a repeated name
            // wins.
            builder.header(line.substring(0, index).trim(), line.substring(index + 1).trim());
        }
        return chain.proceed(builder.build());
    }

    public static class HeaderInterceptorBuilder {
        private final List<String> headerLines = new ArrayList<>();

        public HeaderInterceptorBuilder addHeaders(List<String> lines) {
            headerLines.addAll(lines);
            return this;
        }

        public HeaderInterceptor build() {
            // Copies the list, so headers added to the builder afterwards don't reach this
            // interceptor.
            return new HeaderInterceptor(new ArrayList<>(headerLines));
        }
    }
}
