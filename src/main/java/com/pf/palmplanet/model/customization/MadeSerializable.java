/*
 * Wraps an insertion-ordered map from string keys to lists of MadeCreateJneySection so the whole
 * map can be Java-serialized as one object.
 */
package com.pf.palmplanet.model.customization;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 将行程详情列表数据序列化
 */

public class MadeSerializable implements Serializable {
    private LinkedHashMap<String,List<MadeCreateJneySection>> mMap;


    public MadeSerializable(LinkedHashMap<String, List<MadeCreateJneySection>> map) {
        mMap = map;
    }

    public LinkedHashMap<String, List<MadeCreateJneySection>> getMap() {
        return mMap;
    }

    public void setMap(LinkedHashMap<String, List<MadeCreateJneySection>> map) {
        mMap = map;
    }
}
