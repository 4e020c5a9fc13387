/*
 * Carries a single true-or-false result in data. isData returns false when nothing has set the
 * field.
 */
package com.pf.palmplanet.model.cmnity;

import com.pf.palmplanet.base2.BaseResponse;

/**
 * Answer of GET /api/destination/collect/{id} (and 6 more endpoints).
 */
public class PraiseFocusBean extends BaseResponse {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
