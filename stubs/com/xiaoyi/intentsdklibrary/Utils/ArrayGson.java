// Stand-in for the unavailable com.xiaoyi.intentsdklibrary library: a thin Gson wrapper.
package com.xiaoyi.intentsdklibrary.Utils;

import com.google.gson.Gson;

public class ArrayGson {
    private final Gson mGson = new Gson();

    public String toJson(Object object) {
        return mGson.toJson(object);
    }
}
