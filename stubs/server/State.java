package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * What the stand-in server keeps: the seed data of data.json, and all that the app changes on it: one live token
 * per user, SMS codes, points with their study records, comments, follows, likes, exam attempts, sign-ins and
 * exchange records. Callers hold the lock on this object.
 */
final class State {

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final long DAY = 24L * 3600 * 1000;

    final JsonObject data;
    final List<JsonObject> users, repositories, videos, news, broadcasts, organizations, styleshows, hardworks,
            welfares;
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> lastCode = new HashMap<>();
    /** The last request's path and query, by path. */
    final Map<String, String> lastUrl = new HashMap<>();
    /** Study records, newest first: userId, studyModule, time (ms), earnCoin. */
    final List<JsonObject> records = new ArrayList<>();
    /** Comments by "course:<id>" or "hardwork:<id>", newest first. */
    final Map<String, List<JsonObject>> comments = new HashMap<>();
    final Map<String, List<JsonObject>> follows = new HashMap<>();
    /** "<kind>:<itemId>:<userId>" for each like. */
    final Set<String> likes = new HashSet<>();
    /** How often "<kind>:<itemId>:<userId>" has earned points. */
    final Map<String, Integer> paid = new HashMap<>();
    final Map<String, JsonObject> attempts = new HashMap<>();
    /** Sign-ins and exchange records, newest first. */
    final List<JsonObject> signs = new ArrayList<>(), claims = new ArrayList<>();
    final Map<String, byte[]> avatars = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    State(String file) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        users = list("users");
        repositories = list("repositories");
        videos = list("videos");
        news = list("news");
        broadcasts = list("broadcasts");
        organizations = list("organizations");
        styleshows = list("styleshows");
        hardworks = list("hardworks");
        welfares = list("welfares");
        for (JsonObject u : users) u.addProperty("password", md5(u.get("password").getAsString()));
        long today = LocalDate.now(ZONE).atStartOfDay(ZONE).toInstant().toEpochMilli();
        for (JsonObject o : organizations) {
            o.addProperty("start", today + o.get("startDay").getAsInt() * DAY + 9 * 3600 * 1000L);
            o.addProperty("end", today + o.get("endDay").getAsInt() * DAY + 17 * 3600 * 1000L);
        }
        for (JsonObject r : list("records")) {
            r.addProperty("time", now() - r.get("daysAgo").getAsInt() * DAY);
            records.add(r);
        }
        records.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Wall-clock time; java.time, which Robolectric's shadowed System clock does not reach. */
    static long now() {
        return Instant.now().toEpochMilli();
    }

    static String time(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setTimeZone(TimeZone.getTimeZone(ZONE));
        return f.format(new Date(ms));
    }

    static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int n(JsonObject o, String key) {
        try {
            return Integer.parseInt(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Adds by (which may be negative) to a counter field and returns the new value. */
    static int bump(JsonObject o, String key, int by) {
        int v = n(o, key) + by;
        o.addProperty(key, v);
        return v;
    }

    static JsonObject find(List<JsonObject> list, String key, String id) {
        for (JsonObject o : list) if (s(o, key).equals(id)) return o;
        return null;
    }

    int newId() {
        return ++nextId;
    }

    JsonObject userByIdCard(String idCard) {
        for (JsonObject u : users) if (s(u, "idCard").equalsIgnoreCase(idCard == null ? "" : idCard.trim())) return u;
        return null;
    }

    /** Issues a fresh token; the user's older token stops working. */
    String login(JsonObject u) {
        tokens.values().remove(s(u, "userId"));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(u, "userId"));
        return token;
    }

    /** A new 6-digit SMS code for (idnum, phone, type); there is no SMS, so it goes to the log. */
    String issueCode(String idnum, String phone, int type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(idnum.trim().toUpperCase() + "|" + phone.trim() + "|" + type, code);
        lastCode.put(phone.trim(), code);
        System.out.println("[FakeServer] 短信验证码 " + phone.trim() + ": " + code);
        return code;
    }

    /** True, and the code is used up, if it is the one issued for (idnum, phone, type). */
    boolean useCode(String idnum, String phone, int type, String code) {
        String key = idnum.trim().toUpperCase() + "|" + phone.trim() + "|" + type;
        if (code == null || !code.trim().equals(codes.get(key))) return false;
        codes.remove(key);
        return true;
    }

    /** Pays points and writes the study record that the ranks sum. */
    void earn(JsonObject u, String module, int coin) {
        JsonObject r = new JsonObject();
        r.addProperty("userId", s(u, "userId"));
        r.addProperty("studyModule", module);
        r.addProperty("earnCoin", coin);
        r.addProperty("time", now());
        records.add(0, r);
        bump(u, "redCoin", coin);
    }

    /**
     * The rule of every study-time save: the item pays its reward when the time reached what it asks, at most
     * max times per user. Returns the message the app shows.
     */
    String study(JsonObject u, String key, String module, long time, int need, int reward, int max) {
        if (time < need) return "学习时长不足" + need + "秒，本次未获得积分";
        String k = key + ":" + s(u, "userId");
        int times = paid.containsKey(k) ? paid.get(k) : 0;
        if (times >= max) return "学习完成，该内容的积分已领取";
        paid.put(k, times + 1);
        earn(u, module, reward);
        return "学习完成，获得" + reward + "积分";
    }

    /** Points per user from the records in [from, to), highest first, with no one at 0. */
    List<JsonObject> rank(long from, long to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users) {
            int sum = 0;
            for (JsonObject r : records) {
                long t = r.get("time").getAsLong();
                if (s(r, "userId").equals(s(u, "userId")) && t >= from && t < to) sum += n(r, "earnCoin");
            }
            if (sum > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("userId", s(u, "userId"));
                o.addProperty("sum", sum);
                out.add(o);
            }
        }
        out.sort((a, b) -> n(b, "sum") != n(a, "sum") ? n(b, "sum") - n(a, "sum")
                : s(a, "userId").compareTo(s(b, "userId")));
        return out;
    }

    List<JsonObject> comments(String key) {
        return comments.computeIfAbsent(key, k -> new ArrayList<>());
    }

    List<JsonObject> follows(String id) {
        return follows.computeIfAbsent(id, k -> new ArrayList<>());
    }

    /** Activity state as the app reads it: "0" not started, "1" going on, "2" over. */
    static String state(JsonObject o) {
        long now = now();
        return now < o.get("start").getAsLong() ? "0" : now <= o.get("end").getAsLong() ? "1" : "2";
    }
}
