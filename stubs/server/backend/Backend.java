/*
 * Stand-in for the app's REST backend (net/Api.java), which cannot be had. An HTTP server on a
 * loopback port chosen at start, in-memory state, the {code, message, data} envelope with HTTP 200.
 * Users are known by the "token" header that login hands out. The SMS gateway cannot be had
 * either: verify codes go to an outbox that is printed and kept.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class Backend {

    // ---------------- state ----------------
    public static class User {
        public int id;
        public String coldId, phone, jxwToken, loginName = "", avatar = "", imageDisplay = "", gender = "女",
                birthday = "", personSignature = "", tags = "", province = "", city = "", district = "", signDay = "";
        public boolean hasBaseInfo;
        public Double lon, lat;
        public int gold, allGold, fansNotView, visitNotView;
        public long lastSeen;
    }

    public static class Post {
        public long id, time;
        public int userId, type;
        public String text = "", other = "";
        public Integer gameId;
        public final Set<Integer> likers = new LinkedHashSet<>();
    }

    public static class Comment {
        public long id, postId, time;
        public Long parentId;
        public int userId;
        public Integer replyUserId;
        public String content;
        public final Set<Integer> likers = new LinkedHashSet<>();
    }

    /** One side of a visit: the other user, how often, when, and whether it was seen. */
    public static class Visit {
        public int userId, count;
        public long time;
        public boolean seen;
    }

    public static class Interaction {
        public long id, time;
        public int to, from, myContentType;
        public Long postId;
        public String content, myContent;
        public boolean red = true;
    }

    public static class Game {
        public int id, viewType;
        public String name, icon, remark, url, alias, category, tag;
        /** config rows: {title, type, enumValue} */
        public final List<String[]> config = new ArrayList<>();
    }

    public static class UserGame {
        public final List<String> values = new ArrayList<>();
        public long time;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>();
    final Map<String, Long> codeAt = new HashMap<>();
    final List<String> outbox = new ArrayList<>();
    final TreeMap<Long, Post> posts = new TreeMap<>();
    final TreeMap<Long, Comment> comments = new TreeMap<>();
    final LinkedHashSet<Long> follows = new LinkedHashSet<>(), blocks = new LinkedHashSet<>(); // edge a->b, in time order
    final Map<String, String> remarks = new HashMap<>();
    final Map<Integer, Map<Integer, Visit>> visitors = new HashMap<>(), footprints = new HashMap<>();
    final List<Interaction> interactions = new ArrayList<>();
    final Map<Integer, Game> games = new LinkedHashMap<>();
    final Map<Integer, LinkedHashMap<Integer, UserGame>> userGames = new HashMap<>();
    final Map<Integer, Set<Integer>> gameFans = new HashMap<>(), groups = new HashMap<>();
    final Map<String, Map<Integer, String>> tagSections = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>(), advice = new ArrayList<>(), events = new ArrayList<>();
    /** home/config as served; editable by tests */
    public final Map<String, Object> config = new LinkedHashMap<>();
    /** newest version held: {versionNum, title, content, url, update (1 optional / 2 forced)} */
    public final Map<String, Object> version = new LinkedHashMap<>();
    long seq = 1000, coldSeq = 100000;
    final Random rnd = new Random();
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;
    private String base;

    // ---------------- life cycle ----------------
    /** Starts on a free loopback port, with the seed data. */
    public static Backend start() {
        Backend b = new Backend();
        try {
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        b.server.createContext("/", b::handle);
        b.server.start();
        b.base = "http://127.0.0.1:" + b.server.getAddress().getPort() + "/";
        synchronized (b) {
            Seed.seed(b);
        }
        return b;
    }

    /** Base URL, ending in "/". */
    public String url() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    // ---------------- read access for tests ----------------
    public synchronized String lastCode(String phone) { return lastCodes.get(phone); }
    public synchronized List<String> outbox() { return new ArrayList<>(outbox); }
    public synchronized List<User> users() { return new ArrayList<>(users.values()); }
    public synchronized User user(int id) { return users.get(id); }
    public synchronized User userByPhone(String phone) {
        return users.values().stream().filter(u -> phone.equals(u.phone)).findFirst().orElse(null);
    }
    public synchronized User userByColdId(String coldId) {
        return users.values().stream().filter(u -> u.coldId.equals(coldId)).findFirst().orElse(null);
    }
    /** The user a token belongs to, or null. */
    public synchronized User userByToken(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }
    /** Opens a session for a user without the SMS step (a user logged in elsewhere); returns the token. */
    public synchronized String login(int userId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        sessions.put(t, userId);
        users.get(userId).lastSeen = now();
        return t;
    }
    /** Posts, newest first. */
    public synchronized List<Post> posts() { return new ArrayList<>(posts.descendingMap().values()); }
    public synchronized Post post(long id) { return posts.get(id); }
    public synchronized List<Comment> comments(long postId) {
        return comments.values().stream().filter(c -> c.postId == postId).collect(Collectors.toList());
    }
    public synchronized boolean follows(int a, int b) { return follows.contains(edge(a, b)); }
    public synchronized boolean blocked(int owner, int target) { return blocks.contains(edge(owner, target)); }
    public synchronized String remark(int owner, int target) { return remarks.get(owner + ":" + target); }
    public synchronized Map<Integer, Visit> visitors(int host) { return new LinkedHashMap<>(visitors.getOrDefault(host, Map.of())); }
    public synchronized Map<Integer, Visit> footprints(int visitor) { return new LinkedHashMap<>(footprints.getOrDefault(visitor, Map.of())); }
    public synchronized List<Interaction> interactions(int to) {
        return interactions.stream().filter(i -> i.to == to).collect(Collectors.toList());
    }
    public synchronized Game game(int id) { return games.get(id); }
    public synchronized Map<Integer, UserGame> userGames(int userId) { return new LinkedHashMap<>(ug(userId)); }
    public synchronized Set<Integer> gameFans(int gameId) { return new LinkedHashSet<>(gameFans.getOrDefault(gameId, Set.of())); }
    public synchronized Set<Integer> groupMembers(int gameId) { return new LinkedHashSet<>(groups.getOrDefault(gameId, Set.of())); }
    public synchronized List<Map<String, Object>> reports() { return new ArrayList<>(reports); }
    public synchronized List<Map<String, Object>> advice() { return new ArrayList<>(advice); }
    public synchronized List<Map<String, Object>> events() { return new ArrayList<>(events); }
    /** IM group id of a game's group. */
    public static String groupId(int gameId) { return "game" + gameId; }

    /** IM user signature: HMAC-SHA256 of the user id under this server's key. */
    public String sig(String userId) {
        // Tencent Cloud IM's UserSig is built from the SDKAppID, the user id and an expiry time.
        // This signature is only an HMAC of the user id, with no app id and no expiry in it.
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec("coldplay-im-stand-in".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(userId.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------- transport ----------------
    static class Err extends RuntimeException {
        final int code;
        Err(int code, String msg) { super(msg); this.code = code; }
    }

    class Req {
        String method, key, token, ctype;
        Long pid;
        byte[] body;
        final Map<String, String> p = new HashMap<>();
        JsonObject json;
        User me;
        HttpExchange ex;

        String str(String k) {
            String v = p.get(k);
            if (v == null) throw new Err(-2, "缺少参数" + k);
            return v;
        }
        String opt(String k, String def) { return p.getOrDefault(k, def); }
        long num(String k) { return Long.parseLong(str(k)); }
        long num(String k, long def) { String v = p.get(k); return v == null || v.isEmpty() ? def : Long.parseLong(v); }
        boolean bool(String k) { return Boolean.parseBoolean(p.get(k)); }
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String path = ex.getRequestURI().getPath(), type = "application/json; charset=UTF-8";
        byte[] out;
        int status = 200;
        synchronized (this) {
            if (path.startsWith("/files/")) {
                out = files.get(path.substring(7));
                type = path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif" : "image/jpeg";
                if (out == null) { out = new byte[0]; status = 404; }
            } else if (path.startsWith("/h5/")) {
                out = ("<html><head><meta charset=\"utf-8\"><title>" + path.substring(4) + "</title></head><body>"
                        + path.substring(4) + "</body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=UTF-8";
            } else {
                Map<String, Object> env;
                try {
                    Object data = route(parse(ex, path, body));
                    env = m("code", 200, "message", "ok", "data", data);
                } catch (Err e) {
                    env = m("code", e.code, "message", e.getMessage());
                } catch (NumberFormatException | IllegalStateException | com.google.gson.JsonParseException e) {
                    env = m("code", -2, "message", "参数错误");
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    env = m("code", -1, "message", "服务器错误: " + e);
                }
                out = gson.toJson(env).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Req parse(HttpExchange ex, String path, byte[] body) {
        Req r = new Req();
        r.ex = ex;
        r.method = ex.getRequestMethod();
        r.body = body;
        r.ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        r.token = ex.getRequestHeaders().getFirst("token");
        decode(ex.getRequestURI().getRawQuery(), r.p);
        if (r.ctype.startsWith("application/x-www-form-urlencoded")) decode(new String(body, StandardCharsets.UTF_8), r.p);
        if (r.ctype.startsWith("application/json") && body.length > 0) r.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        String[] seg = path.split("/");
        String last = seg[seg.length - 1];
        if (last.matches("-?\\d+")) {
            r.pid = Long.parseLong(last);
            path = path.substring(0, path.length() - last.length()) + "{}";
        }
        r.key = r.method + " " + path;
        r.me = userByToken(r.token);
        if (r.me != null) r.me.lastSeen = now();
        return r;
    }

    private static void decode(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    // ---------------- endpoints ----------------
    private Object route(Req r) {
        User me = r.me;
        switch (r.key) {
            // ----- 账号 -----
            case "POST /app/api/v1/user/sendVerifyCode": {
                String phone = r.str("phone");
                if (!phone.matches("1\\d{10}")) throw new Err(-2, "手机号码格式不正确");
                String code = String.format("%06d", rnd.nextInt(1000000));
                codes.put(phone, code);
                lastCodes.put(phone, code);
                codeAt.put(phone, now());
                String sms = phone + " 【酷玩】您的验证码是" + code + "，5分钟内有效。";
                outbox.add(sms);
                System.out.println("[sms] " + sms);
                return null;
            }
            case "POST /app/api/v1/user/login": {
                String phone = r.str("phone"), code = r.str("verifyCode");
                if (!code.equals(codes.get(phone)) || now() - codeAt.get(phone) > 5 * 60_000) throw new Err(-1, "验证码错误或已过期");
                codes.remove(phone);
                User u = userByPhone(phone);
                if (u == null) u = newUser(phone);
                return m("token", login(u.id), "uid", u.id, "jxwToken", u.jxwToken, "appUserVo", userJson(u, u));
            }
            case "POST /app/api/v1/user/quit":
                need(r);
                sessions.remove(r.token);
                return null;
            case "GET /app/im/usersig": {
                String id = r.str("userId");
                if (id.isEmpty()) throw new Err(-2, "缺少参数userId");
                return sig(id);
            }
            case "POST /app/home/location": {
                double lon = Double.parseDouble(r.opt("longitude", "0")), lat = Double.parseDouble(r.opt("latitude", "0"));
                if (me != null && (lon != 0 || lat != 0)) {
                    me.lon = lon;
                    me.lat = lat;
                    me.province = r.opt("province", "");
                    me.city = r.opt("city", "");
                    me.district = r.opt("country", "");
                }
                return null;
            }
            case "GET /app/api/v1/user/getByUserInfo":
                return userJson(need(r), me);
            case "POST /app/api/v1/user/updateByUserInfo":
                return updateUser(need(r), r.json);
            case "GET /app/api/v1/tag/all": {
                Set<String> mine = me == null ? Set.of() : new HashSet<>(Arrays.asList(me.tags.split(",")));
                List<Object> out = new ArrayList<>();
                tagSections.forEach((name, tags) -> out.add(m("name", name, "tags", tags.entrySet().stream()
                        .map(t -> m("id", t.getKey(), "name", t.getValue(), "choose", mine.contains("" + t.getKey()) ? 1 : 0))
                        .collect(Collectors.toList()))));
                return out;
            }
            case "GET /app/api/v1/tag/listUserTags":
                return tagIds(need(r)).stream().map(id -> m("id", id, "name", tagName(id), "choose", 1)).collect(Collectors.toList());
            case "POST /app/file/uploadImg":
                need(r);
                return m("url", upload(r));

            // ----- 首页、配置 -----
            case "GET /app/home/config":
                return config;
            case "GET /app/v1/appversion/check": {
                boolean newer = compareVersion((String) version.get("versionNum"), r.ex.getRequestHeaders().getFirst("app-ver")) > 0;
                Map<String, Object> v = new LinkedHashMap<>(version);
                v.put("update", newer ? version.get("update") : 0);
                return v;
            }
            case "POST /app/api/v1/newEventTrace": {
                Map<String, Object> e = new LinkedHashMap<>(r.p);
                e.put("userId", me == null ? null : me.id);
                e.put("time", now());
                events.add(e);
                return null;
            }
            case "GET /app/api/v1/user/account/statistics": {
                User u = need(r);
                return m("gold", u.gold, "isSign", signed(u), "url", base + "h5/sign", "allReceiveGold", u.allGold, "todayReceiveGold", signed(u) ? 2 : 0);
            }
            case "POST /app/api/v1/user/checkin": {
                User u = need(r);
                if (signed(u)) throw new Err(-1, "今天已经签到过了");
                u.signDay = LocalDate.now().toString();
                u.gold += 2;
                u.allGold += 2;
                return null;
            }
            case "GET /app/home/games":
                return m("games", games.values().stream().map(this::gameInfo).collect(Collectors.toList()));
            case "GET /app/home/users/nearby/v2": {
                User u = need(r);
                return nearby(u, 9).stream().map(o -> {
                    Game game = ug(o.id).keySet().stream().findFirst().map(games::get).orElse(null);
                    return m("userId", o.id, "avatar", o.avatar, "nickname", nameOf(o), "gender", o.gender,
                            "gameName", game == null ? "" : game.name, "gameUrl", game == null ? "" : game.url,
                            "alias", game == null ? "" : game.alias, "simpleDistance", distance(u, o));
                }).collect(Collectors.toList());
            }
            case "GET /app/home/users/nearby":
                return nearby(need(r), 20).stream().map(o -> player(o, me)).collect(Collectors.toList());
            case "GET /app/home/users/recommended":
                return users.values().stream().filter(o -> me == null || o.id != me.id && !follows(me.id, o.id) && !blocked(me.id, o.id))
                        .filter(o -> o.hasBaseInfo).sorted(Comparator.comparingLong(o -> -fans(o.id).size()))
                        .limit(10).map(o -> player(o, me)).collect(Collectors.toList());
            case "POST /app/api/v1/user/getRecommendUsersByFilter": {
                String gender = r.opt("gender", ""), gameId = r.opt("gameId", "");
                Predicate<User> f = o -> o.hasBaseInfo && (me == null || o.id != me.id && !blocked(me.id, o.id));
                if (r.bool("attention")) f = f.and(o -> me != null && follows(me.id, o.id));
                if (!gender.isEmpty()) f = f.and(o -> o.gender.equals(gender));
                if (!gameId.isEmpty()) f = f.and(o -> ug(o.id).containsKey(Integer.parseInt(gameId)));
                for (String k : new String[]{"platforms", "strengths"}) {
                    List<String> want = list(r.opt(k, ""));
                    if (!want.isEmpty()) f = f.and(o -> ug(o.id).values().stream().flatMap(g -> g.values.stream())
                            .flatMap(v -> list(v).stream()).anyMatch(want::contains));
                }
                List<String> loc = list(r.opt("locations", ""));
                if (!loc.isEmpty()) f = f.and(o -> loc.stream().anyMatch(l -> o.province.contains(l) || o.city.contains(l)));
                int page = (int) Math.max(1, r.num("pageNum", 1));
                return users.values().stream().filter(f).skip((page - 1) * 10L).limit(10).map(o -> player(o, me)).collect(Collectors.toList());
            }
            case "GET /app/home/users/search": {
                String q = r.str("name").trim();
                if (q.isEmpty()) throw new Err(-2, "请输入搜索内容");
                return users.values().stream().filter(o -> o.loginName.contains(q) || o.coldId.contains(q))
                        .filter(o -> me == null || !blocked(me.id, o.id))
                        .map(o -> m("id", o.id, "loginName", nameOf(o), "avatar", o.avatar, "fansNum", fans(o.id).size(),
                                "gender", o.gender, "like", rel(me, o))).collect(Collectors.toList());
            }

            // ----- 动态 -----
            case "GET /app/messageCenter/newListMessages":
                if (r.bool("attention") && me == null) return List.of();
                return page(p -> !r.bool("attention") || follows(me.id, p.userId), me, r.num("endId", -1), 10);
            case "GET /app/messageCenter/gameMessages": {
                int gameId = (int) r.num("gameId");
                return page(p -> Objects.equals(p.gameId, gameId), me, r.num("endId", -1), (int) r.num("pageNum", 10));
            }
            case "GET /app/messageCenter/messages/recommend":
                return posts.descendingMap().values().stream()
                        .filter(p -> me == null || p.userId != me.id && !follows(me.id, p.userId) && !blocked(me.id, p.userId))
                        .sorted(Comparator.comparingInt((Post p) -> -p.likers.size()).thenComparingLong(p -> -p.id))
                        .limit(10).map(p -> postJson(p, me)).collect(Collectors.toList());
            case "GET /app/messageCenter/filter": {
                List<Object> out = new ArrayList<>(List.of(m("title", "性别", "data", "男,女", "key", "gender"),
                        m("title", "内容", "data", "文字,图片", "key", "content")));
                Game g = r.p.containsKey("gameId") ? games.get((int) r.num("gameId")) : null;
                if (g != null) for (int i = 0; i < g.config.size(); i++) {
                    String[] c = g.config.get(i);
                    if (c[1].equals("2") || c[1].equals("3")) out.add(m("title", c[0], "data", c[2], "key", "cfg" + i));
                }
                return out;
            }
            case "POST /app/messageCenter/getMessages":
                return filteredPosts(JsonParser.parseString(r.str("data")).getAsJsonObject(), me);
            case "POST /app/messageCenter/messages":
                createPost(need(r), (int) r.num("type", 0), r.opt("textContent", ""), r.opt("otherContent", ""),
                        r.p.containsKey("gameId") ? (int) r.num("gameId") : null);
                return null;
            case "POST /app/messageCenter/messages/likeOrUnlike/{}":
                likePost(need(r), postOf(r.pid), r.bool("like"));
                return null;
            case "POST /app/messageCenter/messages/del/{}": {
                User u = need(r);
                Post p = postOf(r.pid);
                if (p.userId != u.id) throw new Err(5, "只能删除自己的动态");
                posts.remove(p.id);
                comments.values().removeIf(c -> c.postId == p.id);
                return null;
            }
            case "POST /app/messageCenter/messages/report": {
                User u = need(r);
                if (!r.p.containsKey("messageId") && !r.p.containsKey("toUserId")) throw new Err(-2, "缺少举报对象");
                reports.add(m("userId", u.id, "messageId", r.p.containsKey("messageId") ? r.num("messageId") : null,
                        "toUserId", r.p.containsKey("toUserId") ? r.num("toUserId") : null, "content", r.opt("content", ""), "time", now()));
                return null;
            }
            case "GET /app/gamestore/recommendGames":
                return games.values().stream().map(g -> m("id", g.id, "name", g.name, "icon", g.icon, "tag", g.tag, "viewType", g.viewType))
                        .collect(Collectors.toList());

            // ----- 评论 -----
            case "GET /app/commentCenter/comments": {
                Post p = postOf(r.num("messageId"));
                long endId = r.num("endId", -1);
                List<Object> threads = comments.descendingMap().values().stream()
                        .filter(c -> c.postId == p.id && c.parentId == null && (endId <= 0 || c.id < endId))
                        .limit(10).map(c -> thread(c, me)).collect(Collectors.toList());
                return m("message", postJson(p, me), "total", commentCount(p.id), "data", threads);
            }
            case "GET /app/commentCenter/comments/info": {
                Comment c = commentOf(r.num("id"));
                long endId = r.num("endId", -1);
                List<Comment> sons = replies(c.id);
                return m("parent", commentJson(c, me), "sonSize", sons.size(), "sons", sons.stream()
                        .filter(s -> endId <= 0 || s.id > endId).limit(10).map(s -> commentJson(s, me)).collect(Collectors.toList()));
            }
            case "POST /app/commentCenter/comments": {
                User u = need(r);
                JsonObject j = r.json == null ? new JsonObject() : r.json;
                String content = js(j, "content");
                if (content == null || content.trim().isEmpty()) throw new Err(-2, "评论内容不能为空");
                Comment parent = js(j, "parentId") == null ? null : commentOf(j.get("parentId").getAsLong());
                if (parent != null && parent.parentId != null) parent = commentOf(parent.parentId);
                Post p = postOf(parent != null ? parent.postId : j.get("messageId").getAsLong());
                Integer replyTo = parent == null ? null : js(j, "replyUserId") != null ? j.get("replyUserId").getAsInt() : parent.userId;
                Comment c = addComment(u, p, parent, replyTo, content);
                return thread(parent == null ? c : parent, u);
            }
            case "POST /app/commentCenter/comments/likeOrUnlike/{}": {
                User u = need(r);
                Comment c = commentOf(r.pid);
                if (r.bool("like") ? c.likers.add(u.id) : c.likers.remove(u.id)) {
                    if (r.bool("like")) interact(c.userId, u.id, "赞了你的评论", 1, c.content, c.postId);
                }
                return null;
            }
            case "POST /app/commentCenter/comments/del/{}": {
                User u = need(r);
                Comment c = commentOf(r.pid);
                if (c.userId != u.id && posts.get(c.postId).userId != u.id) throw new Err(5, "无权删除该评论");
                int before = comments.size();
                comments.values().removeIf(x -> x.id == c.id || Objects.equals(x.parentId, c.id));
                return before - comments.size();
            }

            // ----- 消息 -----
            case "GET /app/api/v1/user/interactiveMessages": {
                User u = need(r);
                long endId = r.num("endId", -1);
                List<Object> out = new ArrayList<>();
                for (int i = interactions.size() - 1; i >= 0 && out.size() < 20; i--) {
                    Interaction x = interactions.get(i);
                    if (x.to != u.id || endId > 0 && x.id >= endId) continue;
                    User from = users.get(x.from);
                    Post p = x.postId == null ? null : posts.get(x.postId);
                    out.add(m("id", x.id, "avatar", from.avatar, "loginName", nameOf(from), "content", x.content, "timeToNow", ago(x.time),
                            "myContentType", x.myContentType, "myContent", x.myContent, "red", x.red ? 1 : 0,
                            "postId", p == null ? null : p.id, "postUserId", p == null ? null : p.userId));
                }
                return out;
            }
            case "POST /app/api/v1/user/removeRed/{}": {
                User u = need(r);
                boolean one = interactions.stream().anyMatch(x -> x.to == u.id && x.id == r.pid);
                interactions.stream().filter(x -> x.to == u.id && (!one || x.id == r.pid)).forEach(x -> x.red = false);
                return null;
            }
            case "GET /app/api/v1/user/getInteractiveView": {
                User u = need(r);
                List<Interaction> mine = interactions(u.id);
                Interaction last = mine.isEmpty() ? null : mine.get(mine.size() - 1);
                return m("redNum", mine.stream().filter(x -> x.red).count(), "data", last == null ? "" : nameOf(users.get(last.from)) + " " + last.content,
                        "fansNotView", u.fansNotView, "visitNotView", u.visitNotView);
            }

            // ----- 我的 -----
            case "GET /app/api/v1/user/getByHeadInfo": {
                User u = need(r);
                Set<Integer> liked = gameFans.entrySet().stream().filter(e -> e.getValue().contains(u.id)).map(Map.Entry::getKey)
                        .collect(Collectors.toCollection(LinkedHashSet::new));
                return m("focusNumber", following(u.id).size(), "fansNumber", fans(u.id).size(),
                        "visitNumber", visitors.getOrDefault(u.id, Map.of()).size(), "footNumber", footprints.getOrDefault(u.id, Map.of()).size(),
                        "visitNotView", u.visitNotView, "fansNotView", u.fansNotView, "likeGameNum", liked.size(),
                        "account", m("gold", u.gold, "todayReceiveGold", signed(u) ? 2 : 0, "allReceiveGold", u.allGold, "url", base + "h5/account"),
                        "isSign", signed(u),
                        "gameDate", ug(u.id).keySet().stream().map(id -> m("gameId", id, "gameName", games.get(id).name, "icon", games.get(id).icon)).collect(Collectors.toList()),
                        "collectGames", liked.stream().map(games::get).map(g -> m("name", g.name, "icon", g.icon, "url", g.url)).collect(Collectors.toList()),
                        "myFavorite", liked.isEmpty() ? "" : base + "h5/favorite", "moreGames", base + "h5/games");
            }
            case "POST /app/api/v1/advice/insert": {
                User u = need(r);
                String c = r.str("content").trim();
                if (c.isEmpty()) throw new Err(-2, "建议内容不能为空");
                advice.add(m("userId", u.id, "content", c, "time", now()));
                return null;
            }
            case "GET /app/api/v1/user/getUser/{}": {
                User u = userByColdId("" + r.pid);
                if (u == null) throw new Err(-1, "用户不存在");
                return userJson(u, me);
            }
            case "GET /app/api/v1/user/getPersonalCenter": {
                User u = need(r);
                long id = r.num("browseUserId");
                User host = id == -1 ? u : userOf(id);
                if (host.id != u.id) visit(u, host);
                return m("appUser", userJson(host, u), "hasFocus", rel(u, host), "constellation", star(host.birthday),
                        "distance", host.id == u.id ? "" : distance(u, host), "num", age(host), "tags",
                        tagIds(host).stream().map(this::tagName).collect(Collectors.joining(",")),
                        "gameCareer", ug(host.id).entrySet().stream().map(e -> {
                            Game g = games.get(e.getKey());
                            return m("picUrl", g.icon, "title", g.name, "desc", labels(e.getValue()).stream().collect(Collectors.joining(" · ")),
                                    "playTime", (ago(e.getValue().time)) + "玩过", "alias", g.alias, "url", g.url);
                        }).collect(Collectors.toList()));
            }
            case "GET /app/api/v1/user/getNewNewPersonalMessage": {
                User host = personal(r);
                long cursor = r.num("messageId", -1);
                int size = (int) r.num("size", 10);
                List<Post> mine = posts.descendingMap().values().stream().filter(p -> p.userId == host.id && (cursor <= 0 || p.id < cursor))
                        .collect(Collectors.toList());
                return mine.stream().skip(cursor > 0 ? 0 : (r.num("page", 1) - 1) * size).limit(size)
                        .map(p -> postJson(p, me)).collect(Collectors.toList());
            }
            case "GET /app/api/v1/user/getNewPersonalMessage": {
                User host = personal(r);
                long cursor = r.num("messageId", -1);
                Map<String, List<Object>> days = new LinkedHashMap<>();
                posts.descendingMap().values().stream().filter(p -> p.userId == host.id && (cursor <= 0 || p.id < cursor))
                        .limit(r.num("size", 10)).forEach(p -> days.computeIfAbsent(new java.text.SimpleDateFormat("M月d日").format(new Date(p.time)),
                                k -> new ArrayList<>()).add(m("id", p.id, "userId", p.userId, "textContent", p.text, "otherContent", p.other)));
                return days.entrySet().stream().map(e -> m("title", e.getKey().replaceAll(".*月", ""), "subTitle", e.getKey().replaceAll("月.*", "月"),
                        "list", e.getValue())).collect(Collectors.toList());
            }
            case "POST /app/api/v1/user/likeOrUnlike/{}": {
                User u = need(r), o = userOf(r.pid);
                if (o.id == u.id) throw new Err(-1, "不能关注自己");
                follow(u, o, r.bool("like"));
                return rel(u, o);
            }
            case "GET /app/api/v1/user/getHeadDetailInfo":
                return friends(need(r), (int) r.num("type"), (int) r.num("page", 1), (int) r.num("size", 10));
            case "POST /app/api/v1/footprint/delVisiting":
                need(r);
                visitors.remove(me.id);
                me.visitNotView = 0;
                return null;
            case "POST /app/api/v1/footprint/delFootPrint":
                need(r);
                footprints.remove(me.id);
                return null;
            case "POST /app/api/v1/remarks/add": {
                User u = need(r), o = userOf(r.num("toUserId"));
                String name = r.str("name").trim();
                if (name.isEmpty()) throw new Err(-2, "备注不能为空");
                remarks.put(u.id + ":" + o.id, name);
                return null;
            }
            case "POST /app/api/v1/addBlack/{}": {
                User u = need(r), o = userOf(r.pid);
                if (o.id == u.id) throw new Err(-1, "不能屏蔽自己");
                blocks.add(edge(u.id, o.id));
                return null;
            }
            case "POST /app/api/v1/delBlack/{}":
                blocks.remove(edge(need(r).id, r.pid.intValue()));
                return null;
            case "GET /app/api/v1/getBlackUsers": {
                User u = need(r);
                List<Long> l = new ArrayList<>(blocks);
                Collections.reverse(l);
                return l.stream().filter(e -> (int) (e >> 32) == u.id).map(e -> users.get((int) (long) e))
                        .map(o -> m("id", o.id, "loginName", nameOf(o), "avatar", o.avatar, "gender", o.gender)).collect(Collectors.toList());
            }
            case "GET /app/api/v1/user/getUserBlack":
                return blocked(need(r).id, (int) r.num("targetUserId"));

            // ----- 游戏 -----
            case "GET /app/gamestore/games": {
                boolean all = r.bool("all");
                Set<Integer> have = all ? Set.of() : ug(need(r).id).keySet();
                Map<String, List<Object>> bySection = new LinkedHashMap<>();
                games.values().stream().filter(g -> !have.contains(g.id)).forEach(g -> bySection.computeIfAbsent(g.category, k -> new ArrayList<>())
                        .add(m("id", g.id, "name", g.name, "icon", g.icon, "userNum", players(g.id))));
                return bySection.entrySet().stream().map(e -> m("title", e.getKey(), "games", e.getValue())).collect(Collectors.toList());
            }
            case "POST /app/gamestore/games": {
                User u = need(r);
                List<Integer> ids = list(r.str("ids")).stream().map(Integer::parseInt).collect(Collectors.toList());
                for (int id : ids) gameOf(id);
                for (int id : ids) ug(u.id).computeIfAbsent(id, k -> newUserGame(games.get(k)));
                return null;
            }
            case "GET /app/gamestore/games/user":
                return ug(need(r).id).entrySet().stream().map(e -> {
                    Game g = games.get(e.getKey());
                    return m("gameId", g.id, "gameName", g.name, "icon", g.icon, "labels", labels(e.getValue()));
                }).collect(Collectors.toList());
            case "GET /app/gamestore/games/{}": {
                User u = need(r);
                Game g = gameOf(r.pid.intValue());
                UserGame saved = ug(u.id).get(g.id);
                UserGame vals = saved != null ? saved : newUserGame(g);
                List<Object> rows = new ArrayList<>();
                for (int i = 0; i < g.config.size(); i++) {
                    String[] c = g.config.get(i);
                    rows.add(m("title", c[0], "type", Integer.parseInt(c[1]), "value", vals.values.get(i), "enumValue", c[2], "hasLine", i == 0));
                }
                return m("gameId", g.id, "gameDetails", rows);
            }
            case "POST /app/gamestore/game": {
                User u = need(r);
                saveGameConfig(u, r.json == null ? new JsonObject() : r.json);
                return null;
            }
            case "POST /app/gamestore/game/{}":
                if (ug(need(r).id).remove(r.pid.intValue()) == null) throw new Err(-1, "未添加该游戏");
                return null;
            case "POST /app/gamestore/followOrUnFollowGame": {
                User u = need(r);
                Set<Integer> fans = gameFans.computeIfAbsent(gameOf((int) r.num("gameId")).id, k -> new LinkedHashSet<>());
                if (r.bool("follow")) fans.add(u.id); else fans.remove(u.id);
                return null;
            }
            case "GET /app/gamestore/getGameCommunityHeadInfo": {
                Game g = gameOf((int) r.num("gameId"));
                Set<Integer> people = new LinkedHashSet<>(gameFans.getOrDefault(g.id, Set.of()));
                posts.descendingMap().values().stream().filter(p -> Objects.equals(p.gameId, g.id)).forEach(p -> people.add(p.userId));
                boolean att = me != null && gameFans.getOrDefault(g.id, Set.of()).contains(me.id);
                return m("gameInfo", gameInfo(g), "avatars", people.stream().map(users::get).map(u -> u.avatar).filter(a -> !a.isEmpty()).limit(6)
                                .collect(Collectors.toList()), "num", posts.values().stream().filter(p -> Objects.equals(p.gameId, g.id)).count(),
                        "attention", att, "isAttention", att);
            }
            case "POST /app/im/gotoGroup": {
                User u = need(r);
                Game g = gameOf((int) r.num("gameId"));
                groups.computeIfAbsent(g.id, k -> new LinkedHashSet<>()).add(u.id);
                return m("groupId", groupId(g.id), "name", g.name + "交流群");
            }
        }
        throw new Err(-1, "接口不存在: " + r.key);
    }

    // ---------------- work on state ----------------
    User newUser(String phone) {
        User u = new User();
        u.id = users.size() + 1;
        while (users.containsKey(u.id)) u.id++;
        u.coldId = "" + (++coldSeq);
        u.phone = phone;
        u.jxwToken = UUID.randomUUID().toString().replace("-", "");
        users.put(u.id, u);
        return u;
    }

    private Object updateUser(User u, JsonObject j) {
        if (j == null) throw new Err(-2, "缺少资料");
        String gender = js(j, "gender");
        if (gender != null && !gender.equals("男") && !gender.equals("女")) throw new Err(-2, "性别只能是男或女");
        String birthday = js(j, "birthday");
        if (birthday != null && !birthday.isEmpty() && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) throw new Err(-2, "生日格式不正确");
        if (js(j, "loginName") != null) u.loginName = js(j, "loginName").trim();
        if (js(j, "avatar") != null) u.avatar = js(j, "avatar");
        if (js(j, "imageDisplay") != null) u.imageDisplay = js(j, "imageDisplay");
        if (gender != null) u.gender = gender;
        if (birthday != null) u.birthday = birthday;
        if (js(j, "personSignature") != null) u.personSignature = js(j, "personSignature");
        if (js(j, "tags") != null) {
            Set<Integer> known = tagSections.values().stream().flatMap(t -> t.keySet().stream()).collect(Collectors.toSet());
            u.tags = list(js(j, "tags")).stream().filter(t -> t.matches("\\d+") && known.contains(Integer.parseInt(t))).distinct().limit(8)
                    .collect(Collectors.joining(","));
        }
        if (js(j, "hasBaseInfo") != null) u.hasBaseInfo = j.get("hasBaseInfo").getAsBoolean();
        return null;
    }

    Post createPost(User u, int type, String text, String other, Integer gameId) {
        if (type < 1 || type > 9) throw new Err(-2, "动态类型不正确");
        if (type >= 4 && gameId == null) throw new Err(-2, "请选择话题");
        if (gameId != null) gameOf(gameId);
        if (text.trim().isEmpty() && other.isEmpty()) throw new Err(-2, "动态内容不能为空");
        Post p = new Post();
        p.id = ++seq;
        p.time = now();
        p.userId = u.id;
        p.type = type;
        p.text = text;
        p.other = other;
        p.gameId = gameId;
        posts.put(p.id, p);
        return p;
    }

    void likePost(User u, Post p, boolean like) {
        if (like ? p.likers.add(u.id) : p.likers.remove(u.id)) {
            if (like) interact(p.userId, u.id, "赞了你的动态", p.other.isEmpty() ? 1 : 2, p.other.isEmpty() ? p.text : p.other.split(",")[0], p.id);
        }
    }

    Comment addComment(User u, Post p, Comment parent, Integer replyTo, String content) {
        Comment c = new Comment();
        c.id = ++seq;
        c.time = now();
        c.postId = p.id;
        c.parentId = parent == null ? null : parent.id;
        c.userId = u.id;
        c.replyUserId = replyTo;
        c.content = content;
        comments.put(c.id, c);
        if (parent == null) interact(p.userId, u.id, "评论了你：" + content, p.other.isEmpty() ? 1 : 2, p.other.isEmpty() ? p.text : p.other.split(",")[0], p.id);
        else interact(replyTo, u.id, "回复了你：" + content, 1, parent.content, p.id);
        return c;
    }

    void follow(User u, User o, boolean on) {
        long e = edge(u.id, o.id);
        if (on && follows.add(e)) {
            o.fansNotView++;
            interact(o.id, u.id, "关注了你", 0, "", null);
        } else if (!on) follows.remove(e);
    }

    private void interact(Integer to, int from, String content, int type, String myContent, Long postId) {
        if (to == null || to == from || !users.containsKey(to)) return;
        Interaction x = new Interaction();
        x.id = ++seq;
        x.time = now();
        x.to = to;
        x.from = from;
        x.content = content;
        x.myContentType = type;
        x.postId = postId;
        x.myContent = myContent;
        interactions.add(x);
    }

    void visit(User viewer, User host) {
        Visit v = visitors.computeIfAbsent(host.id, k -> new HashMap<>()).computeIfAbsent(viewer.id, k -> new Visit());
        v.userId = viewer.id;
        v.count++;
        v.time = now();
        v.seen = false;
        Visit f = footprints.computeIfAbsent(viewer.id, k -> new HashMap<>()).computeIfAbsent(host.id, k -> new Visit());
        f.userId = host.id;
        f.count++;
        f.time = v.time;
        f.seen = true;
        host.visitNotView++;
    }

    private List<Object> friends(User u, int type, int page, int size) {
        List<Object> out = new ArrayList<>();
        List<Visit> rows = new ArrayList<>();
        if (type == 1 || type == 2) {
            for (int id : type == 1 ? following(u.id) : fans(u.id)) {
                Visit v = new Visit();
                v.userId = id;
                rows.add(v);
            }
            if (type == 2) u.fansNotView = 0;
        } else if (type == 3 || type == 4) {
            rows.addAll((type == 3 ? visitors : footprints).getOrDefault(u.id, Map.of()).values());
            rows.sort(Comparator.comparingLong(v -> -v.time));
        } else throw new Err(-2, "类型不正确");
        rows.stream().skip((long) (Math.max(page, 1) - 1) * size).limit(size).forEach(v -> {
            User o = users.get(v.userId);
            Map<String, Object> f = m("userId", o.id, "hasFocus", rel(u, o), "avator", o.avatar, "name", nameOf(o), "gender", o.gender,
                    "personSignature", o.personSignature);
            if (type >= 3) {
                f.put("visitTime", ago(v.time));
                f.put("visitNumber", v.count);
                f.put("hasView", v.seen ? 1 : 0);
            }
            out.add(f);
        });
        if (type == 3) {
            rows.forEach(v -> v.seen = true);
            u.visitNotView = 0;
        }
        return out;
    }

    private List<Object> filteredPosts(JsonObject f, User me) {
        long gameId = f.has("gameId") ? f.get("gameId").getAsLong() : -1, endId = f.has("endId") ? f.get("endId").getAsLong() : -1;
        boolean att = f.has("attention") && f.get("attention").getAsBoolean();
        if (att && me == null) return new ArrayList<>();
        Predicate<Post> pr = p -> (gameId <= 0 || Objects.equals(p.gameId, (int) gameId)) && (!att || follows(me.id, p.userId));
        for (Map.Entry<String, JsonElement> e : f.entrySet()) {
            if (!e.getValue().isJsonPrimitive()) continue;
            List<String> want = list(e.getValue().getAsString());
            if (want.isEmpty()) continue;
            if (e.getKey().equals("gender")) pr = pr.and(p -> want.contains(users.get(p.userId).gender));
            else if (e.getKey().equals("content")) pr = pr.and(p -> want.contains(p.other.isEmpty() ? "文字" : "图片"));
            else if (e.getKey().matches("cfg\\d+")) {
                int row = Integer.parseInt(e.getKey().substring(3));
                pr = pr.and(p -> {
                    UserGame g = p.gameId == null ? null : ug(p.userId).get(p.gameId);
                    return g != null && row < g.values.size() && list(g.values.get(row)).stream().anyMatch(want::contains);
                });
            }
        }
        return page(pr, me, endId, 10);
    }

    private void saveGameConfig(User u, JsonObject j) {
        JsonArray rows = j.has("gameDetails") ? j.getAsJsonArray("gameDetails") : new JsonArray();
        Game g = null;
        if (js(j, "gameId") != null) g = gameOf(j.get("gameId").getAsInt());
        for (JsonElement e : rows) // the read-only first row carries the game's name
            if (g == null && "4".equals(js(e.getAsJsonObject(), "type")))
                g = games.values().stream().filter(x -> x.name.equals(js(e.getAsJsonObject(), "value"))).findFirst().orElse(null);
        if (g == null) throw new Err(-2, "未知的游戏");
        UserGame ug = newUserGame(g);
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            for (int i = 0; i < g.config.size(); i++) {
                String[] c = g.config.get(i);
                if (!c[0].equals(js(o, "title")) || c[1].equals("4")) continue;
                String v = js(o, "value") == null ? "" : js(o, "value").trim();
                if (!v.isEmpty() && (c[1].equals("2") || c[1].equals("3")) && !list(c[2]).containsAll(list(v)))
                    throw new Err(-2, c[0] + "的选项不正确");
                if (c[1].equals("2") && list(v).size() > 1) throw new Err(-2, c[0] + "只能选一项");
                ug.values.set(i, v);
            }
        }
        ug(u.id).put(g.id, ug);
    }

    UserGame newUserGame(Game g) {
        UserGame ug = new UserGame();
        ug.time = now();
        for (String[] c : g.config) ug.values.add(c[1].equals("4") ? g.name : "");
        return ug;
    }

    private List<String> labels(UserGame g) {
        List<String> out = new ArrayList<>();
        for (int i = 1; i < g.values.size(); i++) out.addAll(list(g.values.get(i)));
        return out;
    }

    private String upload(Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.ctype);
        if (!bm.find()) throw new Err(-2, "请上传图片");
        String s = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : s.split(Pattern.quote("--" + bm.group(1)))) {
            int he = part.indexOf("\r\n\r\n");
            if (he < 0 || !part.substring(0, he).contains("name=\"img\"")) continue;
            String content = part.substring(he + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (bytes.length == 0) throw new Err(-2, "图片为空");
            Matcher fm = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(part.substring(0, he));
            String ext = fm.find() && fm.group(1) != null ? fm.group(1).toLowerCase() : ".jpg";
            return putFile(bytes, ext);
        }
        throw new Err(-2, "请上传图片");
    }

    /** Keeps an image and returns its URL on this server, carrying its pixel size. */
    String putFile(byte[] bytes, String ext) {
        int w = 300, h = 300;
        try {
            java.awt.image.BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            if (img != null) { w = img.getWidth(); h = img.getHeight(); }
        } catch (IOException | RuntimeException ignored) {
            // unreadable: default size
        }
        String name = "img" + (++seq) + ext;
        files.put(name, bytes);
        return base + "files/" + name + "?width=" + w + "&height=" + h;
    }

    // ---------------- views of state ----------------
    private List<Object> page(Predicate<Post> f, User me, long endId, int size) {
        return posts.descendingMap().values().stream().filter(p -> (endId <= 0 || p.id < endId) && (me == null || !blocked(me.id, p.userId)))
                .filter(f).limit(size).map(p -> postJson(p, me)).collect(Collectors.toList());
    }

    private Map<String, Object> postJson(Post p, User me) {
        User a = users.get(p.userId);
        Map<String, Object> o = m("id", p.id, "userId", a.id, "coldId", a.coldId, "loginName", nameOf(a), "avatar", a.avatar, "gender", a.gender,
                "type", p.type, "textContent", p.text, "otherContent", p.other, "like", me != null && p.likers.contains(me.id),
                "likeNum", p.likers.size(), "commentsNum", commentCount(p.id), "followStatus", rel(me, a),
                "distance", me == null || me.id == a.id ? "" : distance(me, a), "star", star(a.birthday), "num", age(a),
                "timeToNow", ago(p.time), "loginStatus", online(a) ? 2 : 0, "userLoginStatus", online(a) ? "在线" : a.lastSeen == 0 ? "离线" : ago(a.lastSeen) + "在线",
                "ad", false, "isAd", false);
        if (p.gameId != null) o.put("gameInfo", gameInfo(games.get(p.gameId)));
        return o;
    }

    private Map<String, Object> gameInfo(Game g) {
        return m("id", g.id, "name", g.name, "icon", g.icon, "remark", g.remark, "url", g.url, "alias", g.alias);
    }

    private Map<String, Object> userJson(User u, User me) {
        return m("id", u.id, "coldId", u.coldId, "loginName", u.loginName, "avatar", u.avatar, "imageDisplay", u.imageDisplay,
                "gender", u.gender, "birthday", u.birthday, "hasBaseInfo", u.hasBaseInfo,
                "remark", me == null ? "" : remarks.getOrDefault(me.id + ":" + u.id, ""), "loginStatus", online(u) ? 2 : 0,
                "personSignature", u.personSignature, "followStatus", rel(me, u), "tags", u.tags);
    }

    private Map<String, Object> player(User o, User me) {
        return m("ad", false, "distance", distance(me, o), "loginStatus", online(o) ? 2 : 0, "nickname", nameOf(o), "age", age(o).replace("岁", ""),
                "gender", o.gender, "tags", tagIds(o).stream().map(this::tagName).collect(Collectors.joining(",")),
                "imageDisplay", o.imageDisplay, "avatar", o.avatar);
    }

    private Map<String, Object> thread(Comment c, User me) {
        List<Comment> sons = replies(c.id);
        return m("parent", commentJson(c, me), "sonSize", sons.size(),
                "sons", sons.subList(Math.max(0, sons.size() - 3), sons.size()).stream().map(s -> commentJson(s, me)).collect(Collectors.toList()));
    }

    private Map<String, Object> commentJson(Comment c, User me) {
        User a = users.get(c.userId);
        Comment parent = c.parentId == null ? null : comments.get(c.parentId);
        boolean like = me != null && c.likers.contains(me.id), del = me != null && (me.id == c.userId || me.id == posts.get(c.postId).userId);
        return m("id", c.id, "userId", a.id, "loginName", nameOf(a), "avatar", a.avatar, "gender", a.gender, "content", c.content,
                "timeToNow", ago(c.time), "likeNum", c.likers.size(), "like", like, "isLike", like, "canDelete", del, "isCanDelete", del,
                "replayUsername", parent != null && c.replyUserId != null && c.replyUserId != parent.userId && users.containsKey(c.replyUserId)
                        ? nameOf(users.get(c.replyUserId)) : "");
    }

    private List<Comment> replies(long id) {
        return comments.values().stream().filter(c -> Objects.equals(c.parentId, id)).collect(Collectors.toList());
    }

    private long commentCount(long postId) {
        return comments.values().stream().filter(c -> c.postId == postId).count();
    }

    private List<User> nearby(User u, int max) {
        if (u.lat == null) return List.of();
        return users.values().stream().filter(o -> o.id != u.id && o.lat != null && o.hasBaseInfo && !blocked(u.id, o.id))
                .sorted(Comparator.comparingDouble(o -> km(u, o))).limit(max).collect(Collectors.toList());
    }

    private List<Integer> following(int id) {
        List<Integer> l = new ArrayList<>();
        for (long e : follows) if ((int) (e >> 32) == id) l.add(0, (int) e);
        return l;
    }

    private List<Integer> fans(int id) {
        List<Integer> l = new ArrayList<>();
        for (long e : follows) if ((int) e == id) l.add(0, (int) (e >> 32));
        return l;
    }

    private long players(int gameId) {
        return userGames.values().stream().filter(m -> m.containsKey(gameId)).count();
    }

    /** relation of me to o: -1 self, 0 none, 1 I follow, 3 mutual */
    private int rel(User me, User o) {
        if (me == null) return 0;
        if (me.id == o.id) return -1;
        return !follows(me.id, o.id) ? 0 : follows(o.id, me.id) ? 3 : 1;
    }

    private User personal(Req r) {
        long id = r.num("browseUserId");
        return id == -1 ? need(r) : userOf(id);
    }

    private User need(Req r) {
        if (r.me == null) throw new Err(4, "登陆失效需要重登录");
        return r.me;
    }

    private User userOf(long id) {
        User u = users.get((int) id);
        if (u == null) throw new Err(-1, "用户不存在");
        return u;
    }

    private Post postOf(Long id) {
        Post p = id == null ? null : posts.get(id);
        if (p == null) throw new Err(-1, "动态不存在或已删除");
        return p;
    }

    private Comment commentOf(long id) {
        Comment c = comments.get(id);
        if (c == null) throw new Err(-1, "评论不存在或已删除");
        return c;
    }

    private Game gameOf(int id) {
        Game g = games.get(id);
        if (g == null) throw new Err(-1, "游戏不存在");
        return g;
    }

    private LinkedHashMap<Integer, UserGame> ug(int userId) {
        return userGames.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    private List<Integer> tagIds(User u) {
        return list(u.tags).stream().map(Integer::parseInt).collect(Collectors.toList());
    }

    private String tagName(int id) {
        return tagSections.values().stream().map(t -> t.get(id)).filter(Objects::nonNull).findFirst().orElse("");
    }

    private boolean online(User u) {
        return sessions.containsValue(u.id);
    }

    private boolean signed(User u) {
        return LocalDate.now().toString().equals(u.signDay);
    }

    // ---------------- helpers ----------------
    static long edge(int a, int b) {
        return ((long) a << 32) | (b & 0xffffffffL);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String nameOf(User u) {
        return u.loginName.isEmpty() ? u.coldId : u.loginName;
    }

    static List<String> list(String s) {
        List<String> l = new ArrayList<>();
        if (s != null) for (String x : s.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    static String js(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> o = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static String ago(long t) {
        long s = (now() - t) / 1000;
        if (s < 60) return "刚刚";
        if (s < 3600) return s / 60 + "分钟前";
        if (s < 86400) return s / 3600 + "小时前";
        if (s < 30 * 86400) return s / 86400 + "天前";
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    static String star(String b) {
        if (b == null || !b.matches("\\d{4}-\\d{2}-\\d{2}")) return "";
        int mo = Integer.parseInt(b.substring(5, 7)), d = Integer.parseInt(b.substring(8));
        String[] n = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] cut = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        return d < cut[mo - 1] ? n[mo - 1] : n[mo];
    }

    static String age(User u) {
        if (!u.birthday.matches("\\d{4}-\\d{2}-\\d{2}")) return "";
        return Period.between(LocalDate.parse(u.birthday), LocalDate.now()).getYears() + "岁";
    }

    static double km(User a, User b) {
        double r = Math.PI / 180, dLat = (b.lat - a.lat) * r, dLon = (b.lon - a.lon) * r;
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(a.lat * r) * Math.cos(b.lat * r) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    static String distance(User me, User o) {
        if (me == null || me.lat == null || o.lat == null) return "";
        double d = km(me, o);
        return d < 1 ? Math.max(10, Math.round(d * 100) * 10) + "m" : String.format("%.1fkm", d);
    }

    static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0,
                    i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0);
            if (c != 0) return c;
        }
        return 0;
    }
}
