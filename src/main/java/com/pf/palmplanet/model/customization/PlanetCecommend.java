/*
 * Declares no members of its own and carries only what BaseResponse defines.
 */
package com.pf.palmplanet.model.customization;

import com.pf.palmplanet.base2.BaseResponse;

public class PlanetCecommend extends BaseResponse {
}
