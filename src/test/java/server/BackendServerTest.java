package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The backend stand-in's rules over plain HTTP: login, filters and paging, detail and delete, upload.
 */
public class BackendServerTest {

    private static String base;
    private static final OkHttpClient client = new OkHttpClient();

    @BeforeClass
    public static void startServer() {
        base = BackendServer.start();
    }

    private static String post(String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        return call(new Request.Builder().url(base + path).post(form.build()).build());
    }

    private static String call(Request request) throws IOException {
        try (Response r = client.newCall(request).execute()) {
            return r.body().string();
        }
    }

    @Test
    public void loginChecksThePasswordItHolds() throws IOException {
        JSONObject wrong = JSON.parseObject(post("/web/loginURL", "mobile", "13800000000", "pwd", Operations.md5("654321")));
        assertFalse(wrong.getBooleanValue("state"));
        assertTrue(wrong.getIntValue("code") != 200);
        assertEquals(null, wrong.get("token"));

        JSONObject unknown = JSON.parseObject(post("/web/loginURL", "mobile", "13900000009", "pwd", Operations.md5("123456")));
        assertFalse(unknown.getBooleanValue("state"));

        // The app posts the MD5 hex of the password.
        JSONObject ok = JSON.parseObject(post("/web/loginURL", "mobile", "13800000000", "pwd", Operations.md5("123456")));
        assertTrue(ok.getBooleanValue("state"));
        assertEquals(200, ok.getIntValue("code"));
        assertEquals("张三", ok.getString("memberNm"));
        assertEquals(1, ok.getIntValue("companyId"));
        assertEquals("示例商贸有限公司", ok.getString("companyName"));
        assertEquals(null, ok.get("pwd"));
        assertEquals(2, ok.getJSONArray("companys").size());
        String token = ok.getString("token");
        assertNotNull(token);

        // The token names the session: the standalone login answers the same member, a strange token is refused.
        assertEquals("13800000000", JSON.parseObject(post("/web/loginByStandalone", "token", token)).getString("memberMobile"));
        assertFalse(JSON.parseObject(post("/web/loginByStandalone", "token", "nothing")).getBooleanValue("state"));
        // Switching company answers the session for the chosen company.
        JSONObject switched = JSON.parseObject(post("/web/changeCompany", "token", token, "companyId", "2"));
        assertEquals(2, switched.getIntValue("companyId"));
        assertEquals("示例商贸分公司", switched.getString("companyName"));
        // The member stays in the chosen company (the next login answers it): back to the first for the other tests.
        post("/web/changeCompany", "token", token, "companyId", "1");
    }

    @Test
    public void listsFilterAndPageWhatWasStored() throws IOException {
        for (int i = 1; i <= 5; i++) {
            JSONObject saved = JSON.parseObject(post("/web/saveCustomer", "khNm", "分页客户" + i, "linkman", "page-test", "memberId", "7"));
            assertTrue(saved.getBooleanValue("state"));
            assertNotNull(saved.get("id"));
        }
        // Text fields match by containing, ids exactly; the keyword searches every text field.
        JSONObject page2 = JSON.parseObject(post("/web/queryCacheCustomer", "linkman", "page", "memberId", "7", "page", "2", "rows", "2"));
        assertEquals(5, page2.getIntValue("total"));
        assertEquals(3, page2.getIntValue("totalPage"));
        JSONArray rows = page2.getJSONArray("rows");
        assertEquals(2, rows.size());
        assertEquals("分页客户3", rows.getJSONObject(0).getString("khNm"));
        assertEquals(0, JSON.parseObject(post("/web/queryCacheCustomer", "memberId", "70")).getIntValue("total"));
        assertEquals(1, JSON.parseObject(post("/web/queryCacheCustomer", "keyword", "分页客户5")).getIntValue("total"));
        // A page past the end is empty, with the total still told.
        JSONObject past = JSON.parseObject(post("/web/queryCacheCustomer", "linkman", "page-test", "pageNo", "9", "pageSize", "2"));
        assertEquals(0, past.getJSONArray("rows").size());
        assertEquals(5, past.getIntValue("total"));
    }

    @Test
    public void updateDetailAndDeleteGoByTheId() throws IOException {
        String id = JSON.parseObject(post("/web/saveCustomer", "khNm", "改名前")).getString("id");
        JSONObject updated = JSON.parseObject(post("/web/updateCustomer", "id", id, "khNm", "改名后"));
        assertEquals(id, updated.getString("id"));
        JSONObject detail = JSON.parseObject(post("/web/clientDetail", "Id", id));
        assertEquals("改名后", detail.getJSONObject("customer").getString("khNm"));
        assertEquals(1, BackendServer.store().list("customer").stream().filter(r -> id.equals(String.valueOf(r.get("id")))).count());

        // A table's id field names the record's own id field: a new record gets it, detail finds by it.
        String wareId = JSON.parseObject(post("/web/saveWare", "wareNm", "新商品")).getString("id");
        JSONObject ware = JSON.parseObject(post("/web/queryWareDetail", "wareId", wareId)).getJSONObject("sysWare");
        assertEquals("新商品", ware.getString("wareNm"));
        assertEquals(wareId, ware.getString("wareId"));

        assertTrue(JSON.parseObject(post("/web/deleteCustomerWeb", "id", id)).getBooleanValue("state"));
        assertFalse(JSON.parseObject(post("/web/clientDetail", "Id", id)).getBooleanValue("state"));
        assertFalse(JSON.parseObject(post("/web/deleteCustomerWeb", "id", id)).getBooleanValue("state"));
    }

    @Test
    public void aSecondCopyOfTheClassesSharesTheServer() throws Exception {
        // A test sandbox loads these classes again: its start answers the running server, its store the same records.
        URL[] path = {BackendServer.class.getProtectionDomain().getCodeSource().getLocation(),
                JSON.class.getProtectionDomain().getCodeSource().getLocation()};
        try (URLClassLoader other = new URLClassLoader(path, ClassLoader.getPlatformClassLoader())) {
            Class<?> copy = other.loadClass("server.BackendServer");
            assertTrue(copy != BackendServer.class);
            assertEquals(base, copy.getMethod("start").invoke(null));
            String id = JSON.parseObject(post("/web/saveCustomer", "khNm", "两个加载器")).getString("id");
            Object store = copy.getMethod("store").invoke(null);
            @SuppressWarnings("unchecked")
            Map<String, Object> seen = (Map<String, Object>) store.getClass().getMethod("find", String.class, Object.class)
                    .invoke(store, "customer", id);
            assertEquals("两个加载器", seen.get("khNm"));
        }
    }

    @Test
    public void uploadKeepsTheFileAndServesItsUrl() throws IOException {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("path", "customer")
                .addFormDataPart("file", "a.png", RequestBody.create(MediaType.parse("image/png"), png))
                .addFormDataPart("file", "b.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{9}))
                .build();
        JSONObject answer = JSON.parseObject(call(new Request.Builder().url(base + "/web/PIC_UPLOAD_MULTIPLE").post(body).build()));
        JSONArray data = answer.getJSONArray("data");
        assertEquals(2, data.size());
        JSONObject first = data.getJSONObject(0);
        assertEquals("a.png", first.getString("origin"));
        assertEquals("customer", first.getString("path"));
        try (Response r = client.newCall(new Request.Builder().url(first.getString("url")).build()).execute()) {
            assertArrayEquals(png, r.body().bytes());
        }
        assertEquals(404, client.newCall(new Request.Builder().url(base + "/web/noSuchThing").build()).execute().code());
    }
}
