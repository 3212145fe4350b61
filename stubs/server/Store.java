// Stand-in of the app's server (and of the outside services it calls): the in-memory state.
// Seeded once from stubs/server/seed.json (tables of JSON objects whose field names are the
// app's bean fields), plus what the SMS gateway, uploads and one-time strings keep. All access
// happens under the server's lock (StubServer runs one request at a time), so nothing here is
// synchronized.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class Store {

    /** System property naming the seed file; otherwise the class path, then stubs/server/seed.json. */
    public static final String SEED_PROPERTY = "sports.stubSeed";

    final Map<String, JsonArray> tables = new LinkedHashMap<>();
    JsonObject seed;
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, List<String>> oneTimeStrings = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final SecureRandom random = new SecureRandom();

    Store() throws Exception {
        load();
    }

    private void load() throws Exception {
        seed = new JsonParser().parse(openSeed()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                tables.put(e.getKey(), e.getValue().getAsJsonArray());
            }
        }
    }

    /** Back to the seed: every table, code, one-time string and file as at start. */
    public synchronized void reset() throws Exception {
        tables.clear();
        smsCodes.clear();
        oneTimeStrings.clear();
        fileTypes.clear();
        files.clear();
        load();
    }

    private static Reader openSeed() throws Exception {
        String named = System.getProperty(SEED_PROPERTY);
        if (named != null) {
            return Files.newBufferedReader(new File(named).toPath(), StandardCharsets.UTF_8);
        }
        InputStream in = Store.class.getResourceAsStream("/server/seed.json");
        if (in != null) {
            return new InputStreamReader(in, StandardCharsets.UTF_8);
        }
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/server/seed.json");
            if (f.isFile()) {
                return Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8);
            }
        }
        throw new IllegalStateException("seed.json not found (set -D" + SEED_PROPERTY + "=path)");
    }

    // ---- tables

    public JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    /** Rows a page holds in every list that the server pages. */
    public static final int PAGE_SIZE = 10;

    /** Page pageNo (from 1; below 1 counts as 1) of list, PAGE_SIZE rows a page. */
    public static <T> List<T> page(List<T> list, int pageNo) {
        int from = Math.min(list.size(), (Math.max(1, pageNo) - 1) * PAGE_SIZE);
        return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    public List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    public List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(name)) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** First row whose field, compared as text, equals value; null when none or value is empty. */
    public JsonObject find(String name, String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject o : all(name)) {
            if (value.equals(s(o, field))) {
                return o;
            }
        }
        return null;
    }

    public int nextId(String name, String field) {
        int max = 0;
        for (JsonObject o : all(name)) {
            max = Math.max(max, i(o, field));
        }
        return max + 1;
    }

    public JsonObject add(String name, JsonObject row) {
        table(name).add(row);
        return row;
    }

    public boolean remove(String name, JsonObject row) {
        return table(name).remove(row);
    }

    /** A table as JSON text, for tests, which see Gson through another class loader. */
    public String tableJson(String name) {
        synchronized (this) {
            return table(name).toString();
        }
    }

    /**
     * For tests (whose Gson classes differ from the server's): the text of field in the first row of
     * table whose keyField equals key, "" when absent, null when there is no such row.
     */
    public String value(String table, String keyField, String key, String field) {
        synchronized (this) {
            JsonObject row = find(table, keyField, key);
            return row == null ? null : s(row, field);
        }
    }

    public JsonObject user(String userId) {
        return find("users", "userId", userId);
    }

    public JsonObject userByPhone(String phone) {
        return find("users", "phone", phone);
    }

    // ---- field helpers

    public static String s(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int i(JsonObject o, String field) {
        try {
            return Integer.parseInt(s(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long l(JsonObject o, String field) {
        try {
            return Long.parseLong(s(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Real wall-clock time (Instant, so a test's fake clock does not change it). */
    public static long now() {
        return Instant.now().toEpochMilli();
    }

    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- SMS gateway

    /** A new random 6-digit code for the phone; it replaces any earlier one. */
    public String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.setProperty(StubServer.SMS_PROPERTY_PREFIX + phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    /** True when code is the phone's last code; a matching code is used up. */
    public boolean takeSms(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    // ---- one-time strings (comm/getCommonStr), later mixed into signatures

    public String issueOneTime(String userId) {
        String value = Long.toString(Math.abs(random.nextLong()), 36);
        List<String> list = oneTimeStrings.computeIfAbsent(userId, k -> new ArrayList<>());
        list.add(value);
        if (list.size() > 8) {
            list.remove(0);
        }
        return value;
    }

    /**
     * True when the request is signed with before + one of the user's one-time strings + after;
     * that string is used up.
     */
    public boolean takeOneTime(Req r, String userId, String before, String after) {
        List<String> list = oneTimeStrings.get(userId);
        if (list == null) {
            return false;
        }
        for (String value : list) {
            if (r.signed(before + value + after)) {
                list.remove(value);
                return true;
            }
        }
        return false;
    }

    // ---- uploaded files, served back by path

    public String putFile(String dir, String name, Req.Part part) {
        String ext = "";
        int dot = part.fileName.lastIndexOf('.');
        if (dot >= 0) {
            ext = part.fileName.substring(dot).toLowerCase();
        }
        String path = "/upload/" + dir + "/" + name + "_" + Long.toString(now(), 36) + ext;
        files.put(path, part.data);
        fileTypes.put(path, part.type);
        return path;
    }
}
