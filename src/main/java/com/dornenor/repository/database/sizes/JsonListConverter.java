/*
 * Converts a list of strings to a JSON array string and back with Gson, creating a new Gson
 * instance on each call.
 */
package com.dornenor.repository.database.sizes;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class JsonListConverter {
    public String serialize(List<String> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    public List<String> deserialize(String jsonString) {
        Gson gson = new Gson();
        // The TypeToken keeps the element type, so Gson builds a List of String instead of untyped
        // values.
        Type listType = new TypeToken<List<String>>(){}.getType();
        return gson.fromJson(jsonString, listType);
    }
}
