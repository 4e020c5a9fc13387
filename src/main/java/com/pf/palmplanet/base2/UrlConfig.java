package com.pf.palmplanet.base2;

public class UrlConfig {
    private static UrlConfig instance;

    /**
     * Lazily created and not synchronized. Both URLs are static anyway, so the instance carries no
     * state.
     */
    public static UrlConfig getInstance() {
        if (instance == null)
            instance = new UrlConfig();
        return instance;
    }

    private static String apiUrl = "https://api.service.example/";

    /**
     * The system property "palmplanet.apiUrl" overrides the API URL when it is set.
     */
    public static String getApiUrl() {
        return System.getProperty("palmplanet.apiUrl", apiUrl);
    }

    private static String merchantUrl = "https://vendor.service.example/";

    /**
     * The system property "palmplanet.merchantUrl" overrides the merchant URL when it is set.
     */
    public static String getMerchantUrl() {
        return System.getProperty("palmplanet.merchantUrl", merchantUrl);
    }
}
