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
 * Part of the backend stand-in: the records in memory, one list per collection, each record a JSON
 * object with an integer "id" given by the store.
 */
public class Store {

    private final Map<String, List<JSONObject>> collections = new LinkedHashMap<>();
    private final Map<String, Integer> lastIds = new LinkedHashMap<>();

    static Store load(File seed) throws IOException {
        Store s = new Store();
        if (seed.isFile()) {
            JSONObject all = JSON.parseObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
            for (String name : all.keySet()) {
                for (Object o : all.getJSONArray(name)) {
                    s.add(name, (JSONObject) o);
                }
            }
        }
        return s;
    }

    /** The records of a collection, live (an empty list for a new collection). */
    public synchronized List<JSONObject> list(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    /** Stores a record; one without an id gets the next id of its collection. Answers the record. */
    public synchronized JSONObject add(String collection, JSONObject record) {
        Integer id = record.getInteger("id");
        int last = lastIds.getOrDefault(collection, 0);
        if (id == null || id <= 0) {
            id = last + 1;
            record.put("id", id);
        }
        lastIds.put(collection, Math.max(last, id));
        list(collection).add(record);
        return record;
    }

    public synchronized JSONObject find(String collection, Object id) {
        if (id == null) {
            return null;
        }
        for (JSONObject r : list(collection)) {
            if (String.valueOf(id).equals(String.valueOf(r.get("id")))) {
                return r;
            }
        }
        return null;
    }

    public synchronized boolean remove(String collection, Object id) {
        JSONObject r = find(collection, id);
        return r != null && list(collection).remove(r);
    }
}
