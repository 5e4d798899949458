/*
 * Collects key-value pairs and writes them as a JSON request body for OkHttp.
 */
package com.dordavel.channel.plugin.android.util;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds a request body: a JSON object of the values set, in order, null values included.
 */
public class RequestUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * serializeNulls writes set(key, null) as "key": null rather than dropping the key.
     */
    private static final Gson gson = new GsonBuilder().serializeNulls().create();

    /**
     * Setting a key again replaces its value but keeps its first position.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Each call starts with no values.
     */
    public static RequestUtils form() {
        return new RequestUtils();
    }

    public RequestUtils set(String key, @Nullable Object value) {
        values.put(key, value);
        return this;
    }

    public int size() {
        return values.size();
    }

    public RequestBody create() {
        // Serializes the values as they are now, so a later set changes only bodies created
        // afterwards.
        return RequestBody.create(JSON, gson.toJson(values));
    }
}
