package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.sourceforge.pinyin4j.PinyinHelper;

import org.apache.fontbox.ttf.TTFParser;
import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType0Font;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in: the operations that the endpoint table names.
 * <ul>
 * <li>login: the member whose mobile (or account) and password match a record of the collection
 * (the password as held, or its MD5 hex as the app posts it); answers a new token, the member's
 * fields, and the fields of its company (collection "company", by companyId). Anything else is refused.</li>
 * <li>session: the same answer for the member of the posted token; token: the posted token under data;
 * micro: data.token and data.status.url (this server's address) for the app's micro-service login.</li>
 * <li>add, save, update: stores the posted fields (form, JSON body, multipart; files are kept as
 * uploads and their URLs stored under the part's name); a posted id of an existing record
 * updates it. Answers the id and the record.</li>
 * <li>delete: removes the records of the posted id or ids (comma separated).</li>
 * <li>list, page: the records whose fields match the posted ones (ids and numbers equal, text
 * contained; keyword or search: any text field contains it), paged by page/pageNo and rows/pageSize/size/limit when posted; answers them with total.</li>
 * <li>detail: the record of the posted id; one: the first record matching the posted fields.</li>
 * <li>upload: keeps each posted file, stores its record (objectId, name, origin, url) and answers it
 * (a list when the answer is written name[]); the files are served under /upload/.</li>
 * <li>stamp:op: writes what the server stamps on a new record (times, the asking member) before op.</li>
 * </ul>
 */
class Operations {

    /** Posted fields that are not record fields (paging, session, device). */
    private static final Set<String> NOT_FILTERS = new HashSet<>(Arrays.asList(
            "token", "page", "pageNo", "pageNum", "current", "rows", "pageSize", "size", "limit", "start",
            "unId", "jwt", "mute", "latitude", "longitude", "lat", "lng", "orderBy", "keyword", "search"));

    private final Store store;
    private final List<Endpoint> table;
    private final String baseUrl;
    private final File uploadDir;
    private final Map<String, Object> sessions = new ConcurrentHashMap<>();

    Operations(Store store, List<Endpoint> table, String baseUrl) throws IOException {
        this.store = store;
        this.table = table;
        this.baseUrl = baseUrl;
        this.uploadDir = Files.createTempDirectory("backend-uploads").toFile();
    }

    /** An answer: JSON, or a kept file. */
    static class Reply {
        JSONObject json;
        File file;
        String type;
    }

    static JSONObject ok(String msg) {
        JSONObject o = new JSONObject(true);
        o.put("state", true);
        o.put("code", 200);
        o.put("msg", msg);
        o.put("message", msg);
        return o;
    }

    static JSONObject fail(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("state", false);
        o.put("code", code);
        o.put("msg", msg);
        o.put("message", msg);
        return o;
    }

    Reply answer(BackendServer.Request req) {
        Reply reply = new Reply();
        for (Endpoint e : table) {
            Map<String, String> vars = e.match(req.path);
            if (vars != null) {
                req.fields.putAll(vars);
                if ("orderPdf".equals(e.operation) && (reply.file = orderPdf(e, req)) != null) {
                    reply.type = "application/pdf";
                    return reply;
                }
                try {
                    reply.json = run(e, req);
                } catch (NotSignedIn ex) {
                    reply.json = fail(401, "请先登录系统");
                }
                return reply;
            }
        }
        // Kept files: /upload/<objectId>, also under the upload folders that the code writes (.../upload/...).
        if (req.path.contains("/upload/")) {
            File f = new File(uploadDir, new File(req.path).getName());
            if (!f.isFile()) {
                return null;
            }
            reply.file = f;
            try {
                String type = Files.probeContentType(f.toPath());
                reply.type = type == null ? "application/octet-stream" : type;
            } catch (IOException e) {
                reply.type = "application/octet-stream";
            }
            return reply;
        }
        return null;
    }

    private JSONObject run(Endpoint e, BackendServer.Request req) {
        if (e.operation.startsWith("by:")) {
            return by(e, req);
        }
        if (e.operation.startsWith("set:")) {
            return set(e, req);
        }
        if (e.operation.startsWith("put:")) {
            for (String pair : e.operation.substring(4).split(",")) {
                String[] kv = pair.split("=", 2);
                req.fields.put(kv[0].trim(), kv[1].trim());
            }
            return save(e, req);
        }
        if (e.operation.startsWith("stamp:")) {
            stamp(e, req);
            return run(new Endpoint(e.path, e.operation.substring(6), e.collection, e.answer, e.idField), req);
        }
        switch (e.operation) {
            case "login":
                return login(e, req);
            case "session":
                return session(e, req.field("token"), req.field("companyId"));
            case "token":
                JSONObject t = ok("");
                put(t, key(e, "data"), req.field("token"));
                return t;
            case "micro":
                return micro(e, req);
            case "add":
            case "save":
            case "update":
                return save(e, req);
            case "delete":
                return delete(e, req);
            case "list":
            case "page":
                return list(e, req);
            case "detail":
                return detail(e, req);
            case "one":
                return one(e, req);
            case "upload":
                return upload(e, req);
            case "visit":
                return visit(e, req);
            case "month":
                return month(e);
            case "near":
                return near(e, req);
            case "members":
                return members(e, req);
            case "personMsg":
                return chatMsg(e, req, "15", null, null);
            case "groupMsg":
                return chatMsg(e, req, "9", "group", "groupNm");
            case "deptMsg":
                return chatMsg(e, req, "14", "branch", "name");
            case "companyMsg":
                return chatMsg(e, req, "17", null, null);
            case "inbox":
                return inbox(e, req);
            case "history":
                return history(e, req);
            case "pageOrSave":
                return pageOrSave(e, req);
            case "member":
                return vipMember(e, req);
            case "recharge":
                return recharge(e, req);
            case "wareStat":
                return wareStat(e, req);
            // start
            case "thunderCheck":
                return thunderCheck(e, req);
            case "thunder":
                return thunder(e, req);
            case "chunkCheck":
                return chunkCheck(e, req);
            case "chunk":
                return chunk(e, req);
            case "merge":
                return merge(e, req);
            case "captcha":
                return captcha(e, req);
            case "captchaCheck":
                return captchaCheck(e, req);
            case "companyLike":
                return companyLike(e, req);
            case "joinStatus":
                return joinStatus(e, req);
            case "detailTop":
                return detailTop(e, req);
            case "saveNo":
                return saveNo(e, req);
            case "saveState1":
                return saveState1(e, req);
            case "saveList":
                return saveList(e, req);
            case "planList":
                return planList(e, req);
            case "notice":
                return notice(e, req);
            case "tableCounts":
                return tableCounts(e, req);
            case "reserveTable":
                return tableState(e, req, 20);
            case "vacateTable":
                return tableState(e, req, 10);
            // cashier
            case "refund":
                return refund(e, req);
            case "dining":
                return dining(e, req);
            case "payDining":
                return payDining(e, req);
            case "addTables":
                return addTables(e, req);
            case "createArea":
                return createArea(e, req);
            case "selfOrdering":
                return selfOrdering(e, req);
            case "selfOrderingCode":
                return selfOrderingCode(e, req);
            case "terminalStatus":
                return terminalStatus(e, req);
            case "unbind":
                return unbind(e, req);
            case "mall":
                return mall(e, req);
            case "printConversion":
                return PrintConversion.convert(req);
            // sales and stock
            case "order":
                return order(e, req);
            case "orderPage":
                return orderPage(e, req);
            case "checkOrder":
                return checkOrder(e, req);
            case "orderPdf":
                // answer() sends the PDF of a held order; this is the answer when there is none
                return fail(404, "订单不存在");
            case "deliveryPage":
                return deliveryPage(e, req);
            case "deliveryTabs":
                return deliveryTabs(e);
            case "visitReport":
                return visitReport(e, req);
            case "wareReport":
                return orderReport(e, req, false);
            case "orderReport":
                return orderReport(e, req, true);
            case "saleCheckAdd":
                return saleCheck(e, req, "-1");
            case "saleCheckOff":
                return saleCheck(e, req, "0");
            case "helpOrder":
                return helpOrder(e, req);
            case "purchaseOrder":
                return purchaseOrder(e, req);
            case "purchase":
                return purchase(e, req);
            case "dhorder":
                return dhorder(e, req);
            case "ware":
                return ware(e, req);
            case "checkMerge":
                return checkMerge(e, req);
            case "checkSave":
                return checkSave(e, req);
            case "checks":
                return checkPage(e, req, false);
            case "checkTemps":
                return checkPage(e, req, true);
            case "outBill":
                return outBill(e, req);
            case "saleBill":
                return saleBill(e, req);
            case "printed":
                return printed(e, req);
            case "collect":
                return collect(e, req);
            case "nextBill":
                return nextBill(e, req);
            // sales and stock: moves, car stock, delivery roles
            case "move":
                return move(e, req);
            case "stock":
                return stock(e, req);
            case "roles":
                return roles(e, req);
            case "sendToPs":
                return sendToPs(e, req);
            // the asking member's: approvals, attendance, logs, visits, customers and their relations, the drive
            case "audit":
                return audit(e, req);
            case "check":
                return check(e, req);
            case "auditDetail":
                return auditDetail(e, req);
            case "groupDetail":
                return groupDetail(e, req);
            case "outGroup":
                return outGroup(e, req);
            case "memList":
                return memList(e, req);
            case "askAddGroup":
                return askAddGroup(e, req);
            case "myChecks":
                return asked(e, req, "checkMemberId");
            case "myAudits":
                return asked(e, req, "memberId");
            case "hours":
                return hours(e, req);
            case "todayLast":
                return todayLast(e, req);
            case "joinRequests":
                return joinRequests(e, req);
            case "sentLogs":
                return logs(e, req, true);
            case "receivedLogs":
                return logs(e, req, false);
            case "tracing":
                return tracing(e, req);
            case "visits":
                return visits(e, req);
            case "customerKinds":
                return customerKinds(e);
            case "customers":
                return customers(e, req);
            case "customerStatus":
                return customerStatus(e, req);
            case "transfer":
                return transfer(e, req);
            case "storePics":
                return storePics(e, req);
            case "client":
                return client(e, req);
            case "picLists":
                return picLists(e, req);
            case "removeFile":
                return removeFile(e, req);
            case "branchTree":
                return branchTree(e);
            case "departMems":
                return departMems(e);
            case "mcPrivate":
            case "mcPublic":
            case "mcMine":
                return mcCustomers(e, req);
            case "tags":
                return tags(e, req);
            case "drive":
                return drive(e, req);
            case "newest":
                return newest(e, req);
            case "ownCustomers":
                return ownCustomers(e, req);
            default:
                return fail(500, "unknown operation " + e.operation + " for " + e.path);
        }
    }

    private static String key(Endpoint e, String def) {
        return e.answer.isEmpty() ? def : e.answer;
    }

    /** Puts a value under a name; a dotted name (data.rows) makes the objects on the way. */
    private static void put(JSONObject o, String name, Object value) {
        String[] parts = name.replace("[]", "").split("\\.");
        JSONObject at = o;
        for (int i = 0; i < parts.length - 1; i++) {
            JSONObject next = at.getJSONObject(parts[i]);
            if (next == null) {
                next = new JSONObject(true);
                at.put(parts[i], next);
            }
            at = next;
        }
        at.put(parts[parts.length - 1], value);
    }

    private static String str(Map<String, Object> r, String name) {
        Object v = r.get(name);
        return v == null ? null : String.valueOf(v);
    }

    static String md5(String s) {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    /** Lower-case hex MD5 of the bytes, as the app writes a file's md5. */
    static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private JSONObject login(Endpoint e, BackendServer.Request req) {
        String account = req.field("mobile", "account", "username", "userName", "phone", "memberMobile");
        String pwd = req.field("pwd", "password", "psw");
        if (account == null || pwd == null) {
            return fail(400, "请输入账号和密码");
        }
        for (Map<String, Object> m : store.list(e.collection)) {
            boolean accountMatches = account.equals(str(m, "memberMobile")) || account.equals(str(m, "mobile"))
                    || account.equals(str(m, "account"));
            String held = str(m, "pwd");
            if (accountMatches && held != null && (pwd.equals(held) || pwd.equalsIgnoreCase(md5(held)))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                sessions.put(token, m.get("id"));
                lastLogin = m.get("id");
                return member(e, m, token, "登录成功", null);
            }
        }
        return fail(401, "账号或密码错误");
    }

    /** The answer of login for the member of the token; with a companyId of a held company, for that company. */
    private JSONObject session(Endpoint e, String token, String companyId) {
        Object id = token == null ? null : sessions.get(token);
        Map<String, Object> m = id == null ? null : store.find(e.collection, id);
        if (m == null) {
            return fail(401, "登录已失效，请重新登录");
        }
        lastLogin = m.get("id");
        Map<String, Object> chosen = store.find("company", companyId);
        if (chosen != null) {
            // the member works in the chosen company from now on: the next login answers it
            m.put("companyId", chosen.get("id"));
        }
        return member(e, m, token, "", chosen);
    }

    /** The member's fields (the password left out), its company's fields and the token. */
    private JSONObject member(Endpoint e, Map<String, Object> m, String token, String msg, Map<String, Object> chosen) {
        JSONObject o = ok(msg);
        Map<String, Object> company = chosen != null ? chosen : store.find("company", m.get("companyId"));
        if (company != null) {
            for (Map.Entry<String, Object> f : company.entrySet()) {
                o.put("id".equals(f.getKey()) ? "companyId" : f.getKey(), f.getValue());
            }
        }
        for (Map.Entry<String, Object> f : m.entrySet()) {
            if (!"pwd".equals(f.getKey()) && !(company != null && "companyId".equals(f.getKey()))) {
                o.put("id".equals(f.getKey()) ? "memberId" : f.getKey(), f.getValue());
            }
        }
        o.put("memId", m.get("id"));
        // The companies the member can switch to: those held.
        JSONArray companys = new JSONArray();
        for (Map<String, Object> c : store.list("company")) {
            JSONObject one = new JSONObject(true);
            one.put("companyId", c.get("id"));
            one.put("companyName", c.get("companyName"));
            companys.add(one);
        }
        o.put("companys", companys);
        o.put("token", token);
        if (!e.answer.isEmpty()) {
            JSONObject data = new JSONObject(true);
            data.putAll(o);
            data.remove("state");
            data.remove("code");
            data.remove("msg");
            put(o, e.answer, data);
        }
        return o;
    }

    private JSONObject micro(Endpoint e, BackendServer.Request req) {
        JSONObject data = new JSONObject(true);
        data.put("token", req.field("token") != null ? req.field("token") : UUID.randomUUID().toString().replace("-", ""));
        JSONObject status = new JSONObject(true);
        status.put("url", baseUrl + "/");
        data.put("status", status);
        JSONObject o = ok("");
        put(o, key(e, "data"), data);
        return o;
    }

    private String idOf(Endpoint e, BackendServer.Request req) {
        if (!e.idField.isEmpty()) {
            return req.field(e.idField);
        }
        return req.field("id", "Id");
    }

    /** The record whose id field (the table's, else "id") holds the value. */
    private Map<String, Object> findBy(Endpoint e, String value) {
        if (value == null || e.idField.isEmpty()) {
            return store.find(e.collection, value);
        }
        for (Map<String, Object> r : new ArrayList<>(store.list(e.collection))) {
            Object have = r.containsKey(e.idField) ? r.get(e.idField) : r.get("id");
            if (value.equals(String.valueOf(have))) {
                return r;
            }
        }
        return null;
    }

    private JSONObject save(Endpoint e, BackendServer.Request req) {
        if (req.array != null) {
            JSONArray ids = new JSONArray();
            for (Object o : req.array) {
                ids.add(store.add(e.collection, fields(((JSONObject) o))).get("id"));
            }
            JSONObject answer = ok("保存成功");
            put(answer, key(e, "data"), ids);
            return answer;
        }
        JSONObject fields = fields(req.fields);
        for (BackendServer.Part p : req.files) {
            JSONObject kept = keep(p, req.field("path"));
            Object before = fields.get(p.name);
            fields.put(p.name, before == null ? kept.getString("url") : before + "," + kept.getString("url"));
        }
        String id = idOf(e, req);
        Map<String, Object> record = findBy(e, id);
        if (record != null) {
            fields.remove("id");
            record.putAll(fields);
        } else {
            boolean given = id != null && !id.equals("0");
            if (e.idField.isEmpty()) {
                fields.remove("id");
                if (given && id.matches("\\d+")) {
                    fields.put("id", Integer.parseInt(id));
                }
            }
            record = store.add(e.collection, fields);
            if (!e.idField.isEmpty() && !given) {
                record.put(e.idField, record.get("id"));
            }
        }
        JSONObject answer = ok("保存成功");
        answer.put("id", record.get("id"));
        put(answer, key(e, "data"), record);
        return answer;
    }

    private static JSONObject fields(Map<String, Object> posted) {
        JSONObject r = new JSONObject(true);
        for (Map.Entry<String, Object> f : posted.entrySet()) {
            if (!"token".equals(f.getKey())) {
                r.put(f.getKey(), f.getValue());
            }
        }
        return r;
    }

    private JSONObject delete(Endpoint e, BackendServer.Request req) {
        String ids = idOf(e, req);
        if (ids == null) {
            ids = req.field("ids");
        }
        int n = 0;
        if (ids != null) {
            for (String id : ids.split(",")) {
                Map<String, Object> r = findBy(e, id.trim());
                if (r != null && store.remove(e.collection, r.get("id"))) {
                    n++;
                }
            }
        }
        if (n == 0) {
            return fail(404, "记录不存在");
        }
        JSONObject answer = ok("删除成功");
        put(answer, key(e, "data"), n);
        return answer;
    }

    /** Whether a record holds each posted field that records of its kind hold: ids and numbers equal, text contained. */
    private static boolean matches(Map<String, Object> r, Map<String, Object> posted) {
        Object keyword = posted.containsKey("keyword") ? posted.get("keyword") : posted.get("search");
        if (keyword != null && !String.valueOf(keyword).isEmpty()) {
            boolean found = false;
            for (Object v : r.values()) {
                found |= v instanceof String && ((String) v).contains(String.valueOf(keyword));
            }
            if (!found) {
                return false;
            }
        }
        for (Map.Entry<String, Object> f : posted.entrySet()) {
            String k = f.getKey();
            String v = f.getValue() == null ? "" : String.valueOf(f.getValue());
            if (NOT_FILTERS.contains(k) || v.isEmpty() || "null".equals(v) || !r.containsKey(k)) {
                continue;
            }
            String have = String.valueOf(r.get(k));
            boolean exact = k.equals("id") || k.endsWith("Id") || v.matches("-?\\d+(\\.\\d+)?");
            if (exact ? !have.equals(v) : !have.contains(v)) {
                return false;
            }
        }
        return true;
    }

    private List<Map<String, Object>> filtered(Endpoint e, BackendServer.Request req) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : new ArrayList<>(store.list(e.collection))) {
            if (matches(r, req.fields)) {
                found.add(r);
            }
        }
        return found;
    }

    private JSONObject list(Endpoint e, BackendServer.Request req) {
        return list(e, req, filtered(e, req));
    }

    private JSONObject list(Endpoint e, BackendServer.Request req, List<Map<String, Object>> found) {
        String page = req.field("page", "pageNo", "pageNum", "current");
        String size = req.field("pageSize", "rows", "size", "limit");
        List<Map<String, Object>> shown = found;
        JSONObject answer = ok("");
        if (page != null && size != null && page.matches("\\d+") && size.matches("\\d+") && Integer.parseInt(size) > 0) {
            int p = Math.max(1, Integer.parseInt(page));
            int s = Integer.parseInt(size);
            int from = Math.min(found.size(), (p - 1) * s);
            shown = found.subList(from, Math.min(found.size(), from + s));
            answer.put("page", p);
            answer.put("totalPage", (found.size() + s - 1) / s);
        }
        String name = key(e, "page".equals(e.operation) ? "rows" : "data");
        put(answer, name, new JSONArray(new ArrayList<Object>(shown)));
        String at = name.contains(".") ? name.substring(0, name.lastIndexOf('.') + 1) : "";
        put(answer, at + "total", found.size());
        answer.put("total", found.size());
        return answer;
    }

    private JSONObject detail(Endpoint e, BackendServer.Request req) {
        Map<String, Object> r = findBy(e, idOf(e, req));
        if (r == null) {
            return fail(404, "记录不存在");
        }
        JSONObject answer = ok("");
        put(answer, key(e, "data"), r);
        return answer;
    }

    private JSONObject one(Endpoint e, BackendServer.Request req) {
        List<Map<String, Object>> found = filtered(e, req);
        JSONObject answer = ok("");
        put(answer, key(e, "data"), found.isEmpty() ? null : found.get(0));
        return answer;
    }

    private JSONObject upload(Endpoint e, BackendServer.Request req) {
        if (req.files.isEmpty()) {
            return fail(400, "没有文件");
        }
        JSONArray kept = new JSONArray();
        for (BackendServer.Part p : req.files) {
            kept.add(store.add(e.collection, keep(p, req.field("path"))));
        }
        JSONObject answer = ok("上传成功");
        String name = key(e, "data");
        put(answer, name, name.endsWith("[]") ? kept : kept.get(0));
        return answer;
    }

    /** Writes an uploaded file under the upload folder; answers its record. */
    private JSONObject keep(BackendServer.Part p, String path) {
        String safe = new File(p.filename).getName().replaceAll("[^A-Za-z0-9._-]", "_");
        String objectId = UUID.randomUUID().toString().substring(0, 8) + "_" + safe;
        try {
            Files.write(new File(uploadDir, objectId).toPath(), p.data);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        JSONObject r = new JSONObject(true);
        r.put("objectId", objectId);
        r.put("name", objectId);
        r.put("origin", p.filename);
        r.put("url", baseUrl + "/upload/" + objectId);
        r.put("size", p.data.length);
        r.put("filename", p.filename);
        r.put("checksum", md5(p.data));
        r.put("updatedAt", System.currentTimeMillis());
        if (path != null) {
            r.put("path", path);
        }
        return r;
    }

    // ---- cashier ----

    /**
     * pageOrSave: a GET lists the cashier's sales (the records with payments, as page, the newest first); any other
     * method saves the posted sale (or return, its quantities negative) into the one order store and
     * answers its new id under data. An order without orderNo takes its first payment's outTradeNo.
     * Member card payments (payType 3) come off the balance of the member memberId (collection
     * vipMember); a short balance refuses the sale. The sale is kept with what the list row reads:
     * customerName (the member's name, else the retail customer's), customerMobile, createName (the
     * member of the desktop login), createDate, totalQty (the items' qty), orderStatus and orderState
     * (1 已收款, a return 10 已退款); and under the names that the order detail reads: saleAmt (total),
     * receiptAmt (paid), zdzk (discount) and list, its items with the ware's name and unit (unitName) and
     * the sale type 正常销售 (xsTp).
     */
    private JSONObject pageOrSave(Endpoint e, BackendServer.Request req) {
        if ("GET".equalsIgnoreCase(req.method)) {
            List<Map<String, Object>> sales = new ArrayList<>();
            for (Map<String, Object> r : filtered(e, req)) {
                if (r.get("payments") != null) {
                    sales.add(0, r);
                }
            }
            return list(new Endpoint(e.path, "page", e.collection, e.answer, e.idField), req, sales);
        }
        JSONArray payments = req.fields.get("payments") instanceof JSONArray ? (JSONArray) req.fields.get("payments") : null;
        if (req.field("orderNo") == null && payments != null && !payments.isEmpty()) {
            req.fields.put("orderNo", payments.getJSONObject(0).get("outTradeNo"));
        }
        JSONObject refused = chargeCard(req.field("memberId"), payments);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> member = store.find("vipMember", req.field("memberId"));
        List<Map<String, Object>> retail = store.list("retailCustomer");
        req.fields.put("customerName", member != null ? member.get("name") : retail.isEmpty() ? null : retail.get(0).get("name"));
        req.fields.put("customerMobile", member != null ? member.get("mobile") : null);
        req.fields.put("createName", cashierName());
        req.fields.put("createDate", now());
        BigDecimal qty = BigDecimal.ZERO;
        if (req.fields.get("items") instanceof JSONArray) {
            for (Object o : (JSONArray) req.fields.get("items")) {
                qty = qty.add(num(((Map<?, ?>) o).get("qty")));
            }
        }
        req.fields.put("totalQty", qty);
        req.fields.put("orderStatus", qty.signum() < 0 ? 10 : 1);
        req.fields.put("orderState", qty.signum() < 0 ? "已退款" : "已收款");
        req.fields.put("saleAmt", req.field("totalAmount"));
        req.fields.put("receiptAmt", req.field("amount"));
        req.fields.put("zdzk", req.field("discountAmount"));
        JSONArray lines = new JSONArray();
        if (req.fields.get("items") instanceof JSONArray) {
            for (Object o : (JSONArray) req.fields.get("items")) {
                JSONObject line = new JSONObject((Map<String, Object>) o);
                line.put("discountPrice", line.get("price"));
                Map<String, Object> ware = last("desktopWare", "wareId", line.get("wareId"));
                if (ware != null) {
                    line.put("detailWareNm", ware.get("wareNm"));
                    line.put("unitName", ware.get("defUnitName"));
                }
                line.put("xsTp", "正常销售");
                lines.add(line);
            }
        }
        req.fields.put("list", lines);
        return saveId(e, req);
    }

    /** member: saves a member as save does; memberName is also kept as name, a new member starts with balance 0. */
    private JSONObject vipMember(Endpoint e, BackendServer.Request req) {
        if (req.field("memberName") != null) {
            req.fields.put("name", req.field("memberName"));
        }
        if (req.field("id") == null && req.field("sumBalance") == null) {
            req.fields.put("sumBalance", 0);
        }
        return save(e, req);
    }

    /**
     * recharge: adds the posted amount, or the chosen package's czAmount (its zsAmount as a gift),
     * to the balance of the member shopMemberId (collection vipMember); keeps the recharge and
     * answers the member with inputCash and freeCost.
     */
    private JSONObject recharge(Endpoint e, BackendServer.Request req) {
        Map<String, Object> m = store.find("vipMember", req.field("shopMemberId"));
        if (m == null) {
            return fail(404, "会员不存在");
        }
        BigDecimal cash;
        BigDecimal free = BigDecimal.ZERO;
        Map<String, Object> plan = store.find("recharge", req.field("rechargeId"));
        if (plan != null) {
            cash = new BigDecimal(String.valueOf(plan.get("czAmount")));
            free = plan.get("zsAmount") == null ? free : new BigDecimal(String.valueOf(plan.get("zsAmount")));
        } else if (req.field("amount") != null && req.field("amount").matches("\\d+(\\.\\d+)?")) {
            cash = new BigDecimal(req.field("amount"));
        } else {
            return fail(400, "请输入充值金额");
        }
        Object before = m.get("sumBalance");
        BigDecimal balance = before == null ? BigDecimal.ZERO : new BigDecimal(String.valueOf(before));
        m.put("sumBalance", balance.add(cash).add(free));
        JSONObject kept = fields(req.fields);
        kept.put("inputCash", cash);
        kept.put("freeCost", free);
        store.add(e.collection, kept);
        JSONObject data = new JSONObject(true);
        data.putAll(m);
        data.put("inputCash", cash);
        data.put("freeCost", free);
        JSONObject answer = ok("充值成功");
        put(answer, key(e, "data"), data);
        return answer;
    }

    /** notice: the first matching record (as one), its noticeUrl the address of the running notice server. */
    private JSONObject notice(Endpoint e, BackendServer.Request req) {
        List<Map<String, Object>> found = filtered(e, req);
        if (found.isEmpty()) {
            return fail(404, "没有通知服务");
        }
        Map<String, Object> cline = found.get(0);
        cline.put("noticeUrl", TableNotices.start(cline));
        JSONObject answer = ok("");
        put(answer, key(e, "data"), cline);
        return answer;
    }

    /**
     * tableCounts: how many tables (collection diningTable, of the posted areaId) stand in each state
     * of the collection tableStatus (status and statusText).
     */
    private JSONObject tableCounts(Endpoint e, BackendServer.Request req) {
        JSONObject answer = ok("");
        put(answer, key(e, "data"), counts(req.field("areaId")));
        return answer;
    }

    private JSONArray counts(String areaId) {
        JSONArray counts = new JSONArray();
        for (Map<String, Object> state : new ArrayList<>(store.list("tableStatus"))) {
            int n = 0;
            for (Map<String, Object> t : new ArrayList<>(store.list("diningTable"))) {
                boolean inArea = areaId == null || areaId.equals(String.valueOf(t.get("areaId")));
                n += inArea && String.valueOf(state.get("status")).equals(String.valueOf(t.get("status"))) ? 1 : 0;
            }
            JSONObject c = new JSONObject(true);
            c.put("status", state.get("status"));
            c.put("count", n);
            c.put("statusText", state.get("statusText"));
            counts.add(c);
        }
        return counts;
    }

    /**
     * reserveTable, vacateTable: stores the posted fields on the table of the id and puts it in the
     * state (20 reserved, 10 free) with the state's statusText; the registered table screens are told
     * (diningId, status, areaId and the counts of its area). A reservation is stamped (reserveTime, and
     * reserveTimeStr HH:mm). A table with money unpaid (noPayAmount) is not freed: code 501.
     */
    private JSONObject tableState(Endpoint e, BackendServer.Request req, int status) {
        Map<String, Object> table = findBy(e, idOf(e, req));
        if (table == null) {
            return fail(404, "桌台不存在");
        }
        if (status == 10 && num(table.get("noPayAmount")).signum() > 0) {
            return fail(501, "桌台还有金额未收款");
        }
        JSONObject answer = save(e, req);
        if (status == 20) {
            table.put("reserveTime", System.currentTimeMillis());
            table.put("reserveTimeStr", now().substring(11, 16));
            moveTable(table, status);
        } else {
            freeTable(table);
        }
        return answer;
    }

    /** Frees the table: it lets go of its dining order (the next dishes start a new one), unpaid amount and dish count. */
    private void freeTable(Map<String, Object> table) {
        table.remove("currDiningOrderId");
        table.remove("noPayAmount");
        table.remove("showDetailCount");
        moveTable(table, 10);
    }

    /** Puts the table in the state with the state's statusText and tells the registered table screens. */
    private void moveTable(Map<String, Object> table, int status) {
        table.put("status", status);
        for (Map<String, Object> state : new ArrayList<>(store.list("tableStatus"))) {
            if (String.valueOf(status).equals(String.valueOf(state.get("status")))) {
                table.put("statusText", state.get("statusText"));
            }
        }
        JSONObject change = new JSONObject(true);
        change.put("diningId", table.get("id"));
        change.put("status", status);
        change.put("areaId", table.get("areaId"));
        change.put("diningItems", counts(String.valueOf(table.get("areaId"))));
        for (Map<String, Object> cline : store.list("webCline")) {
            Object data = cline.get("data");
            if (data instanceof Map) {
                TableNotices.send(String.valueOf(((Map<?, ?>) data).get("key")), change);
            }
        }
    }

    /** What the payments paid by member card (payType 3). */
    @SuppressWarnings("unchecked")
    private static BigDecimal cardPaid(List<?> payments) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Object o : payments == null ? Collections.emptyList() : payments) {
            Map<String, Object> pay = (Map<String, Object>) o;
            if ("3".equals(String.valueOf(pay.get("payType")))) {
                sum = sum.add(num(pay.get("payAmount")));
            }
        }
        return sum;
    }

    /** Takes what the payments pay by member card off the member's balance; answers the refusal, else null. */
    private JSONObject chargeCard(String memberId, List<?> payments) {
        BigDecimal card = cardPaid(payments);
        if (card.signum() == 0) {
            return null;
        }
        Map<String, Object> member = store.find("vipMember", memberId);
        if (member == null) {
            return fail(404, "会员不存在");
        }
        if (num(member.get("sumBalance")).compareTo(card) < 0) {
            return fail(400, "会员余额不足");
        }
        member.put("sumBalance", num(member.get("sumBalance")).subtract(card));
        return null;
    }

    /** The name of the member signed in at the cashier's desktop (the desktop login's memberId). */
    private String cashierName() {
        List<Map<String, Object>> logins = store.list("desktopLogin");
        return logins.isEmpty() ? null : memberName(logins.get(0).get("memberId"));
    }

    /**
     * payDining: keeps the payment of a dining order as save does; what it pays by member card comes off
     * the balance of the member shopMemberId, and a short balance refuses it. What the payments pay
     * (payAmount) and the discount (discountAmount, also added to doDiscountAmount) come off the unpaid
     * amount (noPayAmount) of the dining order doId and of the table that holds it; paid in full, neither
     * has an unpaid amount left and the order's dishes are paid (isPay 1). With endDining the dining
     * order is closed: the table lets go of it and is freed.
     */
    private JSONObject payDining(Endpoint e, BackendServer.Request req) {
        List<?> payments = req.fields.get("payments") instanceof List ? (List<?>) req.fields.get("payments") : Collections.emptyList();
        Map<String, Object> order = store.find("diningOrder", req.field("doId"));
        if (order == null) {
            return fail(404, "就餐单不存在");
        }
        JSONObject refused = chargeCard(req.field("shopMemberId"), payments);
        if (refused != null) {
            return refused;
        }
        BigDecimal paid = num(req.field("discountAmount"));
        for (Object o : payments) {
            paid = paid.add(num(((Map<?, ?>) o).get("payAmount")));
        }
        BigDecimal left = num(order.get("noPayAmount")).subtract(paid);
        order.put("doDiscountAmount", num(order.get("doDiscountAmount")).add(num(req.field("discountAmount"))));
        order.put("doLastUpdateTime", now());
        if (left.signum() > 0) {
            order.put("noPayAmount", left);
        } else {
            order.remove("noPayAmount");
            for (Map<String, Object> dish : new ArrayList<>(store.list("diningOrderDetail"))) {
                if (String.valueOf(order.get("id")).equals(String.valueOf(dish.get("doId")))) {
                    dish.put("isPay", 1);
                }
            }
        }
        for (Map<String, Object> table : new ArrayList<>(store.list("diningTable"))) {
            if (!String.valueOf(order.get("id")).equals(String.valueOf(table.get("currDiningOrderId")))) {
                continue;
            }
            if ("true".equals(req.field("endDining"))) {
                freeTable(table);
            } else if (left.signum() > 0) {
                table.put("noPayAmount", left);
            } else {
                table.remove("noPayAmount");
            }
        }
        return save(e, req);
    }

    /**
     * refund: the sale of the id is refunded the way it was paid: what went by member card goes back
     * onto the member's balance; the sale is marked refunded (orderStatus 10, 已退款). A sale refunded
     * before is refused.
     */
    private JSONObject refund(Endpoint e, BackendServer.Request req) {
        Map<String, Object> sale = findBy(e, idOf(e, req));
        if (sale == null) {
            return fail(404, "订单不存在");
        }
        if ("10".equals(str(sale, "orderStatus"))) {
            return fail(400, "订单已退款");
        }
        BigDecimal card = cardPaid((List<?>) sale.get("payments"));
        Map<String, Object> member = store.find("vipMember", sale.get("memberId"));
        if (card.signum() != 0 && member != null) {
            member.put("sumBalance", num(member.get("sumBalance")).add(card));
        }
        sale.put("orderStatus", 10);
        sale.put("orderState", "已退款");
        return ok("退款成功");
    }

    /**
     * dining: the dishes posted for the table diningId join the table's current dining order (a new
     * one, doOrderNo DO + date + id, when it has none): each item is kept as a dish of the order
     * (collection diningOrderDetail, by doId) with the ware's name, and the order's amounts add up
     * the posted ones. The table holds the order (currDiningOrderId), what is still to pay
     * (noPayAmount) and the number of dishes, and waits for its dishes (state 40).
     */
    @SuppressWarnings("unchecked")
    private JSONObject dining(Endpoint e, BackendServer.Request req) {
        Map<String, Object> table = store.find("diningTable", req.field("diningId"));
        if (table == null) {
            return fail(404, "桌台不存在");
        }
        String now = now();
        Map<String, Object> order = store.find(e.collection, table.get("currDiningOrderId"));
        if (order == null) {
            order = new JSONObject(true);
            order.put("doDiningId", table.get("id"));
            order.put("diningName", table.get("name"));
            order.put("doPeopleNumber", table.get("peopleNumber"));
            order.put("doStartTime", now);
            store.add(e.collection, order);
            order.put("doId", order.get("id"));
            order.put("doOrderNo", "DO" + LocalDate.now().toString().replace("-", "") + order.get("id"));
            table.put("currDiningOrderId", order.get("id"));
            table.put("startTime", now);
            table.put("startTimeStr", now.substring(11, 16));
        }
        if (!(order.get("details") instanceof List)) {
            order.put("details", new JSONArray());
        }
        List<Object> details = (List<Object>) order.get("details");
        for (Object o : req.fields.get("items") instanceof JSONArray ? (JSONArray) req.fields.get("items") : new JSONArray()) {
            JSONObject item = new JSONObject((Map<String, Object>) o);
            JSONObject dish = new JSONObject(true);
            dish.put("doId", order.get("id"));
            dish.put("wareId", item.get("wareId"));
            Map<String, Object> ware = last("desktopWare", "wareId", item.get("wareId"));
            if (ware != null) {
                dish.put("detailWareNm", ware.get("wareNm"));
                dish.put("unitName", ware.get("defUnitName"));
            }
            dish.put("qty", num(item.get("qty")));
            dish.put("discountPrice", num(item.get("price")));
            dish.put("saleAmt", num(item.get("amt")));
            dish.put("isPay", 0);
            dish.put("ddoSendKitchen", 0);
            dish.put("ddoIsServeDishes", 0);
            dish.put("ddoCreateTime", now);
            dish.put("shopMemberName", cashierName());
            details.add(store.add("diningOrderDetail", dish));
        }
        order.put("allAmount", num(order.get("allAmount")).add(num(req.field("totalAmount"))));
        order.put("doDiscountAmount", num(order.get("doDiscountAmount")).add(num(req.field("discountAmount"))));
        order.put("doPayAmount", num(order.get("doPayAmount")).add(num(req.field("amount"))));
        order.put("noPayAmount", num(order.get("noPayAmount")).add(num(req.field("amount"))));
        order.put("doLastUpdateTime", now);
        table.put("noPayAmount", order.get("noPayAmount"));
        table.put("showDetailCount", details.size());
        moveTable(table, 40);
        order.put("doStatus", table.get("status"));
        order.put("doStatusText", table.get("statusText"));
        JSONObject answer = ok("下单成功");
        answer.put("data", order.get("id"));
        return answer;
    }

    /**
     * addTables: tableNumber new tables in the area named areaName (else the area areaId, else the
     * default area), numbered on from the area's highest number.
     */
    private JSONObject addTables(Endpoint e, BackendServer.Request req) {
        String count = req.field("tableNumber");
        if (count == null || !count.matches("\\d+") || Integer.parseInt(count) == 0) {
            return fail(400, "未设置桌数");
        }
        Map<String, Object> area = null;
        Map<String, Object> byDefault = null;
        for (Map<String, Object> a : new ArrayList<>(store.list("area"))) {
            area = area == null && String.valueOf(a.get("name")).equals(req.field("areaName")) ? a : area;
            byDefault = byDefault == null && "true".equals(str(a, "isDefault")) ? a : byDefault;
        }
        area = area != null ? area : store.find("area", req.field("areaId"));
        area = area != null ? area : byDefault;
        if (area == null) {
            return fail(404, "区域不存在");
        }
        addTables(area, Integer.parseInt(count));
        return ok("添加成功");
    }

    /** Adds the tables to the area: named after it and numbered on, empty (state 10) and open. */
    private void addTables(Map<String, Object> area, int count) {
        int last = 0;
        for (Map<String, Object> t : new ArrayList<>(store.list("diningTable"))) {
            if (String.valueOf(area.get("id")).equals(String.valueOf(t.get("areaId")))) {
                last = Math.max(last, num(t.get("tableNumber")).intValue());
            }
        }
        for (int i = 1; i <= count; i++) {
            JSONObject table = new JSONObject(true);
            table.put("name", area.get("name") + String.valueOf(last + i));
            table.put("tableNumber", last + i);
            table.put("areaId", area.get("id"));
            table.put("areaName", area.get("name"));
            table.put("isOpen", true);
            table.put("defaultName", false);
            store.add("diningTable", table);
            moveTable(table, 10);
        }
    }

    /** createArea: a new open area of the posted name with tableNumber tables. */
    private JSONObject createArea(Endpoint e, BackendServer.Request req) {
        String count = req.field("tableNumber");
        if (req.field("name") == null || count == null || !count.matches("\\d+")) {
            return fail(400, "区域名称和桌台数量不能为空");
        }
        JSONObject area = new JSONObject(true);
        area.put("name", req.field("name"));
        area.put("isOpen", true);
        area.put("isDefault", false);
        store.add(e.collection, area);
        addTables(area, Integer.parseInt(count));
        JSONObject answer = ok("创建成功");
        answer.put("data", area);
        return answer;
    }

    /** The ids posted as a list (ids) or as one id. */
    private static List<String> ids(BackendServer.Request req) {
        List<String> ids = new ArrayList<>();
        Object posted = req.fields.get("ids");
        for (Object id : posted instanceof List ? (List<?>) posted : Collections.singletonList(req.field("id"))) {
            if (id != null) {
                ids.add(String.valueOf(id));
            }
        }
        return ids;
    }

    /**
     * selfOrdering: a self-ordering row for each posted customer (collection customer, ids) that has
     * none yet, with its name, contact, mobile and address; terminal ordering on, no WeChat bound.
     */
    private JSONObject selfOrdering(Endpoint e, BackendServer.Request req) {
        int n = 0;
        for (String id : ids(req)) {
            Map<String, Object> customer = store.find("customer", id);
            if (customer == null) {
                continue;
            }
            n++;
            boolean listed = false;
            for (Map<String, Object> r : new ArrayList<>(store.list(e.collection))) {
                listed |= id.equals(str(r, "customerId"));
            }
            if (listed) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("customerId", customer.get("id"));
            for (String f : new String[]{"khNm", "simpleName", "linkman", "mobile", "address"}) {
                row.put(f, customer.get(f));
            }
            row.put("createTime", now());
            row.put("terminalStatus", true);
            store.add(e.collection, row);
        }
        if (n == 0) {
            return fail(404, "客户不存在");
        }
        JSONObject answer = ok("添加成功");
        answer.put("data", n);
        return answer;
    }

    /**
     * selfOrderingCode: the code that the mini program's QR code carries: type 1 the company's
     * permanent ordering code (made once, kept in selfOrderingQrCode), else a new temporary code for
     * binding the row of the id, kept on the row (qrCode).
     */
    private JSONObject selfOrderingCode(Endpoint e, BackendServer.Request req) {
        String code = "so" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        if ("1".equals(req.field("type"))) {
            List<Map<String, Object>> kept = store.list("selfOrderingQrCode");
            if (kept.isEmpty()) {
                JSONObject company = new JSONObject(true);
                company.put("code", code);
                store.add("selfOrderingQrCode", company);
            }
            code = str(kept.get(0), "code");
        } else {
            Map<String, Object> row = store.find(e.collection, req.field("id"));
            if (row == null) {
                return fail(404, "记录不存在");
            }
            row.put("qrCode", code);
        }
        JSONObject answer = ok("");
        answer.put("data", code);
        return answer;
    }

    /** terminalStatus: the row of the id takes the posted status as its terminalStatus (terminal ordering on or off). */
    private JSONObject terminalStatus(Endpoint e, BackendServer.Request req) {
        Map<String, Object> row = store.find(e.collection, req.field("id"));
        if (row == null || req.field("status") == null) {
            return fail(404, "记录不存在");
        }
        row.put("terminalStatus", Boolean.parseBoolean(req.field("status")));
        return ok("操作成功");
    }

    /** unbind: the rows of the posted ids lose their bound WeChat user (openId, nickname, avatar, bind time, terminals). */
    private JSONObject unbind(Endpoint e, BackendServer.Request req) {
        int n = 0;
        for (String id : ids(req)) {
            Map<String, Object> row = store.find(e.collection, id);
            if (row != null) {
                for (String f : new String[]{"weixinOpenId", "weixinNickname", "weixinAvatarUrl", "bindTime", "terminals"}) {
                    row.remove(f);
                }
                n++;
            }
        }
        if (n == 0) {
            return fail(404, "记录不存在");
        }
        return ok("解绑成功");
    }

    /** mall: url, the address of the shop of the posted companyId (its path on this server, or a full address). */
    private JSONObject mall(Endpoint e, BackendServer.Request req) {
        for (Map<String, Object> shop : new ArrayList<>(store.list(e.collection))) {
            if (String.valueOf(shop.get("companyId")).equals(req.field("companyId"))) {
                String url = str(shop, "url");
                JSONObject answer = ok("");
                answer.put("url", url.startsWith("/") ? baseUrl + url : url);
                return answer;
            }
        }
        return fail(404, "商城未开通");
    }

    // ---- start: instant and chunked upload of the drive files, captcha, company search, join requests ----

    /** Chunks of the uploads in progress: fileHash, chunkIndex, totalChunks and the kept part's objectId. */
    private static final String CHUNKS = "mcChunk";

    /** The held file whose content has this md5, else null. */
    private Map<String, Object> held(Endpoint e, String md5) {
        for (Map<String, Object> r : new ArrayList<>(store.list(e.collection))) {
            if (md5 != null && md5.equalsIgnoreCase(str(r, "checksum"))) {
                return r;
            }
        }
        return null;
    }

    /** thunderCheck: data tells whether a file of the path's md5 is held (then it need not be sent again). */
    private JSONObject thunderCheck(Endpoint e, BackendServer.Request req) {
        JSONObject answer = ok("");
        put(answer, key(e, "data"), held(e, req.field("md5")) != null);
        return answer;
    }

    /** thunder: a new file record, under the posted filename, for the held content of the posted checksum. */
    private JSONObject thunder(Endpoint e, BackendServer.Request req) {
        Map<String, Object> have = held(e, req.field("checksum"));
        if (have == null) {
            return fail(404, "服务器没有这个文件，请重新上传");
        }
        JSONObject copy = new JSONObject(true);
        copy.putAll(have);
        copy.remove("id");
        if (req.field("filename") != null) {
            copy.put("filename", req.field("filename"));
        }
        JSONObject answer = ok("上传成功");
        put(answer, key(e, "data"), store.add(e.collection, copy));
        return answer;
    }

    /** The held chunks of a file, by index. */
    private List<Map<String, Object>> chunks(String hash) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : new ArrayList<>(store.list(CHUNKS))) {
            if (hash != null && hash.equals(str(r, "fileHash"))) {
                found.add(r);
            }
        }
        found.sort((a, b) -> Integer.compare((Integer) a.get("chunkIndex"), (Integer) b.get("chunkIndex")));
        return found;
    }

    private void dropChunk(Map<String, Object> chunk) {
        store.remove(CHUNKS, chunk.get("id"));
        new File(uploadDir, str(chunk, "objectId")).delete();
    }

    /** chunkCheck: data lists the indexes of the chunks held for the posted fileHash. */
    private JSONObject chunkCheck(Endpoint e, BackendServer.Request req) {
        JSONArray indexes = new JSONArray();
        for (Map<String, Object> r : chunks(req.field("fileHash"))) {
            indexes.add(r.get("chunkIndex"));
        }
        JSONObject answer = ok("");
        put(answer, key(e, "data"), indexes);
        return answer;
    }

    /** chunk: keeps one chunk (in place of a held one of the same index); data.mergeFlag once all totalChunks are held. */
    private JSONObject chunk(Endpoint e, BackendServer.Request req) {
        String hash = req.field("fileHash");
        String index = req.field("chunkIndex");
        String total = req.field("totalChunks");
        if (req.files.isEmpty() || hash == null || index == null || total == null) {
            return fail(400, "分片参数不全");
        }
        for (Map<String, Object> r : chunks(hash)) {
            if (index.equals(str(r, "chunkIndex"))) {
                dropChunk(r);
            }
        }
        JSONObject kept = keep(req.files.get(0), null);
        JSONObject chunk = new JSONObject(true);
        chunk.put("fileHash", hash);
        chunk.put("chunkIndex", Integer.parseInt(index));
        chunk.put("totalChunks", Integer.parseInt(total));
        chunk.put("objectId", kept.get("objectId"));
        store.add(CHUNKS, chunk);
        JSONObject data = new JSONObject(true);
        data.put("mergeFlag", chunks(hash).size() >= Integer.parseInt(total));
        JSONObject answer = ok("");
        put(answer, key(e, "data"), data);
        return answer;
    }

    /** merge: joins the chunks in order into one kept file, which must have the md5 fileHash; data.file is its record. */
    private JSONObject merge(Endpoint e, BackendServer.Request req) {
        String hash = req.field("fileHash");
        List<Map<String, Object>> parts = chunks(hash);
        String total = req.field("totalChunks");
        if (parts.isEmpty() || total == null || parts.size() != Integer.parseInt(total)) {
            return fail(400, "分片不全，请重新上传");
        }
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        try {
            for (Map<String, Object> r : parts) {
                joined.write(Files.readAllBytes(new File(uploadDir, str(r, "objectId")).toPath()));
            }
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        byte[] data = joined.toByteArray();
        for (Map<String, Object> r : parts) {
            dropChunk(r);
        }
        if (!md5(data).equalsIgnoreCase(hash)) {
            return fail(400, "文件校验失败，请重新上传");
        }
        String name = req.field("filename") != null ? req.field("filename") : hash;
        JSONObject merged = new JSONObject(true);
        merged.put("async", false);
        merged.put("file", store.add(e.collection, keep(new BackendServer.Part("file", name, data), null)));
        JSONObject answer = ok("上传成功");
        put(answer, key(e, "data"), merged);
        return answer;
    }

    /** captcha: a new four-digit code for the posted mobile, drawn as a PNG (seven-segment digits); data is its captchaId and imgBase64. */
    private JSONObject captcha(Endpoint e, BackendServer.Request req) {
        String code = String.format("%04d", new Random().nextInt(10000));
        JSONObject record = new JSONObject(true);
        record.put("captchaId", UUID.randomUUID().toString().replace("-", ""));
        record.put("code", code);
        record.put("mobile", req.field("mobile"));
        store.add(e.collection, record);
        String[] segments = {"abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc", "abcdefg", "abcdfg"};
        BufferedImage img = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setColor(new Color(0x1E, 0x50, 0xA0));
        for (int i = 0; i < 4; i++) {
            int x = 8 + i * 18;
            for (char s : segments[code.charAt(i) - '0'].toCharArray()) {
                switch (s) {
                    case 'a': g.fillRect(x, 5, 12, 3); break;
                    case 'b': g.fillRect(x + 9, 5, 3, 10); break;
                    case 'c': g.fillRect(x + 9, 15, 3, 10); break;
                    case 'd': g.fillRect(x, 22, 12, 3); break;
                    case 'e': g.fillRect(x, 15, 3, 10); break;
                    case 'f': g.fillRect(x, 5, 3, 10); break;
                    default: g.fillRect(x, 14, 12, 3); break;
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", png);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        JSONObject data = new JSONObject(true);
        data.put("captchaId", record.get("captchaId"));
        data.put("imgBase64", Base64.getEncoder().encodeToString(png.toByteArray()));
        JSONObject answer = ok("");
        put(answer, key(e, "data"), data);
        return answer;
    }

    /** captchaCheck: the posted captchaCode must be the code of the posted captchaId (once); data is the SMS session. */
    private JSONObject captchaCheck(Endpoint e, BackendServer.Request req) {
        String id = req.field("captchaId");
        for (Map<String, Object> r : new ArrayList<>(store.list(e.collection))) {
            if (id != null && id.equals(str(r, "captchaId")) && r.get("code") != null) {
                if (!String.valueOf(r.get("code")).equals(req.field("captchaCode"))) {
                    return fail(400, "图形验证码错误");
                }
                r.remove("code");
                r.put("sessionId", UUID.randomUUID().toString().replace("-", ""));
                JSONObject data = new JSONObject(true);
                data.put("sessionId", r.get("sessionId"));
                data.put("message", "验证码已发送");
                JSONObject answer = ok("");
                put(answer, key(e, "data"), data);
                return answer;
            }
        }
        return fail(400, "图形验证码已失效，请刷新");
    }

    /** companyLike: the companies whose name holds the posted searchNm, as deptId and deptNm. */
    private JSONObject companyLike(Endpoint e, BackendServer.Request req) {
        String like = req.field("searchNm");
        JSONArray found = new JSONArray();
        for (Map<String, Object> c : new ArrayList<>(store.list(e.collection))) {
            String name = str(c, "companyName");
            if (like != null && name != null && name.contains(like)) {
                JSONObject one = new JSONObject(true);
                one.put("deptId", c.get("id"));
                one.put("deptNm", name);
                found.add(one);
            }
        }
        JSONObject answer = ok("");
        put(answer, key(e, "data"), found);
        return answer;
    }

    /** joinStatus: the join request of the posted id takes the posted agree as its status (1 agreed, 2 refused). */
    private JSONObject joinStatus(Endpoint e, BackendServer.Request req) {
        Map<String, Object> r = store.find(e.collection, req.field("id"));
        if (r == null || req.field("agree") == null) {
            return fail(404, "申请不存在");
        }
        r.put("status", Integer.parseInt(req.field("agree")));
        return ok("操作成功");
    }

    /**
     * by:field,...: the records that hold the posted value of each listed field that was posted (a
     * record without the field is none of them), e.g. a member by mobile, a ware by bar code.
     */
    private JSONObject by(Endpoint e, BackendServer.Request req) {
        JSONArray found = new JSONArray();
        for (Map<String, Object> r : new ArrayList<>(store.list(e.collection))) {
            boolean asked = false;
            boolean held = true;
            for (String f : e.operation.substring(3).split(",")) {
                String v = req.field(f);
                if (v != null && !v.isEmpty()) {
                    asked = true;
                    held &= v.equals(str(r, f));
                }
            }
            if (asked && held) {
                found.add(r);
            }
        }
        JSONObject answer = ok("");
        put(answer, key(e, "data"), found);
        return answer;
    }

    // ---- sales ----

    /** saveId: save, answering the new id as data (the order editor reads it as a number). */
    private JSONObject saveId(Endpoint e, BackendServer.Request req) {
        JSONObject answer = save(e, req);
        answer.put("data", answer.get("id"));
        return answer;
    }

    /**
     * set:field=value,...: writes the fields into the records of the posted id or ids (comma
     * separated), as a status change does (audit, cancel); answers how many it changed.
     */
    private JSONObject set(Endpoint e, BackendServer.Request req) {
        String ids = idOf(e, req);
        int n = 0;
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            Map<String, Object> r = findBy(e, id.trim());
            if (r != null) {
                for (String pair : e.operation.substring(4).split(",")) {
                    String[] kv = pair.split("=", 2);
                    r.put(kv[0].trim(), kv[1].trim());
                }
                n++;
            }
        }
        if (n == 0) {
            return fail(404, "记录不存在");
        }
        JSONObject answer = ok("操作成功");
        put(answer, key(e, "data"), n);
        return answer;
    }

    // ---- details and saves: a record's fields at the top of the answer; saves answering its id, state 1 or a list ----

    /**
     * detailTop: the record of the posted id with its fields at the top of the answer (the audit, group and phone
     * order details read them there).
     */
    private JSONObject detailTop(Endpoint e, BackendServer.Request req) {
        Map<String, Object> r = findBy(e, idOf(e, req));
        if (r == null) {
            return fail(404, "记录不存在");
        }
        JSONObject answer = new JSONObject(true);
        answer.putAll(r);
        answer.putAll(ok(""));
        return answer;
    }

    /** saveNo: save, answering the record's id field (auditNo) at the top as well. */
    private JSONObject saveNo(Endpoint e, BackendServer.Request req) {
        JSONObject answer = save(e, req);
        Object record = answer.get(key(e, "data"));
        if (record instanceof Map) {
            answer.put(e.idField, ((Map<?, ?>) record).get(e.idField));
        }
        return answer;
    }

    /** saveState1: save, answering state as the number 1 (the clocking reads it with getInt). */
    private JSONObject saveState1(Endpoint e, BackendServer.Request req) {
        JSONObject answer = save(e, req);
        answer.put("state", 1);
        return answer;
    }

    /** saveList: save, answering the record as a list of one (the AI chat reads the messages sent). */
    private JSONObject saveList(Endpoint e, BackendServer.Request req) {
        JSONObject answer = save(e, req);
        put(answer, key(e, "data"), new JSONArray(Collections.singletonList(answer.get(key(e, "data")))));
        return answer;
    }

    // ---- customer ----

    /**
     * visit: one visit, the sign-in record of the posted id (step1), with its customer (collection
     * "customer", by cid) and what was kept last for the same customer on the sign-in's day (qddate; an
     * order's createDate): the display check (step2, collection bfsdhjc), the 生动化 (vivid, visitStepVivid),
     * the stock check's items (step3, stepStorage), the sales summary (step4, bfxsxj, its xsxj as remo), the
     * order (step5: id, khNm, orderNo, orderZt) and the sign-out (step6, collection "visitStep6").
     */
    private JSONObject visit(Endpoint e, BackendServer.Request req) {
        Map<String, Object> step1 = store.find(e.collection, req.field("id"));
        if (step1 == null) {
            return fail(404, "记录不存在");
        }
        Object cid = step1.get("cid");
        String day = str(step1, "qddate");
        JSONObject answer = ok("");
        answer.put("step1", step1);
        Map<String, Object> customer = store.find("customer", cid);
        answer.put("customer", customer);
        answer.put("step2", lastOfDay("bfsdhjc", "cid", cid, "qddate", day));
        answer.put("vivid", lastOfDay("visitStepVivid", "customerId", cid, "qddate", day));
        Map<String, Object> storage = lastOfDay("stepStorage", "customerId", cid, "qddate", day);
        answer.put("step3", storage == null ? null : storage.get("subList"));
        Map<String, Object> summary = lastOfDay("bfxsxj", "cid", cid, "qddate", day);
        if (summary != null) {
            JSONObject step4 = new JSONObject(true);
            step4.put("remo", summary.get("xsxj"));
            answer.put("step4", Collections.singletonList(step4));
        }
        Map<String, Object> order = lastOfDay("order", "cid", cid, "createDate", day);
        if (order != null) {
            JSONObject step5 = new JSONObject(true);
            step5.put("id", order.get("id"));
            step5.put("khNm", customer == null ? null : customer.get("khNm"));
            step5.put("orderNo", order.get("orderNo"));
            step5.put("orderZt", order.get("orderZt"));
            answer.put("step5", step5);
        }
        answer.put("step6", lastOfDay("visitStep6", "cid", cid, "qddate", day));
        return answer;
    }

    /** The last record of the collection whose field holds the value and whose date field begins with the day, or null. */
    private Map<String, Object> lastOfDay(String collection, String field, Object value, String dateField, String day) {
        Map<String, Object> found = null;
        for (Map<String, Object> r : new ArrayList<>(store.list(collection))) {
            String date = str(r, dateField);
            found = String.valueOf(value).equals(str(r, field)) && day != null && date != null && date.startsWith(day) ? r : found;
        }
        return found;
    }

    /** month: the range from the same day a month ago to today (yyyy-MM-dd), as startDate and endDate. */
    private JSONObject month(Endpoint e) {
        LocalDate today = LocalDate.now();
        JSONObject range = new JSONObject(true);
        range.put("startDate", today.minusMonths(1).toString());
        range.put("endDate", today.toString());
        JSONObject answer = ok("");
        put(answer, key(e, "data"), range);
        return answer;
    }

    /**
     * near: page of the records, those with a position nearest to the posted latitude/longitude first,
     * each with jlkm, its distance from there in km (two decimals), then those without one; with no
     * position posted (or 0, 0, which the choosers post), a page.
     */
    private JSONObject near(Endpoint e, BackendServer.Request req) {
        String number = "-?\\d+(\\.\\d+)?";
        if (req.field("latitude") == null || !req.field("latitude").matches(number)
                || req.field("longitude") == null || !req.field("longitude").matches(number)
                || Double.parseDouble(req.field("latitude")) == 0 && Double.parseDouble(req.field("longitude")) == 0) {
            return list(e, req);
        }
        double lat = Math.toRadians(Double.parseDouble(req.field("latitude")));
        double lng = Math.toRadians(Double.parseDouble(req.field("longitude")));
        List<Map<String, Object>> found = new ArrayList<>();
        List<Map<String, Object>> unplaced = new ArrayList<>();
        for (Map<String, Object> r : filtered(e, req)) {
            String rLat = str(r, "latitude");
            String rLng = str(r, "longitude");
            if (rLat == null || rLng == null || !rLat.matches(number) || !rLng.matches(number)) {
                unplaced.add(r);
                continue;
            }
            double la = Math.toRadians(Double.parseDouble(rLat));
            double ln = Math.toRadians(Double.parseDouble(rLng));
            double h = Math.pow(Math.sin((la - lat) / 2), 2) + Math.cos(lat) * Math.cos(la) * Math.pow(Math.sin((ln - lng) / 2), 2);
            JSONObject copy = new JSONObject(new LinkedHashMap<>(r));
            copy.put("jlkm", String.format(Locale.ROOT, "%.2f", 2 * 6371.0 * Math.asin(Math.sqrt(h))));
            found.add(copy);
        }
        found.sort(Comparator.comparingDouble(r -> Double.parseDouble(String.valueOf(r.get("jlkm")))));
        found.addAll(unplaced);
        return list(e, req, found);
    }

    /**
     * members: list, each member with its firstChar, the contacts' index letter: the upper-case first
     * letter of memberNm's pinyin ("#" when there is none), and its bindMemberId, the id that a chat
     * with it is sent to (its own id), unless the record holds them.
     */
    private JSONObject members(Endpoint e, BackendServer.Request req) {
        JSONObject answer = list(e, req);
        String name = key(e, "data");
        JSONArray rows = new JSONArray();
        for (Object o : answer.getJSONArray(name)) {
            JSONObject m = new JSONObject(new LinkedHashMap<String, Object>((Map<String, Object>) o));
            if (m.getString("firstChar") == null) {
                m.put("firstChar", firstChar(m.getString("memberNm")));
            }
            m.putIfAbsent("bindMemberId", m.get("id"));
            rows.add(m);
        }
        answer.put(name, rows);
        return answer;
    }

    private static String firstChar(String memberNm) {
        if (memberNm == null || memberNm.isEmpty()) {
            return "#";
        }
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(memberNm.charAt(0));
        String letter = (pinyin != null && pinyin.length > 0 ? pinyin[0] : memberNm).substring(0, 1).toUpperCase(Locale.ROOT);
        return letter.matches("[A-Z]") ? letter : "#";
    }

    /**
     * A chat message of the asking member (memberId, memberNm, memberHead), kept as a message of its chat (tp) that
     * belongs to the one that it is sent to (belongId, the posted memId): personMsg the colleague's person chat (15),
     * groupMsg the group's chat (9), deptMsg the department's (14), each named belongNm from the record of that id in
     * collection; companyMsg the company chat (17) of the asking member's company. With the text (msg), its kind
     * (msgTp, the posted contentType) and the time (addtime); answers its id as msgId.
     */
    private JSONObject chatMsg(Endpoint e, BackendServer.Request req, String tp, String collection, String nameField) {
        Map<String, Object> me = asker(req);
        Map<String, Object> f = req.fields;
        f.put("tp", tp);
        f.put("memberId", me.get("id"));
        f.put("memberNm", me.get("memberNm"));
        f.put("memberHead", me.get("memberHead"));
        Object to = f.remove("memId");
        f.put("belongId", "17".equals(tp) ? me.get("companyId") : to);
        Map<String, Object> belong = collection == null ? null : store.find(collection, to);
        if (belong != null) {
            f.put("belongNm", belong.get(nameField));
        }
        f.put("msg", f.remove("content"));
        f.put("msgTp", f.remove("contentType"));
        f.put("addtime", now());
        JSONObject answer = save(e, req);
        store.find(e.collection, answer.get("id")).put("msgId", answer.get("id"));
        answer.put("msgId", answer.get("id"));
        return answer;
    }

    /** inbox: list, a message left out for all but the members that it is for (see isFor), of whom the one who signed in last asks. */
    private JSONObject inbox(Endpoint e, BackendServer.Request req) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> r : filtered(e, req)) {
            if (r.get("belongId") == null || isFor(r, String.valueOf(lastLogin))) {
                mine.add(r);
            }
        }
        return list(e, req, mine);
    }

    /**
     * Whether a message is for the member: a person chat (tp 15) for its receiver (belongId), a group chat (9) for the
     * other members of the group (groupMember), a department (14) or company chat (17) for the other members of the
     * branch or company; any other message for everyone.
     */
    private boolean isFor(Map<String, Object> r, String member) {
        String to = str(r, "belongId");
        boolean other = !member.equals(str(r, "memberId"));
        switch (String.valueOf(r.get("tp"))) {
            case "15":
                return to.equals(member);
            case "9":
                boolean in = false;
                for (Map<String, Object> g : new ArrayList<>(store.list("groupMember"))) {
                    in |= to.equals(str(g, "groupId")) && member.equals(str(g, "memberId"));
                }
                return in && other;
            case "14":
            case "17":
                Map<String, Object> m = store.find("member", member);
                return m != null && to.equals(str(m, "14".equals(str(r, "tp")) ? "branchId" : "companyId")) && other;
            default:
                return true;
        }
    }

    /**
     * history: a chat's messages older than the posted id (all for 0), oldest first, by the chat screen's codes (tp):
     * 1 the group chat of pId, 2 the department chat of pId, 3 the company chat of the asking member's company, 4 the
     * person chat between the asking member and pId.
     */
    private JSONObject history(Endpoint e, BackendServer.Request req) {
        Map<String, Object> me = asker(req);
        String tp = new String[]{"", "9", "14", "17", "15"}[Integer.parseInt(req.field("tp"))];
        String with = "17".equals(tp) ? str(me, "companyId") : req.field("pId");
        int before = Integer.parseInt(req.field("id"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : new ArrayList<>(store.list(e.collection))) {
            String pair = str(r, "memberId") + "," + str(r, "belongId");
            boolean ofChat = "15".equals(tp) ? pair.equals(me.get("id") + "," + with) || pair.equals(with + "," + me.get("id"))
                    : with.equals(str(r, "belongId"));
            if (tp.equals(str(r, "tp")) && ofChat && (before == 0 || Integer.parseInt(str(r, "id")) < before)) {
                found.add(r);
            }
        }
        return list(e, req, found);
    }

    // ---- cnlife2 ----

    /**
     * A list whose records also stand under rows, with coun1 the records done (isWc 1) and coun2 the others: the
     * program's plan screen reads data, the other version's plan screen rows and the two counts. The rows are copies:
     * a record answered twice would be written the second time as a reference.
     */
    @SuppressWarnings("unchecked")
    private JSONObject planList(Endpoint e, BackendServer.Request req) {
        JSONObject answer = list(e, req);
        JSONArray rows = new JSONArray();
        for (Object r : answer.getJSONArray(key(e, "data"))) {
            rows.add(new JSONObject(new LinkedHashMap<String, Object>((Map<String, Object>) r)));
        }
        answer.put("rows", rows);
        int done = 0;
        List<Map<String, Object>> found = filtered(e, req);
        for (Map<String, Object> r : found) {
            if ("1".equals(String.valueOf(r.get("isWc")))) {
                done++;
            }
        }
        answer.put("coun1", done);
        answer.put("coun2", found.size() - done);
        return answer;
    }

    /**
     * wareStat: the goods of the bills of the posted state (or of the posted billIds), summed per
     * ware from each bill's subList: ware_id, ware_nm, unit_name, out_qty, ps_qty, out_amt.
     */
    private JSONObject wareStat(Endpoint e, BackendServer.Request req) {
        String state = req.field("psState");
        String ids = req.field("billIds");
        Set<String> wanted = ids == null || ids.isEmpty() || "null".equals(ids) ? null : new HashSet<>(Arrays.asList(ids.split(",")));
        Map<String, JSONObject> wares = new LinkedHashMap<>();
        for (Map<String, Object> bill : new ArrayList<>(store.list(e.collection))) {
            boolean in = wanted != null ? wanted.contains(String.valueOf(bill.get("id")))
                    : state == null || state.equals(String.valueOf(bill.get("psState")));
            Object lines = bill.get("subList");
            if (!in || !(lines instanceof List)) {
                continue;
            }
            // plain lists and maps: a test may keep lines made in another class loader
            for (Object o : (List<?>) lines) {
                JSONObject line = new JSONObject((Map<String, Object>) o);
                JSONObject ware = wares.get(line.getString("wareId"));
                if (ware == null) {
                    ware = new JSONObject(true);
                    ware.put("ware_id", line.getString("wareId"));
                    ware.put("ware_nm", line.getString("wareNm"));
                    ware.put("unit_name", line.getString("unitName"));
                    wares.put(line.getString("wareId"), ware);
                }
                add(ware, "out_qty", line.getBigDecimal("outQty"));
                add(ware, "ps_qty", line.getBigDecimal("psQty"));
                add(ware, "out_amt", line.getBigDecimal("amt"));
            }
        }
        JSONObject answer = ok("");
        put(answer, key(e, "data"), new JSONArray(new ArrayList<Object>(wares.values())));
        return answer;
    }

    private static void add(JSONObject ware, String name, BigDecimal value) {
        BigDecimal sum = ware.getBigDecimal(name);
        ware.put(name, (sum == null ? BigDecimal.ZERO : sum).add(value == null ? BigDecimal.ZERO : value).toPlainString());
    }

    // ---- sales and stock: orders, printing, delivery, reports, sales-bill checks, help and purchase orders, stock checks, out bills ----

    /** A number from a posted or kept value; 0 when it is empty or no number. */
    private static BigDecimal num(Object v) {
        String s = v == null ? "" : String.valueOf(v).trim();
        return s.matches("-?\\d+(\\.\\d+)?") ? new BigDecimal(s) : BigDecimal.ZERO;
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A new bill's number: the prefix, today's date and the record's id (DD20250101-0007). */
    private static String billNo(String prefix, Object id) {
        return prefix + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + "-" + String.format("%04d", Integer.parseInt(String.valueOf(id)));
    }

    /** The lines of a record: a list, or a JSON array kept as text (wareStr). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> lines(Object v) {
        Object list = v instanceof String && ((String) v).trim().startsWith("[") ? JSONArray.parseArray((String) v) : v;
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Object o : list instanceof List ? (List<Object>) list : Collections.emptyList()) {
            if (o instanceof Map) {
                lines.add((Map<String, Object>) o);
            }
        }
        return lines;
    }

    /** The held ware of the id (its wareId, else its id); null when there is none. */
    private Map<String, Object> ware(Object wareId) {
        for (Map<String, Object> w : new ArrayList<>(store.list("ware"))) {
            if (wareId != null && String.valueOf(wareId).equals(String.valueOf(w.containsKey("wareId") ? w.get("wareId") : w.get("id")))) {
                return w;
            }
        }
        return null;
    }

    /** A field of the held record of the id; null when there is none. */
    private String nameOf(String collection, Object id, String field) {
        Map<String, Object> r = store.find(collection, id);
        return r == null ? null : str(r, field);
    }

    /** A copy of a posted line with its ware's name (under each given name), unit (unitName) and spec (unitSpec). */
    private JSONObject wareLine(Map<String, Object> posted, String... nameFields) {
        JSONObject line = new JSONObject(true);
        line.putAll(posted);
        Map<String, Object> ware = ware(posted.get("wareId"));
        if (ware != null) {
            for (String f : nameFields) {
                line.put(f, ware.get("wareNm"));
            }
            line.put("unitName", ware.get("wareDw"));
            line.put("unitSpec", ware.get("wareGg"));
        }
        return line;
    }

    /**
     * order: saves an order as the server fills it. Each line of details, with its ware's name, unit and spec and its
     * amount saleAmt (qty × discountPrice), also stands under list, where the detail reads it; saleAmt is their sum,
     * orderAmount (also cjje and receiptAmt) the sum less the discount zdzk (both negative for a red order),
     * detailWareNum the quantities; customerName and khNm the customer's name (collection customer, cid),
     * salesmanName and memberNm the salesman's (member mid, else the customer's), stkName the warehouse's, restAmt
     * what is left to collect. A new order gets its number, the state 未审核 (0), its creation time and the asking
     * member as its creator (createId). Answers the id as data. A car's loading bill is kept as a move instead
     * (loadingBill).
     */
    private JSONObject order(Endpoint e, BackendServer.Request req) {
        Map<String, Object> held = findBy(e, idOf(e, req));
        boolean isNew = held == null;
        JSONArray list = new JSONArray();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal count = BigDecimal.ZERO;
        for (Map<String, Object> posted : lines(req.fields.get("details"))) {
            JSONObject line = wareLine(posted, "detailWareNm", "wareNm");
            BigDecimal amount = num(posted.get("qty")).multiply(num(posted.get("discountPrice")));
            line.putIfAbsent("salePrice", posted.get("discountPrice"));
            line.put("saleAmt", money(amount));
            total = total.add(amount);
            count = count.add(num(posted.get("qty")));
            list.add(line);
        }
        Map<String, Object> car = store.find("webStkStorage", req.field("cid"));
        if (isNew && req.field("orderLb") == null && car != null && "1".equals(str(car, "saleCar"))) {
            return loadingBill(req, car, list);
        }
        BigDecimal amount = total.subtract(num(req.field("zdzk")));
        if ("1".equals(req.field("redMark"))) {
            total = total.abs().negate();
            amount = amount.abs().negate();
        }
        Map<String, Object> customer = store.find("customer", req.field("cid"));
        Map<String, Object> salesman = store.find("member", req.field("mid"));
        String khNm = customer != null ? str(customer, "khNm") : req.field("customerName");
        String memberNm = salesman != null ? str(salesman, "memberNm") : customer != null ? str(customer, "memberNm") : null;
        req.fields.put("list", list);
        req.fields.put("saleAmt", money(total));
        req.fields.put("orderAmount", money(amount));
        req.fields.put("cjje", money(amount));
        req.fields.put("receiptAmt", money(amount));
        // what is left to collect: the amount less what was collected before
        BigDecimal collected = isNew || held.get("restAmt") == null ? BigDecimal.ZERO : num(held.get("orderAmount")).subtract(num(held.get("restAmt")));
        req.fields.put("restAmt", money(amount.subtract(collected)));
        req.fields.put("detailWareNum", count.toPlainString());
        req.fields.put("customerName", khNm);
        req.fields.put("khNm", khNm);
        req.fields.put("salesmanName", memberNm);
        req.fields.put("memberNm", memberNm);
        req.fields.put("stkName", nameOf("webStkStorage", req.field("stkId"), "stkName"));
        if (isNew) {
            req.fields.put("createId", asker(req).get("id"));
            req.fields.put("createName", memberNm);
            req.fields.put("createDate", now());
            req.fields.put("orderZt", "未审核");
            req.fields.put("orderStatus", "0");
        }
        JSONObject answer = saveId(e, req);
        Map<String, Object> record = store.find(e.collection, answer.get("id"));
        record.putIfAbsent("orderNo", billNo("DD", record.get("id")));
        return answer;
    }

    /**
     * orderPage: page over the orders of the posted customerId (the order's customer, cid), made between sdate and
     * edate (the day of createDate); orderZt 正常订单 keeps those not 作废; of orderLbs (labels joined by commas), an order
     * with a label orderLb is kept when it is one of them; a posted pszd keeps the orders of that 配送方式, named by its
     * code (value) or its submit text, both those of the first 配送方式 (psType, then its children) that holds the
     * posted one, and those of its children (the kinds that the order editor posts). The other posted fields filter as
     * page does.
     */
    private JSONObject orderPage(Endpoint e, BackendServer.Request req) {
        Map<String, Object> others = new LinkedHashMap<>(req.fields);
        others.keySet().removeAll(Arrays.asList("customerId", "sdate", "edate", "pszd"));
        boolean normal = "正常订单".equals(others.get("orderZt"));
        if (normal) {
            others.remove("orderZt");
        }
        Set<String> customer = ids(req.field("customerId"));
        Set<String> labels = ids(req.field("orderLbs"));
        String from = req.field("sdate");
        String to = req.field("edate");
        Set<String> ways = ids(req.field("pszd"));
        List<Map<String, Object>> kinds = new ArrayList<>();
        for (Map<String, Object> way : store.list("psType")) {
            kinds.add(way);
            kinds.addAll(lines(way.get("children")));
        }
        for (Map<String, Object> way : kinds) {
            if (ways.contains(str(way, "value")) || ways.contains(str(way, "submit"))) {
                List<Map<String, Object>> named = lines(way.get("children"));
                named.add(way);
                for (Map<String, Object> kind : named) {
                    ways.addAll(Arrays.asList(str(kind, "value"), str(kind, "submit")));
                }
                break;
            }
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> order : new ArrayList<>(store.list(e.collection))) {
            String made = str(order, "createDate");
            String day = made == null || made.length() < 10 ? "" : made.substring(0, 10);
            if ((customer.isEmpty() || customer.contains(str(order, "cid")))
                    && (from == null || day.compareTo(from) >= 0) && (to == null || !day.isEmpty() && day.compareTo(to) <= 0)
                    && !(normal && String.valueOf(order.get("orderZt")).contains("作废")) && matches(order, others)
                    && (labels.isEmpty() || !order.containsKey("orderLb") || labels.contains(str(order, "orderLb")))
                    && (ways.isEmpty() || !order.containsKey("pszd") || ways.contains(str(order, "pszd")))) {
                found.add(order);
            }
        }
        return list(e, req, found);
    }

    /**
     * A new order with no order label whose customer is a car's warehouse (saleCar 1) is a 车销配货单: a loading move
     * (stkMove, billType 1) out of the order's warehouse into the car's, with the order's lines (under subDTOList, where
     * the move editor reads them, each with its count as maxQty or minQty by its beUnit, B or S, its ware's units
     * maxUnitName and minUnitName, also as wareDw and minUnit, and their conversion hsNum, and its qty counted in the
     * small unit, hsNum × maxQty + minQty, as the editor counts a line it saves), kept as 暂存 (-2) with a new number
     * (PH…), the time and the asking member as its operator. Answers its id as data.
     */
    private JSONObject loadingBill(BackendServer.Request req, Map<String, Object> car, JSONArray list) {
        for (Object o : list) {
            JSONObject line = (JSONObject) o;
            boolean small = "S".equalsIgnoreCase(str(line, "beUnit"));
            line.put("maxQty", small ? 0 : line.get("qty"));
            line.put("minQty", small ? line.get("qty") : 0);
            Map<String, Object> ware = ware(line.get("wareId"));
            if (ware != null) {
                line.put("maxUnitName", ware.get("wareDw"));
                line.put("minUnitName", ware.get("minUnit"));
                line.put("wareDw", ware.get("wareDw"));
                line.put("minUnit", ware.get("minUnit"));
                line.put("hsNum", ware.get("hsNum"));
            }
            line.put("qty", num(line.get("hsNum")).multiply(num(line.get("maxQty"))).add(num(line.get("minQty"))).toPlainString());
        }
        JSONObject move = new JSONObject(true);
        move.put("billType", 1);
        move.put("stkId", req.field("stkId"));
        move.put("stkName", nameOf("webStkStorage", req.field("stkId"), "stkName"));
        move.put("stkInId", car.get("id"));
        move.put("stkInName", car.get("stkName"));
        move.put("status", -2);
        move.put("billTime", now());
        move.put("operator", str(asker(req), "memberNm"));
        move.put("remarks", req.field("remo"));
        move.put("subDTOList", list);
        Map<String, Object> record = store.add("stkMove", move);
        record.put("billNo", billNo("PH", record.get("id")));
        JSONObject answer = ok("");
        answer.put("id", record.get("id"));
        answer.put("data", record.get("id"));
        return answer;
    }

    /**
     * move: a stock move (回库) saved as the server fills it: the names of its warehouses (stkName, stkInName), its
     * lines (subList) also under subDTOList, where the move editor reads them, and for a new one its number (HK…) and
     * the asking member as its operator; saved again, it keeps the billType it was stored with.
     */
    private JSONObject move(Endpoint e, BackendServer.Request req) {
        boolean isNew = findBy(e, idOf(e, req)) == null;
        String operator = isNew ? str(asker(req), "memberNm") : null;
        if (!isNew) {
            req.fields.remove("billType");
        }
        req.fields.put("stkName", nameOf("webStkStorage", req.field("stkId"), "stkName"));
        req.fields.put("stkInName", nameOf("webStkStorage", req.field("stkInId"), "stkName"));
        JSONArray lines = new JSONArray();
        for (Map<String, Object> posted : lines(req.fields.get("subList"))) {
            JSONObject line = new JSONObject(true);
            line.putAll(posted);
            lines.add(line);
        }
        req.fields.put("subDTOList", lines);
        JSONObject answer = save(e, req);
        Map<String, Object> record = store.find(e.collection, answer.get("id"));
        if (isNew) {
            record.put("billNo", billNo("HK", record.get("id")));
            record.put("operator", operator);
        }
        return answer;
    }

    /**
     * stock: the wares in stock, as list filters them; a car's wares (isCarWare 1) are only those kept in the posted
     * warehouse (stkId), not the wares of no warehouse.
     */
    private JSONObject stock(Endpoint e, BackendServer.Request req) {
        List<Map<String, Object>> found = filtered(e, req);
        String stkId = req.field("stkId");
        if ("1".equals(req.field("isCarWare")) && stkId != null && !stkId.isEmpty()) {
            found.removeIf(w -> !stkId.equals(str(w, "stkId")));
        }
        return list(e, req, found);
    }

    /**
     * checkOrder: the stock check before an order is saved; it stores nothing. An item whose ware keeps a stock
     * (stkQty, in the big unit) below the item's qty (a small-unit item's, beUnit S, over the ware's hsNum) is listed
     * (index, wareNm, msg) and the check fails; a red order (a return) brings goods back and passes.
     */
    private JSONObject checkOrder(Endpoint e, BackendServer.Request req) {
        JSONArray shortages = new JSONArray();
        List<Map<String, Object>> items = lines(req.fields.get("items"));
        for (int i = 0; i < items.size() && !"1".equals(req.field("redMark")); i++) {
            Map<String, Object> ware = ware(items.get(i).get("wareId"));
            BigDecimal qty = num(items.get(i).get("qty"));
            if (ware != null && "S".equalsIgnoreCase(str(items.get(i), "beUnit")) && num(ware.get("hsNum")).signum() > 0) {
                qty = qty.divide(num(ware.get("hsNum")), 4, RoundingMode.UP).stripTrailingZeros();
            }
            if (ware != null && ware.get("stkQty") != null && num(ware.get("stkQty")).compareTo(qty) < 0) {
                JSONObject shortage = new JSONObject(true);
                shortage.put("index", i + 1);
                shortage.put("wareNm", ware.get("wareNm"));
                shortage.put("msg", "库存不足：库存" + num(ware.get("stkQty")).toPlainString() + "，下单" + qty.toPlainString());
                shortages.add(shortage);
            }
        }
        JSONObject answer = shortages.isEmpty() ? ok("") : fail(400, "库存不足");
        answer.put("list", shortages);
        return answer;
    }

    /**
     * orderPdf: the order of the path's id printed as a one-page PDF (its number, customer, date, each line with
     * quantity, price and amount, and the total), kept among the uploads; null when there is no such order. Its
     * fonts are embedded, from those that Robolectric's runtime carries: Latin text in Droid Sans, the other
     * characters (Chinese) in Droid Sans Fallback, which has no Latin letters.
     */
    private File orderPdf(Endpoint e, BackendServer.Request req) {
        Map<String, Object> order = store.find(e.collection, req.field("id", "orderId"));
        if (order == null) {
            return null;
        }
        List<String> text = new ArrayList<>();
        text.add("销售订单 " + order.get("orderNo"));
        text.add("客户：" + order.get("customerName"));
        text.add("日期：" + order.get("createDate"));
        for (Map<String, Object> line : lines(order.get("list"))) {
            text.add(line.get("detailWareNm") + "  " + num(line.get("qty")).toPlainString() + " × "
                    + num(line.get("discountPrice")).toPlainString() + " = " + line.get("saleAmt"));
        }
        text.add("合计：" + order.get("orderAmount"));
        File file = new File(uploadDir, "order_" + order.get("id") + ".pdf");
        try (PDDocument pdf = new PDDocument()) {
            TrueTypeFont latinFont = new TTFParser().parse(new RandomAccessReadBuffer(Operations.class.getResourceAsStream("/fonts/DroidSans.ttf")));
            PDType0Font latin = PDType0Font.load(pdf, latinFont, true);
            PDType0Font chinese = PDType0Font.load(pdf, Operations.class.getResourceAsStream("/fonts/DroidSansFallback.ttf"));
            PDPage page = new PDPage(PDRectangle.A4);
            pdf.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                content.beginText();
                content.setLeading(18);
                content.newLineAtOffset(40, 800);
                for (String t : text) {
                    for (int i = 0; i < t.length(); i += Character.charCount(t.codePointAt(i))) {
                        int c = t.codePointAt(i);
                        content.setFont(latinFont.getUnicodeCmapLookup().getGlyphId(c) != 0 ? latin : chinese, 12);
                        content.showText(new String(Character.toChars(c)));
                    }
                    content.newLine();
                }
                content.endText();
            }
            pdf.save(file);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        return file;
    }

    /**
     * deliveryPage: page, ended by a total row (billNo 合计; outQty, psQty, outAmt and disAmt summed over the found
     * bills), as the server ends the pages of the delivery tabs that drop their last row.
     */
    private JSONObject deliveryPage(Endpoint e, BackendServer.Request req) {
        List<Map<String, Object>> found = filtered(e, req);
        JSONObject answer = list(new Endpoint(e.path, "page", e.collection, e.answer, e.idField), req, found);
        JSONObject total = new JSONObject(true);
        total.put("billNo", "合计");
        for (String f : new String[]{"outQty", "psQty", "outAmt", "disAmt"}) {
            BigDecimal sum = BigDecimal.ZERO;
            for (Map<String, Object> r : found) {
                sum = sum.add(num(r.get(f)));
            }
            total.put(f, sum.toPlainString());
        }
        answer.getJSONArray(key(e, "rows")).add(total);
        return answer;
    }

    /**
     * deliveryTabs: how many bills each delivery tab holds, as num0 to num7 in the tabs' order: the out bills waiting
     * to be assigned (collection pageAbleOutForDelivery), the delivery bills of psState 1, 2, 3, 4, 6 and 5, and the
     * out bills waiting to be sent (stkOutPageForDelivery).
     */
    private JSONObject deliveryTabs(Endpoint e) {
        String[] states = {null, "1", "2", "3", "4", "6", "5", null};
        JSONObject answer = ok("");
        for (int i = 0; i < states.length; i++) {
            int n = 0;
            if (states[i] == null) {
                n = store.list(i == 0 ? "pageAbleOutForDelivery" : "stkOutPageForDelivery").size();
            } else {
                for (Map<String, Object> bill : new ArrayList<>(store.list(e.collection))) {
                    n += states[i].equals(String.valueOf(bill.get("psState"))) ? 1 : 0;
                }
            }
            answer.put("num" + i, n);
        }
        return answer;
    }

    /**
     * roles: the asking member's delivery roles (pick, driver, audit, stkout, admin), the record of its memberId, with
     * its fields at the top of the answer; a member without one has none.
     */
    private JSONObject roles(Endpoint e, BackendServer.Request req) {
        String me = String.valueOf(asker(req).get("id"));
        JSONObject answer = ok("");
        for (Map<String, Object> r : new ArrayList<>(store.list(e.collection))) {
            if (me.equals(str(r, "memberId"))) {
                answer.putAll(r);
                answer.putAll(ok(""));
            }
        }
        return answer;
    }

    /**
     * sendToPs: the out bills of outIds waiting to be assigned (the row's collection, tab 待分配) go to delivery: each
     * leaves the collection and is kept as a delivery bill (deliverBill) in the picking area (psState 1) with the
     * posted driver and vehicle, its out bill's id and number (outId, outNo) and a number of its own (PS…).
     */
    private JSONObject sendToPs(Endpoint e, BackendServer.Request req) {
        String ids = req.field("outIds");
        int n = 0;
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            Map<String, Object> out = store.find(e.collection, id.trim());
            if (out != null && store.remove(e.collection, out.get("id"))) {
                JSONObject bill = new JSONObject(true);
                bill.putAll(out);
                bill.remove("id");
                bill.put("outId", out.get("id"));
                bill.put("outNo", out.get("billNo"));
                for (String f : new String[]{"driverId", "driverName", "vehId", "vehNo"}) {
                    bill.put(f, req.field(f));
                }
                bill.put("psState", 1);
                Map<String, Object> kept = store.add("deliverBill", bill);
                kept.put("billNo", billNo("PS", kept.get("id")));
                n++;
            }
        }
        if (n == 0) {
            return fail(404, "记录不存在");
        }
        JSONObject answer = ok("操作成功");
        put(answer, key(e, "data"), n);
        return answer;
    }

    /** Whether a date (its yyyy-MM-dd start) lies between the posted stime and etime. */
    private static boolean between(Object date, BackendServer.Request req) {
        String day = date == null || String.valueOf(date).length() < 10 ? null : String.valueOf(date).substring(0, 10);
        String from = req.field("stime");
        String to = req.field("etime");
        return day != null && (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0);
    }

    /** Whether the posted text of the field is left out or contained in the value. */
    private static boolean like(BackendServer.Request req, String field, Object value) {
        return req.field(field) == null || value != null && String.valueOf(value).contains(req.field(field));
    }

    /** A report's answer: its rows paged (page/pageNo and rows), its sums as the footer's one row. */
    private JSONObject report(Endpoint e, BackendServer.Request req, List<Map<String, Object>> rows, JSONObject sums) {
        JSONObject answer = list(new Endpoint(e.path, "page", e.collection, e.answer, e.idField), req, rows);
        answer.put("footer", new JSONArray(Collections.<Object>singletonList(sums)));
        return answer;
    }

    /**
     * visitReport (客户拜访统计): the visits (sign-ins) of the posted dates (qddate) counted per customer and salesman:
     * khNm, memberNm (the visit's, else the customer's salesman), the customer's level khdjNm and visit frequency bfpl,
     * count; of the posted salesman (memberNm contained) and bfpl; the footer counts them all.
     */
    private JSONObject visitReport(Endpoint e, BackendServer.Request req) {
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        int all = 0;
        for (Map<String, Object> visit : new ArrayList<>(store.list(e.collection))) {
            Map<String, Object> customer = store.find("customer", visit.get("cid"));
            Map<String, Object> c = customer == null ? visit : customer;
            Object memberNm = visit.get("memberNm") != null ? visit.get("memberNm") : c.get("memberNm");
            if (!between(visit.get("qddate"), req) || !like(req, "memberNm", memberNm)
                    || req.field("bfpl") != null && !req.field("bfpl").equals(str(c, "bfpl"))) {
                continue;
            }
            Map<String, Object> row = rows.get(visit.get("cid") + "/" + memberNm);
            if (row == null) {
                row = new JSONObject(true);
                row.put("khNm", c.get("khNm"));
                row.put("memberNm", memberNm);
                row.put("khdjNm", c.get("khdjNm"));
                row.put("bfpl", c.get("bfpl"));
                rows.put(visit.get("cid") + "/" + memberNm, row);
            }
            row.put("count", num(row.get("count")).intValue() + 1);
            all++;
        }
        JSONObject sums = new JSONObject(true);
        sums.put("count", all);
        return report(e, req, new ArrayList<>(rows.values()), sums);
    }

    /**
     * wareReport (产品订单统计) and orderReport (销售订单统计): the lines (list) of the orders made between the posted
     * dates (createDate), of the posted customer and salesman (khNm, memberNm contained), pszd and state (orderZt, 作废
     * also as 已作废), and of the posted sale type xsTp, summed per ware and sale type (for orderReport per order too):
     * wareNm, xsTp, nums, zjs and the mean price wareDj; orderReport also khNm, memberNm, wareNum and wareZj. Sorted
     * by jepx (1 amount up, 2 down, 3 quantity up, 4 down); the footer sums nums and zjs.
     */
    private JSONObject orderReport(Endpoint e, BackendServer.Request req, boolean perOrder) {
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        BigDecimal nums = BigDecimal.ZERO;
        BigDecimal zjs = BigDecimal.ZERO;
        String zt = req.field("orderZt");
        for (Map<String, Object> order : new ArrayList<>(store.list(e.collection))) {
            if (!between(order.get("createDate"), req) || !like(req, "khNm", order.get("customerName"))
                    || !like(req, "memberNm", order.get("salesmanName"))
                    || req.field("pszd") != null && !req.field("pszd").equals(str(order, "pszd"))
                    || zt != null && !zt.equals(str(order, "orderZt")) && !("已" + zt).equals(str(order, "orderZt"))) {
                continue;
            }
            for (Map<String, Object> line : lines(order.get("list"))) {
                if (req.field("xsTp") != null && !req.field("xsTp").equals(str(line, "xsTp"))) {
                    continue;
                }
                String key = (perOrder ? order.get("id") + "/" : "") + line.get("wareId") + "/" + line.get("xsTp");
                Map<String, Object> row = rows.get(key);
                if (row == null) {
                    row = new JSONObject(true);
                    if (perOrder) {
                        row.put("khNm", order.get("customerName"));
                        row.put("memberNm", order.get("salesmanName"));
                    }
                    row.put("wareNm", line.get("detailWareNm"));
                    row.put("xsTp", line.get("xsTp"));
                    rows.put(key, row);
                }
                BigDecimal qty = num(line.get("qty"));
                BigDecimal amount = num(line.get("saleAmt"));
                row.put("nums", num(row.get("nums")).add(qty).toPlainString());
                row.put("zjs", money(num(row.get("zjs")).add(amount)));
                nums = nums.add(qty);
                zjs = zjs.add(amount);
            }
        }
        List<Map<String, Object>> found = new ArrayList<>(rows.values());
        for (Map<String, Object> row : found) {
            BigDecimal qty = num(row.get("nums"));
            row.put("wareDj", qty.signum() == 0 ? "0.00" : money(num(row.get("zjs")).divide(qty, 2, RoundingMode.HALF_UP)));
            if (perOrder) {
                row.put("wareNum", row.get("nums"));
                row.put("wareZj", row.get("zjs"));
            }
        }
        String sort = req.field("jepx");
        if (sort != null && sort.matches("[1-4]")) {
            String by = sort.compareTo("3") < 0 ? "zjs" : "nums";
            Comparator<Map<String, Object>> order = Comparator.comparing(r -> num(r.get(by)));
            found.sort("1".equals(sort) || "3".equals(sort) ? order : order.reversed());
        }
        JSONObject sums = new JSONObject(true);
        sums.put("nums", nums.toPlainString());
        sums.put("zjs", money(zjs));
        return report(e, req, found, sums);
    }

    /**
     * saleCheckAdd, saleCheckOff: the sales bills of the posted billIds take the check state: -1 (waiting for the
     * check) on adding, 0 (not checked) on taking them out of the waiting ones or withdrawing their check; under
     * checkWare, for returns (redMark 1) under checkWareRed; added ones take the asking member as their checker
     * (checkById, checkByName; for returns checkRedById, checkRedByName).
     */
    private JSONObject saleCheck(Endpoint e, BackendServer.Request req, String state) {
        int n = 0;
        String ids = req.field("billIds");
        String red = "1".equals(req.field("redMark")) ? "Red" : "";
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            Map<String, Object> bill = store.find(e.collection, id.trim());
            if (bill != null) {
                if ("-1".equals(state)) {
                    bill.put("check" + red + "ById", asker(req).get("id"));
                    bill.put("check" + red + "ByName", asker(req).get("memberNm"));
                }
                bill.put("checkWare" + red, Integer.parseInt(state));
                n++;
            }
        }
        if (n == 0) {
            return fail(404, "记录不存在");
        }
        JSONObject answer = ok("操作成功");
        put(answer, key(e, "data"), n);
        return answer;
    }

    /**
     * helpOrder: saves a help order as the server fills it: each line of detailList with its ware's name
     * (originWareNm, wareNm), unit and spec, and the sale type 正常销售 (xsTp) when it has none; orderAmount the lines' wareNum × price and the freight; shopMemberName
     * the shop member's name (collection helpChooseMember, shopMemberId).
     */
    private JSONObject helpOrder(Endpoint e, BackendServer.Request req) {
        JSONArray list = new JSONArray();
        BigDecimal total = num(req.field("freight"));
        for (Map<String, Object> posted : lines(req.fields.get("detailList"))) {
            JSONObject line = wareLine(posted, "originWareNm", "wareNm");
            line.putIfAbsent("xsTp", "正常销售");
            list.add(line);
            total = total.add(num(posted.get("wareNum")).multiply(num(posted.get("price"))));
        }
        req.fields.put("detailList", list);
        req.fields.put("orderAmount", money(total));
        req.fields.put("shopMemberName", nameOf("helpChooseMember", req.field("shopMemberId"), "name"));
        return save(e, req);
    }

    /**
     * purchaseOrder: a GET reads the order of the id; a save fills what the server does: each line's amount amt
     * (qty × price) and their sum totalAmt, the warehouse's name stkName, and for a new order its bill number and the
     * state 暂存 (status -2, billStatus).
     */
    private JSONObject purchaseOrder(Endpoint e, BackendServer.Request req) {
        if ("GET".equals(req.method)) {
            return detail(e, req);
        }
        boolean isNew = findBy(e, idOf(e, req)) == null;
        JSONArray details = new JSONArray();
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> posted : lines(req.fields.get("details"))) {
            JSONObject line = new JSONObject(true);
            line.putAll(posted);
            BigDecimal amount = num(posted.get("qty")).multiply(num(posted.get("price")));
            line.put("amt", money(amount));
            total = total.add(amount);
            details.add(line);
        }
        req.fields.put("details", details);
        req.fields.put("totalAmt", money(total));
        String stkName = nameOf("webStkStorage", req.field("stkId"), "stkName");
        if (stkName != null) {
            req.fields.put("stkName", stkName);
        }
        if (isNew) {
            req.fields.put("status", -2);
            req.fields.put("billStatus", "暂存");
        }
        JSONObject answer = save(e, req);
        Map<String, Object> record = store.find(e.collection, answer.get("id"));
        record.putIfAbsent("billNo", billNo("CGD", record.get("id")));
        return answer;
    }

    /**
     * purchase: saves a purchase bill as the server fills it: each line of subList, with its ware's name (wareNm),
     * spec (wareGg) and units (maxUnitName, minUnitName, hsNum), also stands under subDTOList, where the detail reads
     * it; stkName the warehouse's name; a new bill gets its number and the state 暂存 (status -2).
     */
    private JSONObject purchase(Endpoint e, BackendServer.Request req) {
        boolean isNew = findBy(e, idOf(e, req)) == null;
        JSONArray lines = new JSONArray();
        for (Map<String, Object> posted : lines(req.fields.get("subList"))) {
            JSONObject line = wareLine(posted, "wareNm");
            Map<String, Object> ware = ware(posted.get("wareId"));
            if (ware != null) {
                line.put("wareGg", ware.get("wareGg"));
                line.put("maxUnitName", ware.get("wareDw"));
                line.put("minUnitName", ware.get("minUnit"));
                line.putIfAbsent("hsNum", ware.get("hsNum"));
            }
            lines.add(line);
        }
        req.fields.put("subDTOList", lines);
        String stkName = nameOf("webStkStorage", req.field("stkId"), "stkName");
        if (stkName != null) {
            req.fields.put("stkName", stkName);
        }
        if (isNew) {
            req.fields.put("status", -2);
        }
        JSONObject answer = save(e, req);
        Map<String, Object> record = store.find(e.collection, answer.get("id"));
        record.putIfAbsent("billNo", billNo("CG", record.get("id")));
        return answer;
    }

    /**
     * dhorder: an order sent from the device's cache or the cashier's order screen, made (or updated) as {@code order}
     * makes one: each line of orderxx (wareId, wareNum, wareDj, beUnit, xsTp, remark, productDate) becomes a line of
     * details (qty, discountPrice, salePrice).
     */
    private JSONObject dhorder(Endpoint e, BackendServer.Request req) {
        JSONArray details = new JSONArray();
        for (Map<String, Object> posted : lines(req.fields.remove("orderxx"))) {
            JSONObject line = new JSONObject(true);
            line.put("wareId", posted.get("wareId"));
            line.put("qty", posted.get("wareNum"));
            line.put("discountPrice", posted.get("wareDj"));
            line.put("salePrice", posted.get("wareDj"));
            for (String f : new String[]{"beUnit", "xsTp", "remark", "productDate"}) {
                line.put(f, posted.get(f));
            }
            details.add(line);
        }
        req.fields.put("details", details);
        return order(e, req);
    }

    /** ware: saves a ware with the name of its type (waretypeNm, from wareType by waretype). */
    private JSONObject ware(Endpoint e, BackendServer.Request req) {
        Map<String, Object> type = last("wareType", "waretypeId", req.field("waretype"));
        if (type != null) {
            req.fields.put("waretypeNm", type.get("waretypeNm"));
        }
        return save(e, req);
    }

    /**
     * checkMerge: merges the counts of the posted billIds into a new check of the collection (暂存, -2) of their
     * warehouse and started check (mastId): its lines (list) sum each ware's counted qty, its staff names the
     * counters, mergeIds the merged counts, which are then 已合并 (status 0). Answers the new check's id as data.
     */
    private JSONObject checkMerge(Endpoint e, BackendServer.Request req) {
        String ids = req.field("billIds");
        List<Map<String, Object>> counts = new ArrayList<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            Map<String, Object> count = store.find(e.collection, id.trim());
            if (count != null) {
                counts.add(count);
            }
        }
        if (counts.isEmpty()) {
            return fail(404, "请选择要合并的盘点单");
        }
        Map<String, JSONObject> wares = new LinkedHashMap<>();
        Set<String> staff = new LinkedHashSet<>();
        for (Map<String, Object> count : counts) {
            for (Map<String, Object> line : lines(count.containsKey("list") ? count.get("list") : count.get("wareStr"))) {
                JSONObject ware = wares.get(String.valueOf(line.get("wareId")));
                if (ware == null) {
                    ware = new JSONObject(true);
                    ware.putAll(line);
                    ware.put("qty", "0");
                    wares.put(String.valueOf(line.get("wareId")), ware);
                }
                ware.put("qty", num(ware.get("qty")).add(num(line.get("qty"))).toPlainString());
            }
            if (count.get("staff") != null) {
                staff.add(str(count, "staff"));
            }
        }
        Map<String, Object> first = counts.get(0);
        JSONObject merged = new JSONObject(true);
        merged.put("stkId", req.field("stkId") != null && !"null".equals(req.field("stkId")) ? req.field("stkId") : first.get("stkId"));
        merged.put("stkName", nameOf("webStkStorage", merged.get("stkId"), "stkName"));
        merged.put("isPc", first.get("isPc"));
        merged.put("mastId", first.get("mastId"));
        merged.put("status", "-2");
        merged.put("staff", String.join(",", staff));
        merged.put("billTime", now());
        merged.put("checkTimeStr", now());
        merged.put("mergeIds", ids);
        merged.put("list", new JSONArray(new ArrayList<Object>(wares.values())));
        store.add(e.collection, merged);
        merged.put("billNo", billNo("PD", merged.get("id")));
        for (Map<String, Object> count : counts) {
            count.put("status", "0");
        }
        JSONObject answer = ok("合并成功");
        put(answer, key(e, "data"), merged.get("id"));
        return answer;
    }

    /**
     * checkSave: saves a stock check as the server fills it: stkName the warehouse's; a new one gets its bill number, its
     * time billTime (the posted one, else checkTimeStr, else now) and the state 暂存 (status -2). A single check that
     * is sent (isSend 1) is 已审批 (status 0); a person's count stays 暂存 until it is merged.
     */
    private JSONObject checkSave(Endpoint e, BackendServer.Request req) {
        boolean isNew = findBy(e, idOf(e, req)) == null;
        String stkName = nameOf("webStkStorage", req.field("stkId"), "stkName");
        if (stkName != null) {
            req.fields.put("stkName", stkName);
        }
        if (isNew && req.field("billTime") == null) {
            req.fields.put("billTime", req.field("checkTimeStr") != null ? req.field("checkTimeStr") : now());
        }
        JSONObject answer = save(e, req);
        Map<String, Object> record = store.find(e.collection, answer.get("id"));
        record.putIfAbsent("billNo", billNo("PD", record.get("id")));
        if ("check".equals(checkKind(record))) {
            record.put("status", "1".equals(str(record, "isSend")) ? "0" : "-2");
        } else {
            record.putIfAbsent("status", "-2");
        }
        return answer;
    }

    /**
     * What a stock check is: a count (a person's, under the started check of its mastId), a started check (the
     * check of several people, which holds no wares) or a check (a single one, or the one that a merge made).
     */
    private static String checkKind(Map<String, Object> r) {
        if (r.get("mergeIds") == null && !ids(str(r, "mastId")).isEmpty()) {
            return "count";
        }
        return r.get("wareStr") == null && r.get("list") == null ? "started" : "check";
    }

    /**
     * checks, checkTemps: a page of the stock checks of one kind, filtered by the posted fields: checks the single and
     * merged checks; checkTemps the started checks, or with a mastId the counts under that started check.
     */
    private JSONObject checkPage(Endpoint e, BackendServer.Request req, boolean temps) {
        String kind = !temps ? "check" : ids(req.field("mastId")).isEmpty() ? "started" : "count";
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : filtered(e, req)) {
            if (kind.equals(checkKind(r))) {
                found.add(r);
            }
        }
        return list(e, req, found);
    }

    /**
     * outBill: saves an out bill; a new one without a status is kept as 暂存 (status -2, billState) with its bill number.
     * Its lines of subList, with their ware's name (wareNm) and unit (wareDw), also stand under subDTOList, where the
     * detail reads them; stkName is the warehouse's.
     */
    private JSONObject outBill(Endpoint e, BackendServer.Request req) {
        boolean isNew = findBy(e, idOf(e, req)) == null;
        if (req.fields.containsKey("subList")) {
            JSONArray lines = new JSONArray();
            for (Map<String, Object> posted : lines(req.fields.get("subList"))) {
                JSONObject line = new JSONObject(true);
                line.putAll(posted);
                Map<String, Object> ware = ware(posted.get("wareId"));
                if (ware != null) {
                    line.put("wareNm", ware.get("wareNm"));
                    line.put("wareDw", ware.get("wareDw"));
                }
                lines.add(line);
            }
            req.fields.put("subDTOList", lines);
        }
        String stkName = nameOf("webStkStorage", req.field("stkId"), "stkName");
        if (stkName != null) {
            req.fields.put("stkName", stkName);
        }
        if (isNew && req.field("status") == null) {
            req.fields.put("status", -2);
            req.fields.put("billState", "暂存");
        }
        JSONObject answer = save(e, req);
        if (isNew) {
            Map<String, Object> record = store.find(e.collection, answer.get("id"));
            record.putIfAbsent("billNo", billNo("CK", record.get("id")));
        }
        return answer;
    }

    /**
     * saleBill: the detail of a sales bill (by its number billNo when that is posted), each of its lines (subDTOList)
     * with its ware's bar codes (packBarCode, beBarCode), and its time outDate (the stored billTime when it has none).
     */
    private JSONObject saleBill(Endpoint e, BackendServer.Request req) {
        String billNo = req.field("billNo");
        Map<String, Object> held = billNo != null ? last(e.collection, "billNo", billNo) : findBy(e, idOf(e, req));
        if (held == null) {
            return fail(404, "记录不存在");
        }
        JSONObject bill = new JSONObject(true);
        bill.putAll(held);
        bill.putIfAbsent("outDate", held.get("billTime"));
        JSONArray lines = new JSONArray();
        for (Map<String, Object> line : lines(held.get("subDTOList"))) {
            JSONObject coded = new JSONObject(true);
            coded.putAll(line);
            Map<String, Object> ware = ware(line.get("wareId"));
            for (String code : new String[]{"packBarCode", "beBarCode"}) {
                if (ware != null && coded.get(code) == null) {
                    coded.put(code, ware.get(code));
                }
            }
            lines.add(coded);
        }
        if (held.get("subDTOList") != null) {
            bill.put("subDTOList", lines);
        }
        JSONObject answer = ok("");
        put(answer, key(e, "data"), bill);
        return answer;
    }

    /** printed: each order of the posted id or ids was printed once more: its printCount goes up by one. */
    private JSONObject printed(Endpoint e, BackendServer.Request req) {
        String ids = idOf(e, req);
        int n = 0;
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            Map<String, Object> order = findBy(e, id.trim());
            if (order != null) {
                order.put("printCount", num(order.get("printCount")).intValue() + 1);
                n++;
            }
        }
        return n == 0 ? fail(404, "订单不存在") : ok("操作成功");
    }

    /**
     * collect: keeps a collection of the order of orderId and lowers the order's rest amount restAmt by the collected
     * recAmt (towards 0 for a red order, whose amounts are negative).
     */
    private JSONObject collect(Endpoint e, BackendServer.Request req) {
        Map<String, Object> order = store.find("order", req.field("orderId"));
        if (order == null) {
            return fail(404, "订单不存在");
        }
        BigDecimal rest = num(order.get("restAmt"));
        BigDecimal paid = num(req.field("recAmt")).abs();
        order.put("restAmt", money(rest.signum() < 0 ? rest.add(paid) : rest.subtract(paid)));
        return save(e, req);
    }

    /**
     * nextBill: the newest sales bill not checked yet (checkWare 0) goes to the asking member's bills waiting for
     * their check (checkWare -1, checkById) and is answered as data.
     */
    private JSONObject nextBill(Endpoint e, BackendServer.Request req) {
        List<Map<String, Object>> bills = new ArrayList<>(store.list(e.collection));
        for (int i = bills.size() - 1; i >= 0; i--) {
            Map<String, Object> bill = bills.get(i);
            if (num(bill.get("checkWare")).signum() == 0) {
                bill.put("checkWare", -1);
                bill.put("checkById", asker(req).get("id"));
                JSONObject answer = ok("");
                put(answer, key(e, "data"), bill);
                return answer;
            }
        }
        return fail(404, "没有未校验的单据");
    }

    // ---- the asking member and stamps; approvals, attendance, logs, visits, customers and their relations, the drive ----

    /** The member who signed in last: the app posts its token on few calls, so the others are this member's. */
    private volatile Object lastLogin;

    private static String now(String pattern) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
    }

    /** The member who asks: the one of the posted token, else the one who signed in last; with neither, the call is refused (401). */
    private Map<String, Object> asker(BackendServer.Request req) {
        Object id = req.field("token") == null ? null : sessions.get(req.field("token"));
        Map<String, Object> m = store.find("member", id != null ? id : lastLogin);
        if (m == null) {
            throw new NotSignedIn();
        }
        return m;
    }

    /** No member asks: answered 401. */
    private static class NotSignedIn extends RuntimeException {
    }

    /** The name of the member of the id: a held member's, else one of the company's members. */
    private String memberName(Object id) {
        Map<String, Object> m = store.find("member", id);
        if (m != null) {
            return str(m, "memberNm");
        }
        for (Map<String, Object> c : new ArrayList<>(store.list("companyMember"))) {
            if (String.valueOf(id).equals(str(c, "memberId"))) {
                return str(c, "memberNm");
            }
        }
        return null;
    }

    /** The values of a comma separated list (none for null; the app posts an unset id as "null"). */
    private static Set<String> ids(String list) {
        Set<String> found = new HashSet<>();
        for (String v : list == null ? new String[0] : list.split(",")) {
            if (!v.trim().isEmpty() && !"null".equals(v.trim())) {
                found.add(v.trim());
            }
        }
        return found;
    }

    /** The last record of the collection whose field holds the value, or null. */
    private Map<String, Object> last(String collection, String field, Object value) {
        Map<String, Object> found = null;
        for (Map<String, Object> r : new ArrayList<>(store.list(collection))) {
            found = String.valueOf(value).equals(str(r, field)) ? r : found;
        }
        return found;
    }

    /**
     * stamp:op: what the server writes on a new record of the collection, then op: the time in the format that its
     * readers parse and the asking member, under the names that they read.
     */
    private void stamp(Endpoint e, BackendServer.Request req) {
        Map<String, Object> me = asker(req);
        Map<String, Object> f = req.fields;
        String time = now();
        switch (e.collection) {
            case "checkIn":
                f.put("checkTime", time);
                f.put("memberId", me.get("id"));
                f.put("memberName", me.get("memberNm"));
                f.put("locationup", f.get("location"));
                break;
            case "report":
                f.put("memberId", me.get("id"));
                f.put("memberNm", me.get("memberNm"));
                f.put("fbTime", time);
                break;
            case "aiMsg":
                // the chat tells its messages apart by uuid and sorts them by createdAt (UTC, as yyyy-MM-ddTHH:mm:ss.SSSZ)
                String utc = LocalDateTime.now(java.time.ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
                f.put("uuid", UUID.randomUUID().toString());
                f.put("createdAt", utc);
                f.put("updatedAt", utc);
                f.put("createdById", me.get("id"));
                f.put("createdName", me.get("memberNm"));
                f.put("userId", me.get("id"));
                f.put("companyId", me.get("companyId"));
                break;
            case "mcRecord":
                // the call's times come in milliseconds
                for (String k : new String[]{"beginTime", "endTime"}) {
                    String ms = req.field(k);
                    if (ms != null && ms.matches("\\d{10,}")) {
                        f.put(k, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(Long.parseLong(ms))));
                    }
                }
                f.put("reporterName", me.get("memberNm"));
                break;
            case "shopMember_apply":
            case "joinCompany":
                f.put("memberId", me.get("id"));
                f.put("memberMobile", me.get("memberMobile"));
                f.put("createTime", time);
                f.put("status", 0);
                break;
            case "visitStep":
                f.put("memberId", me.get("id"));
                f.put("memberNm", me.get("memberNm"));
                f.putIfAbsent("qddate", now("yyyy-MM-dd"));
                f.put("qdtime", now("HH:mm"));
                break;
            case "visitStep6":
                f.put("ddtime", now("HH:mm"));
                f.putIfAbsent("qddate", now("yyyy-MM-dd"));
                break;
            case "bfsdhjc":
            case "visitStepVivid":
            case "stepStorage":
            case "bfxsxj":
                // the visit's other steps carry the visit's day, as its sign-in does
                f.putIfAbsent("qddate", now("yyyy-MM-dd"));
                break;
            case "reportComment":
                f.put("memberId", me.get("id"));
                f.put("memberNm", me.get("memberNm"));
                f.put("addTime", time);
                break;
            default:
                break;
        }
    }

    /**
     * audit: saves a request (saveNo). A new one is the asking member's (memberId, memberNm, memberHead, addTime). A
     * new or re-submitted one (its auditNo held) runs (isOver 2, isCheck 1), with a step in checkList for each
     * approver of memIds, the first one waiting (isCheck 1, its name as checkNm) and the others after it (isCheck 0),
     * and a check for each approver (collection check, checkMemberId) as 我审批的 lists them; those of approvers it
     * no longer names go.
     */
    private JSONObject audit(Endpoint e, BackendServer.Request req) {
        if (findBy(e, idOf(e, req)) == null) {
            Map<String, Object> me = asker(req);
            req.fields.put("memberId", me.get("id"));
            req.fields.put("memberNm", me.get("memberNm"));
            req.fields.put("memberHead", me.get("memberHead"));
            req.fields.put("addTime", now());
        }
        req.fields.put("isOver", "2");
        req.fields.put("isCheck", "1");
        String[] names = req.field("checkNm") == null ? new String[0] : req.field("checkNm").split(",");
        String[] approvers = req.field("memIds") == null ? new String[0] : req.field("memIds").split(",");
        JSONArray steps = new JSONArray();
        for (int i = 0; i < approvers.length; i++) {
            String id = approvers[i].trim();
            String name = memberName(id);
            steps.add(step(id, name == null && i < names.length ? names[i].trim() : name, steps.isEmpty() ? "1" : "0"));
        }
        req.fields.put("checkList", steps);
        if (!steps.isEmpty()) {
            req.fields.put("checkNm", steps.getJSONObject(0).get("memberNm"));
        }
        JSONObject answer = saveNo(e, req);
        syncChecks(findBy(e, String.valueOf(answer.get(e.idField))));
        return answer;
    }

    /**
     * auditDetail: the request as detailTop answers it, with the model it was made from (auditModel, the record of its
     * modelId among the models) and its approvers (auditList: each of memIds with the name its step gives it).
     */
    @SuppressWarnings("unchecked")
    private JSONObject auditDetail(Endpoint e, BackendServer.Request req) {
        JSONObject answer = detailTop(e, req);
        Map<String, Object> audit = findBy(e, idOf(e, req));
        if (audit == null) {
            return answer;
        }
        Map<String, Object> model = store.find("auditModel", audit.get("modelId"));
        answer.put("auditModel", model != null ? model : store.find("auditModelBySpecial", audit.get("modelId")));
        JSONArray approvers = new JSONArray();
        for (String id : str(audit, "memIds") == null ? new String[0] : str(audit, "memIds").split(",")) {
            for (Object s : audit.get("checkList") == null ? new ArrayList<>() : (List<Object>) audit.get("checkList")) {
                Map<String, Object> step = (Map<String, Object>) s;
                if (id.trim().equals(str(step, "memberId"))) {
                    JSONObject approver = new JSONObject(true);
                    approver.put("memberId", step.get("memberId"));
                    approver.put("memberNm", step.get("memberNm"));
                    approvers.add(approver);
                    break;
                }
            }
        }
        answer.put("auditList", approvers);
        return answer;
    }

    /**
     * groupDetail: the group as detailTop answers it, with what its members (groupMember of its groupId) hold: the
     * asking member's role (1 holder, 2 admin, 3 member; empty for one not in it), the holder's memberId, memberNm and
     * memberHead, the admins (adminList) and the other members (memList).
     */
    private JSONObject groupDetail(Endpoint e, BackendServer.Request req) {
        JSONObject answer = detailTop(e, req);
        if (findBy(e, idOf(e, req)) == null) {
            return answer;
        }
        String me = String.valueOf(asker(req).get("id"));
        JSONArray admins = new JSONArray();
        JSONArray members = new JSONArray();
        answer.put("role", "");
        for (Map<String, Object> g : new ArrayList<>(store.list("groupMember"))) {
            if (!idOf(e, req).equals(str(g, "groupId"))) {
                continue;
            }
            JSONObject member = new JSONObject(true);
            for (String field : new String[]{"memberId", "memberNm", "memberHead"}) {
                member.put(field, g.get(field));
            }
            String role = str(g, "role");
            if (me.equals(str(g, "memberId"))) {
                answer.put("role", role);
            }
            if ("1".equals(role)) {
                answer.putAll(member);
            } else {
                ("2".equals(role) ? admins : members).add(member);
            }
        }
        answer.put("adminList", admins);
        answer.put("memList", members);
        return answer;
    }

    /**
     * outGroup: the asking member leaves the group of the posted id (its groupMember record removed); when the holder
     * (role 1) leaves, the group is dissolved: the group and all its groupMember records removed.
     */
    private JSONObject outGroup(Endpoint e, BackendServer.Request req) {
        Map<String, Object> group = findBy(e, idOf(e, req));
        if (group == null) {
            return fail(404, "记录不存在");
        }
        String me = String.valueOf(asker(req).get("id"));
        List<Map<String, Object>> rows = new ArrayList<>();
        boolean holder = false;
        for (Map<String, Object> g : new ArrayList<>(store.list("groupMember"))) {
            if (idOf(e, req).equals(str(g, "groupId"))) {
                rows.add(g);
                holder |= me.equals(str(g, "memberId")) && "1".equals(str(g, "role"));
            }
        }
        for (Map<String, Object> g : rows) {
            if (holder || me.equals(str(g, "memberId"))) {
                store.remove("groupMember", g.get("id"));
            }
        }
        if (holder) {
            store.remove(e.collection, group.get("id"));
        }
        return ok("操作成功");
    }

    /**
     * memList: the members of the asking member's company whose memberNm holds searchContent, but those of the posted
     * ids, each with memberId, memberNm, memberHead and firstChar; with a groupId, by curRole (groupMember records of
     * the group): 3 those not in the group, 2 its members (role 3) that are not yet admins, 4 the group's own members.
     */
    private JSONObject memList(Endpoint e, BackendServer.Request req) {
        String company = str(asker(req), "companyId");
        String groupId = req.field("groupId");
        Set<String> left = ids(req.field("ids"));
        String text = req.field("searchContent") == null ? "" : req.field("searchContent");
        Map<String, String> roles = new LinkedHashMap<>();
        for (Map<String, Object> g : new ArrayList<>(store.list("groupMember"))) {
            if (String.valueOf(groupId).equals(str(g, "groupId"))) {
                roles.put(str(g, "memberId"), str(g, "role"));
            }
        }
        JSONArray found = new JSONArray();
        for (Map<String, Object> m : new ArrayList<>(store.list(e.collection))) {
            String id = str(m, "id");
            String role = roles.get(id);
            boolean wanted = groupId == null || groupId.isEmpty() || "null".equals(groupId)
                    || ("3".equals(req.field("curRole")) ? role == null : "2".equals(req.field("curRole")) ? "3".equals(role) : role != null);
            String name = str(m, "memberNm") == null ? "" : str(m, "memberNm");
            if (wanted && !left.contains(id) && String.valueOf(company).equals(str(m, "companyId")) && name.contains(text)) {
                JSONObject member = new JSONObject(true);
                member.put("memberId", m.get("id"));
                member.put("memberNm", m.get("memberNm"));
                member.put("memberHead", m.get("memberHead"));
                member.put("firstChar", firstChar(name));
                found.add(member);
            }
        }
        JSONObject answer = ok("");
        put(answer, key(e, "data"), found);
        return answer;
    }

    /**
     * askAddGroup: each member of the posted ids joins the group of groupId in the posted role, a groupMember record
     * with its memberNm and memberHead; one already in the group takes that role (2 makes a member an admin).
     */
    private JSONObject askAddGroup(Endpoint e, BackendServer.Request req) {
        String groupId = req.field("groupId");
        for (String id : ids(req.field("ids"))) {
            Map<String, Object> m = store.find("member", id);
            if (m == null) {
                continue;
            }
            Map<String, Object> row = null;
            for (Map<String, Object> g : new ArrayList<>(store.list(e.collection))) {
                row = String.valueOf(groupId).equals(str(g, "groupId")) && id.equals(str(g, "memberId")) ? g : row;
            }
            if (row == null) {
                row = new JSONObject(true);
                row.put("groupId", groupId);
                row.put("memberId", m.get("id"));
                row.put("memberNm", m.get("memberNm"));
                row.put("memberHead", m.get("memberHead"));
                store.add(e.collection, row);
            }
            row.put("role", req.field("role"));
        }
        return ok("添加成功");
    }

    private static JSONObject step(String memberId, String memberNm, String isCheck) {
        JSONObject step = new JSONObject(true);
        step.put("memberId", memberId.matches("\\d+") ? (Object) Integer.valueOf(memberId) : memberId);
        step.put("memberNm", memberNm);
        step.put("isCheck", isCheck);
        return step;
    }

    /**
     * The checks of the audit, one for each approver of its steps, take its state: the approver's step's isCheck
     * (the waiting one, else the last), the audit's isOver, checkNm and title; an approver without one gets one, and
     * the check of an approver no longer in its steps (one dropped by a re-submit) goes.
     */
    @SuppressWarnings("unchecked")
    private void syncChecks(Map<String, Object> audit) {
        Map<String, Map<String, Object>> stepOf = new LinkedHashMap<>();
        for (Object o : (List<Object>) audit.get("checkList")) {
            Map<String, Object> s = (Map<String, Object>) o;
            String approver = str(s, "memberId");
            if (!stepOf.containsKey(approver) || !"1".equals(str(stepOf.get(approver), "isCheck"))) {
                stepOf.put(approver, s);
            }
        }
        for (Map<String, Object> c : new ArrayList<>(store.list("check"))) {
            if (!String.valueOf(audit.get("auditNo")).equals(str(c, "auditNo"))) {
                continue;
            }
            Map<String, Object> s = stepOf.remove(str(c, "checkMemberId"));
            if (s == null) {
                store.remove("check", c.get("id"));
            } else {
                c.put("isCheck", s.get("isCheck"));
                c.put("isOver", audit.get("isOver"));
                c.put("checkNm", audit.get("checkNm"));
                c.put("title", audit.get("title"));
            }
        }
        for (Map.Entry<String, Map<String, Object>> s : stepOf.entrySet()) {
            JSONObject c = new JSONObject(true);
            for (String k : new String[]{"auditNo", "auditTp", "title", "zdyNm", "memberNm", "memberHead", "addTime", "checkNm", "isOver"}) {
                c.put(k, audit.get(k));
            }
            c.put("isCheck", s.getValue().get("isCheck"));
            c.put("checkMemberId", s.getKey());
            store.add("check", c);
        }
    }

    /**
     * check: the answer of the waiting step of the audit of auditNo (checkTp 1 agreed, 2 refused, 3 handed on to memId,
     * 4 returned), with dsc and checkTime. Agreeing passes the audit to the next approver, handing on to memId; else
     * the audit is over (isOver 1). Its checks follow; a returned audit's order (flowNo) takes the flow state -2.
     */
    @SuppressWarnings("unchecked")
    private JSONObject check(Endpoint e, BackendServer.Request req) {
        Map<String, Object> audit = findBy(e, req.field("auditNo"));
        List<Map<String, Object>> steps = new ArrayList<>();
        for (Object o : audit == null || audit.get("checkList") == null ? new ArrayList<>() : (List<Object>) audit.get("checkList")) {
            steps.add((Map<String, Object>) o);
        }
        int at = 0;
        while (at < steps.size() && !"1".equals(str(steps.get(at), "isCheck"))) {
            at++;
        }
        if (at == steps.size() || "1".equals(str(audit, "isOver"))) {
            return fail(400, "该审批不在审批中");
        }
        String tp = req.field("checkTp");
        Map<String, Object> step = steps.get(at);
        step.put("checkTp", tp);
        step.put("dsc", req.field("dsc"));
        step.put("checkTime", now());
        step.put("isCheck", "2");
        Map<String, Object> next = null;
        if ("3".equals(tp) && req.field("memId") != null) {
            next = step(req.field("memId"), memberName(req.field("memId")), "1");
            steps.add(at + 1, next);
        }
        for (int i = at + 1; "1".equals(tp) && next == null && i < steps.size(); i++) {
            next = "0".equals(str(steps.get(i), "isCheck")) ? steps.get(i) : null;
        }
        if (next != null) {
            next.put("isCheck", "1");
            audit.put("checkNm", next.get("memberNm"));
        } else {
            audit.put("isOver", "1");
            audit.put("isCheck", "2");
        }
        audit.put("checkList", new JSONArray(new ArrayList<Object>(steps)));
        syncChecks(audit);
        for (Map<String, Object> order : new ArrayList<>(store.list("order"))) {
            if ("4".equals(tp) && String.valueOf(audit.get("auditNo")).equals(str(order, "flowNo"))) {
                order.put("flowState", "-2");
            }
        }
        return ok("操作成功");
    }

    /** myChecks, myAudits: list, of the asking member (the field that holds the member, where a record holds it). */
    private JSONObject asked(Endpoint e, BackendServer.Request req, String field) {
        req.fields.put(field, String.valueOf(asker(req).get("id")));
        return list(e, req);
    }

    /** hours: the hours between the posted beginTime and endTime (yyyy-MM-dd HH:mm:ss), to one decimal, as data. */
    private JSONObject hours(Endpoint e, BackendServer.Request req) {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        long minutes;
        try {
            minutes = Duration.between(LocalDateTime.parse(req.field("beginTime"), format),
                    LocalDateTime.parse(req.field("endTime"), format)).toMinutes();
        } catch (RuntimeException ex) {
            return fail(400, "请选择开始时间和结束时间");
        }
        JSONObject answer = ok("");
        put(answer, key(e, "data"), BigDecimal.valueOf(minutes).divide(BigDecimal.valueOf(60), 1, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString());
        return answer;
    }

    /** todayLast: the asking member's latest clocking of today (by checkTime, of those equal the last kept), or none. */
    private JSONObject todayLast(Endpoint e, BackendServer.Request req) {
        String me = String.valueOf(asker(req).get("id"));
        String today = now("yyyy-MM-dd");
        Map<String, Object> found = null;
        for (Map<String, Object> r : new ArrayList<>(store.list(e.collection))) {
            String time = str(r, "checkTime");
            if (me.equals(str(r, "memberId")) && time != null && time.startsWith(today)
                    && (found == null || time.compareTo(str(found, "checkTime")) >= 0)) {
                found = r;
            }
        }
        JSONObject answer = ok("");
        put(answer, key(e, "data"), found);
        return answer;
    }

    /** joinRequests: page of the join requests to the asking member's company (companyId). */
    private JSONObject joinRequests(Endpoint e, BackendServer.Request req) {
        String company = String.valueOf(asker(req).get("companyId"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : filtered(e, req)) {
            if (company.equals(str(r, "companyId"))) {
                found.add(r);
            }
        }
        return list(e, req, found);
    }

    /**
     * sentLogs, receivedLogs: page of the asking member's logs, or of the others' logs sent to the member (named in
     * receiverIds, or sent to no one in particular) from the senders fsMids; from sdate to edate (fbTime's day).
     */
    private JSONObject logs(Endpoint e, BackendServer.Request req, boolean sent) {
        String me = String.valueOf(asker(req).get("id"));
        String from = req.field("sdate");
        String to = req.field("edate");
        Set<String> senders = ids(req.field("fsMids"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : new ArrayList<>(store.list(e.collection))) {
            String author = str(r, "memberId");
            Set<String> receivers = ids(str(r, "receiverIds"));
            String day = String.valueOf(r.get("fbTime"));
            day = day.length() > 10 ? day.substring(0, 10) : day;
            boolean in = sent ? me.equals(author)
                    : !me.equals(author) && (receivers.isEmpty() || receivers.contains(me)) && (senders.isEmpty() || senders.contains(author));
            if (in && (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)) {
                found.add(r);
            }
        }
        return list(e, req, found);
    }

    /**
     * tracing: the work times (list) and the asking member's tracing settings as the sign-in reads them: memId, the
     * company's upload (1 by member, 2 everyone) and min (minutes between places), the member's memUpload.
     */
    private JSONObject tracing(Endpoint e, BackendServer.Request req) {
        JSONObject answer = list(e, req);
        Map<String, Object> me = asker(req);
        Map<String, Object> company = store.find("company", me.get("companyId"));
        answer.put("memId", me.get("id"));
        answer.put("memUpload", me.get("memUpload"));
        if (company != null) {
            answer.put("upload", company.get("upload"));
            answer.put("min", company.get("min"));
        }
        return answer;
    }

    /**
     * visits: page of the sign-ins matching the posted fields, each with its customer's name (khNm, collection customer
     * by cid) where it has none and the time of the sign-out kept last for the same customer on its day (ddtime,
     * collection visitStep6).
     */
    private JSONObject visits(Endpoint e, BackendServer.Request req) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : new ArrayList<>(store.list(e.collection))) {
            JSONObject visit = new JSONObject(new LinkedHashMap<>(r));
            Map<String, Object> customer = store.find("customer", r.get("cid"));
            if (customer != null) {
                visit.putIfAbsent("khNm", customer.get("khNm"));
            }
            Map<String, Object> signOut = lastOfDay("visitStep6", "cid", r.get("cid"), "qddate", str(r, "qddate"));
            if (signOut != null) {
                visit.putIfAbsent("ddtime", signOut.get("ddtime"));
            }
            if (matches(visit, req.fields)) {
                found.add(visit);
            }
        }
        return list(e, req, found);
    }

    /** customerKinds: the customer levels (collection khlevel) as khlevells and the customer types as qdtypels. */
    private JSONObject customerKinds(Endpoint e) {
        JSONObject answer = ok("");
        answer.put("khlevells", new JSONArray(new ArrayList<Object>(store.list("khlevel"))));
        answer.put("qdtypels", new JSONArray(new ArrayList<Object>(store.list(e.collection))));
        return answer;
    }

    /**
     * customers: page of the customers that are not disabled (status 2) matching the posted fields, those of the areas
     * regionIds (regionId) and types typeId (qdtypeId) when posted; each with its type's name (qdtpNm) and its owner's
     * (memId, else memberId) branchName.
     */
    private JSONObject customers(Endpoint e, BackendServer.Request req) {
        Set<String> regions = ids(req.field("regionIds"));
        Set<String> types = ids(req.field("typeId"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : filtered(e, req)) {
            if ("2".equals(str(r, "status")) || !regions.isEmpty() && !regions.contains(str(r, "regionId"))
                    || !types.isEmpty() && !types.contains(str(r, "qdtypeId"))) {
                continue;
            }
            JSONObject customer = new JSONObject(new LinkedHashMap<>(r));
            Map<String, Object> type = store.find("customerType", r.get("qdtypeId"));
            if (type != null) {
                customer.put("qdtpNm", type.get("qdtpNm"));
            }
            Map<String, Object> owner = store.find("member", r.get("memId") != null ? r.get("memId") : r.get("memberId"));
            if (owner != null) {
                customer.put("branchName", owner.get("branchName"));
            }
            found.add(customer);
        }
        return list(e, req, found);
    }

    /**
     * ownCustomers: page of the customers that the asking member holds (memId, else memberId), as the phone keeps
     * them for offline use, each with memId and the member's branchName.
     */
    private JSONObject ownCustomers(Endpoint e, BackendServer.Request req) {
        String me = String.valueOf(asker(req).get("id"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : filtered(e, req)) {
            String owner = r.get("memId") != null ? str(r, "memId") : str(r, "memberId");
            if (me.equals(owner)) {
                JSONObject customer = new JSONObject(new LinkedHashMap<>(r));
                customer.put("memId", Integer.valueOf(owner));
                customer.put("branchName", asker(req).get("branchName"));
                found.add(customer);
            }
        }
        return list(e, req, found);
    }

    /** customerStatus: the posted status (2 disabled) on the customers of ids. */
    private JSONObject customerStatus(Endpoint e, BackendServer.Request req) {
        int n = 0;
        for (String id : ids(req.field("ids"))) {
            Map<String, Object> r = store.find(e.collection, id);
            if (r != null && req.field("status") != null) {
                r.put("status", Integer.valueOf(req.field("status")));
                n++;
            }
        }
        return n == 0 ? fail(404, "客户不存在") : ok("操作成功");
    }

    /** transfer: the customers of id (comma separated) become the member mid's (memId, memberId, memberNm). */
    private JSONObject transfer(Endpoint e, BackendServer.Request req) {
        String mid = req.field("mid");
        String name = memberName(mid);
        int n = 0;
        for (String id : ids(req.field("id"))) {
            Map<String, Object> r = store.find(e.collection, id);
            if (r != null && name != null) {
                r.put("memId", Integer.valueOf(mid));
                r.put("memberId", Integer.valueOf(mid));
                r.put("memberNm", name);
                n++;
            }
        }
        return n == 0 ? fail(404, "客户或业务员不存在") : ok("转让成功");
    }

    /** storePics: the customer of id takes the posted storePicJson (a list of pic, picMini) as its store pictures. */
    private JSONObject storePics(Endpoint e, BackendServer.Request req) {
        Map<String, Object> r = store.find(e.collection, req.field("id"));
        if (r == null || req.field("storePicJson") == null) {
            return fail(404, "客户不存在");
        }
        r.put("customerStorePicList", storePicList(req.field("storePicJson")));
        return ok("保存成功");
    }

    /** The posted store pictures (a JSON list of pic, picMini), each kept in customerStorePic, which gives it its id. */
    private JSONArray storePicList(String json) {
        JSONArray pics = JSONArray.parseArray(json);
        for (Object pic : pics) {
            store.add("customerStorePic", (JSONObject) pic);
        }
        return pics;
    }

    /**
     * client: add or update a customer; its store pictures (customerStorePicList) are those it held but the ones of
     * delStorePicIds, then the posted storePicJson's, as storePics keeps them. A new customer is the asking member's
     * (memId, memberId, memberNm), as the seeded ones are.
     */
    private JSONObject client(Endpoint e, BackendServer.Request req) {
        Object pics = req.fields.remove("storePicJson");
        Set<String> gone = ids(String.valueOf(req.fields.remove("delStorePicIds")));
        Map<String, Object> held = findBy(e, idOf(e, req));
        JSONArray kept = new JSONArray();
        if (held != null && held.get("customerStorePicList") instanceof List) {
            for (Object pic : (List<?>) held.get("customerStorePicList")) {
                if (!gone.contains(String.valueOf(((Map<?, ?>) pic).get("id")))) {
                    kept.add(pic);
                }
            }
        }
        if (pics != null && !String.valueOf(pics).isEmpty()) {
            kept.addAll(storePicList(String.valueOf(pics)));
        }
        if (!kept.isEmpty() || held != null && held.get("customerStorePicList") != null) {
            req.fields.put("customerStorePicList", kept);
        }
        if (held == null) {
            Map<String, Object> me = asker(req);
            req.fields.put("memId", me.get("id"));
            req.fields.put("memberId", me.get("id"));
            req.fields.put("memberNm", me.get("memberNm"));
        }
        return save(e, req);
    }

    /**
     * picLists: save, the posted files kept as the record's pictures, each {pic} (its name under /upload/, where the
     * visit record reads it): those of the parts named file2… as picList2, the others (file1…) as picList.
     */
    @SuppressWarnings("unchecked")
    private JSONObject picLists(Endpoint e, BackendServer.Request req) {
        for (BackendServer.Part p : req.files) {
            JSONObject pic = new JSONObject(true);
            pic.put("pic", keep(p, null).get("objectId"));
            ((List<Object>) req.fields.computeIfAbsent(p.name.startsWith("file2") ? "picList2" : "picList", k -> new JSONArray())).add(pic);
        }
        req.files.clear();
        return save(e, req);
    }

    /** removeFile: the uploaded file whose objectId is the posted object goes, its record and its kept file. */
    private JSONObject removeFile(Endpoint e, BackendServer.Request req) {
        Map<String, Object> r = last(e.collection, "objectId", req.field("object"));
        if (r == null || !store.remove(e.collection, r.get("id"))) {
            return fail(404, "记录不存在");
        }
        new File(uploadDir, str(r, "objectId")).delete();
        return ok("删除成功");
    }

    /** branchTree: the branches (id, parentId, name), each with its members (collection member by branchId: id, name). */
    private JSONObject branchTree(Endpoint e) {
        JSONArray branches = new JSONArray();
        for (Map<String, Object> b : new ArrayList<>(store.list(e.collection))) {
            JSONObject branch = new JSONObject(new LinkedHashMap<>(b));
            JSONArray members = new JSONArray();
            for (Map<String, Object> m : new ArrayList<>(store.list("member"))) {
                if (String.valueOf(b.get("id")).equals(str(m, "branchId"))) {
                    JSONObject member = new JSONObject(true);
                    member.put("id", m.get("id"));
                    member.put("name", m.get("memberNm"));
                    members.add(member);
                }
            }
            branch.put("members", members);
            branches.add(branch);
        }
        JSONObject answer = ok("");
        put(answer, key(e, "data"), branches);
        return answer;
    }

    /** departMems: branchTree under the names of the member chooser: branchId, parentId, branchName, memls2 (memberId, memberNm). */
    private JSONObject departMems(Endpoint e) {
        JSONObject answer = branchTree(e);
        for (Object o : answer.getJSONArray(key(e, "data"))) {
            JSONObject branch = (JSONObject) o;
            branch.put("branchId", branch.get("id"));
            branch.put("branchName", branch.get("name"));
            for (Object m : branch.getJSONArray("members")) {
                ((JSONObject) m).put("memberId", ((JSONObject) m).get("id"));
                ((JSONObject) m).put("memberNm", ((JSONObject) m).get("name"));
            }
            branch.put("memls2", branch.remove("members"));
        }
        return answer;
    }

    /**
     * mcPrivate, mcPublic, mcMine: the customer relations of the list: with a salesman (私海), without one (公海), the
     * asking member's (我的客户); keyword or customerName in the name, tagIds among the tags, salesmanId the salesman.
     */
    @SuppressWarnings("unchecked")
    private JSONObject mcCustomers(Endpoint e, BackendServer.Request req) {
        String me = String.valueOf(asker(req).get("id"));
        String name = req.field("keyword", "customerName");
        Set<String> tags = ids(req.field("tagIds"));
        Set<String> salesmen = ids(req.field("salesmanId"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : new ArrayList<>(store.list(e.collection))) {
            String salesman = str(r, "salesmanId");
            boolean owned = salesman != null && !salesman.isEmpty();
            boolean in = "mcPublic".equals(e.operation) ? !owned : "mcMine".equals(e.operation) ? me.equals(salesman) : owned;
            Set<String> held = new HashSet<>();
            for (Object t : r.get("tagList") instanceof List ? (List<Object>) r.get("tagList") : new ArrayList<>()) {
                held.add(str((Map<String, Object>) t, "id"));
            }
            held.retainAll(tags);
            if (in && (name == null || String.valueOf(r.get("customerName")).contains(name))
                    && (tags.isEmpty() || !held.isEmpty()) && (salesmen.isEmpty() || salesmen.contains(salesman))) {
                found.add(r);
            }
        }
        return list(e, req, found);
    }

    /** newest: list, the newest record first (the contact dialog shows the first as the last contact). */
    private JSONObject newest(Endpoint e, BackendServer.Request req) {
        List<Map<String, Object>> found = filtered(e, req);
        Collections.reverse(found);
        return list(e, req, found);
    }

    /** tags: the customer relation customerId takes the tags of tagIds (collection mcTag) as its tagList. */
    private JSONObject tags(Endpoint e, BackendServer.Request req) {
        Map<String, Object> customer = store.find("mcCustomer", req.field("customerId"));
        if (customer == null) {
            return fail(404, "客户不存在");
        }
        JSONArray tagList = new JSONArray();
        for (String id : ids(req.field("tagIds"))) {
            Map<String, Object> tag = store.find(e.collection, id);
            if (tag != null) {
                tagList.add(tag);
            }
        }
        customer.put("tagList", tagList);
        return ok("保存成功");
    }

    /**
     * drive: page (from 0) of the uploaded drive files (collection mcFile) of the posted fileType, by the file's name
     * (0 picture, 1 video, 3 audio, 2 other), whose filename holds the posted name, the newest (updatedAt) first;
     * each with fileType, mimeType, dataType 1 (a file), and its url as its /upload/ path (the readers put the drive's
     * address in front), as thumbUrl2 (the grid's thumbnail).
     */
    private JSONObject drive(Endpoint e, BackendServer.Request req) {
        String type = req.field("fileType");
        String name = req.field("name");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : new ArrayList<>(store.list(e.collection))) {
            String filename = String.valueOf(r.get("filename"));
            String mime = java.net.URLConnection.guessContentTypeFromName(filename);
            mime = mime == null ? "application/octet-stream" : mime;
            int kind = mime.startsWith("image/") ? 0 : mime.startsWith("video/") ? 1 : mime.startsWith("audio/") ? 3 : 2;
            if ((type == null || type.equals(String.valueOf(kind))) && (name == null || filename.contains(name))) {
                JSONObject file = new JSONObject(new LinkedHashMap<>(r));
                file.put("fileType", kind);
                file.put("mimeType", mime);
                file.put("dataType", 1);
                String url = str(r, "url");
                file.put("thumbUrl2", url == null || !url.contains("/upload/") ? null : url.substring(url.indexOf("/upload/")));
                file.put("url", url == null || !url.contains("/upload/") ? url : url.substring(url.indexOf("/upload/")));
                found.add(file);
            }
        }
        Collections.reverse(found);
        found.sort(Comparator.comparingLong((Map<String, Object> r) -> r.get("updatedAt") instanceof Number ? ((Number) r.get("updatedAt")).longValue() : 0L).reversed());
        String page = req.field("page");
        if (page != null && page.matches("\\d+")) {
            req.fields.put("page", String.valueOf(Integer.parseInt(page) + 1));
        }
        return list(e, req, found);
    }
}
