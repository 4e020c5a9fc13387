/*
 * Builds the query string that a caller appends to a URL from a map of extras.
 */
package com.pf.palmplanet.util;

import java.util.Map;

public class UrlUtils {

    /**
     * The query to append to url: "?a=1&b=2", or "&a=1&b=2" when url already has a query; "" for
     * no params.
     */
    public static String buildQuery(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Only the first pair chooses its separator, from whether url already holds a '?'. url
            // is read only when params is non-empty. Keys and values are not encoded, and a null
            // value becomes an empty one.
            query.append(query.length() == 0 ? (url.contains("?") ? "&" : "?") : "&");
            query.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return query.toString();
    }
}
