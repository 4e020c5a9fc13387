/*
 * Splits a jump string at its first '?' into a trimmed path and a map of extras, keeping the
 * extras in the order they appear.
 */
package com.pf.palmplanet.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parses the server's "APP" jump: a class name, optionally followed by "?key=value&..." extras.
 */
public class UrlRouter {

    /**
     * url must not be null. Only the first '?' splits; any later '?' stays in the query. Example:
     * " Foo ?a=1&b&&c=x=y" gives path "Foo" and params {a=1, b="", c="x=y"}, because the empty
     * pair is skipped and only the first '=' splits.
     */
    public static ParsedUrl parse(String url) {
        ParsedUrl parsedUrl = new ParsedUrl();
        String query = null;
        int index = url.indexOf('?');
        if (index >= 0) {
            parsedUrl.path = url.substring(0, index).trim();
            query = url.substring(index + 1);
        } else {
            parsedUrl.path = url.trim();
        }
        // className is always the same string as path; nothing here strips a prefix or package.
        parsedUrl.className = parsedUrl.path;
        parsedUrl.params = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                if (eq >= 0) {
                    // A repeated key keeps its first position but takes the last value. Keys and
                    // values are stored as written, without URL-decoding.
                    parsedUrl.params.put(pair.substring(0, eq), pair.substring(eq + 1));
                } else {
                    parsedUrl.params.put(pair, "");
                }
            }
        }
        return parsedUrl;
    }

    public static class ParsedUrl {
        public String path;
        public String className;
        public Map<String, String> params;
    }
}
