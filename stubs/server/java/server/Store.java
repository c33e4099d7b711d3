package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the records in memory, one list per collection, each record a map of
 * its fields with an integer "id" given by the store. The state is held in plain JDK maps, so that a
 * second copy of these classes in the same JVM (a test sandbox's class loader) sees the same records.
 */
public class Store {

    private final Map<String, List<Map<String, Object>>> collections;
    private final Map<String, Integer> lastIds;

    @SuppressWarnings("unchecked")
    Store(Map<String, Object> state) {
        this.collections = (Map<String, List<Map<String, Object>>>) state.computeIfAbsent("collections", k -> new LinkedHashMap<>());
        this.lastIds = (Map<String, Integer>) state.computeIfAbsent("lastIds", k -> new LinkedHashMap<>());
    }

    void seed(File seed) throws IOException {
        if (seed.isFile()) {
            JSONObject all = JSON.parseObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
            for (String name : all.keySet()) {
                for (Object o : all.getJSONArray(name)) {
                    add(name, (JSONObject) o);
                }
            }
        }
    }

    /** The records of a collection, live (an empty list for a new collection). */
    public List<Map<String, Object>> list(String collection) {
        synchronized (collections) {
            return collections.computeIfAbsent(collection, k -> new ArrayList<>());
        }
    }

    /** Stores a record; one without an id gets the next id of its collection. Answers the record. */
    public Map<String, Object> add(String collection, Map<String, Object> record) {
        synchronized (collections) {
            Object given = record.get("id");
            int id = given == null || !String.valueOf(given).matches("\\d+") ? 0 : Integer.parseInt(String.valueOf(given));
            int last = lastIds.getOrDefault(collection, 0);
            if (id <= 0) {
                id = last + 1;
            }
            record.put("id", id);
            lastIds.put(collection, Math.max(last, id));
            list(collection).add(record);
            return record;
        }
    }

    public Map<String, Object> find(String collection, Object id) {
        if (id == null) {
            return null;
        }
        synchronized (collections) {
            for (Map<String, Object> r : list(collection)) {
                if (String.valueOf(id).equals(String.valueOf(r.get("id")))) {
                    return r;
                }
            }
            return null;
        }
    }

    public boolean remove(String collection, Object id) {
        synchronized (collections) {
            Map<String, Object> r = find(collection, id);
            return r != null && list(collection).remove(r);
        }
    }
}
