package server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: one row of the table in stubs/server/ENDPOINTS.md,
 * {@code | path | operation | collection | answer | id field |} (the last two may stay empty).
 * A path segment written {name} takes any value and hands it on as the field name.
 */
class Endpoint {

    final String path;
    final String operation;
    final String collection;
    final String answer;
    final String idField;
    private final String[] segments;

    Endpoint(String path, String operation, String collection, String answer, String idField) {
        this.path = path;
        this.operation = operation;
        this.collection = collection;
        this.answer = answer;
        this.idField = idField;
        this.segments = path.split("/");
    }

    static List<Endpoint> load(File table) throws IOException {
        List<Endpoint> rows = new ArrayList<>();
        for (String line : Files.readAllLines(table.toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (!line.startsWith("|")) {
                continue;
            }
            String[] cells = line.substring(1).split("\\|", -1);
            if (cells.length < 3) {
                continue;
            }
            String path = strip(cells[0]);
            if (!path.startsWith("/")) {
                continue; // the header and its rule
            }
            rows.add(new Endpoint(path, strip(cells[1]), strip(cells[2]),
                    cells.length > 3 ? strip(cells[3]) : "", cells.length > 4 ? strip(cells[4]) : ""));
        }
        return rows;
    }

    private static String strip(String cell) {
        return cell.trim().replace("`", "");
    }

    /** The values of the {name} segments when the path matches, else null. */
    Map<String, String> match(String requestPath) {
        String[] parts = requestPath.split("/");
        if (parts.length != segments.length) {
            return null;
        }
        Map<String, String> values = new LinkedHashMap<>();
        for (int i = 0; i < parts.length; i++) {
            String s = segments[i];
            if (s.startsWith("{") && s.endsWith("}")) {
                values.put(s.substring(1, s.length() - 1), java.net.URLDecoder.decode(parts[i], StandardCharsets.UTF_8));
            } else if (!s.equals(parts[i])) {
                return null;
            }
        }
        return values;
    }
}
