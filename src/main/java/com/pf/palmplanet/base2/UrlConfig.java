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


    public static String getApiUrl() {
        return apiUrl;
    }

    private static String merchantUrl = "https://vendor.service.example/";

    public static String getMerchantUrl() {
        return merchantUrl;
    }
}
