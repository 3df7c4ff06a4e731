// Stand-in for the unavailable com.youyi.yyviewsdklibrary library: a wrapper of Gson (which is final)
// that also parses a JSON array into an ArrayList of a given class.
package com.youyi.yyviewsdklibrary;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ArrayGson {
    private final Gson mGson = new Gson();

    public String toJson(Object object) {
        return mGson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return mGson.fromJson(json, clazz);
    }

    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> fromJsonList(String json, Class<T> clazz) {
        return (ArrayList<T>) mGson.fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
    }
}
