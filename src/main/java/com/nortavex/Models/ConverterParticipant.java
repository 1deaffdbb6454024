/*
 * Converts between a JSON string and a list of JSONArray objects, using Gson in both directions.
 */
package com.nortavex.Models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;

public class ConverterParticipant {
    public static JSONArray fromString(String value) {
        Type listType = new TypeToken<ArrayList<JSONArray>>() {
        }.getType();
        ArrayList<JSONArray> list = new Gson().fromJson(value, listType);
        // A null or empty input string makes Gson return null, and then this method returns null
        // instead of an empty array.
        return list == null ? null : new JSONArray(list);
    }

    public static String fromArrayLisr(ArrayList<JSONArray> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;
    }
}
