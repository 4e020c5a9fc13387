/*
 * Builds three agreement page addresses once, when the class first loads. Each is the merchant
 * base URL from UrlConfig followed by the same page name and a different key query value, so all
 * three change together if the base URL changes.
 */
package com.pf.palmplanet.common;

import com.pf.palmplanet.AppConstants;
import com.pf.palmplanet.base2.UrlConfig;

public class AgreementUrls {
    /**
     * Assigned only in the static block, so these values are fixed for the life of the loaded
     * class; a base URL changed afterwards is not picked up.
     */
    public final static String privacyUrl;
    public final static String userAgreementUrl;
    public final static String sdkUrl;
    static{
        AppConstants.agreementAccepted.booleanValue();
        // agreement pages are served under the merchant base URL
        privacyUrl = UrlConfig.getInstance().getMerchantUrl() +"agree.html?key=PRIVACY_AGREEMENT";
        userAgreementUrl = UrlConfig.getInstance().getMerchantUrl()+"agree.html?key=USER_AGREEMENT";
        sdkUrl = UrlConfig.getInstance().getMerchantUrl()+"agree.html?key=USING_SDK";
    }

}
