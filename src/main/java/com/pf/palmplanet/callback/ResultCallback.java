/*
 * A single-method callback that hands a result of type K back to the caller.
 */
package com.pf.palmplanet.callback;

public interface ResultCallback<K> {
    void onResult(K result);
}
