package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The server stand-in's records: named collections of JSON objects, in memory, seeded from the parts'
 * data files. Tests may add or change records before they drive the app, and read them afterwards.
 */
public class Store {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();

    void seed(InputStream in) throws Exception {
        if (in == null) return;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                for (JsonElement record : e.getValue().getAsJsonArray()) all(e.getKey()).add(record.getAsJsonObject());
            }
        }
    }

    public synchronized List<JsonObject> all(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    /** The records whose fields hold the given values (field, value, field, value ...). */
    public synchronized List<JsonObject> where(String collection, String... fieldsAndValues) {
        return filter(collection, r -> {
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                if (!text(r, fieldsAndValues[i]).equals(fieldsAndValues[i + 1])) return false;
            }
            return true;
        });
    }

    public synchronized List<JsonObject> filter(String collection, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : all(collection)) if (test.test(r)) found.add(r);
        return found;
    }

    public synchronized JsonObject first(String collection, String... fieldsAndValues) {
        List<JsonObject> found = where(collection, fieldsAndValues);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Stores a record, giving it the next number in its id field when it has none; returns that id. */
    public synchronized String insert(String collection, String idField, JsonObject record) {
        if (text(record, idField).isEmpty()) {
            long next = 1;
            for (JsonObject r : all(collection)) {
                try {
                    next = Math.max(next, Long.parseLong(text(r, idField)) + 1);
                } catch (NumberFormatException notNumeric) {
                    // ids that are not numbers don't count
                }
            }
            record.addProperty(idField, String.valueOf(next));
        }
        all(collection).add(record);
        return text(record, idField);
    }

    public static String text(JsonObject record, String field) {
        JsonElement e = record.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static JsonArray array(List<JsonObject> records) {
        JsonArray a = new JsonArray();
        records.forEach(a::add);
        return a;
    }

    /** The usual answer of the company server: {"status":"success", key: value}. */
    public static JsonObject success(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        if (key != null) o.add(key, value);
        return o;
    }

    public static JsonObject failed(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "failed");
        o.addProperty("message", message);
        return o;
    }
}
