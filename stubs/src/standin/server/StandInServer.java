// Stand-in for the app's backend server (core/v1/... over Retrofit, its file store and its
// websocket), which cannot be had: a small generic server bound to 127.0.0.1, keeping records in
// memory, seeded from a JSON file.
//
// Seed file: {"<resource>": [ {record}, ... ], ...}. The resource is the path segment after
// core/v1/ ("address" for core/v1/address/create). Records get a string "id" when they have none.
// A resource seeded with one object instead of an array answers that object for any read.
// Special keys:
//   "user"    accounts, read and written by cuser/... and user/... paths: mobile, loginName,
//             loginPwd, tradePwd (trade password; tradePwdFlag follows it), nickname, photo,
//             inviteCode, ... An optional "token" field signs that user in from the start.
//   "account" balances: {userId, currency ("CNY"), availableAmount, frozenAmount}. Paying from
//             balance takes the amount off availableAmount and adds a "jour" record.
//   "exchange_code" airdrop codes {exchangeNo, collectionName}: exchange_code/exchange takes an unused one.
//   "config"  records {type, key, value}: config/public/aList answers the records matching the
//             body ({key}); config/public/list answers one object {key: value, ...} folded from
//             the records of the body's type; config/public/get_update_configs folds type
//             "android-c".
//   "post_subject" the topics answered by post/public/post_subject. A user's home page
//             (post/public/others_center, post/personal_center {id}) is read from "user".
//   "member_config" member levels {level, privilegeDetailList [{id, name, pic}]}: a privilege
//             check passes when the user's memberLevel reaches the lowest level naming it (see privilege()).
//   "collection_detail" held copies {userId, collectionId, status "0" held / "1" exporting, ...};
//             "collection" a user's collections (category "0", avatars "1"), "collection_period"
//             sale periods (remainQuantity, buyMax), "collection_pack" packs (collectionList).
// Written by the server itself: "pay_record" (one per order paid through a body with payType:
// the body's fields, refId = the body's id, route, bizCode = id, payType, amount, status
// "1" paid / "0" waiting for Alipay, WeChat or a bank card, which never pay here / "2" cancelled),
// "jour", and "<resource>/<action>" for follow and like toggles (records {userId, targetId}, the
// target named by the path id, body "id", a body "...Id" or its only field); a record read by id whose
// resource has "<resource>/attention" toggles carries myAttentionFlag "1"/"0" for the reader.
// Social (see its section), worked out from the follow (user_relation/followForumUser {toUser}) and
// like (forum_action/point {postId}) toggles and the "comment" records: a post carries relationFlag,
// pointFlag, pointCount, pointList, commentList (top-level comments, replies under them by objectId,
// else parentId), commentCount and the record its refType/relId names (1 collection, 3
// collection_pack, 2 challenge); post/public/page_front {type:"1"} answers the posts with one; a
// new post's readCount starts at 0 and each post/public/detail_read adds one. A user read from
// "user" carries relationFlag; the recommended users (user/public/recommend, recommend_have_post:
// only authors of posts) leave the reader out. The following and fans pages (user_relation/...),
// the fans, likes and comments messages (forum_log/...) and the reads of the following tabs
// (ATTENTION_READS: records of followed users only) come from them. Favourite toggles (FAVOURITES)
// give market items isCollection and fill collection/user_focus_on and the page_user_collection
// reads. Notices (mySms) are the reader's own also on public paths. Reads answer copies of the
// records, taken under each record's lock.
// Paying from balance settles the order (see settlement()): a sale or won auction hands its copy to
// the buyer, a gift moves it, an export marks it and adds its contract_token_export record, minting
// adds the collection (an avatar also its copy); packs are opened by pack_real_collection. Orders
// are priced from what they name (a period's chosen sellCollectionList item, an avatar's modules).
// Reads of challenges and auctions carry the reader's join, redemption, bond and payment (see
// forReader()); challenge/final adds the reader's challenge_order once, using the reader's copies and
// giving a collectible prize (see redeemChallenge()); a withdraw moves the amount
// to frozenAmount. Pages sort by orderColumn/orderDirect or priceSort/dateSort (see sorted()).
// collection_buy_order/check and collection/check_collection refuse (see buyCheck(), moduleCheck()).
//
// Rules, by the path's words (after dropping "public" and a trailing {id} value):
//   <resource>/<noun>/list reads the store "<resource>_<noun>" (collection_period_category);
//   page words -> ResponseInListModel page; list words -> list; remove/delete -> removes;
//   create words -> adds a record from the body; modify words -> merges the body into the record
//   named by the path id or body "id" ("read" marks isRead "1"); follow/like words -> toggle;
//   anything else -> one record (by id, else the first matching the body). A body's "keywords"
//   keeps the records holding that text in any field. A body with pageNum on
//   an otherwise unnamed read is a page. Paths without "public" need a session (header
//   Authorization = token) and see only the signed-in user's records when records carry userId.
//   Writes answer {"isSuccess":true,"id":...}, or the id string on paths answering a String.
//   A body with payType is a payment (see pay()); on the routes FEES names its amount is a fee
//   from the config (0 when not configured). collection/vaild_file_size checks the stored files'
//   size against the config (see fileSizeCheck()).
// Pay ways: the bare core/v1 path is routed by its body (see payWay()).
// SMS codes: sms_code/public/send, or a path whose last word is send_code, {mobile, bizType} stores a 6-digit code per mobile and bizType; register, password reset,
// trade password and mobile change check it. smsCode(mobile, bizType) reveals it to tests.
// Files: get_ali_token answers this server's address (the endpoint named localhost); PUT stores an
// object (path-style /<bucket>/<key>, or /<key> as the OSS SDK builds for that endpoint), GET serves it back, and
// a GET of anything never stored answers 404.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.zip.CRC32;

public class StandInServer {

    static final String API = "/core/v1/";
    static final String BUCKET = "standin";

    enum Kind { PAGE, LIST, ONE, CREATE, MODIFY, REMOVE, TOGGLE, COUNT, FOLD }

    static final Set<String> CREATE_WORDS = set("create", "add", "register", "join", "buy", "sell",
            "publish", "apply", "submit", "import", "transfer", "exchange", "charge", "withdraw",
            "pay", "assemble", "receive", "report");
    static final Set<String> MODIFY_WORDS = set("modify", "edit", "update", "set", "read", "bind",
            "forget", "off", "cancel", "final", "default");
    static final Set<String> REMOVE_WORDS = set("remove", "delete");
    static final Set<String> PAGING_KEYS = set("pageNum", "pageSize", "orderColumn", "orderDir",
            "pwd", "tradePwd", "payType", "isBalanceDiscount");

    /** Paths whose words do not tell what they answer (route = resource/words, "public" dropped). */
    static final Map<String, Kind> ROUTES = new LinkedHashMap<>();
    /** Paths answering a String (the written id, a count, or a check). */
    static final Set<String> STRING_ROUTES = set("buyout_products/same_product_count",
            "collection/blind_box_receive", "jpush_record/get_registration_id", "mySms/read_all");
    /** Paths answering a list of Strings: the "value" of each record of the named store. */
    static final Map<String, String> VALUE_LISTS = Map.of("collection/hot_key_list", "hot_key");
    /** Paths without "public" that are used signed out. */
    static final Set<String> NO_SESSION = set("user/forget_loginPwd");
    /** Payments whose amount is a fee from the config (key), times the body's quantity field. */
    static final Map<String, String[]> FEES = Map.of(
            "collection/create", new String[]{"pre_file_storage_fee", "totalQuantity"},
            "collection_detail/transfer", new String[]{"nft_transfer_fee", ""},
            "contract_token_export/create", new String[]{"system_nft_export_collection_fee", ""});
    /** Resources that share one store. */
    static final Map<String, String> ALIAS = Map.of("cuser", "user");
    /**
     * Routes kept in another store; a body "id" there names the route resource's record and is
     * kept as "<resource>Id" (challenge/join {id} writes a challenge_record {challengeId, userId};
     * challenge/final {id[,addressId]} a challenge_order, answering its id).
     */
    static final Map<String, String> STORE_OF = Map.of("challenge/join", "challenge_record",
            "challenge/join_award", "challenge_record", "challenge/collection/use_page_front", "collection",
            "challenge/detail_front/award", "challenge_award", "challenge/detail_front/entity", "challenge_order",
            "challenge/final", "challenge_order", "post/post_subject", "post_subject",
            "collection_category/page_person_choose", "collection");

    static {
        ROUTES.put("config/list", Kind.FOLD);
        ROUTES.put("config/get_update_configs", Kind.FOLD);
        ROUTES.put("post/post_subject", Kind.LIST);
        ROUTES.put("buyout_products/same_product_count", Kind.COUNT);
        ROUTES.put("collection_detail/my_collection_count", Kind.COUNT);
        ROUTES.put("mySms/unreadCount", Kind.COUNT);
        ROUTES.put("buyout_products/buy_out_product", Kind.PAGE);
        ROUTES.put("jpush_record/get_registration_id", Kind.MODIFY);
        ROUTES.put("challenge/join_award", Kind.MODIFY);
    }

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final Map<String, List<Map<String, Object>>> store = new ConcurrentHashMap<>();
    final Map<String, Map<String, Object>> singles = new ConcurrentHashMap<>();
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final List<String[]> requests = new CopyOnWriteArrayList<>();
    final AtomicLong ids = new AtomicLong(10000);
    /** The blind-box series each user last listed (blindbox_buy names none). */
    final Map<String, Map<String, Object>> lastBlindBoxes = new ConcurrentHashMap<>();
    final SecureRandom random = new SecureRandom();
    HttpServer http;
    SocketHub socket;

    public static StandInServer start(Path seedJson) throws IOException {
        StandInServer s = new StandInServer();
        if (seedJson != null) s.seed(new String(Files.readAllBytes(seedJson), StandardCharsets.UTF_8));
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.http.createContext("/", s::handle);
        s.http.setExecutor(Executors.newCachedThreadPool());
        s.http.start();
        s.socket = SocketHub.open();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String socketUrl() {
        return "ws://127.0.0.1:" + socket.getPort() + "/";
    }

    public List<Map<String, Object>> records(String resource) {
        return table(resource);
    }

    public List<String[]> requests() {
        return requests;
    }

    public String smsCode(String mobile, String bizType) {
        return smsCodes.get(mobile + "|" + bizType);
    }

    public void pushSocket(String ch, String id, String updateFlag) {
        socket.push(ch, id, updateFlag);
    }

    public void stop() {
        http.stop(0);
        socket.close();
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Paths.get(args[0]) : null);
        System.out.println("baseUrl " + s.baseUrl());
        System.out.println("socketUrl " + s.socketUrl());
    }

    // ---- seed and store ----

    void seed(String json) {
        JsonObject root = new JsonParser().parse(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            Object v = toJava(e.getValue());
            if (v instanceof List) {
                for (Object o : (List<?>) v) {
                    @SuppressWarnings("unchecked") Map<String, Object> r = (Map<String, Object>) o;
                    if (str(r.get("id")).isEmpty()) r.put("id", newId());
                    else r.put("id", str(r.get("id")));
                    table(e.getKey()).add(r);
                    if (!str(r.get("token")).isEmpty()) sessions.put(str(r.get("token")), str(r.get("id")));
                }
            } else if (v instanceof Map) {
                @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) v;
                singles.put(e.getKey(), m);
            }
        }
    }

    static Object toJava(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(toJava(x));
            return l;
        }
        if (e.isJsonObject()) {
            Map<String, Object> m = Collections.synchronizedMap(new LinkedHashMap<>());
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) m.put(x.getKey(), toJava(x.getValue()));
            return m;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            BigDecimal d = p.getAsBigDecimal();
            return d.scale() <= 0 || d.stripTrailingZeros().scale() <= 0 ? (Object) d.longValue() : d;
        }
        return p.getAsString();
    }

    List<Map<String, Object>> table(String resource) {
        return store.computeIfAbsent(ALIAS.getOrDefault(resource, resource), k -> new CopyOnWriteArrayList<>());
    }

    String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    Map<String, Object> byId(String resource, String id) {
        for (Map<String, Object> r : table(resource)) if (id != null && id.equals(str(r.get("id")))) return r;
        return null;
    }

    Map<String, Object> add(String resource, Map<String, Object> fields) {
        Map<String, Object> r = Collections.synchronizedMap(new LinkedHashMap<>(fields));
        r.keySet().removeAll(PAGING_KEYS);
        r.put("id", newId());
        r.putIfAbsent("createDatetime", System.currentTimeMillis());
        table(resource).add(r);
        return r;
    }

    // ---- HTTP ----

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            String text = new String(body, StandardCharsets.UTF_8);
            if (path.equals(API.substring(0, API.length() - 1))) {
                String[] routed = payWay(text);
                path = API + routed[0];
                text = routed[1];
            }
            if (path.startsWith(API)) {
                requests.add(new String[]{path.substring(1), text});
                Object answer = api(path.substring(API.length()), text, token(ex));
                send(ex, 200, "application/json;charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                requests.add(new String[]{path.substring(1), ex.getRequestMethod()});
                file(ex, URLDecoder.decode(path, StandardCharsets.UTF_8), body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json;charset=UTF-8",
                    gson.toJson(refusal("500", "服务异常: " + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static String token(HttpExchange ex) {
        String t = ex.getRequestHeaders().getFirst("Authorization");
        if (t == null) return "";
        return t.startsWith("Bearer ") ? t.substring(7).trim() : t.trim();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(data); }
    }

    /**
     * The pay-way calls (UserPayWayActivity, UserPayWaySetActivity) post to the bare core/v1 path;
     * the body tells them apart: {} lists the user's "pay_way" records, {code} reads one, a body
     * with realName adds one (given a new code) or, with a code, changes that one.
     */
    String[] payWay(String text) {
        Map<String, Object> body = parseBody(text);
        String code = str(body.get("code"));
        if (!body.containsKey("realName")) return new String[]{body.isEmpty() ? "pay_way/list" : "pay_way/detail", text};
        if (code.isEmpty()) {
            body.put("code", "PW" + newId());
            return new String[]{"pay_way/create", gson.toJson(body)};
        }
        for (Map<String, Object> r : table("pay_way")) if (code.equals(str(r.get("code")))) body.put("id", r.get("id"));
        return new String[]{"pay_way/modify", gson.toJson(body)};
    }

    /** Object store for the OSS SDK's PUT and for Glide's GET. */
    void file(HttpExchange ex, String path, byte[] body) throws IOException {
        String key = path.startsWith("/" + BUCKET + "/") ? path.substring(BUCKET.length() + 2) : path.substring(1);
        String method = ex.getRequestMethod();
        if ("PUT".equals(method) || "POST".equals(method)) {
            files.put(key, body);
            ex.getResponseHeaders().set("ETag", "\"" + Long.toHexString(crc(body)).toUpperCase() + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", newId());
            send(ex, 200, "text/plain", new byte[0]);
        } else if ("DELETE".equals(method)) {
            files.remove(key);
            send(ex, 204, "text/plain", new byte[0]);
        } else {
            byte[] data = files.get(key);
            if (data == null) {
                send(ex, 404, "text/plain", new byte[0]);
            } else if ("HEAD".equals(method)) {
                ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
                send(ex, 200, "application/octet-stream", new byte[0]);
            } else {
                send(ex, 200, "application/octet-stream", data);
            }
        }
    }

    // ---- API ----

    static Map<String, Object> success(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "200");
        m.put("errorCode", "");
        m.put("errorInfo", "");
        m.put("data", data);
        return m;
    }

    static Map<String, Object> refusal(String code, String info) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "300");
        m.put("errorCode", code);
        m.put("errorInfo", info);
        return m;
    }

    static class Refused extends RuntimeException {
        final String code;
        Refused(String code, String info) { super(info); this.code = code; }
    }

    /** A parsed request: route without "public" and id, the path id, body fields, session user. */
    static class Req {
        String resource, route, action, id, userId;
        boolean isPublic;
        List<String> tokens;
        Map<String, Object> body;
    }

    Object api(String rest, String text, String token) {
        Req q = new Req();
        String[] segs = rest.split("/");
        int n = segs.length;
        if (n >= 3 && takesId(segs[n - 2])) q.id = URLDecoder.decode(segs[--n], StandardCharsets.UTF_8);
        q.resource = segs[0];
        List<String> words = new ArrayList<>();
        for (int i = 1; i < n; i++) {
            if ("public".equals(segs[i])) q.isPublic = true;
            else words.add(segs[i]);
        }
        if (q.resource.isEmpty() || words.isEmpty()) return refusal("404", "接口不存在: " + rest);
        q.route = q.resource + "/" + String.join("/", words);
        // <resource>/<noun>/list (collection_period/public/category/list) lists its own store
        // "<resource>_<noun>", apart from the resource's records.
        if (words.size() == 2 && "list".equals(words.get(1))) q.resource = q.resource + "_" + words.get(0);
        q.action = classifiable(words);
        q.tokens = tokens(q.action);
        q.body = parseBody(text);
        q.userId = sessions.get(token);
        if (!q.isPublic && q.userId == null && !NO_SESSION.contains(q.route) && !q.action.endsWith("send_code")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", "401");
            m.put("errorCode", "401");
            m.put("errorInfo", "登录已过期，请重新登录");
            return m;
        }
        try {
            return success(answer(q));
        } catch (Refused r) {
            return refusal(r.code, r.getMessage());
        }
    }

    static boolean takesId(String word) {
        return word.contains("detail") || REMOVE_WORDS.contains(word) || word.endsWith("_action")
                || word.equals("my_auction") || word.equals("entity") || word.equals("award");
    }

    /** The last word that says something; "collection" in page_front/collection says nothing. */
    static String classifiable(List<String> words) {
        for (int i = words.size() - 1; i >= 0; i--) {
            List<String> t = tokens(words.get(i));
            if (words.size() == 1 || t.contains("page") || t.contains("list") || words.get(i).endsWith("list")
                    || t.contains("detail") || isWrite(t) != null) return words.get(i);
        }
        return words.get(words.size() - 1);
    }

    static List<String> tokens(String word) {
        List<String> out = new ArrayList<>();
        for (String part : word.split("_")) {
            for (String t : part.split("(?<=[a-z0-9])(?=[A-Z])")) if (!t.isEmpty()) out.add(t.toLowerCase());
        }
        return out;
    }

    /** Write kind named by the first or last token of the action word, or null. */
    static Kind isWrite(List<String> t) {
        if (t.isEmpty()) return null;
        String first = t.get(0), last = t.get(t.size() - 1);
        if (REMOVE_WORDS.contains(first) || REMOVE_WORDS.contains(last)) return Kind.REMOVE;
        if (last.equals("action") || first.equals("follow") || t.equals(List.of("attention")) || t.equals(List.of("point")))
            return Kind.TOGGLE;
        if (MODIFY_WORDS.contains(first) || MODIFY_WORDS.contains(last)) return Kind.MODIFY;
        if (CREATE_WORDS.contains(first) || CREATE_WORDS.contains(last)) return Kind.CREATE;
        return null;
    }

    static Kind kind(Req q) {
        Kind k = ROUTES.get(q.route);
        if (k != null) return k;
        Kind w = isWrite(q.tokens);
        if (q.id != null) return w == Kind.REMOVE || w == Kind.TOGGLE || w == Kind.MODIFY ? w : Kind.ONE;
        if (q.tokens.contains("page")) return Kind.PAGE;
        if (q.tokens.contains("list") || q.action.endsWith("list")) return Kind.LIST;
        if (w != null) return w;
        if (q.body.containsKey("pageNum")) return Kind.PAGE;
        return Kind.ONE;
    }

    Map<String, Object> parseBody(String text) {
        if (text == null || text.isBlank()) return new LinkedHashMap<>();
        JsonElement e = new JsonParser().parse(text);
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) e = new JsonParser().parse(e.getAsString());
        Object o = toJava(e);
        if (!(o instanceof Map)) return new LinkedHashMap<>();
        @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) o;
        return new LinkedHashMap<>(m);
    }

    Object answer(Req q) {
        String other = STORE_OF.get(q.route);
        if (other != null) {
            if (q.body.containsKey("id")) q.body.put(q.resource + "Id", q.body.remove("id"));
            q.resource = other;
        }
        // Accounts, codes and files.
        switch (q.route) {
            case "common/get_ali_token": return aliToken();
            case "common/get_tencent_im_sign": return Collections.singletonMap("sign", "sig-" + q.userId);
            case "sms_code/send": return sendCode(q.body);
            case "cuser/login": return login(q.body);
            case "cuser/register": return register(q.body);
            case "cuser/my": return publicView(me(q));
            case "user/modify":
            case "user/edit_profile": return merge(me(q), q.body, "id", "loginPwd", "tradePwd", "mobile", "loginName");
            case "user/forget_loginPwd": return forgetLoginPwd(q.body);
            case "user/bind_tradePwd": return bindTradePwd(q);
            case "user/modify_mobile": return modifyMobile(q);
            case "pay_record/check_pay_result": return payResult(q.body);
            case "pay_record/pay_order_cancel": return cancelPay(q.body);
            case "post/others_center":
            case "post/personal_center": return othersCenter(q);
            case "charge/charge_online_app": return charge(q);
            case "exchange_code/exchange": return redeem(q);
            case "change_module/detail_front_total_price": return modulesPrice(q);
            case "change_recommend/blindbox_list_front": return blindBoxes(q);
            case "change_recommend/blindbox_buy": return openBlindBox(q);
            case "collection/vaild_file_size": return fileSizeCheck(q.body);
            case "post/page_front": return posts(q);
            case "post/detail_read": return readPost(q);
            case "user/recommend":
            case "user/recommend_have_post": return recommended(q);
            case "user_relation/page_from_user":
            case "user_relation/page_to_user": return relations(q);
            case "forum_log/page_attention":
            case "forum_log/page_like":
            case "forum_log/page_comment": return messages(q);
            case "collection/user_focus_on":
            case "collection/page_user_collection":
            case "collection_pack/page_user_collection": return favourites(q);
            case "member_config/valid_memberprivilege": return privilege(q);
            case "collection_buy_order/check": return buyCheck(q);
            case "collection/check_collection": return moduleCheck(q);
            case "collection_pack_order/pack_real_collection": return openPack(q);
            case "challenge/final": return redeemChallenge(q);
            case "challenge_record/page_my": return page(q, joined(q));
            case "withdraw/withdrawToBankcard": return withdraw(q);
            default: break;
        }
        if (ATTENTION_READS.contains(q.route)) return attention(q);
        if (q.action.endsWith("send_code")) return sendCode(q.body);
        if (VALUE_LISTS.containsKey(q.route)) {
            List<String> values = new ArrayList<>();
            for (Map<String, Object> r : table(VALUE_LISTS.get(q.route))) values.add(str(r.get("value")));
            return values;
        }
        if (q.body.containsKey("payType")) return pay(q);
        if (q.body.containsKey("tradePwd")) checkTradePwd(me(q), str(q.body.get("tradePwd")));

        Map<String, Object> single = singles.get(q.resource);
        Kind kind = kind(q);
        if (single != null && (kind == Kind.ONE || kind == Kind.FOLD)) return single;
        switch (kind) {
            case FOLD: return fold(q);
            case PAGE: return page(q, views(q, matching(q)));
            case LIST: return views(q, matching(q));
            case COUNT: return count(q);
            case CREATE: return create(q);
            case MODIFY: return modify(q);
            case REMOVE: {
                Map<String, Object> r = target(q);
                table(q.resource).remove(r);
                return written(q, r);
            }
            case TOGGLE: return toggle(q);
            default: return one(q);
        }
    }

    Object written(Req q, Map<String, Object> r) {
        String id = r == null ? "" : str(r.get("id"));
        if (STRING_ROUTES.contains(q.route)) return id;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isSuccess", true);
        m.put("id", id);
        return m;
    }

    /** The records of the route's resource whose fields equal the body's filter fields. */
    List<Map<String, Object>> matching(Req q) {
        List<Map<String, Object>> all = table(q.resource);
        Map<String, Object> filter = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : q.body.entrySet()) {
            if (PAGING_KEYS.contains(e.getKey()) || str(e.getValue()).isEmpty() || e.getValue() instanceof Map
                    || e.getValue() instanceof List) continue;
            boolean known = false;
            for (Map<String, Object> r : all) if (r.containsKey(e.getKey())) { known = true; break; }
            if (known) filter.put(e.getKey(), e.getValue());
        }
        if (own(q, all) && !filter.containsKey("userId")) filter.put("userId", q.userId);
        List<Map<String, Object>> out = new ArrayList<>();
        String keywords = str(q.body.get("keywords"));
        for (Map<String, Object> r : all) {
            boolean ok = keywords.isEmpty() || gson.toJson(r).contains(keywords);
            for (Map.Entry<String, Object> f : filter.entrySet()) {
                if (!str(f.getValue()).equals(str(r.get(f.getKey())))) { ok = false; break; }
            }
            if (ok) out.add(r);
        }
        return out;
    }

    /** Signed-in reads of records that carry userId see only the user's own (notices also on public paths). */
    boolean own(Req q, List<Map<String, Object>> all) {
        if ((q.isPublic && !"mySms".equals(q.resource)) || q.userId == null || q.body.containsKey("userId") || q.body.containsKey("toUser")) return false;
        if (q.tokens.contains("attention") || q.tokens.contains("same") || q.tokens.contains("hot")) return false;
        for (Map<String, Object> r : all) if (r.containsKey("userId")) return true;
        return false;
    }

    Map<String, Object> page(Req q, List<Map<String, Object>> list) {
        list = sorted(q, list);
        int num = Math.max(1, num(q.body.get("pageNum"), 1));
        int size = Math.max(1, num(q.body.get("pageSize"), 10));
        int from = Math.min(list.size(), (num - 1) * size), to = Math.min(list.size(), from + size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pageNum", num);
        m.put("pageSize", size);
        m.put("total", list.size());
        m.put("pages", (list.size() + size - 1) / size);
        m.put("list", new ArrayList<>(list.subList(from, to).stream().map(r -> forReader(q, r)).toList()));
        return m;
    }

    Object count(Req q) {
        List<Map<String, Object>> list = matching(q);
        if (STRING_ROUTES.contains(q.route)) return String.valueOf(list.size());
        int unread = 0;
        for (Map<String, Object> r : list) if (!"1".equals(str(r.get("isRead")))) unread++;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("count", list.size());
        m.put("totalCount", list.size());
        m.put("myUnreadCount", unread);
        return m;
    }

    /** config/public/list: {key: value} of the config records of the body's type. */
    Map<String, Object> fold(Req q) {
        String type = q.route.endsWith("get_update_configs") ? "android-c" : str(q.body.get("type"));
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map<String, Object> r : table(q.resource)) {
            if (type.isEmpty() || type.equals(str(r.get("type")))) m.put(str(r.get("key")), r.get("value"));
        }
        return m;
    }

    Object configValue(String key, String otherwise) {
        for (Map<String, Object> r : table("config")) if (key.equals(str(r.get("key")))) return r.get("value");
        return otherwise;
    }

    /**
     * collection/vaild_file_size {pathList}: status "1" when the stored files together stay within
     * system_nft_file_max_size MB, with the minting fee per copy (pre_file_storage_fee).
     */
    Map<String, Object> fileSizeCheck(Map<String, Object> body) {
        long total = 0;
        Object paths = body.get("pathList");
        for (Object p : paths instanceof List ? (List<?>) paths : List.of()) {
            String path = str(p);
            int at = path.indexOf("/" + BUCKET + "/");
            byte[] data = files.get(at >= 0 ? path.substring(at + BUCKET.length() + 2) : path.replaceAll("^https?://[^/]+/", ""));
            if (data != null) total += data.length;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", total <= dec(configValue("system_nft_file_max_size", "0")).multiply(BigDecimal.valueOf(1000_000)).longValue() ? "1" : "0");
        m.put("payAmount", str(configValue("pre_file_storage_fee", "0")));
        return m;
    }

    Map<String, Object> one(Req q) {
        Map<String, Object> r = q.id != null ? findByAnyId(q.resource, q.id) : null;
        if (r == null && q.id == null) {
            List<Map<String, Object>> list = matching(q);
            if (!list.isEmpty()) r = list.get(0);
        }
        if (r == null) throw new Refused("404", "数据不存在");
        // A resource followed through <resource>/attention tells the reader whether they follow it.
        List<Map<String, Object>> follows = store.get(q.resource + "/attention");
        Map<String, Object> out = view(q, q.resource, r);
        if (follows == null) return forReader(q, out);
        out.put("myAttentionFlag", "0");
        for (Map<String, Object> f : follows) {
            if (str(f.get("userId")).equals(str(q.userId)) && str(r.get("id")).equals(str(f.get("targetId")))) out.put("myAttentionFlag", "1");
        }
        return forReader(q, out);
    }

    /** By id, else by a field "...Id" holding it (detail_front_by_collection/{collectionId}). */
    Map<String, Object> findByAnyId(String resource, String id) {
        Map<String, Object> r = byId(resource, id);
        if (r != null) return r;
        for (Map<String, Object> x : table(resource)) {
            for (Map.Entry<String, Object> e : x.entrySet()) {
                if (e.getKey().endsWith("Id") && id.equals(str(e.getValue()))) return x;
            }
        }
        return null;
    }

    Map<String, Object> target(Req q) {
        String id = q.id != null ? q.id : str(q.body.get("id"));
        if (id.isEmpty()) id = firstIdField(q.body);
        Map<String, Object> r = byId(q.resource, id);
        if (r == null) throw new Refused("404", "数据不存在");
        if (!q.isPublic && q.userId != null && r.containsKey("userId") && !q.userId.equals(str(r.get("userId")))
                && !q.tokens.contains("read")) throw new Refused("403", "无权操作该数据");
        return r;
    }

    Object create(Req q) {
        Map<String, Object> fields = new LinkedHashMap<>(q.body);
        if (q.userId != null) fields.putIfAbsent("userId", q.userId);
        if ("post".equals(q.resource)) fields.put("readCount", "0");
        // Where the resource's records carry their author ("user", as posts do), a new one gets
        // the writer's public view.
        if (q.userId != null && byId("user", q.userId) != null
                && table(q.resource).stream().anyMatch(r -> r.get("user") instanceof Map)) {
            fields.putIfAbsent("user", publicView(byId("user", q.userId)));
        }
        if ("auction_record".equals(q.resource)) bid(fields);
        // One real-name application per user (identify_order/detailByUserId): a new one replaces the
        // last and puts the user under review (identifyStatus "2").
        if ("identify_order".equals(q.resource)) {
            table(q.resource).removeIf(r -> str(q.userId).equals(str(r.get("userId"))));
            me(q).put("identifyStatus", "2");
        }
        Map<String, Object> r = add(q.resource, fields);
        if ("bankcard".equals(q.resource)) bankcardChannel(r);
        return written(q, r);
    }

    /**
     * A receiving account carries its channel bank as the app reads it: channelBank, bankName,
     * bankCode, type (0 Alipay, 1 WeChat, 40 bank card, as withdraw filters) and status "1".
     */
    void bankcardChannel(Map<String, Object> r) {
        Map<String, Object> bank = byId("channel_bank", str(r.get("channelBankId")));
        if (bank == null) return;
        String code = str(bank.get("bankCode"));
        r.put("channelBank", new LinkedHashMap<>(bank));
        r.put("bankName", bank.get("bankName"));
        r.put("bankCode", code);
        r.put("type", "ALIPAY".equals(code) ? "0" : "WECHAT".equals(code) ? "1" : "40");
        r.put("status", "1");
    }

    /**
     * A bid raises the auction product's current price (the next price is one step above it, the
     * bidder leads) and its auctionTimes by one, carries the bidder and its time, and is announced
     * on the socket.
     */
    void bid(Map<String, Object> fields) {
        String productId = str(fields.get("productId"));
        Map<String, Object> p = byId("auction_products", productId);
        if (p == null) throw new Refused("404", "拍品不存在");
        BigDecimal price = dec(fields.get("price"));
        Object current = p.get("currentPrice") != null ? p.get("currentPrice") : p.get("price");
        if (current != null && price.compareTo(dec(current)) <= 0) throw new Refused("300", "出价须高于当前价");
        p.put("currentPrice", price.toPlainString());
        p.put("lastUserId", str(fields.get("userId")));
        if (p.get("priceAuction") != null) p.put("nextPrice", price.add(dec(p.get("priceAuction"))).toPlainString());
        p.put("auctionTimes", String.valueOf(num(p.get("auctionTimes"), 0) + 1));
        Map<String, Object> u = byId("user", str(fields.get("userId")));
        if (u != null) fields.put("user", publicView(u));
        fields.put("postTime", String.valueOf(System.currentTimeMillis()));
        socket.push("auction_products_add_price.notice", productId, "1");
    }

    Object modify(Req q) {
        if (q.tokens.contains("all")) {
            for (Map<String, Object> r : matching(q)) if (q.tokens.contains("read")) r.put("isRead", "1");
            return written(q, null);
        }
        if (q.route.equals("jpush_record/get_registration_id")) {
            me(q).put("registrationId", str(q.body.get("registrationId")));
            return "";
        }
        Map<String, Object> r = target(q);
        merge(r, q.body, "id", "userId");
        if ("bankcard".equals(q.resource)) bankcardChannel(r);
        if (q.tokens.contains("read")) r.put("isRead", "1");
        return written(q, r);
    }

    Object toggle(Req q) {
        String targetId = q.id != null ? q.id : str(q.body.get("id"));
        if (targetId.isEmpty()) targetId = firstIdField(q.body);
        List<Map<String, Object>> t = table(q.route);
        for (Map<String, Object> r : t) {
            if (str(r.get("userId")).equals(str(q.userId)) && targetId.equals(str(r.get("targetId")))) {
                t.remove(r);
                return written(q, r);
            }
        }
        Map<String, Object> fields = new LinkedHashMap<>(q.body);
        fields.put("userId", q.userId);
        fields.put("targetId", targetId);
        return written(q, add(q.route, fields));
    }

    static String firstIdField(Map<String, Object> body) {
        for (Map.Entry<String, Object> e : body.entrySet()) if (e.getKey().endsWith("Id")) return str(e.getValue());
        // else the body's only field ({toUser} of user_relation/followForumUser)
        return body.size() == 1 ? str(body.values().iterator().next()) : "";
    }

    static Map<String, Object> merge(Map<String, Object> r, Map<String, Object> body, String... keep) {
        Set<String> skip = new HashSet<>(Arrays.asList(keep));
        skip.addAll(PAGING_KEYS);
        for (Map.Entry<String, Object> e : body.entrySet()) if (!skip.contains(e.getKey())) r.put(e.getKey(), e.getValue());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isSuccess", true);
        m.put("id", str(r.get("id")));
        return m;
    }

    // ---- social ----

    static final String FOLLOWS = "user_relation/followForumUser", LIKES = "forum_action/point";
    /** Reads of the reader's following: only the records (by userId) of users the reader follows. */
    static final Set<String> ATTENTION_READS = set("post/page_attention_front", "user_node_level/attention_user_page_hot",
            "challenge/attention_user_list_front_hot", "buyout_products/attention_user_hot_products",
            "collection_pack/page_attention_user_hot_front");
    /** A post's reference by refType: the store of relId and the field the post answers it in. */
    static final Map<String, String[]> REFERENCES = Map.of("1", new String[]{"collection", "collectionDetailRes"},
            "3", new String[]{"collection_pack", "collectionPackDetailRes"}, "2", new String[]{"challenge", "challengePageRes"});
    /** Favourite toggles: {toggle store, resource whose records it marks, the record's field it names}. */
    static final String[][] FAVOURITES = {{"collection/buyout_action", "buyout_products", "collectionId"},
            {"collection/buyout_action", "auction_products", "collectionId"},
            {"auction_products/auction_action", "auction_products", "id"},
            {"collection_pack/collection_action", "collection_pack", "id"}};

    boolean toggled(String toggles, String userId, Object targetId) {
        for (Map<String, Object> r : table(toggles)) {
            if (str(r.get("userId")).equals(str(userId)) && str(r.get("targetId")).equals(str(targetId))) return true;
        }
        return false;
    }

    static String flag(boolean on) {
        return on ? "1" : "0";
    }

    static Map<String, Object> copy(Map<String, Object> r) {
        synchronized (r) {
            return new LinkedHashMap<>(r);
        }
    }

    List<Map<String, Object>> views(Req q, List<Map<String, Object>> records) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : records) out.add(view(q, q.resource, r));
        return out;
    }

    /**
     * A record as the reader sees it, copied under its lock: a post with its likes, comments,
     * reference and the reader's follow of its author; a user with relationFlag; a market item
     * with isCollection from the reader's favourites.
     */
    Map<String, Object> view(Req q, String resource, Map<String, Object> r) {
        Map<String, Object> m = copy(r);
        if ("user".equals(resource)) {
            m = publicView(m);
            m.put("relationFlag", flag(toggled(FOLLOWS, q.userId, m.get("id"))));
        }
        if ("post".equals(resource)) post(q, m);
        boolean favourite = false, marked = false;
        for (String[] f : FAVOURITES) {
            if (!f[1].equals(resource)) continue;
            marked = true;
            favourite |= toggled(f[0], q.userId, m.get(f[2]));
        }
        if (marked) m.put("isCollection", flag(favourite));
        return m;
    }

    /** userId, userName and userPhoto of a user, as likes, comments and messages carry them. */
    Map<String, Object> byUser(Object userId) {
        Map<String, Object> u = byId("user", str(userId));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", str(userId));
        m.put("userName", u == null ? "" : str(u.get("nickname")));
        m.put("userPhoto", u == null ? "" : str(u.get("photo")));
        return m;
    }

    /**
     * A post's likes (pointFlag, pointCount, pointList), comments (commentList, each top-level one
     * with its replies in commentPageResList, and commentCount), the reader's follow of its author
     * (relationFlag) and the record its refType/relId names.
     */
    void post(Req q, Map<String, Object> m) {
        String id = str(m.get("id"));
        m.put("relationFlag", flag(toggled(FOLLOWS, q.userId, m.get("userId"))));
        List<Map<String, Object>> likers = new ArrayList<>();
        for (Map<String, Object> l : table(LIKES)) {
            if (!id.equals(str(l.get("targetId")))) continue;
            Map<String, Object> u = byUser(l.get("userId"));
            u.put("pointTime", str(l.get("createDatetime")));
            likers.add(u);
        }
        m.put("pointFlag", flag(toggled(LIKES, q.userId, id)));
        m.put("pointCount", likers.size());
        m.put("pointList", likers);
        List<Map<String, Object>> comments = new ArrayList<>();
        int count = 0;
        for (Map<String, Object> c : table("comment")) {
            if (!id.equals(str(c.get("postId"))) || !id.equals(rootOf(c))) continue;
            Map<String, Object> top = comment(c);
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Map<String, Object> x : table("comment")) if (str(c.get("id")).equals(rootOf(x))) replies.add(comment(x));
            top.put("commentPageResList", replies);
            comments.add(top);
            count += 1 + replies.size();
        }
        m.put("commentList", comments);
        m.put("commentCount", String.valueOf(count));
        String[] ref = REFERENCES.get(str(m.get("refType")));
        Map<String, Object> target = ref == null ? null : byId(ref[0], str(m.get("relId")));
        if (target != null) m.put(ref[1], copy(target));
    }

    /** The post or top-level comment a comment hangs under: its objectId, else parentId (the list's dialog sends no objectId). */
    static String rootOf(Map<String, Object> c) {
        return first(c, "objectId", "parentId", "postId");
    }

    Map<String, Object> comment(Map<String, Object> c) {
        Map<String, Object> m = byUser(c.get("userId"));
        m.put("id", str(c.get("id")));
        m.put("content", str(c.get("content")));
        // A comment sent without parentId (the card's dialog) is on the post, as the detail page's are.
        m.put("parentId", first(c, "parentId", "postId"));
        Map<String, Object> parent = byId("comment", str(c.get("parentId")));
        m.put("parentUserName", parent == null ? "" : byUser(parent.get("userId")).get("userName"));
        m.put("commentDatetime", str(c.get("createDatetime")));
        return m;
    }

    /** post/public/page_front: {type:"1"} (the quote tab) answers the posts that reference something. */
    Object posts(Req q) {
        boolean quoted = "1".equals(str(q.body.remove("type")));
        List<Map<String, Object>> list = matching(q);
        if (quoted) list.removeIf(p -> !REFERENCES.containsKey(str(p.get("refType"))) || str(p.get("relId")).isEmpty());
        return page(q, views(q, list));
    }

    /** post/public/detail_read/{id}: one more read of the post (readCount). */
    Object readPost(Req q) {
        Map<String, Object> r = target(q);
        synchronized (r) {
            r.put("readCount", String.valueOf(num(r.get("readCount"), 0) + 1));
        }
        return written(q, r);
    }

    /** user/public/recommend, recommend_have_post: users other than the reader (the latter only those with posts). */
    List<Map<String, Object>> recommended(Req q) {
        List<Map<String, Object>> list = matching(q);
        list.removeIf(u -> str(u.get("id")).equals(q.userId) || q.route.endsWith("have_post")
                && table("post").stream().noneMatch(p -> str(p.get("userId")).equals(str(u.get("id")))));
        return views(q, list);
    }

    /** The reads of ATTENTION_READS: the records of users the reader follows (none: the app recommends users). */
    Object attention(Req q) {
        List<Map<String, Object>> list = matching(q);
        list.removeIf(r -> !toggled(FOLLOWS, q.userId, r.get("userId")));
        return kind(q) == Kind.PAGE ? page(q, views(q, list)) : views(q, list);
    }

    /**
     * user_relation/page_from_user {userId}: whom the user follows (toUser, toUserInfo);
     * page_to_user {toUser}: who follows the user (userId, user); each with relationFlag, whether
     * the reader follows that other user.
     */
    Object relations(Req q) {
        boolean fans = q.route.endsWith("to_user");
        String of = str(q.body.get(fans ? "toUser" : "userId"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : table(FOLLOWS)) {
            Map<String, Object> other = byId("user", str(f.get(fans ? "userId" : "targetId")));
            if (!of.equals(str(f.get(fans ? "targetId" : "userId"))) || other == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", str(f.get("id")));
            m.put("userId", str(f.get("userId")));
            m.put("toUser", str(f.get("targetId")));
            m.put(fans ? "user" : "toUserInfo", publicView(other));
            m.put("relationFlag", flag(toggled(FOLLOWS, q.userId, other.get("id"))));
            m.put("createDatetime", f.get("createDatetime"));
            out.add(m);
        }
        return page(q, out);
    }

    /**
     * forum_log/page_attention, page_like, page_comment: who followed the reader, liked or
     * commented on the reader's posts (others only), with the post's content.
     */
    Object messages(Req q) {
        String kind = q.action.substring(q.action.lastIndexOf('_') + 1);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(kind.equals("attention") ? FOLLOWS : kind.equals("like") ? LIKES : "comment")) {
            Map<String, Object> post = kind.equals("attention") ? null : byId("post", first(r, "postId", "targetId"));
            String to = kind.equals("attention") ? str(r.get("targetId")) : post == null ? "" : str(post.get("userId"));
            if (!to.equals(q.userId) || str(r.get("userId")).equals(q.userId)) continue;
            Map<String, Object> m = byUser(r.get("userId"));
            m.put("createDatetime", r.get("createDatetime"));
            if (post != null) {
                m.put("postId", str(post.get("id")));
                m.put("forumPostContent", str(post.get("content")));
                m.put("forumCommentContent", str(r.get("content")));
            }
            out.add(m);
        }
        return page(q, out);
    }

    /**
     * The reader's favourites: collection/page_user_collection (collections, by
     * collection/buyout_action), collection_pack/page_user_collection (packs), and
     * collection/user_focus_on {type} (followed market items: "0" sales, one per collection, "1"
     * auctions).
     */
    Object favourites(Req q) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (q.route.equals("collection/user_focus_on")) {
            boolean auctions = "1".equals(str(q.body.get("type")));
            String resource = auctions ? "auction_products" : "buyout_products";
            Set<String> seen = new HashSet<>();
            for (Map<String, Object> r : table(resource)) {
                Map<String, Object> m = view(q, resource, r);
                if (!"1".equals(m.get("isCollection")) || (!auctions && !seen.add(str(m.get("collectionId"))))) continue;
                m.put("sellType", auctions ? "1" : "0");
                out.add(m);
            }
            return page(q, out);
        }
        boolean packs = q.resource.equals("collection_pack");
        for (Map<String, Object> f : table(packs ? "collection_pack/collection_action" : "collection/buyout_action")) {
            Map<String, Object> r = byId(q.resource, str(f.get("targetId")));
            if (!str(f.get("userId")).equals(q.userId) || r == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", str(f.get("id")));
            m.put(packs ? "collectionPackId" : "collectionId", str(r.get("id")));
            m.put(packs ? "collectionPackDetailRes" : "collectionDetailRes", view(q, q.resource, r));
            out.add(m);
        }
        return page(q, out);
    }

    // ---- accounts ----

    Map<String, Object> aliToken() {
        Map<String, Object> m = new LinkedHashMap<>();
        String base = baseUrl().substring(0, baseUrl().length() - 1);
        m.put("filePath", base + "/" + BUCKET);
        // The OSS SDK sends no Host header for an IP endpoint unless the app configures one, so
        // uploads go to this server by name; it then builds the path /<key>.
        m.put("endpoint", base.replace("127.0.0.1", "localhost"));
        m.put("bucket", BUCKET);
        m.put("accessKeyId", "standin");
        m.put("accessKeySecret", "standin");
        m.put("securityToken", "standin");
        return m;
    }

    Map<String, Object> me(Req q) {
        Map<String, Object> u = byId("user", q.userId);
        if (u == null) throw new Refused("401", "用户不存在");
        return u;
    }

    static Map<String, Object> publicView(Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>(u);
        m.remove("loginPwd");
        m.remove("tradePwd");
        m.remove("token");
        m.put("tradePwdFlag", str(u.get("tradePwd")).isEmpty() ? "0" : "1");
        return m;
    }

    /**
     * A user's home page (post/public/others_center, post/personal_center {id}): the user's
     * record with "user" and "userId"; relationFlag "1" when the signed-in user follows them;
     * attentionCount, fansCount and likeCount counted from the follows and likes.
     */
    Object othersCenter(Req q) {
        Map<String, Object> u = byId("user", str(q.body.get("id")));
        if (u == null) throw new Refused("404", "用户不存在");
        Map<String, Object> m = publicView(u);
        m.put("user", publicView(u));
        m.put("userId", str(u.get("id")));
        String id = str(u.get("id"));
        m.put("relationFlag", flag(toggled(FOLLOWS, q.userId, id)));
        m.put("attentionCount", table(FOLLOWS).stream().filter(f -> id.equals(str(f.get("userId")))).count());
        m.put("fansCount", table(FOLLOWS).stream().filter(f -> id.equals(str(f.get("targetId")))).count());
        m.put("likeCount", table(LIKES).stream().map(l -> byId("post", str(l.get("targetId"))))
                .filter(p -> p != null && id.equals(str(p.get("userId")))).count());
        return m;
    }

    Map<String, Object> userByMobile(String mobile) {
        for (Map<String, Object> u : table("user")) {
            if (!mobile.isEmpty() && (mobile.equals(str(u.get("mobile"))) || mobile.equals(str(u.get("loginName"))))) return u;
        }
        return null;
    }

    Object sendCode(Map<String, Object> body) {
        String mobile = first(body, "mobile", "phone", "loginName");
        if (mobile.isEmpty()) throw new Refused("300", "请输入手机号码");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile + "|" + str(body.get("bizType")), code);
        smsCodes.put(mobile + "|", code);
        // The "SMS": whoever runs the stand-in reads the code here.
        System.out.println("sms code " + code + " for " + mobile + " bizType " + str(body.get("bizType")));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isSuccess", true);
        return m;
    }

    /** The code last sent to the mobile (for any business type), used once. */
    void checkCode(String mobile, String code) {
        String sent = smsCodes.get(mobile + "|");
        if (sent == null || !sent.equals(code)) throw new Refused("300", "验证码错误");
        smsCodes.remove(mobile + "|");
    }

    Object login(Map<String, Object> body) {
        String name = first(body, "loginName", "mobile");
        Map<String, Object> u = userByMobile(name);
        if (u == null || !str(u.get("loginPwd")).equals(str(body.get("loginPwd")))) throw new Refused("300", "账号或密码错误");
        String token = "T" + newId() + Long.toHexString(random.nextLong());
        sessions.put(token, str(u.get("id")));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", token);
        m.put("userId", str(u.get("id")));
        return m;
    }

    Object register(Map<String, Object> body) {
        String mobile = str(body.get("mobile"));
        if (mobile.isEmpty()) throw new Refused("300", "请输入手机号码");
        if (userByMobile(mobile) != null) throw new Refused("300", "该手机号已注册");
        checkCode(mobile, first(body, "smsCode", "smsCaptcha"));
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("mobile", mobile);
        u.put("loginName", mobile);
        u.put("loginPwd", str(body.get("loginPwd")));
        u.put("userReferee", str(body.get("inviteCode")));
        u.put("inviteCode", Long.toString(100000 + random.nextInt(900000)));
        u.put("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        u.put("photo", "");
        u.put("level", "0");
        u.put("identifyStatus", "0");
        Map<String, Object> r = add("user", u);
        Map<String, Object> acc = new LinkedHashMap<>();
        acc.put("userId", r.get("id"));
        acc.put("currency", "CNY");
        acc.put("availableAmount", "0.00");
        acc.put("frozenAmount", "0.00");
        add("account", acc);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", r.get("id"));
        m.put("id", r.get("id"));
        return m;
    }

    Object forgetLoginPwd(Map<String, Object> body) {
        String mobile = str(body.get("mobile"));
        Map<String, Object> u = userByMobile(mobile);
        if (u == null) throw new Refused("300", "该手机号未注册");
        checkCode(mobile, first(body, "smsCaptcha", "smsCode"));
        u.put("loginPwd", str(body.get("loginPwd")));
        return merge(u, Map.of());
    }

    Object bindTradePwd(Req q) {
        Map<String, Object> u = me(q);
        checkCode(str(u.get("mobile")), first(q.body, "smsCaptcha", "smsCode"));
        u.put("tradePwd", str(q.body.get("tradePwd")));
        u.put("tradePwdFlag", "1");
        return merge(u, Map.of());
    }

    Object modifyMobile(Req q) {
        Map<String, Object> u = me(q);
        String newMobile = str(q.body.get("newMobile"));
        if (userByMobile(newMobile) != null) throw new Refused("300", "该手机号已注册");
        checkCode(str(u.get("mobile")), str(q.body.get("smsCaptchaOld")));
        checkCode(newMobile, str(q.body.get("smsCaptchaNew")));
        u.put("mobile", newMobile);
        u.put("loginName", newMobile);
        return merge(u, Map.of());
    }

    void checkTradePwd(Map<String, Object> u, String pwd) {
        if (str(u.get("tradePwd")).isEmpty()) throw new Refused("300", "请先设置支付密码");
        if (!str(u.get("tradePwd")).equals(pwd)) throw new Refused("300", "支付密码错误");
    }

    /** change_recommend/public/blindbox_list_front {seriesId}: the series' record, remembered for the user. */
    Object blindBoxes(Req q) {
        Map<String, Object> r = singles.containsKey(q.resource) ? singles.get(q.resource) : one(q);
        if (q.userId != null) lastBlindBoxes.put(q.userId, r);
        return r;
    }

    /**
     * change_recommend/blindbox_buy {pwd}: opens a box of the series the user last listed, paid
     * from the CNY balance at the boxes' blindPrice after the trade password; answers successFlag
     * "0" with a reason when the balance is short, else "1" with the prize (recommendListRes, one
     * of changeRecommendList at random), which joins the user's "collection" records (the backpack).
     */
    Object openBlindBox(Req q) {
        checkTradePwd(me(q), str(q.body.get("pwd")));
        Map<String, Object> series = lastBlindBoxes.get(q.userId);
        Object boxes = series == null ? null : series.get("changeRecommendList");
        if (!(boxes instanceof List) || ((List<?>) boxes).isEmpty()) throw new Refused("300", "盲盒不存在");
        @SuppressWarnings("unchecked") List<Map<String, Object>> list = (List<Map<String, Object>>) boxes;
        BigDecimal price = dec(list.get(0).get("blindPrice"));
        Map<String, Object> acc = account(q.userId, "CNY");
        BigDecimal available = dec(acc.get("availableAmount"));
        Map<String, Object> m = new LinkedHashMap<>();
        if (available.compareTo(price) < 0) {
            m.put("successFlag", "0");
            m.put("reason", "余额不足");
            return m;
        }
        acc.put("availableAmount", available.subtract(price).setScale(2, RoundingMode.HALF_UP).toPlainString());
        Map<String, Object> prize = list.get(random.nextInt(list.size()));
        Map<String, Object> item = new LinkedHashMap<>(prize);
        item.put("userId", q.userId);
        item.put("coverFileUrl", str(prize.get("pic")));
        Map<String, Object> owned = add("collection", item);
        Map<String, Object> jour = new LinkedHashMap<>();
        jour.put("userId", q.userId);
        jour.put("currency", "CNY");
        jour.put("transAmount", price.negate().toPlainString());
        jour.put("bizType", q.route);
        jour.put("refNo", str(owned.get("id")));
        add("jour", jour);
        m.put("orderId", str(owned.get("id")));
        m.put("successFlag", "1");
        m.put("recommendListRes", prize);
        return m;
    }

    /**
     * change_module/detail_front_total_price {idList}: the avatar's price, the sum of the listed
     * modules' discountPrice (no chain fee or coupon here).
     */
    Object modulesPrice(Req q) {
        BigDecimal sum = modulesSum(q.body.get("idList"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("amount", sum.toPlainString());
        m.put("chainAmount", "0.00");
        m.put("couponAmount", "0.00");
        m.put("totalAmount", sum.toPlainString());
        return m;
    }

    /**
     * exchange_code/exchange {exchangeNo}: a seeded code not yet used is taken by the user (userId,
     * exchangeTime) and answers successFlag "1"; an unknown or used code answers "0" with a reason.
     */
    Object redeem(Req q) {
        String no = str(q.body.get("exchangeNo"));
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map<String, Object> r : table(q.resource)) {
            if (!no.isEmpty() && no.equals(str(r.get("exchangeNo")))) {
                if (!str(r.get("userId")).isEmpty()) {
                    m.put("successFlag", "0");
                    m.put("reason", "兑换码已被使用");
                    return m;
                }
                r.put("userId", q.userId);
                r.put("exchangeTime", System.currentTimeMillis());
                m.put("successFlag", "1");
                return m;
            }
        }
        m.put("successFlag", "0");
        m.put("reason", "兑换码不存在");
        return m;
    }

    // ---- payment ----

    /**
     * An order paid by payType: "0" is the account balance (checked against the trade password in
     * "pwd" and taken off the CNY account), anything else (Alipay, WeChat, a bank card) leaves the
     * order waiting, since this server never receives such payments. The order is a pay_record
     * (the body's fields, amount, status) whose id is the orderId answered.
     */
    Object pay(Req q) {
        Map<String, Object> u = me(q);
        BigDecimal amount = amount(q);
        Consumer<Map<String, Object>> settle = settlement(q);
        boolean balance = "0".equals(str(q.body.get("payType")));
        Map<String, Object> fields = new LinkedHashMap<>(q.body);
        fields.put("userId", q.userId);
        fields.put("amount", amount.toPlainString());
        if (balance) {
            checkTradePwd(u, str(q.body.get("pwd")));
            Map<String, Object> acc = account(q.userId, "CNY");
            BigDecimal available = dec(acc.get("availableAmount"));
            if (available.compareTo(amount) < 0) throw new Refused("300", "余额不足");
            acc.put("availableAmount", available.subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        if (fields.containsKey("id")) fields.put("refId", fields.remove("id"));
        fields.put("route", q.route);
        fields.put("status", balance ? "1" : "0");
        Map<String, Object> order = add("pay_record", fields);
        String orderId = str(order.get("id"));
        order.put("bizCode", orderId);
        order.put("payType", str(q.body.get("payType")));
        if (balance) {
            Map<String, Object> jour = new LinkedHashMap<>();
            jour.put("userId", q.userId);
            jour.put("currency", "CNY");
            jour.put("transAmount", amount.negate().toPlainString());
            jour.put("bizType", q.route);
            jour.put("refNo", orderId);
            add("jour", jour);
            if (settle != null) settle.accept(order);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isSuccess", true);
        m.put("id", orderId);
        m.put("orderId", orderId);
        m.put("buySuccessFlag", balance ? "1" : "0");
        if (!balance) {
            m.put("alipayPayOrderRes", Map.of("signOrder", "standin_order=" + orderId));
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("appId", "standin");
            wx.put("merchantId", "standin");
            wx.put("prepayId", orderId);
            wx.put("wechatPackage", "Sign=WXPay");
            wx.put("nonceStr", orderId);
            wx.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("paySign", "standin");
            m.put("wechatAppPayInfo", wx);
        }
        return m;
    }

    /**
     * A charge of the CNY account through Alipay (channelType "1") or WeChat ("2"): an order
     * waiting like any paid outside, answered flat (signOrder and the WeChat fields) as the charge
     * screen reads it.
     */
    @SuppressWarnings("unchecked")
    Map<String, Object> charge(Req q) {
        q.body.put("payType", str(q.body.get("channelType")));
        Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) pay(q));
        m.putAll((Map<String, Object>) m.get("alipayPayOrderRes"));
        m.putAll((Map<String, Object>) m.get("wechatAppPayInfo"));
        return m;
    }

    /** The price of what the body names ("id" in the route's resource or any other, or an "xxxId" field). */
    BigDecimal amount(Req q) {
        String[] fee = FEES.get(q.route);
        if (fee != null) return dec(configValue(fee[0], "0")).multiply(dec(fee[1].isEmpty() ? "1" : q.body.getOrDefault(fee[1], "1")));
        if (q.body.get("amount") != null && !str(q.body.get("amount")).isEmpty()) return dec(q.body.get("amount"));
        if (q.route.equals("collection/assemble_create")) return modulesSum(q.body.get("moduleIdList"));
        List<Map<String, Object>> found = new ArrayList<>();
        Map<String, Object> r = byId(q.resource, str(q.body.get("id")));
        if (r != null) found.add(r);
        // auction_record/payBond {id} names an auction product: any resource holding that id.
        for (String res : new ArrayList<>(store.keySet())) {
            Map<String, Object> x = r == null ? byId(res, str(q.body.get("id"))) : null;
            if (x != null && !res.equals("pay_record")) found.add(x);
        }
        for (Map.Entry<String, Object> e : q.body.entrySet()) {
            String k = e.getKey();
            if (!k.endsWith("Id") || k.equals("userId")) continue;
            String snake = String.join("_", tokens(k.substring(0, k.length() - 2)));
            for (String res : new ArrayList<>(store.keySet())) {
                if (res.equals(snake) || res.endsWith("_" + snake)) {
                    Map<String, Object> x = byId(res, str(e.getValue()));
                    if (x != null) found.add(x);
                }
            }
        }
        List<String> fields = q.tokens.contains("bond") ? List.of("bond")
                : List.of("currentPrice", "price", "totalAmount", "amount", "fee");
        BigDecimal quantity = dec(q.body.getOrDefault("quantity", q.body.getOrDefault("buyQuantity", "1")));
        for (Map<String, Object> x : found) {
            x = chosenItem(x, q.body);
            for (String f : fields) if (!str(x.get(f)).isEmpty()) return dec(x.get(f)).multiply(quantity);
        }
        throw new Refused("300", "订单金额无法确定");
    }

    Map<String, Object> account(String userId, String currency) {
        for (Map<String, Object> a : table("account")) {
            if (userId.equals(str(a.get("userId"))) && currency.equals(str(a.getOrDefault("currency", "CNY")))) return a;
        }
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("userId", userId);
        a.put("currency", currency);
        a.put("availableAmount", "0.00");
        a.put("frozenAmount", "0.00");
        return add("account", a);
    }

    Object payResult(Map<String, Object> body) {
        Map<String, Object> pr = byId("pay_record", first(body, "bizCode", "payOrderCode", "id"));
        if (pr == null) throw new Refused("404", "订单不存在");
        return str(pr.get("status"));
    }

    Object cancelPay(Map<String, Object> body) {
        Map<String, Object> pr = byId("pay_record", first(body, "payOrderCode", "bizCode", "id"));
        if (pr == null) throw new Refused("404", "订单不存在");
        if ("0".equals(str(pr.get("status")))) pr.put("status", "2");
        return str(pr.get("status"));
    }

    /** The item of a sale period that the body's collectionId names (its sellCollectionList entry), else the record itself. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> chosenItem(Map<String, Object> r, Map<String, Object> body) {
        Object items = r.get("sellCollectionList");
        for (Object o : items instanceof List ? (List<?>) items : List.of()) {
            if (o instanceof Map && str(((Map<String, Object>) o).get("id")).equals(str(body.get("collectionId")))) return (Map<String, Object>) o;
        }
        return r;
    }

    /** The sum of the listed change_module records' discountPrice. */
    BigDecimal modulesSum(Object ids) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Object id : ids instanceof List ? (List<?>) ids : List.of()) {
            Map<String, Object> m = byId("change_module", str(id));
            if (m == null) throw new Refused("404", "道具不存在");
            sum = sum.add(dec(m.get("discountPrice")));
        }
        return sum;
    }

    /**
     * What paying an order does, checked before the money is taken and done once it is paid:
     * a bought sale leaves the market and its copy goes to the buyer; a period's buy gives the buyer
     * quantity copies of the chosen item and lowers the period's remainQuantity (else totalQuantity),
     * a period left with none sold out (startStatus "2", its sellCollectionList items status "2");
     * a pack's buy lowers its remainQuantity (it is opened by pack_real_collection); a won auction goes to the
     * payer, who pays it and its bond once (reads tell the payer so, see forReader()); a gift
     * moves the copy (and the avatar naming it) to the user with the body's loginName; an export
     * marks the copy "1" (exporting) and adds its contract_token_export record, whose id is the
     * copy's sellId (the Mine tab opens the record by it); minting adds the
     * collection, an avatar (levelType "0") its copy and its "collection" record (category "1").
     */
    Consumer<Map<String, Object>> settlement(Req q) {
        String id = str(q.body.get("id"));
        switch (q.route) {
            case "buyout_products/buy": {
                Map<String, Object> sale = byId("buyout_products", id);
                if (sale == null) throw new Refused("404", "商品已下架");
                return o -> {
                    table("buyout_products").remove(sale);
                    hand(sale, q.userId);
                };
            }
            case "auction_products/pay_auction_order":
            case "auction_record/payBond": {
                Map<String, Object> p = byId("auction_products", id);
                if (p == null) throw new Refused("404", "拍品不存在");
                if (paid(q.userId, q.route, id)) throw new Refused("300", "已支付");
                return q.route.endsWith("payBond") ? null : o -> hand(p, q.userId);
            }
            case "collection_buy_order/buy": {
                Map<String, Object> period = byId("collection_period", str(q.body.get("periodId")));
                if (period == null) throw new Refused("404", "期数不存在");
                Map<String, Object> item = chosenItem(period, q.body);
                int n = num(q.body.get("quantity"), 1);
                return o -> {
                    period.put("remainQuantity", num(first(period, "remainQuantity", "totalQuantity"), 0) - n);
                    for (int i = 0; i < n; i++) give(q.userId, item, null);
                    if (num(period.get("remainQuantity"), 0) > 0) return;
                    period.put("startStatus", "2");
                    for (Object it : period.get("sellCollectionList") instanceof List ? (List<?>) period.get("sellCollectionList") : List.of()) ((Map<String, Object>) it).put("status", "2");
                };
            }
            case "collection_pack_order/buy_collection_pack": {
                Map<String, Object> pack = byId("collection_pack", str(q.body.get("collectionPackId")));
                if (pack == null) throw new Refused("404", "藏品包不存在");
                return o -> pack.put("remainQuantity", String.valueOf(num(first(pack, "remainQuantity", "totalQuantity"), 0) - num(q.body.get("buyQuantity"), 1)));
            }
            case "collection_detail/transfer": {
                String copyId = str(q.body.get("collectionDetailId"));
                List<Map<String, Object>> moved = new ArrayList<>();
                for (String res : List.of("collection_detail", "collection")) {
                    for (Map<String, Object> r : table(res)) {
                        if (q.userId.equals(str(r.get("userId"))) && copyId.equals(str(r.get(res.equals("collection") ? "collectionDetailId" : "id")))) moved.add(r);
                    }
                }
                Map<String, Object> to = userByMobile(str(q.body.get("loginName")));
                if (moved.isEmpty()) throw new Refused("404", "藏品不存在");
                if (to == null) throw new Refused("300", "接收用户不存在");
                return o -> moved.forEach(r -> r.put("userId", to.get("id")));
            }
            case "contract_token_export/create": {
                Map<String, Object> copy = byId("collection_detail", str(q.body.get("collectionDetailId")));
                if (copy == null || !q.userId.equals(str(copy.get("userId"))) || !"0".equals(str(copy.get("status")))) throw new Refused("300", "该藏品不可导出");
                return o -> {
                    copy.put("status", "1");
                    Map<String, Object> e = new LinkedHashMap<>(copy);
                    e.keySet().removeAll(List.of("id", "status", "createDatetime"));
                    e.put("collectionDetailId", copy.get("id"));
                    e.put("toAddress", q.body.get("toAddress"));
                    e.put("feeAmount", o.get("amount"));
                    e.put("status", "0");
                    e.put("statusName", "待导出");
                    e.put("applyDatetime", System.currentTimeMillis());
                    copy.put("sellId", add("contract_token_export", e).get("id"));
                };
            }
            case "collection/create":
            case "collection/assemble_create": {
                boolean avatar = q.route.endsWith("assemble_create");
                return o -> {
                    Map<String, Object> c = new LinkedHashMap<>(q.body);
                    if (avatar) c.put("levelType", "0");
                    c.put("userId", q.userId);
                    c.put("category", avatar ? "1" : "0");
                    c.put("status", "1");
                    c.put("payAmount", o.get("amount"));
                    c.put("remainQuantity", avatar ? 1 : num(q.body.get("totalQuantity"), 1));
                    Map<String, Object> added = add("collection", c);
                    if (avatar) added.put("collectionDetailId", give(q.userId, added, null).get("id"));
                };
            }
            default: return null;
        }
    }

    /** A paid order of the user on this route for this record. */
    boolean paid(String userId, String route, String refId) {
        return table("pay_record").stream().anyMatch(r -> str(r.get("userId")).equals(userId) && route.equals(str(r.get("route")))
                && refId.equals(str(r.get("refId"))) && "1".equals(str(r.get("status"))));
    }

    /** A sale's or an auction's copy goes to the buyer: the held copy it names, else a new one from collectionDetailRes. */
    @SuppressWarnings("unchecked")
    void hand(Map<String, Object> sale, String buyer) {
        Map<String, Object> copy = byId("collection_detail", str(sale.get("collectionDetailId")));
        if (copy != null) {
            copy.put("userId", buyer);
            copy.put("status", "0");
        } else if (sale.get("collectionDetailRes") instanceof Map) {
            give(buyer, (Map<String, Object>) sale.get("collectionDetailRes"), str(sale.get("collectionId")));
        }
    }

    /**
     * A new held copy (collection_detail, status "0") of the collection for the user, with its own
     * tokenId: one past the highest of the collection's copies.
     */
    Map<String, Object> give(String userId, Map<String, Object> collection, String collectionId) {
        Map<String, Object> copy = new LinkedHashMap<>(collection);
        copy.put("collectionId", collectionId != null && !collectionId.isEmpty() ? collectionId : collection.get("id"));
        copy.put("tokenId", String.valueOf(1 + table("collection_detail").stream().filter(d -> str(d.get("collectionId")).equals(str(copy.get("collectionId"))))
                .mapToInt(d -> num(d.get("tokenId"), 0)).max().orElse(0)));
        copy.put("userId", userId);
        copy.put("status", "0");
        return add("collection_detail", copy);
    }

    /**
     * withdraw/withdrawToBankcard {currency, amount, bankcardId, tradePwd}: after the trade
     * password the amount moves from the available to the frozen balance; the record carries the
     * receiving account (bankName, bankcardNumber), applyDatetime and status "0" (待审核).
     */
    Object withdraw(Req q) {
        checkTradePwd(me(q), str(q.body.get("tradePwd")));
        BigDecimal amount = dec(q.body.get("amount"));
        Map<String, Object> acc = account(q.userId, first(q.body, "currency").isEmpty() ? "CNY" : first(q.body, "currency"));
        BigDecimal available = dec(acc.get("availableAmount"));
        if (amount.signum() <= 0 || available.compareTo(amount) < 0) throw new Refused("300", "可提现余额不足");
        acc.put("availableAmount", available.subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        acc.put("frozenAmount", dec(first(acc, "frozenAmount").isEmpty() ? "0" : acc.get("frozenAmount")).add(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        Map<String, Object> card = byId("bankcard", str(q.body.get("bankcardId")));
        if (card == null) throw new Refused("404", "收款账户不存在");
        Map<String, Object> fields = new LinkedHashMap<>(q.body);
        fields.put("userId", q.userId);
        fields.put("bankName", card.get("bankName"));
        fields.put("bankcardNumber", card.get("bankcardNumber"));
        fields.put("applyDatetime", System.currentTimeMillis());
        fields.put("status", "0");
        fields.put("statusName", "待审核");
        return written(q, add("withdraw", fields));
    }

    // ---- orders ----

    /**
     * A page read in the order the body asks for: orderColumn/orderDirect (sell_price sorts the
     * records' sellPrice, else their price), or priceSort/dateSort ("0" descending, "1"
     * ascending, else unsorted) on price and createDatetime. A price sort reads the price a list
     * shows: a record's currentPrice (an auction's) where it carries one. Numbers compare as numbers.
     */
    List<Map<String, Object>> sorted(Req q, List<Map<String, Object>> list) {
        List<String[]> keys = new ArrayList<>();
        String column = str(q.body.get("orderColumn")), direct = str(q.body.get("orderDirect"));
        if (!column.isEmpty() && !direct.isEmpty()) keys.add(new String[]{column, direct});
        for (String[] s : new String[][]{{"priceSort", "price"}, {"dateSort", "create_datetime"}}) {
            String v = str(q.body.get(s[0]));
            if (v.equals("0") || v.equals("1")) keys.add(new String[]{s[1], v.equals("0") ? "desc" : "asc"});
        }
        List<Map<String, Object>> out = new ArrayList<>(list);
        for (int i = keys.size() - 1; i >= 0; i--) {
            List<String> t = tokens(keys.get(i)[0]);
            String camel = t.get(0) + String.join("", t.subList(1, t.size()).stream().map(w -> Character.toUpperCase(w.charAt(0)) + w.substring(1)).toList());
            String field = list.stream().anyMatch(r -> r.containsKey(camel)) ? camel : t.get(t.size() - 1);
            java.util.function.Function<Map<String, Object>, String> shown = r -> str(field.toLowerCase().endsWith("price")
                    && r.get("currentPrice") != null ? r.get("currentPrice") : r.get(field));
            java.util.Comparator<Map<String, Object>> c = (a, b) -> compare(shown.apply(a), shown.apply(b));
            out.sort("desc".equalsIgnoreCase(keys.get(i)[1]) ? c.reversed() : c);
        }
        return out;
    }

    static int compare(String a, String b) {
        try {
            return new BigDecimal(a).compareTo(new BigDecimal(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    /**
     * A record as its signed-in reader sees it: a challenge with the reader's join record carries
     * joinRecordId and joinStatus (the record's, else "2" 参与中 where the challenge says "0"), one
     * the reader redeemed isFinal "2" and buyStatus "1". Its progress is the reader's: an
     * exchangeResList entry isHave "1" when the reader holds a copy (status "0") of its bizId, else
     * "0"; finalCount counts these, finalRate is finalCount / totalCollectionNum, isFinal "1" when
     * all are held, else "0". An auction whose bond the reader paid isPayBond "1", one the reader
     * paid for auctionRecordStatus and status "4".
     */
    Map<String, Object> forReader(Req q, Map<String, Object> r) {
        if (q.userId == null || !(q.resource.equals("challenge") || q.resource.equals("auction_products"))) return r;
        Map<String, Object> out = new LinkedHashMap<>(r);
        String id = str(r.get("id"));
        if (q.resource.equals("challenge")) {
            Map<String, Object> join = readers(q, "challenge_record", id);
            if (join != null) {
                out.put("joinRecordId", join.get("id"));
                out.put("joinStatus", !str(join.get("joinStatus")).isEmpty() ? join.get("joinStatus")
                        : "0".equals(str(r.get("joinStatus"))) ? "2" : r.get("joinStatus"));
            }
            if (r.get("exchangeResList") instanceof List) {
                List<Object> entries = new ArrayList<>();
                int held = 0;
                for (Object o : (List<?>) r.get("exchangeResList")) {
                    @SuppressWarnings("unchecked") Map<String, Object> e = new LinkedHashMap<>((Map<String, Object>) o);
                    boolean has = heldCopy(q.userId, str(e.get("bizId"))) != null;
                    e.put("isHave", has ? "1" : "0");
                    if (has) held++;
                    entries.add(e);
                }
                int total = num(r.get("totalCollectionNum"), entries.size());
                out.put("exchangeResList", entries);
                out.put("finalCount", held);
                out.put("finalRate", total == 0 ? "0" : BigDecimal.valueOf(held).divide(BigDecimal.valueOf(total), 2, RoundingMode.DOWN).toPlainString());
                out.put("isFinal", held >= total ? "1" : "0");
            }
            if (readers(q, "challenge_order", id) != null) {
                out.put("isFinal", "2");
                out.put("buyStatus", "1");
            }
        } else {
            if (paid(q.userId, "auction_record/payBond", id)) out.put("isPayBond", "1");
            if (paid(q.userId, "auction_products/pay_auction_order", id)) {
                out.put("auctionRecordStatus", "4");
                out.put("status", "4");
            }
        }
        return out;
    }

    /** The reader's record of the store naming this challenge. */
    Map<String, Object> readers(Req q, String resource, String challengeId) {
        for (Map<String, Object> r : table(resource)) {
            if (str(q.userId).equals(str(r.get("userId"))) && challengeId.equals(str(r.get("challengeId")))) return r;
        }
        return null;
    }

    /** challenge_record/page_my: the challenges the reader joined (their join records), read as the reader's. */
    List<Map<String, Object>> joined(Req q) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> j : table("challenge_record")) {
            Map<String, Object> c = byId("challenge", str(j.get("challengeId")));
            if (c != null && str(q.userId).equals(str(j.get("userId")))) out.add(c);
        }
        q.resource = "challenge";
        return out;
    }

    /**
     * challenge/final {id[, addressId]}: the reader's redemption, once a challenge: a
     * challenge_order copied from the challenge (challengeId, challengeType = its type, status "0",
     * createTime) and entityRes: for a prize sent by post, the chosen address's receiver, reMobile
     * and reAddress, else these empty. A held copy (status "0") of the reader's of each collection
     * (bizId) of exchangeResList is used: one with backType "0" leaves the reader, others stay
     * with their challengeNumber raised by one; the order lists them as exchangeDetailResList. A
     * collectible prize (type "0") becomes the reader's copy, the order's awardRes naming it (id,
     * tokenId). Answers its id.
     */
    @SuppressWarnings("unchecked")
    Object redeemChallenge(Req q) {
        String id = str(q.body.get("challengeId"));
        Map<String, Object> c = byId("challenge", id);
        if (c == null) throw new Refused("404", "挑战不存在");
        if (readers(q, "challenge_order", id) != null) throw new Refused("300", "该挑战已兑现");
        Map<String, Object> order = new LinkedHashMap<>(c);
        order.remove("id");
        order.put("challengeId", id);
        order.put("challengeType", c.get("type"));
        order.put("userId", q.userId);
        order.put("status", "0");
        order.put("createTime", System.currentTimeMillis());
        Map<String, Object> a = byId("address", str(q.body.get("addressId")));
        Map<String, Object> entity = new LinkedHashMap<>(Map.of("receiver", "", "reMobile", "", "reAddress", ""));
        if (a != null) {
            if (!str(q.userId).equals(str(a.get("userId")))) throw new Refused("404", "地址不存在");
            order.put("addressId", a.get("id"));
            entity.put("receiver", a.get("name"));
            entity.put("reMobile", a.get("phone"));
            entity.put("reAddress", str(a.get("province")) + str(a.get("city")) + str(a.get("county")) + str(a.get("address")));
        }
        order.put("entityRes", entity);
        List<Object> used = new ArrayList<>();
        for (Object o : c.get("exchangeResList") instanceof List ? (List<?>) c.get("exchangeResList") : List.of()) {
            Map<String, Object> e = (Map<String, Object>) o;
            Map<String, Object> copy = heldCopy(q.userId, str(e.get("bizId")));
            if (copy == null) continue;
            used.add(Map.of("id", copy.get("id"), "coverFileUrl", str(copy.get("coverFileUrl")), "name", str(copy.get("name")),
                    "tokenId", str(copy.get("tokenId")), "backType", str(e.get("backType"))));
            if ("0".equals(str(e.get("backType")))) table("collection_detail").remove(copy);
            else copy.put("challengeNumber", num(copy.get("challengeNumber"), 0) + 1);
        }
        order.put("exchangeDetailResList", used);
        if ("0".equals(str(c.get("type"))) && c.get("awardRes") instanceof Map) {
            Map<String, Object> award = new LinkedHashMap<>((Map<String, Object>) c.get("awardRes"));
            Map<String, Object> prize = give(q.userId, award, null);
            award.put("id", prize.get("id"));
            award.put("tokenId", prize.get("tokenId"));
            order.put("awardRes", award);
        }
        return str(add("challenge_order", order).get("id"));
    }

    /** The user's first held copy (status "0") of the collection. */
    Map<String, Object> heldCopy(String userId, String collectionId) {
        return table("collection_detail").stream().filter(d -> str(userId).equals(str(d.get("userId")))
                && collectionId.equals(str(d.get("collectionId"))) && "0".equals(str(d.get("status")))).findFirst().orElse(null);
    }

    /**
     * collection_pack_order/pack_real_collection {bizCode}: the pack of the reader's paid order,
     * opened once: perPackQuantity distinct collections of its collectionList (all when missing or
     * more), drawn at random, become the reader's held copies; answers them (the same draw on each
     * read) as collectionPackDetailList [{collectionDetailRes}].
     */
    Object openPack(Req q) {
        Map<String, Object> order = byId("pay_record", str(q.body.get("bizCode")));
        Map<String, Object> pack = order == null ? null : byId("collection_pack", str(order.get("collectionPackId")));
        if (pack == null || !str(q.userId).equals(str(order.get("userId"))) || !"1".equals(str(order.get("status")))) throw new Refused("404", "订单不存在");
        if (order.get("opened") == null) {
            List<Object> got = new ArrayList<>();
            List<Object> list = new ArrayList<>(pack.get("collectionList") instanceof List ? (List<?>) pack.get("collectionList") : List.of());
            Collections.shuffle(list, random);
            for (Object c : list.subList(0, Math.min(num(pack.get("perPackQuantity"), list.size()), list.size()))) {
                @SuppressWarnings("unchecked") Map<String, Object> copy = give(q.userId, (Map<String, Object>) c, null);
                got.add(Map.of("collectionDetailRes", copy));
            }
            order.put("opened", got);
        }
        return Map.of("collectionPackDetailList", order.get("opened"));
    }

    /**
     * collection_buy_order/check {periodId, quantity}: refused over what is left of the period
     * (remainQuantity, which paying lowers, else totalQuantity) or over the buyer's limit (buyMax,
     * less what the buyer paid for before).
     */
    Object buyCheck(Req q) {
        String periodId = str(q.body.get("periodId"));
        Map<String, Object> period = byId("collection_period", periodId);
        if (period == null) throw new Refused("404", "期数不存在");
        int want = num(q.body.get("quantity"), 1), mine = 0;
        for (Map<String, Object> r : table("pay_record")) {
            if (!"collection_buy_order/buy".equals(str(r.get("route"))) || !periodId.equals(str(r.get("periodId"))) || !"1".equals(str(r.get("status")))) continue;
            if (str(q.userId).equals(str(r.get("userId")))) mine += num(r.get("quantity"), 1);
        }
        if (want > num(first(period, "remainQuantity", "totalQuantity"), 0)) throw new Refused("300", "剩余数量不足");
        if (!str(period.get("buyMax")).isEmpty() && mine + want > num(period.get("buyMax"), 0)) throw new Refused("300", "超过限购数量");
        return "";
    }

    /** collection/check_collection {moduleIdList}: every module known and of one series (module typeId, change_type seriesId). */
    Object moduleCheck(Req q) {
        Set<String> series = new HashSet<>();
        Object ids = q.body.get("moduleIdList");
        for (Object id : ids instanceof List ? (List<?>) ids : List.of()) {
            Map<String, Object> m = byId("change_module", str(id));
            if (m == null) throw new Refused("404", "道具不存在");
            Map<String, Object> type = byId("change_type", str(m.get("typeId")));
            series.add(type == null ? "" : str(type.get("seriesId")));
        }
        if (series.size() > 1) throw new Refused("300", "道具不属于该系列");
        return "";
    }

    /**
     * member_config/valid_memberprivilege {privilegeId}: result "1" when the user's memberLevel
     * reaches the lowest member level (member_config records) whose privilegeDetailList names the
     * privilege by id (one no level names is open to all); else "0" with a message and, for a user
     * not verified, the code that leads to real-name (CORE00028 none, CORE00029 waiting, CORE00030
     * refused) with identifyStatus.
     */
    Object privilege(Req q) {
        Map<String, Object> u = me(q);
        String privilegeId = str(q.body.get("privilegeId"));
        Integer needed = null;
        for (Map<String, Object> level : table("member_config")) {
            Object list = level.get("privilegeDetailList");
            for (Object p : list instanceof List ? (List<?>) list : List.of()) {
                if (p instanceof Map && privilegeId.equals(str(((Map<?, ?>) p).get("id")))) {
                    int l = num(level.get("level"), 0);
                    if (needed == null || l < needed) needed = l;
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        boolean ok = needed == null || num(first(u, "memberLevel", "level"), 0) >= needed;
        m.put("result", ok ? "1" : "0");
        String identify = str(u.get("identifyStatus"));
        if (!ok) {
            m.put("errorMsg", "等级不足，无法使用该功能");
            if (!"1".equals(identify)) m.put("errorCode", "2".equals(identify) ? "CORE00029" : "3".equals(identify) ? "CORE00030" : "CORE00028");
            m.put("identifyStatus", identify);
        }
        return m;
    }

    // ---- helpers ----

    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof BigDecimal) return ((BigDecimal) o).toPlainString();
        return String.valueOf(o);
    }

    static String first(Map<String, Object> body, String... keys) {
        for (String k : keys) if (!str(body.get(k)).isEmpty()) return str(body.get(k));
        return "";
    }

    static BigDecimal dec(Object o) {
        try {
            return new BigDecimal(str(o).trim());
        } catch (NumberFormatException e) {
            throw new Refused("300", "金额格式错误: " + str(o));
        }
    }

    static int num(Object o, int def) {
        try {
            return new BigDecimal(str(o).trim()).intValue();
        } catch (NumberFormatException e) {
            return def;
        }
    }

    @SafeVarargs
    static <T> Set<T> set(T... items) {
        return new HashSet<>(Arrays.asList(items));
    }

    static long crc(byte[] data) {
        CRC32 c = new CRC32();
        c.update(data);
        return c.getValue();
    }
}
