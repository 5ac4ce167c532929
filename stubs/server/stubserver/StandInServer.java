/*
 * Stand-in for the community's server, the app's back end (it can't be had). It runs on this
 * machine, on 127.0.0.1 and the port it is given, and answers the calls that the app's Retrofit
 * services declare (paths relative to the app's base address, which a setting points here).
 *
 * Every answer has the form the app reads: {"status":"100","msg":..,"data":..} for success, another
 * status with a msg for a refusal. A list is data = [..] (SimpleListResp); when the call sends the
 * app's page parameters curPage (or pageIndex, as the parking calls name it) and pageSize, it is
 * data = {"resultList":[..],"pageResult":{..}} (SimplePagedListResp). A list of plain values (numbers,
 * strings) is returned as it is.
 *
 * Answers come from data, never canned: from the data file (stubs/server/data.json, or the file a
 * run gives) and from what the app sends; what one call adds or changes, later calls return.
 * The data file is one JSON object:
 *   "users", "communities", "houses", "orgs": the accounts and the user's places;
 *   "verCode": the code that the sms-code calls accept;
 *   any other key: a path as the services name it ("orgInfo/house", "notice/getUserNoticeNum"), whose
 *   value is a list of records, one object, "@key" (the same data as key), or "count:key?f=v"
 *   (how many records under key have field f = v; v "$user" is the current user's id). Inside a value, "$user", "$house", "$community"
 *   and "$org" stand for the current user and his current house, community and organisation, and
 *   "$server/path" for that path on the stand-in itself (a web page the app opens).
 *
 * The general rule, by the path's last word: a leading verb (get/query/search/list/detail/info..,
 * add/insert/save/submit/apply.., update/edit/change/set/move.., delete/del/remove/cancel/clear) says
 * what to do, or else the HTTP method does; the rest of the path names the records ("perfectOwner/
 * getFamilyInfo" and "perfectOwner/addFamilyInfo" both act on "perfectOwner/familyInfo"); a last
 * segment that names nothing is a path value ({id}). Query, form, multipart and JSON fields are all
 * read; ids sent as a JSON list (["6001","6002"]) name each of its values. A read returns the one
 * record whose id a "..Id" field names (unless it sends page parameters or is a list call: its name
 * says list, or orgInfo/searchHouse|searchHomeHouse|getOrgTagAttribute, service/getWelfareTags),
 * or the list filtered by the fields that records
 * have (keyword, key or searchValue: any field, nested ones too, contains it), paged (a JSON array
 * body's items give the fields, a repeated one comma-joined); an add stores the fields as a new
 * record and returns its id (a save that carries a record's id changes it); a change merges them
 * into the record (or the one object); a
 * remove drops it.
 *
 * Rules of their own (from the callers): log in (the token it issues names the user on later calls,
 * header "token"), log out, register (a new user: score, red packets and money 0), the security
 * protocol agreed (user/agreeUserSecurityProtocol: kept in the user's record), his pay password set (j/setPaymentPwd
 * without an orgId: kept in his record as isSetPaymentPassword), forgotten password,
 * sms codes, the user's current community
 * and house (the chooser's orgInfo/myOrgAddress marks them current too), an organisation's super manager
 * (orgInfo/updateManager: the chart member userId names), its types and attributes (orgInfo/updateOrgInfo:
 * orgTagListS and tagAttributeListS kept as orgTagList and tagAttributeList, its row in
 * orgInfo/searchOrgInfoListByCommunity taking its name and type), its wallet (treasure/getOrgMoney:
 * its account's money), notices read, uploads
 * (stored; their addresses are returned, as a list to the image uploader's call "upload", and served
 * under files/, as are the files beside the data file in "files"; a value "files/NAME" in the data
 * is given as that file's whole address),
 * claiming a store red packet (kept as the user's, once per user: a pool's status counts his packets
 * from it), the user's red packets (j/getMyRedPacketList: those whose userId is his; the
 * checkout's service/getOrderAvailableRedPacketList: his unused ones of the store storeId names and the platform's, whose
 * minimum (满X元 of their exchange) orderMoney reaches, less those named in redPacketIds) and
 * wallet (treasure/getMyMoney and getMoneyIncome: his money),
 * a store's pick-up addresses (shop/store/address), the shopping cart
 * (shoppingCart adds a product or its buyCount more of it; productCarts/getProductCartsList reads the user's
 * cart by store, with each product's record; productCarts/updateProductCartsCount and
 * deleteProductCarts change and drop its products), the product comment tabs
 * (product/getProductCommentList: filterType 0 all, 6 with pictures, else the record's filterType;
 * hasWord 1 those with words), the user's
 * receiving addresses (order/getMyAddress, queryReceiveAddrList: those whose userId is his; order/getDefaultAddr:
 * his default one), the user's orders (order/getUserOrderList, 我的订单: those whose userId is his), his bills (an organisation's, with its orgId: those whose orgId is it) and invoices (j/getMyBillList,
 * orderInvoice/getMyOrderInvoiceList: those of "j/myBill" and "orderInvoice/myOrderInvoice" whose userId is his), the user's parking
 * cards and records (service/getParkCardList, service/getParkList: those whose userId is his) and a parking order's detail (service/getParkOrderDetail: a
 * card's order, else the parking record of that id in the detail's form, with its lot's name; service/cancelParkingOrder closes the caller's one, status 3), the default house
 * of a service order (ownerAsset/getMyDefaultOrgOwnerAsset: naming the user, his name and phone; none for a user with
 * no house), the user's houses (ownerAsset/getMyOrgOwnerAsset: those of his organisations, naming him; the home's
 * chooser, orgInfo/getMyOrgAddressList: his organisations with their houses), the user's
 * organisations (orgInfo/getOrgInfoList, 我的组织: his defOrgId and the orgId he registered with), placing an
 * order (kept unpaid, its pay deadline in payRemainingTimeStr, first under "order/orders" with the fields 我的订单 and the detail read, its
 * pick-up address, money type, invoice and freight, the ordered products leaving the cart; a meeting room's
 * booking, order/addOrder, also reserves its sessions and is kept in 预定记录 and as its detail, paid when it has nothing to pay; a parking
 * card, order/addParkOrder, is its lot's (the business of the subCommunityId it sends), its card (slot or area, plates, period, price)
 * the item, and kept in the user's parking records (service/getParkList) too; a service order,
 * order/insertOrderInfo, too, with the kind chosen (a repair's category) and its pictures, its addressId a receiving address or a house;
 * the answer gives its id and money), reading pay types, pay months
 * and an order's pay info (order/getOrderPayInfo: its pay methods; not billing), an order cancelled
 * (order/updateOrderStatus: closed, status 5, and a meeting room's booking of it as below), a meeting room's booking cancelled (service/cancelMeetOrder:
 * closed in 预定记录 and its detail, its sessions free again, its order closed), an order appraised
 * (comment/serviceRating: it leaves 待评价 for 已完成), an after-sale applied for (aftersales/
 * cancelApplyFrom: kept as its progress, as filed and in the order's after-sales list, its order and product in after-sale; the answer
 * is its id), changing the user's nick name or real name, the car calls (ownerCar/add|update|deleteOwnerCar answer "true", a car keeping its community's name; getCarBrandList: the brands whose name holds the word; getCarModelList: the models of the brand superId names), the address of a car's parking space and of a
 * storeroom in 完善资料 (perfectOwner/add|updateCarInfo, add|updateStoreroomInfo: the space's, from community/unitRoom), renaming a TV box (wasu/updateStbName answers the boxes),
 * creating a visitor pass (visitor/createPassCode: the new pass, the user's, comes back whole, with the code
 * the server makes) and the user's passes (visitor/visitorAccessRecords: those whose userId is his), a staff's scan of a user's general QR code (staff/scanUserQRCode: the code read
 * and its kind, type 1 an activity sign-in, 2 an express parcel, 3 a deposit; the result is pushed on
 * the long connections of the user whose token the code holds), switching face passage on or off (FaceImgCollect/saveOwnerFaceStatus sets the
 * face_status that getOwnerFaceInfo reads; saveOwnerFaceImage sets its face_image and answers the info), the user's own password (user/updatePwd: the old one must match),
 * phone (user/updatePhone: the sms code and the old number must match), sex and birthday, whether
 * the user receives notices (notice/userNoticeSet sets the isReceive that notice/getUserNoticeSet reads), a neighbours comment (neighbours/comment, or scNeighbor/neighbourComments from a room's or a club's page: the new comment comes back whole, its post counting it; deleteComment: it leaves, its post counting one less), a neighbours post
 * (neighbours/publishNeighbour: the new post comes back whole, its detail kept), a neighbours post's detail
 * (neighbours/getNeighbourDetail: the caller's own, isOwn, when he wrote it), a post's praise (neighbours/prise, cancelPrise:
 * the caller's, kept under neighbours/prise, the post counting it and showing it praised by him, its detail's praises holding him), 我的互动's posts (neighbours/getMyPublishDynamic:
 * the user's own; getMyCommentDynamic: the details of those he commented on), the older neighbours list
 * (scNeighbor/neighborList, posted: a read), an older neighbours post (scNeighbor/newNeighbor: added to
 * the posts that list reads), a work room's details, the private message threads and an order's
 * parcels (scNeighborGroup/workRoomDetail, scNeighbor/userPrivateMessages, order/logisticsList:
 * posted reads; a club's details name the caller's role in it, myRole, from his scNeighborGroup/neighborClubMembers record),
 * a request to join a club (scNeighborGroup/applyJoinNeighborClub: kept as the user's, under scNeighborGroup/joinNeighborClub;
 * nothing allows or refuses it, so while he is none of the club's members it stays examined: "2" as the club's isFocus in its
 * details and as its onJoin in the clubs' list, neighbours/getNeighbourClubList),
 * the talent tab's work rooms (scNeighborGroup/queryWorkRoomList: those of scNeighborGroup/workRoom
 * with a workRoomName, type 0 the followed ones, in the list's own form with isOpenWorkRoom), a work
 * room set up or edited (scNeighborGroup/openWorkRoom: the user's own among them; its details and
 * posts are those asked for with no id), a work room followed or no longer (focusWorkRoom: the user among its fans or no longer, whom its fansCount counts and, for the user, its isFocus),
 * a neighbour group's fans (scNeighborGroup/getWorkRoomFans for a group kept among the work rooms: its members, whom its fansCount counts),
 * the areas below an area (house/getAreaList: those whose parentId it is), the organisation's chart
 * (orgStruct/: a level's departments and members, the members a role's search finds (each with his isAuth for
 * the role, as the chart gives it), a department added or moved under the one structId
 * names, a role granted to members or taken from them, members and departments moved or deleted, applicants
 * approved into the chart or refused), the people of an organisation's authorised
 * houses (org/house/property/: people without a house added to one, moved to another, given or refused
 * a device; a house's devices list the house's people, each with his grant, and count them), a new invite
 * code (user/reBuildQrCode: the organisation's code record comes back with a new code), the communities of a city
 * (orgInfo/searchCommunity: a city's code, 330100, takes in its districts' communities, 330106),
 * the home search (search: each list of the "search" object, only the records holding the keyword),
 * an order's students and travellers (joinUserOrder/addJoinUser|updateJoinUser: the member comes back
 * whole, its portraitUrl as its headPicName; saveJoinUserOrder: those chosen become the order's
 * joinUserList, which getJoinUserListByOrderId reads), a suggestion (advice/submitAdvice: kept under the names the
 * history reads, with its time), a member to sign up for neighbour activities
 * (neighbours/editApplyMember: kept in the names the member list reads and read back whole), a sign-up for an activity
 * (neighbours/applyActivity: kept as the caller's, its members counted in the activity's detail and list, and a row of his in
 * 我的互动's 报名, neighbours/getMyApplyDynamic: the user's own),
 * a receiving address (house/updateReceiveAddr: kept under the names the address lists read, an added one
 * the user's own and verified), a
 * job contact (service/saveLinkManInfo: the fields of its "json"), a job (service/saveCompanyJob: its
 * tags, the JSON string treatmentList, kept as the list treatment), a welfare tag (service/addWelfareTag:
 * its name is the tag sent, and the new tag comes back whole),
 * and billing: pay, recharge and withdraw calls are a billing stand-in, and answer unpaid.
 *
 * A web page that the app builds on the server's address (a path ending in .html, or under
 * hybridH5/) is answered with a plain HTML page of the record its query names: the first record in
 * the data whose field of a sent id field's name ("voteId") has the value sent.
 *
 * The long connection (path "socket", which the QR code screen opens with its token) leads on to the
 * stand-in's WebSocket server (Java-WebSocket) on a port of its own; it carries the scan results.
 *
 * The older calls of the form "xxxActionV36!verbNoun.action" (HttpUtilsV36) are the call
 * "xxx/verbNoun" ("scOwnerSelfRuleActionV36!querySelfRulesList.action" reads "scOwnerSelfRule/selfRules").
 *
 * Start: StandInServer.start(port, dataFile) (port 0 picks a free one), or
 *   java -cp <test classes>:<gson, Java-WebSocket and slf4j-api jars> stubserver.StandInServer [port [dataFile]]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {
    static final String OK = "100";
    static final String REFUSED = "101";

    private static final Pattern VERB = Pattern.compile("^(get|query|search|find|list|detail|info|select|load|show"
            + "|add|insert|save|create|submit|apply|publish|update|upd|edit|modify|change|set|move"
            + "|delete|del|remove|cancel|clear)(?=[A-Z]|$)");
    private static final List<String> READ = Arrays.asList("get", "query", "search", "find", "list", "detail", "info",
            "select", "load", "show");
    private static final List<String> ADD = Arrays.asList("add", "insert", "save", "create", "submit", "apply", "publish");
    private static final List<String> DELETE = Arrays.asList("delete", "del", "remove", "cancel", "clear");
    private static final Pattern ID_FIELD = Pattern.compile("^id$|Ids?$|IdLists?$|^pathId$");
    private static final Pattern BILLING = Pattern.compile("(^|/|[a-z])([Pp]ay|[Rr]echarge|[Ww]ithdraw)([A-Z/]|$)");
    private static final Pattern MINIMUM = Pattern.compile("满(\\d+(?:\\.\\d+)?)元");
    private static final Pattern V36 = Pattern.compile("(\\w+)ActionV36!(\\w+)\\.action");
    /** Calls that send the page parameters but read a plain list (SimpleListResp). */
    private static final List<String> PLAIN_LISTS = Arrays.asList("ad/getCommunityAd");
    /** Calls that read a list (SimpleListResp) though their names say no list. */
    private static final List<String> LISTS = Arrays.asList("orgInfo/searchHouse", "orgInfo/searchHomeHouse", "orgInfo/getOrgTagAttribute", "service/getWelfareTags");

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject data;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Path uploads;
    /** The files that ship with the data ("files" beside the data file), served under files/ too. */
    private final Path shipped;
    private final HttpServer http;
    /** The long connections: a WebSocket server on a port of its own, where the path "socket" leads. */
    private final WebSocketServer socket;
    private final CountDownLatch socketStarted = new CountDownLatch(1);
    private long nextId = 10000;

    private StandInServer(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        uploads = Files.createTempDirectory("stand-in-uploads");
        shipped = dataFile.toAbsolutePath().getParent().resolve("files");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        socket = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                // The connection is the user's whose token it sends.
                conn.setAttachment(handshake.getFieldValue("token"));
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
            }

            @Override
            public void onStart() {
                socketStarted.countDown();
            }
        };
        socket.setReuseAddr(true);
    }

    public static StandInServer start(int port, Path dataFile) throws IOException {
        StandInServer server = new StandInServer(port, dataFile);
        server.http.start();
        server.socket.start();
        try {
            server.socketStarted.await(10, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return server;
    }

    public void stop() {
        http.stop(0);
        try {
            socket.stop();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : "8787");
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json");
        StandInServer server = start(port, dataFile);
        System.out.println("stand-in server: http://127.0.0.1:" + server.port() + "/ data " + dataFile);
    }

    /** One call: its path, method, fields (query, form, multipart, JSON) and the user its token names. */
    private static final class Call {
        String method;
        String path;
        final Map<String, JsonElement> fields = new LinkedHashMap<>();
        String token;
        JsonObject user;

        String get(String name) {
            JsonElement e = fields.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (path.startsWith("files/")) {
                Path file = uploads.resolve(path.substring(6)).normalize();
                if (!Files.isRegularFile(file)) file = shipped.resolve(path.substring(6)).normalize();
                if (!(file.startsWith(uploads) || file.startsWith(shipped)) || !Files.isRegularFile(file)) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                byte[] bytes = Files.readAllBytes(file);
                ex.sendResponseHeaders(200, bytes.length);
                ex.getResponseBody().write(bytes);
                return;
            }
            if (path.equals("socket")) {
                // The long connection: on to the WebSocket server (the app's client follows, headers kept).
                ex.getResponseHeaders().set("Location", "http://127.0.0.1:" + socket.getPort() + "/socket");
                ex.sendResponseHeaders(307, -1);
                return;
            }
            Call call = read(ex, path);
            if (path.endsWith(".html") || path.startsWith("hybridH5")) {
                byte[] page = webPage(call).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                ex.sendResponseHeaders(200, page.length);
                ex.getResponseBody().write(page);
                return;
            }
            byte[] reply = gson.toJson(answer(call)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
        } finally {
            ex.close();
        }
    }

    // ---- reading a call ----

    private Call read(HttpExchange ex, String path) throws IOException {
        Call call = new Call();
        call.method = ex.getRequestMethod();
        call.path = path;
        putForm(call, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("multipart/")) {
            putMultipart(call, body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
        } else if (type.contains("json") && body.length > 0) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) call.fields.put(e.getKey(), e.getValue());
            } else if (json.isJsonArray()) {
                // A JSON array body (the business keys asked for): its items' fields are the call's
                // fields, a repeated one comma-joined.
                for (JsonElement item : json.getAsJsonArray()) {
                    if (!item.isJsonObject()) continue;
                    for (Map.Entry<String, JsonElement> e : item.getAsJsonObject().entrySet()) {
                        putValue(call, e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            }
        } else if (body.length > 0) {
            putForm(call, new String(body, StandardCharsets.UTF_8));
        }
        // Some calls name the page parameter pageIndex; it is curPage.
        if (call.get("curPage") == null && call.get("pageIndex") != null) call.fields.put("curPage", call.fields.remove("pageIndex"));
        // Ids sent as a JSON list (structUserIdLists=["6001","6002"], userLists) name each of its values, as a repeated field does.
        for (Map.Entry<String, JsonElement> f : call.fields.entrySet()) {
            String value = call.get(f.getKey());
            if (!(ID_FIELD.matcher(f.getKey()).find() || f.getKey().endsWith("Lists")) || value == null || !value.startsWith("[")) continue;
            List<String> ids = new ArrayList<>();
            try {
                for (JsonElement id : JsonParser.parseString(value).getAsJsonArray()) ids.add(id.getAsString());
            } catch (RuntimeException notAList) {
                continue;
            }
            f.setValue(new JsonPrimitive(String.join(",", ids)));
        }
        List<String> given = new ArrayList<>();
        if (ex.getRequestHeaders().get("token") != null) given.addAll(ex.getRequestHeaders().get("token"));
        given.add(call.get("token"));
        for (String t : given) if (t != null && !t.isEmpty() && call.token == null) call.token = t;
        call.user = tokens.containsKey(call.token) ? tokens.get(call.token) : first("users");
        if (call.get("curPage") == null && call.get("pageIndex") != null) call.fields.put("curPage", call.fields.remove("pageIndex"));
        return call;
    }

    private static void putForm(Call call, String form) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            putValue(call, name, value);
        }
    }

    /** A repeated field (communityIds=3&communityIds=7, several files) keeps its values comma-joined. */
    private static void putValue(Call call, String name, String value) {
        String old = call.get(name);
        call.fields.put(name, new JsonPrimitive(old == null || old.isEmpty() ? value : old + "," + value));
    }

    private void putMultipart(Call call, byte[] body, String boundary) throws IOException {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4).replaceAll("\r\n$", "");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                String stored = (nextId++) + "-" + file.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                Files.write(uploads.resolve(stored), content.getBytes(StandardCharsets.ISO_8859_1));
                putValue(call, name.group(1), "http://127.0.0.1:" + port() + "/files/" + stored);
                if (!"files".equals(name.group(1))) putValue(call, "files", "http://127.0.0.1:" + port() + "/files/" + stored);
            } else {
                putValue(call, name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /**
     * A web page that the app builds on the server's address (the vote page, the H5 pages): a plain
     * page of the record its query names, the first record in the data whose field of a sent id
     * field's name ("voteId", "activityId") has the value sent.
     */
    private String webPage(Call call) {
        JsonObject record = null;
        for (String name : call.fields.keySet()) {
            if (!ID_FIELD.matcher(name).find() || call.get(name) == null) continue;
            for (Map.Entry<String, JsonElement> list : data.entrySet()) {
                for (JsonElement r : asArray(list.getValue())) {
                    if (record == null && r.isJsonObject() && call.get(name).equals(str(r.getAsJsonObject(), name))) record = r.getAsJsonObject();
                }
            }
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(call.path)).append("</title></head><body>");
        if (record != null) {
            for (Map.Entry<String, JsonElement> e : record.entrySet()) {
                if (e.getValue().isJsonPrimitive()) html.append("<p>").append(escape(e.getKey())).append(": ").append(escape(e.getValue().getAsString())).append("</p>");
            }
        }
        return html.append("</body></html>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- answering ----

    private JsonObject answer(Call call) {
        Matcher v36 = V36.matcher(call.path);
        if (v36.matches()) call.path = v36.group(1) + "/" + v36.group(2);
        String path = call.path;
        String last = path.substring(path.lastIndexOf('/') + 1);
        // Only a call that pays, recharges or withdraws is billing: a read outside pay/ ("business/
        // getPayTypeByObjectId", "estates/getPayMonthInfo", "order/getOrderPayInfo", "aftersales/
        // getRechargeActivity") is no payment; a pay status is.
        boolean read = kind(last, call.method).equals("read") && !path.startsWith("pay/")
                && !path.toLowerCase().contains("status");
        if (BILLING.matcher(path).find() && !read) {
            // Billing stand-in: nothing is ever paid, so a pay call is refused and a status is unpaid.
            if (path.toLowerCase().contains("status")) {
                JsonObject unpaid = new JsonObject();
                unpaid.addProperty("success", "0");
                unpaid.addProperty("payStatus", "0");
                return ok(unpaid);
            }
            return refuse("本机替身不收款，订单未支付");
        }
        if (path.equals("upload")) {
            // The image uploader's call (cn.com.uama.imageuploader) reads the stored files' addresses as a list.
            JsonArray stored = new JsonArray();
            for (String file : String.valueOf(call.get("files")).split(",")) stored.add(file);
            return ok(stored);
        }
        if (last.toLowerCase().contains("upload")) return ok(new JsonPrimitive(String.valueOf(call.get("files"))));
        if (path.startsWith("orgInfo/changeCurrentOrg/")) {
            call.fields.put("orgId", new JsonPrimitive(last));
            path = "orgInfo/changeMyOrgAddress";
        }
        switch (path) {
            case "login": return logIn(call);
            case "logout":
                tokens.remove(call.token);
                return ok(null);
            case "user/register": return register(call);
            case "user/forgetPwd": {
                JsonObject user = userByName(call.get("phone"));
                if (!codeOk(call.get("verCode"))) return refuse("验证码错误");
                if (user == null) return refuse("该手机号未注册");
                user.addProperty("password", call.get("newPwd"));
                return ok(null);
            }
            case "common/sendCode":
            case "j/sendCode": return ok(null);
            case "common/verifyCode": return codeOk(call.get("verCode")) ? ok(null) : refuse("验证码错误");
            case "j/verifyCode": return codeOk(call.get("code")) ? ok(null) : refuse("验证码错误");
            case "user/updatePwd": {
                // The app sends the old and the new password as md5; the old must be the user's.
                String old = call.get("old");
                String pwd = str(call.user, "password");
                if (old == null || !(old.equalsIgnoreCase(pwd) || old.equalsIgnoreCase(md5(pwd)))) return refuse("原密码错误");
                call.user.addProperty("password", call.get("current"));
                return ok(null);
            }
            case "user/updatePhone": {
                if (!codeOk(call.get("verCode"))) return refuse("验证码错误");
                if (!String.valueOf(call.get("oldPhone")).equals(str(call.user, "mobileNum"))) return refuse("原手机号错误");
                if (userByName(call.get("newPhone")) != null) return refuse("该手机号已注册");
                call.user.addProperty("mobileNum", call.get("newPhone"));
                call.user.addProperty("loginName", call.get("newPhone"));
                return ok(null);
            }
            case "notice/getUserNoticeSet":
                return ok(call.user.get("isReceive"));
            case "notice/userNoticeSet":
                call.user.addProperty("isReceive", call.get("isReceive"));
                return ok(new JsonPrimitive(true));
            case "user/perfectUserInfoWithPic":
                // The user's own nick name, sex, birthday and head picture; the answer is the head picture.
                merge(call.user, call);
                if (call.get("birthday") != null) call.user.addProperty("briefBirthday", call.get("birthday"));
                if (call.get("imageUrls") != null) call.user.addProperty("headPicName", call.get("imageUrls"));
                String head = str(call.user, "headPicName");
                return ok(head == null ? JsonNull.INSTANCE : new JsonPrimitive(head));
            case "user/requestLabel": {
                // The labels to choose from ("user/requestLabel") and the user's own, his chosen (labelList) with isSelect "1".
                List<String> mine = new ArrayList<>();
                for (JsonElement l : asArray(call.user.has("labelList") ? call.user.get("labelList") : new JsonArray())) mine.add(str(l.getAsJsonObject(), "label"));
                JsonArray labels = new JsonArray();
                for (JsonElement l : asArray(find("user/requestLabel"))) {
                    JsonObject label = l.getAsJsonObject().deepCopy();
                    label.addProperty("isSelect", mine.remove(str(label, "label")) ? "1" : "0");
                    labels.add(label);
                }
                for (String own : mine) {
                    JsonObject label = new JsonObject();
                    label.addProperty("label", own);
                    label.addProperty("isSelect", "1");
                    labels.add(label);
                }
                return ok(labels);
            }
            case "user/modifyLabel": {
                // The user's labels, sent joined with commas.
                JsonArray labels = new JsonArray();
                for (String label : String.valueOf(call.get("mLabels")).split(",")) {
                    JsonObject l = new JsonObject();
                    l.addProperty("label", label);
                    l.addProperty("isSelect", "1");
                    labels.add(l);
                }
                call.user.add("labelList", labels);
                return ok(null);
            }
            case "house/getAreaList": {
                // The areas one level below the one asked for (the top level when none is given).
                String parent = call.get("areaId") == null ? "" : String.valueOf(call.get("areaId"));
                JsonArray children = new JsonArray();
                for (JsonElement area : asArray(find("house/area"))) {
                    String of = str(area.getAsJsonObject(), "parentId");
                    if (parent.equals(of == null ? "" : of)) children.add(area);
                }
                return ok(children);
            }
            case "house/productDetail":
                // A score product's page: its record among the products ("house/getProductList").
                for (JsonElement product : asArray(find("house/getProductList"))) {
                    if (product.isJsonObject() && String.valueOf(call.get("productId")).equals(str(product.getAsJsonObject(), "productId"))) {
                        return ok(render(product, call.user));
                    }
                }
                return refuse("商品不存在");
            case "house/orderDetail":
                // A score exchange order: its record among "house/orderDetail".
                for (JsonElement order : asArray(find("house/orderDetail"))) {
                    if (order.isJsonObject() && String.valueOf(call.get("orderId")).equals(str(order.getAsJsonObject(), "orderId"))) {
                        return ok(render(order, call.user));
                    }
                }
                return refuse("订单不存在");
            case "aftersales/afterSalesDetail":
            case "aftersales/submitOrderDetail": {
                // An after-sale request's progress, or the request as filed: its record (by id) under the path.
                JsonObject found = byId(path, call.get("id"));
                return found == null ? refuse("售后单不存在") : ok(render(found, call.user));
            }
            case "aftersales/cancelApplyFrom": {
                // An after-sale applied for (type 1 cancel, 2 return of the product itemId): kept as
                // its progress (stage 1; a return needs the goods back), as filed, the goods going
                // back to the order's store, and among the order's after-sales; the order and product
                // show it in after-sale. The answer is its id.
                String id = String.valueOf(nextId++);
                String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
                JsonObject order = byId("order/orders", call.get("orderId"));
                JsonObject progress = new JsonObject();
                progress.addProperty("id", id);
                progress.addProperty("type", toInt(call.get("type"), 1));
                progress.addProperty("needBackProduct", "2".equals(call.get("type")) ? 1 : 0);
                progress.addProperty("stage", 1);
                progress.addProperty("expNo", "");
                JsonObject step = new JsonObject();
                step.addProperty("content", "售后申请已提交");
                step.addProperty("time", time);
                progress.add("dataList", wrap(step));
                JsonObject form = new JsonObject();
                merge(form, call);
                form.addProperty("id", id);
                form.addProperty("serialNumber", "SH" + id);
                form.addProperty("orderSerialNumber", str(order, "serialNumber"));
                JsonObject store = byId("business/businessInfo", str(order, "storeId"));
                form.addProperty("expressReceiveUser", str(order, "storeName"));
                form.addProperty("expressAddr", store == null ? str(order, "storeName") : str(store, "storeAddress"));
                JsonObject listed = new JsonObject();
                for (String f : new String[]{"id", "orderId", "orderSerialNumber", "serialNumber"}) listed.add(f, form.get(f));
                for (String key : new String[]{"aftersales/afterSalesDetail", "aftersales/submitOrderDetail", "aftersales/afterSalesDetailsList"}) {
                    if (!data.has(key)) data.add(key, new JsonArray());
                }
                asArray(find("aftersales/afterSalesDetail")).add(progress);
                asArray(find("aftersales/submitOrderDetail")).add(form);
                asArray(find("aftersales/afterSalesDetailsList")).add(listed);
                if (order != null) {
                    order.addProperty("isAftersalesIng", 1);
                    order.addProperty("hasAfterSalesLog", 1);
                    for (JsonElement item : asArray(order.has("orderItem") ? order.get("orderItem") : new JsonArray())) {
                        if (item.isJsonObject() && String.valueOf(call.get("itemId")).equals(str(item.getAsJsonObject(), "itemId"))) {
                            item.getAsJsonObject().addProperty("serviceStatus", 1);
                        }
                    }
                }
                return ok(new JsonPrimitive(id));
            }
            case "aftersales/addEmsMessage": {
                // The goods sent back: the request's progress gets the express company and number.
                JsonObject progress = byId("aftersales/afterSalesDetail", call.get("id"));
                if (progress == null) return refuse("售后单不存在");
                progress.addProperty("expNo", call.get("expressNo"));
                progress.addProperty("expressCompany", call.get("expressCompany"));
                return ok(null);
            }
            case "user/agreeUserSecurityProtocol":
                // The user agrees to the security protocol: his record keeps it, as the home reads it.
                call.user.addProperty("agreeUserSecurityProtocol", true);
                return ok(new JsonPrimitive(true));
            case "j/setPaymentPwd":
                // The user's own pay password (an organisation's sends its orgId): his record keeps it, as the home reads it.
                if (call.get("orgId") == null) call.user.addProperty("isSetPaymentPassword", true);
                return general(call);
            case "user/updateSex":
                call.user.addProperty("sex", call.get("sex"));
                return ok(null);
            case "user/updateBirth":
                call.user.addProperty("birthday", call.get("birthTime"));
                call.user.addProperty("briefBirthday", call.get("birthTime"));
                return ok(null);
            case "user/perfectOwnerInfo":
            case "orgInfo/userRegisterApplyOrgQrCode":
                merge(call.user, call);
                return ok(session(call.user, call.token));
            case "orgInfo/changeMyOrgAddress":
            case "orgInfo/changeOrgDefaultHouse":
                return changePlace(call);
            case "orgInfo/updateManager": {
                // The organisation orgId's super manager becomes the chart member that userId names.
                JsonObject org = byId("orgs", call.get("orgId"));
                if (org == null) return refuse("组织不存在");
                for (JsonElement u : asArray(find("orgStruct/structUser"))) {
                    if (!String.valueOf(call.get("userId")).equals(str(u.getAsJsonObject(), "userId"))) continue;
                    org.addProperty("managerId", call.get("userId"));
                    org.addProperty("managerName", str(u.getAsJsonObject(), "userName"));
                }
                return ok(null);
            }
            case "orgInfo/updateOrgInfo": {
                // An organisation's information changed: its types (orgTagListS, the chosen second-level
                // tags {id, tagName}) and attributes (tagAttributeListS) kept as the orgTagList and
                // tagAttributeList that getOrgDataById reads, each tag whole (from orgInfo/orgTag or its own).
                JsonObject org = byId("orgs", call.get("id"));
                if (org == null) return refuse("组织不存在");
                JsonArray known = new JsonArray();
                for (JsonElement t : asArray(find("orgInfo/orgTag"))) known.addAll(asArray(t.getAsJsonObject().get("list")));
                known.addAll(asArray(org.has("orgTagList") ? org.get("orgTagList") : new JsonArray()));
                JsonArray tags = new JsonArray();
                for (JsonElement sent : JsonParser.parseString(call.get("orgTagListS")).getAsJsonArray()) {
                    for (JsonElement k : known) {
                        if (str(sent.getAsJsonObject(), "id").equals(str(k.getAsJsonObject(), "twoTagId"))) {
                            tags.add(k.deepCopy());
                            break;
                        }
                    }
                }
                merge(org, call);
                org.add("orgTagList", tags);
                org.add("tagAttributeList", JsonParser.parseString(call.get("tagAttributeListS")));
                // Its row in the community's organisation search takes its name and (first) type.
                for (JsonElement row : asArray(find("orgInfo/searchOrgInfoListByCommunity"))) {
                    if (!str(org, "id").equals(str(row.getAsJsonObject(), "id"))) continue;
                    row.getAsJsonObject().add("orgName", org.get("orgName"));
                    if (tags.size() == 0) continue;
                    row.getAsJsonObject().add("tagId", tags.get(0).getAsJsonObject().get("oneTagId"));
                    row.getAsJsonObject().add("tagName", tags.get(0).getAsJsonObject().get("oneTagName"));
                }
                return ok(null);
            }
            case "treasure/getOrgMoney": {
                // An organisation's wallet: the money of its account (orgStruct/myOrgAccountHome, by orgId).
                for (JsonElement a : asArray(find("orgStruct/myOrgAccountHome"))) {
                    if (String.valueOf(call.get("orgId")).equals(str(a.getAsJsonObject(), "orgId"))) return ok(a.getAsJsonObject().get("money"));
                }
                return refuse("组织账户不存在");
            }
            case "notice/allRead":
            case "notice/increaseReadCount":
                for (JsonObject n : matching(asArray(find("notice/notice")), call, true)) n.addProperty("isRead", "1");
                return ok(null);
            case "redPacket/drawStoreRedPacketByRedPacketPool": return drawStoreRedPacket(call);
            case "treasure/getMyMoney":
                // The user's own wallet: his money, as the wallet's home (treasureHome, "$user") shows it.
                return ok(new JsonPrimitive(str(call.user, "money")));
            case "treasure/getMoneyIncome": {
                // What the user can withdraw: his wallet's money.
                JsonObject income = new JsonObject();
                income.addProperty("moneyIncome", str(call.user, "money"));
                return ok(income);
            }
            case "j/getMyRedPacketList":
                // The user's own red packets: those whose userId is his.
                call.fields.put("userId", new JsonPrimitive(String.valueOf(str(call.user, "id"))));
                return general(call);
            case "service/getOrderAvailableRedPacketList": {
                // A checkout offers the user's unused red packets that suit it: the store's (storeId) and the platform's,
                // whose minimum (满X元 of its exchange) the store's money (orderMoney) reaches, less those chosen for
                // the order's other stores (redPacketIds).
                JsonArray offered = new JsonArray();
                List<String> chosen = Arrays.asList(String.valueOf(call.get("redPacketIds")).split(","));
                for (JsonElement e : asArray(find("j/myRedPacket"))) {
                    JsonObject p = e.getAsJsonObject();
                    Matcher least = MINIMUM.matcher(String.valueOf(str(p, "exchange")));
                    if (chosen.contains(str(p, "redPacketId"))
                            || least.find() && Double.parseDouble(least.group(1)) > Double.parseDouble(call.get("orderMoney"))) continue;
                    if (String.valueOf(str(call.user, "id")).equals(str(p, "userId")) && "0".equals(str(p, "type"))
                            && ("1".equals(str(p, "redPacketType")) || String.valueOf(call.get("storeId")).equals(str(p, "storeId")))) offered.add(p);
                }
                return ok(page(offered, call));
            }
            case "shop/store/address": {
                // A store's pick-up addresses: the pickUpAddressList of its "business/businessInfo" record.
                for (JsonElement store : asArray(find("business/businessInfo"))) {
                    if (store.isJsonObject() && String.valueOf(call.get("storeId")).equals(str(store.getAsJsonObject(), "storeId"))
                            && store.getAsJsonObject().has("pickUpAddressList")) {
                        return ok(store.getAsJsonObject().get("pickUpAddressList"));
                    }
                }
                return ok(new JsonArray());
            }
            case "order/getDefaultAddr": {
                // The user's default receiving address: the one of his "order/myAddress" with isDefault 1.
                for (JsonElement a : asArray(find("order/myAddress"))) {
                    if (a.isJsonObject() && "1".equals(str(a.getAsJsonObject(), "isDefault"))
                            && String.valueOf(str(call.user, "id")).equals(str(a.getAsJsonObject(), "userId"))) return ok(render(a, call.user));
                }
                return ok(null);
            }
            case "order/getMyAddress":
            case "order/queryReceiveAddrList": {
                // The user's own receiving addresses: those of "order/myAddress" whose userId is his.
                JsonArray mine = new JsonArray();
                for (JsonElement a : asArray(find("order/myAddress"))) {
                    if (String.valueOf(str(call.user, "id")).equals(str(a.getAsJsonObject(), "userId"))) mine.add(render(a, call.user));
                }
                return ok(mine);
            }
            case "order/getUserOrderList":
            case "j/getMyBillList":
            case "orderInvoice/getMyOrderInvoiceList":
            case "service/getParkCardList":
            case "service/getParkList":
            case "visitor/visitorAccessRecords":
            case "neighbours/getMyApplyDynamic":
                // 我的订单, the bills, invoices (我的发票), the parking cards and records (申请记录), the visitor passes (通行记录) and 我的互动's 报名: the user's
                // own, those of "order/orders", "j/myBill", "orderInvoice/myOrderInvoice", "service/parkCard", "service/park", "visitor/info" and
                // "neighbours/myApplyDynamic" whose userId is his.
                // An organisation's bills (账户管理 → 账单 sends its orgId) are instead those of "j/myBill" whose orgId is it.
                if (call.path.equals("j/getMyBillList") && call.get("orgId") != null) {
                    JsonArray org = new JsonArray();
                    for (JsonElement b : asArray(find("j/myBill"))) if (call.get("orgId").equals(str(b.getAsJsonObject(), "orgId")) && fits(b.getAsJsonObject(), call)) org.add(render(b, call.user));
                    return ok(page(org, call));
                }
                call.fields.put("userId", new JsonPrimitive(String.valueOf(str(call.user, "id"))));
                return general(call);
            case "service/getParkOrderDetail": {
                // A parking order's detail: a card's order ("service/parkOrder"), else the parking record of that
                // id in the detail's form: its plates one string (carNums), its lot's name (subName: the business
                // whose subjectId is its subCommunityId, and its phone), its money as the total and, once paid, as paid.
                JsonObject record = byId("service/park", call.get("orderId"));
                if (record == null || byId("service/parkOrder", call.get("orderId")) != null) return general(call);
                JsonObject detail = render(record, call.user).getAsJsonObject();
                detail.addProperty("carNums", plates(record.get("carLicenceList")));
                JsonObject lot = lot(str(record, "subCommunityId"));
                if (lot != null) {
                    detail.addProperty("subName", str(lot, "storeName"));
                    detail.addProperty("storePhone", str(lot, "storePhone"));
                }
                detail.addProperty("orderMoneyTotal", str(record, "orderMoney"));
                detail.addProperty("orderMoneyReal", "2".equals(str(record, "status")) ? str(record, "orderMoney") : "0");
                return ok(detail);
            }
            case "service/cancelParkingOrder": {
                // A parking order cancelled (its detail's 取消订单 sends its id): the caller's order of that id, found as
                // its detail finds it (a card's order, whose card is his, else his parking record), is closed (status 3); a record's
                // list row reads 已关闭 (timeTag).
                JsonObject order = byId("service/parkOrder", call.get("id"));
                JsonObject owner = order == null ? null : byId("service/parkCard", str(order, "cardId"));
                if (order == null) owner = order = byId("service/park", call.get("id"));
                if (owner == null || !String.valueOf(str(call.user, "id")).equals(str(owner, "userId"))) return refuse("订单不存在");
                order.addProperty("status", 3);
                if (order == owner) order.addProperty("timeTag", "已关闭");
                return ok(null);
            }
            case "ownerAsset/getMyOrgOwnerAsset":
                // The houses a service order or the home may choose: the user's own (myHouses).
                return ok(myHouses(call.user));
            case "ownerAsset/getMyDefaultOrgOwnerAsset": {
                // The default house of a service order names the user (his name and phone), as his placed order does;
                // a user with no house has none.
                if (myHouses(call.user).size() == 0) return ok(null);
                JsonObject asset = render(find("ownerAsset/myDefaultOrgOwnerAsset"), call.user).getAsJsonObject();
                asset.addProperty("receiveUser", str(call.user, "userName"));
                asset.addProperty("phone", str(call.user, "mobileNum"));
                asset.addProperty("phoneNum", str(call.user, "mobileNum"));
                return ok(asset);
            }
            case "orgInfo/getOrgInfoList":
            case "orgInfo/getMyOrgAddressList":
                // 我的组织 and the home's address chooser: the user's own organisations, his current one (defOrgId)
                // and the one he joined on registering (orgId).
                call.fields.put("orgId", new JsonPrimitive(str(call.user, "defOrgId") + "," + str(call.user, "orgId")));
                return general(call);
            case "order/insertOrderInShoppingCart":
            case "order/addGroupOrder":
            case "order/addParkOrder":
            case "order/addOrder": return placeOrder(call);
            case "order/insertOrderInfo": return placeOrder(call);
            case "order/getOrderPayInfo": {
                // An order's pay info, read before its checkout opens: the pay methods listed under
                // "order/payTypes" (no payment is made).
                JsonObject order = byId("order/orders", call.get("orderId"));
                if (order == null) return refuse("订单不存在");
                JsonObject payInfo = new JsonObject();
                payInfo.addProperty("orderId", str(order, "orderId"));
                payInfo.add("payType", find("order/payTypes"));
                return ok(payInfo);
            }
            case "service/cancelMeetOrder":
                // A meeting room's booking cancelled (its detail's 取消订单 sends its orderId): closed in
                // 预定记录 and its detail, its sessions free again, and its order, if it has one, closed
                // as an order cancelled is.
                if (byId("order/orders", call.get("orderId")) == null) {
                    unbook(call.get("orderId"));
                    return ok(null);
                }
                // fall through
            case "order/updateOrderStatus": {
                // An order cancelled (the detail's 取消订单 sends its orderId): it is closed (status 5),
                // and a meeting room's booking of it too (unbook).
                JsonObject order = byId("order/orders", call.get("orderId"));
                if (order == null) return refuse("订单不存在");
                order.addProperty("orderStatus", 5);
                unbook(call.get("orderId"));
                return ok(null);
            }
            case "comment/serviceRating": {
                // An order appraised: the appraisal is kept and the order leaves 待评价 (status 3)
                // for 已完成 (4).
                JsonObject order = byId("order/orders", call.get("orderId"));
                if (order != null) order.addProperty("orderStatus", 4);
                return general(call);
            }
            case "order/insertGivingOrderWithSpec":
                // A giving order of a service: its money is the orderPrice the app sends.
                if (call.get("totalMoney") == null && call.get("orderPrice") != null) call.fields.put("totalMoney", call.fields.get("orderPrice"));
                return placeOrder(call);
            case "shoppingCart": return addToCart(call);
            case "productCarts/getProductCartsList": return cart(call);
            case "productCarts/updateProductCartsCount":
                for (JsonObject item : cartOf(call)) {
                    if (String.valueOf(call.get("productId")).equals(str(item, "productId"))) item.addProperty("buyCount", toInt(call.get("buyCount"), 1));
                }
                return ok(null);
            case "productCarts/deleteProductCarts":
                for (JsonObject item : cartOf(call)) {
                    if (Arrays.asList(String.valueOf(call.get("productIds")).split(",")).contains(str(item, "productId"))) asArray(find("shoppingCart")).remove(item);
                }
                return ok(null);
            case "product/getProductCommentList": {
                // The comment tabs: filterType 0 is all, 6 those with pictures (appraiseImgs), 5, 3 and
                // 1 the good, middling and bad ones (the record's filterType); hasWord 1 only those
                // with words (appraiseContent).
                String tab = call.get("filterType");
                boolean words = "1".equals(call.get("hasWord"));
                call.fields.remove("filterType");
                call.fields.remove("hasWord");
                JsonArray list = new JsonArray();
                for (JsonElement r : asArray(find(path))) {
                    JsonObject c = r.getAsJsonObject();
                    boolean inTab = "6".equals(tab) ? c.has("appraiseImgs") && asArray(c.get("appraiseImgs")).size() > 0
                            : tab == null || "0".equals(tab) || tab.equals(str(c, "filterType"));
                    if (inTab && !(words && (str(c, "appraiseContent") == null || str(c, "appraiseContent").isEmpty()))
                            && fits(c, call)) list.add(render(c, call.user));
                }
                return ok(page(list, call));
            }
            case "scNeighbor/neighbourComments":
                // A comment from a work room's or a club's page (its text messageInfo, a reply to msgId): kept as neighbours/comment keeps one.
                call.fields.put("content", call.fields.remove("messageInfo"));
                call.fields.put("messageId", call.fields.remove("msgId"));
                // fall through
            case "neighbours/comment": return comment(call);
            case "neighbours/deleteComment": {
                // A comment deleted (commentId is its messageId): it leaves "neighbours/neighbourComment",
                // and its post's comment count (countComments) is one less.
                JsonArray comments = asArray(find("neighbours/neighbourComment"));
                for (JsonElement r : comments) {
                    if (!String.valueOf(call.get("commentId")).equals(str(r.getAsJsonObject(), "messageId"))) continue;
                    comments.remove(r);
                    countComments(str(r.getAsJsonObject(), "neighbourId"), -1);
                    return ok(null);
                }
                return refuse("评论不存在");
            }
            case "neighbours/publishNeighbour": return publishNeighbour(call);
            case "neighbours/prise":
            case "neighbours/cancelPrise": {
                // A post (neighbourId) praised by the caller, or no longer: his praise is kept under neighbours/prise (or
                // dropped), and the post, its detail and a vote count it (topicPraiseNumber) and show it praised by him (isPraise);
                // the detail's praisers (praises) have him first (his userId and headPicName), or no longer.
                String post = String.valueOf(call.get("neighbourId")), me = String.valueOf(str(call.user, "id"));
                if (!data.has("neighbours/prise")) data.add("neighbours/prise", new JsonArray());
                JsonArray praises = asArray(find("neighbours/prise"));
                JsonObject mine = null;
                for (JsonElement r : praises) if (post.equals(str(r.getAsJsonObject(), "neighbourId")) && me.equals(str(r.getAsJsonObject(), "userId"))) mine = r.getAsJsonObject();
                boolean praise = path.endsWith("/prise");
                if (praise == (mine != null)) return ok(null);
                if (praise) {
                    mine = new JsonObject();
                    mine.addProperty("neighbourId", post);
                    mine.addProperty("userId", me);
                    praises.add(mine);
                } else praises.remove(mine);
                for (String key : new String[]{"neighbours/neighbour", "neighbours/getNeighbourDetail", "neighbor/vote"}) {
                    JsonObject p = byId(key, post);
                    if (p == null) continue;
                    p.addProperty("topicPraiseNumber", toInt(str(p, "topicPraiseNumber"), 0) + (praise ? 1 : -1));
                    p.addProperty("isPraise", "count:neighbours/prise?neighbourId=" + post + "&userId=$user");
                    if (!p.has("praises")) continue;
                    List<JsonElement> by = asArray(p.get("praises")).asList();
                    if (praise) {
                        JsonObject him = new JsonObject();
                        him.addProperty("userId", me);
                        him.addProperty("headPicName", str(call.user, "headPicName"));
                        by.add(0, him);
                    } else by.removeIf(r -> me.equals(str(r.getAsJsonObject(), "userId")));
                }
                return ok(null);
            }
            case "neighbours/getNeighbourDetail": {
                // A post's detail is the caller's own (isOwn 1: he may delete it, not report it) when he wrote it (its userId).
                JsonObject done = general(call);
                JsonElement post = done.get("data");
                if (post != null && post.isJsonObject()) post.getAsJsonObject().addProperty("isOwn", String.valueOf(str(call.user, "id")).equals(str(post.getAsJsonObject(), "userId")) ? 1 : 0);
                return done;
            }
            case "neighbours/getMyPublishDynamic":
            case "neighbours/getMyCommentDynamic": {
                // 我的互动's 发布: the user's own posts (neighbours/neighbour); 评论: the posts he commented
                // on (their details), the latest comment's first.
                JsonArray mine = new JsonArray();
                String me = String.valueOf(str(call.user, "id"));
                boolean published = path.endsWith("PublishDynamic");
                for (JsonElement r : asArray(find(published ? "neighbours/neighbour" : "neighbours/neighbourComment"))) {
                    JsonObject o = r.getAsJsonObject();
                    JsonObject post = !me.equals(str(o, "userId")) ? null : published ? o : byId("neighbours/getNeighbourDetail", str(o, "neighbourId"));
                    JsonElement shown = post == null ? null : render(post, call.user);
                    if (shown != null && !mine.contains(shown)) mine.add(shown);
                }
                return ok(page(mine, call));
            }
            case "scNeighbor/newNeighbor":
                // An older neighbours post (a neighbour group's): added to the posts that
                // scNeighbor/neighborList reads, with the fields it sends.
                call.path = "scNeighbor/addNeighbor";
                return general(call);
            case "orgStruct/getOrgStructList":
            case "orgStruct/getAuthOrgStructList":
            case "orgStruct/getTopOrgStructByOrgId":
            case "orgStruct/getOrgStructByStructId": return chartLevel(call, last);
            case "orgStruct/getAuthSearchUserList": {
                // The members a role's search finds, each with isAuth whether he holds the role roleId.
                JsonObject found = general(call);
                for (JsonElement u : asArray(found.getAsJsonObject("data").get("resultList"))) {
                    u.getAsJsonObject().addProperty("isAuth", holdsRole(call.get("roleId"), str(u.getAsJsonObject(), "structUserId")));
                }
                return found;
            }
            case "orgStruct/insertStructInfo": {
                // A new department under the one structId names ("0": the top); its own structId is its new id.
                call.fields.put("parentId", call.fields.remove("structId"));
                JsonObject done = general(call);
                if (OK.equals(str(done, "status"))) byId(collection(path), done.get("data").getAsString()).addProperty("structId", done.get("data").getAsString());
                return done;
            }
            case "orgStruct/moveStructInfo":
                // The departments listed move under the one structId names.
                for (String id : String.valueOf(call.get("structIdLists")).split(",")) {
                    JsonObject struct = byId("orgStruct/structInfo", id);
                    if (struct != null) struct.addProperty("parentId", call.get("structId"));
                }
                return ok(null);
            case "orgStruct/insertStructUserAuth":
            case "orgStruct/removeStructUserAuth": return structUserAuth(call);
            case "orgStruct/moveStructUserInfo":
            case "orgStruct/delStructUserInfo": {
                // Members (userLists: their structUserIds) and departments (structLists), sent as JSON
                // lists, move under the one destStructId names (none: the top), or leave the chart.
                List<String> users = Arrays.asList(String.valueOf(call.get("userLists")).split(","));
                List<String> structs = Arrays.asList(String.valueOf(call.get("structLists")).split(","));
                String dest = call.get("destStructId") == null ? "0" : call.get("destStructId");
                for (String[] kind : new String[][]{{"orgStruct/structUser", "structUserId", "structId"}, {"orgStruct/structInfo", "structId", "parentId"}}) {
                    JsonArray records = asArray(find(kind[0]));
                    for (int i = records.size() - 1; i >= 0; i--) {
                        JsonObject r = records.get(i).getAsJsonObject();
                        if (!(kind[1].equals("structId") ? structs : users).contains(str(r, kind[1]))) continue;
                        if (last.startsWith("move")) r.addProperty(kind[2], dest);
                        else records.remove(i);
                    }
                }
                return ok(null);
            }
            case "orgStruct/commitApproveInfo": {
                // Applicants (userLists: their userIds) leave the review list; approved (approveStatus
                // 1) they join the chart's top level as members.
                List<String> ids = Arrays.asList(String.valueOf(call.get("userLists")).split(","));
                JsonArray waiting = asArray(find("orgStruct/approveUserInfo"));
                for (int i = waiting.size() - 1; i >= 0; i--) {
                    JsonObject applicant = waiting.get(i).getAsJsonObject();
                    if (!ids.contains(str(applicant, "userId"))) continue;
                    waiting.remove(i);
                    if (!"1".equals(call.get("approveStatus"))) continue;
                    JsonObject member = applicant.deepCopy();
                    String id = String.valueOf(nextId++);
                    member.addProperty("id", id);
                    member.addProperty("structUserId", id);
                    member.addProperty("structId", "0");
                    asArray(find("orgStruct/structUser")).add(member);
                }
                return ok(null);
            }
            case "user/reBuildQrCode": {
                // A new invite code for the organisation orgId: its record under "user/myQrCode" gets a new
                // code (from a new id) and comes back whole.
                JsonObject invite = null;
                for (JsonElement r : asArray(find("user/myQrCode"))) {
                    if (String.valueOf(call.get("orgId")).equals(str(r.getAsJsonObject(), "orgId"))) invite = r.getAsJsonObject();
                }
                if (invite == null) return refuse("邀请码不存在");
                invite.addProperty("qrCode", "INVITE-" + call.get("orgId") + "-" + (nextId++));
                return ok(render(invite, call.user));
            }
            case "org/house/property/user/insert": {
                // People added to an authorised house (userIds): those without a house
                // ("org/house/property/nohouse/user") become the house's people, with a new assetId.
                JsonArray people = asArray(find("org/house/property/user"));
                JsonArray without = asArray(find("org/house/property/nohouse/user"));
                for (String id : String.valueOf(call.get("userIds")).split(",")) {
                    JsonObject person = byId("org/house/property/nohouse/user", id);
                    if (person == null) continue;
                    without.remove(person);
                    JsonObject added = person.deepCopy();
                    String assetId = String.valueOf(nextId++);
                    added.addProperty("id", assetId);
                    added.addProperty("assetId", assetId);
                    added.addProperty("houseId", call.get("houseId"));
                    people.add(added);
                }
                return ok(null);
            }
            case "org/house/property/user/move":
                // The people (assetIds) move to the house targetHouseIds names.
                for (String id : String.valueOf(call.get("assetIds")).split(",")) {
                    JsonObject person = byId("org/house/property/user", id);
                    if (person != null) person.addProperty("houseId", call.get("targetHouseIds").split(",")[0]);
                }
                return ok(null);
            case "org/house/property/intelligent/hardware/auth/add":
            case "org/house/property/intelligent/hardware/auth/remove": {
                // A person (assetId) given or refused a device (subCode): his isAuth in the device's grants.
                JsonObject grant = null;
                for (JsonElement r : asArray(find("org/house/property/intelligent/hardware/user"))) {
                    JsonObject person = r.getAsJsonObject();
                    if (String.valueOf(call.get("assetId")).equals(str(person, "assetId")) && String.valueOf(call.get("subCode")).equals(str(person, "subCode"))) {
                        grant = person;
                    }
                }
                if (grant == null) {
                    grant = new JsonObject();
                    grant.addProperty("assetId", call.get("assetId"));
                    grant.addProperty("subCode", call.get("subCode"));
                    asArray(find("org/house/property/intelligent/hardware/user")).add(grant);
                }
                grant.addProperty("isAuth", path.endsWith("/add") ? "1" : "0");
                return ok(null);
            }
            case "org/house/property/intelligent/hardware/list": {
                // A house's devices, each with the counts and head pictures of the house's people given it and not.
                JsonObject devices = general(call);
                for (JsonElement d : devices.getAsJsonArray("data")) {
                    JsonObject device = d.getAsJsonObject();
                    JsonArray given = new JsonArray();
                    JsonArray refused = new JsonArray();
                    for (JsonObject p : devicePeople(call.get("houseId"), str(device, "subCode"))) {
                        ("1".equals(str(p, "isAuth")) ? given : refused).add(p.get("headPicName"));
                    }
                    device.addProperty("authUserCount", String.valueOf(given.size()));
                    device.add("authUserHeadImgs", given);
                    device.addProperty("unauthUserCount", String.valueOf(refused.size()));
                    device.add("unauthUserHeadImgs", refused);
                }
                return devices;
            }
            case "org/house/property/intelligent/hardware/user/list": {
                // A device's page of the house's people, given it (isAuth 1) or not (0).
                JsonArray people = new JsonArray();
                for (JsonObject p : devicePeople(call.get("houseId"), call.get("subCode"))) if (fits(p, call)) people.add(render(p, call.user));
                return ok(page(people, call));
            }
            case "orgInfo/searchCommunity": {
                // A city's code (330100) takes in the communities of its districts (330106).
                String area = call.get("areaId");
                if (area != null && area.endsWith("00")) {
                    StringBuilder areas = new StringBuilder(area);
                    for (JsonElement c : asArray(find("communities"))) {
                        String of = str(c.getAsJsonObject(), "areaId");
                        if (of != null && of.startsWith(area.replaceAll("0+$", ""))) areas.append(",").append(of);
                    }
                    call.fields.put("areaId", new JsonPrimitive(areas.toString()));
                }
                return general(call);
            }
            case "scNeighborGroup/queryWorkRoomList": {
                // The talent tab's work rooms: the records of scNeighborGroup/workRoom that carry a
                // workRoomName (the neighbour groups kept there carry none); type 0 keeps those the
                // user follows. In the form the list reads: {"isOpenWorkRoom", "page": {"maxRow",
                // "resultList"}}, isOpenWorkRoom "1" once the user has opened one (scNeighborGroup/openWorkRoom).
                JsonArray rooms = new JsonArray();
                for (JsonElement r : asArray(find("scNeighborGroup/workRoom"))) {
                    JsonObject o = render(r, call.user).getAsJsonObject();
                    if (o.has("workRoomName") && (!"0".equals(call.get("type")) || "1".equals(str(o, "isFocus")))) rooms.add(o);
                }
                JsonObject page = page(rooms, call);
                page.addProperty("maxRow", rooms.size());
                JsonObject list = new JsonObject();
                list.addProperty("isOpenWorkRoom", asArray(find("scNeighborGroup/openWorkRoom")).size() > 0 ? "1" : "0");
                list.add("page", page);
                return ok(list);
            }
            case "scNeighborGroup/openWorkRoom": {
                // A work room set up, or the one its workRoomId names edited (the form is kept as sent, so
                // the user has opened one): the user's own among scNeighborGroup/workRoom, with its name,
                // labels and introduction under the names its page and the list read.
                JsonObject room = byId("scNeighborGroup/workRoom", call.get("workRoomId"));
                JsonObject kept = general(call);
                if ("GET".equals(call.method)) return kept;
                if (room == null) {
                    room = new JsonObject();
                    String id = String.valueOf(nextId++);
                    for (String name : new String[]{"id", "workroomId", "workRoomId"}) room.addProperty(name, id);
                    room.addProperty("ownerId", str(call.user, "userId"));
                    room.addProperty("ownerName", str(call.user, "nickName"));
                    room.addProperty("fansCount", "count:scNeighborGroup/workRoomFans?workRoomId=" + id);
                    room.addProperty("isFocus", "count:scNeighborGroup/workRoomFans?workRoomId=" + id + "&userId=$user");
                    room.addProperty("workroomStatus", 1);
                    asArray(find("scNeighborGroup/workRoom")).add(room);
                }
                for (String[] names : new String[][]{{"workRoomName", "shopName"}, {"label", "workRoomTag"}, {"introduce", "firstContent"}}) {
                    for (String name : names) if (call.get(names[0]) != null) room.addProperty(name, call.get(names[0]));
                }
                return ok(room.get("id"));
            }
            case "scNeighborGroup/focusWorkRoom": {
                // Following a work room (type, its isFocus before: "0") or no longer ("1"): the user among its
                // fans (scNeighborGroup/workRoomFans, which its fansCount and, for each user, its isFocus count) or
                // no longer; the call is kept too.
                JsonObject room = byId("scNeighborGroup/workRoom", call.get("workRoomId"));
                String focus = "0".equals(call.get("type")) ? "1" : "0";
                if (room != null) {
                    JsonArray fans = asArray(find("scNeighborGroup/workRoomFans"));
                    for (int i = fans.size() - 1; i >= 0; i--) {
                        JsonObject fan = fans.get(i).getAsJsonObject();
                        if (str(room, "id").equals(str(fan, "workRoomId")) && String.valueOf(str(call.user, "id")).equals(str(fan, "userId"))) fans.remove(i);
                    }
                    if ("1".equals(focus)) {
                        JsonObject fan = new JsonObject();
                        fan.addProperty("id", String.valueOf(nextId++));
                        fan.addProperty("workRoomId", str(room, "id"));
                        fan.addProperty("userId", str(call.user, "id"));
                        fan.addProperty("nickName", str(call.user, "nickName"));
                        fan.addProperty("headPicName", str(call.user, "headPicName"));
                        fans.add(fan);
                    }
                }
                return general(call);
            }
            case "scNeighborGroup/getWorkRoomFans": {
                // The fans of a neighbour group kept among the work rooms (it has no workRoomName) are
                // its members (scNeighborGroup/neighborClubMembers), whom its fansCount counts.
                JsonObject room = byId("scNeighborGroup/workRoom", call.get("workRoomId"));
                if (room != null && !room.has("workRoomName")) {
                    call.fields.put("neighborClubId", call.fields.remove("workRoomId"));
                    call.path = "scNeighborGroup/queryNeighborClubMembers";
                }
                return general(call);
            }
            case "scNeighborGroup/applyJoinNeighborClub":
                // A request to join a club, kept as the user's (scNeighborGroup/joinNeighborClub).
                call.fields.put("userId", new JsonPrimitive(String.valueOf(str(call.user, "id"))));
                return general(call);
            case "neighbours/getNeighbourClubList": {
                // The clubs' list: a club the user has asked to join and is no member of is being examined, onJoin "2".
                JsonObject clubs = general(call);
                JsonElement list = clubs.get("data").isJsonObject() ? clubs.getAsJsonObject("data").get("resultList") : clubs.get("data");
                for (JsonElement c : asArray(list == null ? JsonNull.INSTANCE : list)) {
                    JsonObject club = c.getAsJsonObject();
                    if ("0".equals(str(club, "onJoin")) && joinAsked(str(club, "neighborClubId"), call.user)) club.addProperty("onJoin", "2");
                }
                return clubs;
            }
            case "scNeighborGroup/workRoomDetail":
            case "scNeighbor/neighborList":
                // With no workRoomId, a work room's details are the user's own room's, and with no
                // objId its posts (topicType 7) are those of his room.
                for (JsonElement r : asArray(find("scNeighborGroup/workRoom"))) {
                    JsonObject own = r.getAsJsonObject();
                    if (!own.has("workRoomName") || !String.valueOf(str(call.user, "userId")).equals(str(own, "ownerId"))) continue;
                    if (path.endsWith("Detail") && call.get("workRoomId") == null) call.fields.put("workRoomId", own.get("id"));
                    if (!path.endsWith("Detail") && "7".equals(call.get("topicType")) && call.get("objId") == null) call.fields.put("objId", own.get("id"));
                }
                // fall through
            case "scNeighbor/userPrivateMessages":
            case "order/logisticsList": {
                // The older neighbours list, a work room's details, the private message threads and an
                // order's parcels are posted, but name no verb: reads.
                call.method = "GET";
                JsonObject detail = general(call);
                // A club's details (no workRoomName) give as myRole the caller's role in it: his member record's, "0" with none;
                // a club he has asked to join and is no member of is being examined, isFocus "2".
                JsonElement club = detail.get("data");
                if (path.endsWith("Detail") && club.isJsonObject() && !club.getAsJsonObject().has("workRoomName")) {
                    String role = "0";
                    for (JsonElement m : asArray(find("scNeighborGroup/neighborClubMembers"))) {
                        JsonObject member = m.getAsJsonObject();
                        if (str(club.getAsJsonObject(), "id").equals(str(member, "neighborClubId")) && String.valueOf(str(call.user, "id")).equals(str(member, "userId"))) role = str(member, "role");
                    }
                    club.getAsJsonObject().addProperty("myRole", role);
                    if ("0".equals(str(club.getAsJsonObject(), "isFocus")) && joinAsked(str(club.getAsJsonObject(), "id"), call.user)) club.getAsJsonObject().addProperty("isFocus", "2");
                }
                return detail;
            }
            case "search": {
                // The home search: each list of the "search" object ("@key" for another key's records),
                // with only the records that hold the keyword; other fields as they are.
                JsonObject found = new JsonObject();
                for (Map.Entry<String, JsonElement> e : find("search").getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    if (v.isJsonPrimitive() && v.getAsString().startsWith("@")) v = find(v.getAsString().substring(1));
                    if (!v.isJsonArray()) {
                        found.add(e.getKey(), v);
                        continue;
                    }
                    JsonArray list = new JsonArray();
                    for (JsonElement r : v.getAsJsonArray()) if (r.isJsonObject() && fits(r.getAsJsonObject(), call)) list.add(r);
                    found.add(e.getKey(), list);
                }
                return ok(render(found, call.user));
            }
            case "message/privateLetter": return privateLetter(call);
            case "scNeighbor/userPrivateMessageDetails": return privateMessages(call);
            case "visitor/createPassCode": return createPassCode(call);
            case "staff/scanUserQRCode": return scanUserQRCode(call);
            case "FaceImgCollect/saveOwnerFaceImage": {
                // The new face photo becomes the face_image that getOwnerFaceInfo reads; the info comes back.
                JsonObject face = find("FaceImgCollect/ownerFaceInfo").getAsJsonObject();
                face.addProperty("face_image", call.get("facePicUrl"));
                return ok(face);
            }
            case "FaceImgCollect/saveOwnerFaceStatus":
                find("FaceImgCollect/ownerFaceInfo").getAsJsonObject().addProperty("face_status", call.get("faceStatus"));
                return ok(null);
            case "user/updateNickName":
                // The app sends the new name as field "trim".
                call.user.addProperty("nickName", call.get("trim"));
                return ok(null);
            case "user/updateRealName":
                call.user.addProperty("userName", call.get("trim"));
                return ok(null);
            case "wasu/updateStbName": {
                // The TV box screen reads this answer as a list: the boxes after the change.
                JsonObject done = general(call);
                if (OK.equals(str(done, "status"))) done.add("data", find("wasu/list"));
                return done;
            }
            case "advice/submitAdvice": {
                // A suggestion: kept under the names the history and the detail read (its content is
                // the suggestion, its id the sugId and adviceId), with the time it came in.
                call.fields.put("suggestion", call.fields.remove("content"));
                call.fields.put("intime", new JsonPrimitive(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date())));
                JsonObject done = general(call);
                if (!OK.equals(str(done, "status"))) return done;
                JsonObject advice = byId(collection(path), done.get("data").getAsString());
                advice.addProperty("sugId", str(advice, "id"));
                advice.addProperty("adviceId", str(advice, "id"));
                return done;
            }
            case "perfectOwner/addCarInfo":
            case "perfectOwner/updateCarInfo":
            case "perfectOwner/addStoreroomInfo":
            case "perfectOwner/updateStoreroomInfo": {
                // A car's parking space (carHouseId) or a storeroom (storeroomHouseId), one of the spaces
                // of community/unitRoom: its address is the space's, named as the room picker shows it.
                boolean car = path.endsWith("CarInfo");
                JsonObject space = byId("community/unitRoom", call.get(car ? "carHouseId" : "storeroomHouseId"));
                if (space != null) {
                    StringBuilder address = new StringBuilder(String.valueOf(str(space, "communityName")));
                    for (String part : new String[]{"blockName", "buildingNumber", "unit", "room"}) {
                        if (str(space, part) != null && !str(space, part).isEmpty()) address.append("-").append(str(space, part));
                    }
                    call.fields.put(car ? "parkingAddress" : "storeroomAddress", new JsonPrimitive(address.toString()));
                }
                return general(call);
            }
            case "ownerCar/getCarBrandList": {
                // A brand search: the brands whose brandName holds the word sent (all when none is).
                String word = call.get("brandName") == null ? "" : call.get("brandName");
                JsonArray brands = new JsonArray();
                for (JsonElement b : asArray(find("ownerCar/carBrand"))) {
                    if (String.valueOf(str(b.getAsJsonObject(), "brandName")).contains(word)) brands.add(render(b, call.user));
                }
                return ok(brands);
            }
            case "ownerCar/getCarModelList": {
                // The models of the brand that superId names: the "models" of its record.
                JsonObject brand = byId("ownerCar/carBrand", call.get("superId"));
                return ok(brand != null && brand.has("models") ? brand.get("models") : new JsonArray());
            }
            case "ownerCar/addOwnerCar":
            case "ownerCar/updateOwnerCar":
            case "ownerCar/deleteOwnerCar": {
                // The car screens take only the answer "true" as done. A car added or changed keeps
                // the name of the community communityId names (else the user's).
                String communityId = call.get("communityId") == null || call.get("communityId").isEmpty() ? str(call.user, "defCommunityId") : call.get("communityId");
                JsonObject community = byId("communities", communityId);
                if (!last.startsWith("delete") && community != null) call.fields.put("communityName", new JsonPrimitive(str(community, "communityName")));
                JsonObject done = general(call);
                if (OK.equals(str(done, "status"))) done.addProperty("data", "true");
                return done;
            }
            case "joinUserOrder/addJoinUser":
            case "joinUserOrder/updateJoinUser": {
                // A student or traveller added or changed: the screen reads the member back whole; the
                // portrait sent (portraitUrl) is the member's headPicName.
                JsonObject done = general(call);
                if (!OK.equals(str(done, "status"))) return done;
                JsonObject member = byId(collection(path), done.get("data").getAsString());
                if (call.get("portraitUrl") != null && !call.get("portraitUrl").isEmpty()) member.addProperty("headPicName", call.get("portraitUrl"));
                return ok(render(member, call.user));
            }
            case "joinUserOrder/saveJoinUserOrder": {
                // The students or travellers chosen for an order (chooseMemberId: all of them) become
                // its joinUserList, which its detail and getJoinUserListByOrderId read.
                JsonObject order = byId("order/orders", call.get("orderId"));
                if (order == null) return refuse("订单不存在");
                List<String> chosen = Arrays.asList(String.valueOf(call.get("chooseMemberId")).split(","));
                JsonArray members = new JsonArray();
                for (JsonElement m : asArray(find("joinUserOrder/joinUser"))) {
                    if (chosen.contains(str(m.getAsJsonObject(), "joinUserId"))) members.add(m.deepCopy());
                }
                order.add("joinUserList", members);
                return ok(null);
            }
            case "joinUserOrder/getJoinUserListByOrderId": {
                JsonObject order = byId("order/orders", call.get("orderId"));
                return ok(order == null || !order.has("joinUserList") ? new JsonArray() : render(order.get("joinUserList"), call.user));
            }
            case "neighbours/editApplyMember": {
                // A member to sign up for activities, added (no joinUserId) or changed: kept under the
                // names the member list reads (name, phone, connect, idNo, portraitUrl are userName,
                // telephone, relation, cardNum, headPicName), complete (state 1), and read back whole.
                String[][] names = {{"name", "userName"}, {"phone", "telephone"}, {"connect", "relation"}, {"idNo", "cardNum"}, {"portraitUrl", "headPicName"}};
                for (String[] n : names) if (call.fields.containsKey(n[0])) call.fields.put(n[1], call.fields.remove(n[0]));
                call.fields.put("state", new JsonPrimitive(1));
                JsonObject done = general(call);
                if (!OK.equals(str(done, "status"))) return done;
                return ok(render(byId(collection(path), done.get("data").getAsString()), call.user));
            }
            case "neighbours/applyActivity": {
                // A sign-up for the activity activityId, of the members joinUserId names: kept as the caller's; the activity's
                // detail (neighbours/activity) and list (neighbours/mainActivity) count them (applyPersons, with their headPictures,
                // and applyUserCount), and 我的互动's 报名 gets a row of his in the form of its rows (payStatus 1: a fee, joinType 1, to pay).
                call.fields.put("userId", new JsonPrimitive(String.valueOf(str(call.user, "id"))));
                JsonObject done = general(call);
                JsonObject detail = byId("neighbours/activity", call.get("activityId"));
                JsonObject listed = byId("neighbours/mainActivity", call.get("activityId"));
                if (!OK.equals(str(done, "status")) || detail == null || listed == null) return done;
                String[] members = String.valueOf(call.get("joinUserId")).split(",");
                for (String m : members) detail.getAsJsonArray("headPictures").add(str(byId("neighbours/applyMember", m), "headPicName"));
                detail.addProperty("applyPersons", toInt(str(detail, "applyPersons"), 0) + members.length);
                listed.addProperty("applyUserCount", String.valueOf(toInt(str(listed, "applyUserCount"), 0) + members.length));
                JsonObject row = new JsonObject();
                row.addProperty("activityJoinUserId", str(done, "data"));
                row.add("userId", call.fields.get("userId"));
                for (String f : new String[]{"activityName", "activityPicture", "applyEndDate", "startDate"}) row.add(f, listed.get(f));
                row.add("activityStatus", detail.get("activityStatus"));
                row.addProperty("payStatus", "1".equals(str(listed, "joinType")) ? 1 : 0);
                JsonArray rows = asArray(find("neighbours/myApplyDynamic"));
                rows.add(row);
                for (int i = rows.size() - 1; i > 0; i--) rows.set(i, rows.get(i - 1));
                rows.set(0, row);
                return done;
            }
            case "house/updateReceiveAddr": {
                // A receiving address added (no addressId) or changed: kept under the names the lists
                // read (name, phone are receiveUser, phoneNum; houseAddress, the region and the detail
                // joined by "$#$", is the detailAddr the form reads back and, joined, the formatAddress).
                if (call.fields.containsKey("name")) call.fields.put("receiveUser", call.fields.remove("name"));
                if (call.get("phone") != null) call.fields.put("phoneNum", call.fields.get("phone"));
                String address = call.get("houseAddress");
                if (address != null) {
                    call.fields.put("detailAddr", call.fields.remove("houseAddress"));
                    call.fields.put("formatAddress", new JsonPrimitive(address.replace("$#$", "")));
                }
                // An address added is the user's own, and verified (verifyStatus): his checkout can choose it.
                JsonObject saved = general(call);
                JsonObject added = call.get("addressId") == null ? byId("order/myAddress", str(saved, "data")) : null;
                if (added != null) added.addProperty("userId", str(call.user, "id"));
                if (added != null) added.addProperty("verifyStatus", true);
                return saved;
            }
            case "service/saveLinkManInfo": {
                // The job contact comes as one JSON string ("json"): its fields are the record's.
                JsonElement linkMan = JsonParser.parseString(call.get("json"));
                call.fields.remove("json");
                for (Map.Entry<String, JsonElement> e : linkMan.getAsJsonObject().entrySet()) call.fields.put(e.getKey(), e.getValue());
                return general(call);
            }
            case "service/saveCompanyJob": {
                // A job's tags come as one JSON string (treatmentList): kept as the list treatment that its detail reads.
                String tags = call.get("treatmentList");
                call.fields.remove("treatmentList");
                if (tags != null && !tags.isEmpty()) call.fields.put("treatment", JsonParser.parseString(tags));
                return general(call);
            }
            case "service/addWelfareTag": {
                // A welfare tag: kept with its name (sent as "tag"); the screen reads the new tag back.
                call.fields.put("name", call.fields.remove("tag"));
                JsonObject done = general(call);
                if (!OK.equals(str(done, "status"))) return done;
                return ok(render(byId(collection(path), done.get("data").getAsString()), call.user));
            }
            default: return general(call);
        }
    }

    /** Whether the member structUserId holds the role roleId ("orgStruct/alreadyAuthUser"). */
    private boolean holdsRole(String roleId, String structUserId) {
        boolean holds = false;
        for (JsonElement g : asArray(find("orgStruct/alreadyAuthUser"))) {
            holds |= String.valueOf(roleId).equals(str(g.getAsJsonObject(), "roleId"))
                    && String.valueOf(structUserId).equals(str(g.getAsJsonObject(), "structUserId"));
        }
        return holds;
    }

    /**
     * The organisation's chart, one level at a time: departments ("orgStruct/structInfo", parentId the
     * one above, "0" the top) and members ("orgStruct/structUser", structId their department, "0" the
     * top). structId names the level asked for (none or "0": the top); each department's userCount counts
     * the members under it, its sub-departments' too. getOrgStructList answers its
     * departments; getAuthOrgStructList its departments and members (structUserList), each member's
     * isAuth whether he holds the role roleId ("orgStruct/alreadyAuthUser"); the others its departments,
     * members (userList) and the chart's menus ("orgStruct/menu").
     */
    private JsonObject chartLevel(Call call, String last) {
        String level = call.get("structId") == null || call.get("structId").isEmpty() ? "0" : call.get("structId");
        JsonArray structs = new JsonArray();
        JsonArray users = new JsonArray();
        for (JsonElement s : asArray(find("orgStruct/structInfo"))) {
            if (!level.equals(str(s.getAsJsonObject(), "parentId"))) continue;
            JsonObject struct = render(s, call.user).getAsJsonObject();
            struct.addProperty("userCount", members(str(struct, "structId")));
            structs.add(struct);
        }
        for (JsonElement u : asArray(find("orgStruct/structUser"))) {
            if (!level.equals(str(u.getAsJsonObject(), "structId"))) continue;
            JsonObject member = render(u, call.user).getAsJsonObject();
            if (call.get("roleId") != null) member.addProperty("isAuth", holdsRole(call.get("roleId"), str(member, "structUserId")));
            users.add(member);
        }
        if (last.equals("getOrgStructList")) return ok(structs);
        JsonObject answer = new JsonObject();
        answer.add("structList", structs);
        if (last.equals("getAuthOrgStructList")) {
            answer.add("structUserList", users);
            return ok(answer);
        }
        answer.add("userList", users);
        answer.add("menuList", render(find("orgStruct/menu"), call.user));
        return ok(answer);
    }

    /** A department's userCount: its members and those of the departments under it. */
    private int members(String structId) {
        int n = 0;
        for (JsonElement u : asArray(find("orgStruct/structUser"))) if (structId.equals(str(u.getAsJsonObject(), "structId"))) n++;
        for (JsonElement s : asArray(find("orgStruct/structInfo"))) {
            if (structId.equals(str(s.getAsJsonObject(), "parentId"))) n += members(str(s.getAsJsonObject(), "structId"));
        }
        return n;
    }

    /**
     * Granting the role roleId to members (structUserIdLists; structIdLists: every member of those
     * departments) or taking it from them: the grants, copies of the members with their roleId, are
     * what getAlreadyAuthUserList reads ("orgStruct/alreadyAuthUser").
     */
    private JsonObject structUserAuth(Call call) {
        String role = call.get("roleId");
        List<String> named = Arrays.asList(String.valueOf(call.get("structUserIdLists")).split(","));
        List<String> structs = Arrays.asList(String.valueOf(call.get("structIdLists")).split(","));
        List<String> members = new ArrayList<>(named);
        List<JsonObject> granted = new ArrayList<>();
        for (JsonElement u : asArray(find("orgStruct/structUser"))) {
            JsonObject m = u.getAsJsonObject();
            if (!named.contains(str(m, "structUserId")) && !structs.contains(str(m, "structId"))) continue;
            members.add(str(m, "structUserId"));
            granted.add(m);
        }
        if (!data.has("orgStruct/alreadyAuthUser")) data.add("orgStruct/alreadyAuthUser", new JsonArray());
        JsonArray grants = asArray(find("orgStruct/alreadyAuthUser"));
        for (int i = grants.size() - 1; i >= 0; i--) {
            JsonObject g = grants.get(i).getAsJsonObject();
            if (String.valueOf(role).equals(str(g, "roleId")) && members.contains(str(g, "structUserId"))) grants.remove(i);
        }
        if (call.path.endsWith("insertStructUserAuth")) {
            for (JsonObject m : granted) {
                JsonObject g = m.deepCopy();
                g.addProperty("id", String.valueOf(nextId++));
                g.addProperty("roleId", role);
                g.addProperty("isAuth", true);
                grants.add(g);
            }
        }
        return ok(null);
    }

    /**
     * The people of the house (org/house/property/user), each with his isAuth for the device subCode:
     * that of his grant (org/house/property/intelligent/hardware/user, by assetId and subCode), else "0".
     */
    private List<JsonObject> devicePeople(String houseId, String subCode) {
        List<JsonObject> people = new ArrayList<>();
        for (JsonElement r : asArray(find("org/house/property/user"))) {
            JsonObject person = r.getAsJsonObject().deepCopy();
            if (!String.valueOf(houseId).equals(str(person, "houseId"))) continue;
            person.addProperty("subCode", subCode);
            person.addProperty("isAuth", "0");
            for (JsonElement g : asArray(find("org/house/property/intelligent/hardware/user"))) {
                JsonObject grant = g.getAsJsonObject();
                if (str(person, "assetId").equals(str(grant, "assetId")) && String.valueOf(subCode).equals(str(grant, "subCode"))) person.add("isAuth", grant.get("isAuth"));
            }
            people.add(person);
        }
        return people;
    }

    /**
     * Claiming a store's red packet: the packet of the pool the id names, in a store's
     * storeRedPacketPoolList ("business/businessInfo"), goes, as the store's unused packet keeping its
     * redPacketPoolId, to the user's red packets ("j/myRedPacket"), which his checkout offers at the store;
     * the pool's status, a count of his packets from it, reads
     * "1" for him then. The answer is "true", or "false" when he claimed it already or it is unknown.
     */
    private JsonObject drawStoreRedPacket(Call call) {
        for (JsonElement store : asArray(find("business/businessInfo"))) {
            if (!store.isJsonObject()) continue;
            for (JsonElement pool : asArray(store.getAsJsonObject().has("storeRedPacketPoolList")
                    ? store.getAsJsonObject().get("storeRedPacketPoolList") : new JsonArray())) {
                JsonObject p = pool.getAsJsonObject();
                if (!String.valueOf(call.get("id")).equals(str(p, "redPacketPoolId"))) continue;
                if (render(p.get("status"), call.user).getAsInt() != 0) return ok(new JsonPrimitive("false"));
                if (!data.has("j/myRedPacket")) data.add("j/myRedPacket", new JsonArray());
                JsonObject mine = p.deepCopy();
                mine.addProperty("status", "1");
                String id = String.valueOf(nextId++);
                mine.addProperty("id", id);
                mine.addProperty("redPacketId", id);
                mine.addProperty("userId", str(call.user, "id"));
                mine.addProperty("type", "0");
                mine.addProperty("showStatus", 0);
                mine.addProperty("redPacketType", "2");
                mine.addProperty("redPacketTypeName", "店铺红包");
                mine.add("storeId", store.getAsJsonObject().get("storeId"));
                mine.add("storeName", store.getAsJsonObject().get("storeName"));
                mine.add("shopName", store.getAsJsonObject().get("storeName"));
                mine.add("exchange", p.get("minMoneyStr"));
                asArray(find("j/myRedPacket")).add(mine);
                return ok(new JsonPrimitive("true"));
            }
        }
        return ok(new JsonPrimitive("false"));
    }

    /**
     * Adding a product to the cart ("shoppingCart", productId): the user's cart keeps one record a
     * product with its buyCount; adding it again adds its buyCount (one when none is sent).
     */
    private JsonObject addToCart(Call call) {
        for (JsonObject item : cartOf(call)) {
            if (String.valueOf(call.get("productId")).equals(str(item, "productId"))) {
                item.addProperty("buyCount", toInt(str(item, "buyCount"), 0) + toInt(call.get("buyCount"), 1));
                return ok(item.get("id"));
            }
        }
        JsonObject item = new JsonObject();
        String id = String.valueOf(nextId++);
        item.addProperty("id", id);
        item.addProperty("productId", call.get("productId"));
        item.addProperty("userId", str(call.user, "id"));
        item.addProperty("buyCount", toInt(call.get("buyCount"), 1));
        if (!data.has("shoppingCart")) data.add("shoppingCart", new JsonArray());
        asArray(find("shoppingCart")).add(item);
        return ok(new JsonPrimitive(id));
    }

    /** The current user's cart records. */
    private List<JsonObject> cartOf(Call call) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement r : asArray(find("shoppingCart"))) {
            if (r.isJsonObject() && String.valueOf(str(call.user, "id")).equals(str(r.getAsJsonObject(), "userId"))) mine.add(r.getAsJsonObject());
        }
        return mine;
    }

    /**
     * The cart as the cart screen reads it: one entry a store (its storeId, storeName, busId, shopId,
     * freight and delivery settings from the product), whose productList holds the products
     * ("product/getProductDetail", else the store's products "shop/store/search") with their buyCount.
     */
    private JsonObject cart(Call call) {
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        for (JsonObject item : cartOf(call)) {
            JsonObject product = null;
            for (String key : new String[]{"shop/store/search", "product/getProductDetail"}) {
                for (JsonElement p : asArray(find(key))) {
                    if (p.isJsonObject() && String.valueOf(str(item, "productId")).equals(str(p.getAsJsonObject(), "productId"))) product = p.getAsJsonObject();
                }
            }
            if (product == null) continue;
            product = render(product, call.user).getAsJsonObject();
            product.addProperty("buyCount", toInt(str(item, "buyCount"), 1));
            String storeId = String.valueOf(str(product, "storeId"));
            JsonObject store = stores.get(storeId);
            if (store == null) {
                store = new JsonObject();
                for (String f : new String[]{"storeId", "storeName", "busId", "freightMoney", "minMoney", "deliverySetting", "deliveryType"}) {
                    if (product.has(f)) store.add(f, product.get(f));
                }
                store.addProperty("shopId", str(product, "busId"));
                store.add("productList", new JsonArray());
                stores.put(storeId, store);
            }
            store.getAsJsonArray("productList").add(product);
        }
        JsonArray list = new JsonArray();
        for (JsonObject store : stores.values()) list.add(store);
        return ok(list);
    }

    /**
     * Placing an order (shopping cart, group buy, parking, workstation): kept under "order/orders"
     * with what the app sends, as the current user's and unpaid (orderStatus "0", its pay deadline in
     * payRemainingTimeStr), the products of
     * a shopping-cart order leaving the cart; its money is
     * totalMoney when sent, else the sum of orderPrice (a parking or workstation order's orderMoney)
     * over the stores of orderInfo. The answer is
     * what the confirm screen reads: orderId, orderMoney, abnormalStauts 0 and payType, the pay
     * methods listed under "order/payTypes".
     */
    private JsonObject placeOrder(Call call) {
        String id = String.valueOf(nextId++);
        java.math.BigDecimal money = java.math.BigDecimal.ZERO;
        if (call.get("totalMoney") != null) {
            money = new java.math.BigDecimal(call.get("totalMoney"));
        } else if (call.get("orderInfo") != null) {
            JsonElement info = JsonParser.parseString(call.get("orderInfo"));
            JsonArray stores = info.isJsonArray() ? info.getAsJsonArray() : new JsonArray();
            if (info.isJsonObject()) stores.add(info);
            for (JsonElement store : stores) {
                String price = !store.isJsonObject() ? null : store.getAsJsonObject().has("orderPrice") ? str(store.getAsJsonObject(), "orderPrice") : str(store.getAsJsonObject(), "orderMoney");
                if (price != null && !price.isEmpty()) money = money.add(new java.math.BigDecimal(price));
            }
        }
        JsonObject order = new JsonObject();
        merge(order, call);
        order.addProperty("id", id);
        order.addProperty("orderId", id);
        order.addProperty("userId", str(call.user, "id"));
        order.addProperty("orderStatus", "0");
        order.addProperty("orderMoney", money.toPlainString());
        keepOrder(order, call, money);
        if (call.path.equals("order/addOrder")) book(order, call);
        if ("0".equals(str(order, "orderStatus"))) order.addProperty("payRemainingTimeStr", "请在15分钟内完成支付");
        if (call.path.equals("order/insertOrderInShoppingCart")) {
            // The products ordered leave the user's cart.
            for (JsonElement item : order.getAsJsonArray("orderItem")) {
                for (JsonObject c : cartOf(call)) {
                    if (String.valueOf(str(item.getAsJsonObject(), "specId")).equals(str(c, "productId"))) asArray(find("shoppingCart")).remove(c);
                }
            }
        }
        JsonObject payInfo = new JsonObject();
        payInfo.addProperty("orderId", id);
        payInfo.addProperty("orderMoney", money.toPlainString());
        payInfo.addProperty("abnormalStauts", 0);
        payInfo.add("payType", find("order/payTypes"));
        return ok(payInfo);
    }

    /**
     * An order placed is kept first under "order/orders" with the fields that 我的订单 and the order's
     * detail read: a goods order (subHandle "1") its first store and the products of orderInfo
     * (productInfo, or a booking's productList) as orderItem, its store's name (business/businessInfo
     * or businessInfoOld; a parking card's its lot, the card its item: parkCard), its pick-up address and money type (a group order,
     * order/addGroupOrder, its group too: discountGroupId, and groupBuyingId when it joins an open group), a service order
     * (order/insertOrderInfo, subHandle "0") the name of the service subjectId names as customName
     * and the kind chosen (its orderNumber: the value of a "server/querySubType" kind of the
     * service's code, or a repair's category, categoryMappingId, among its "order/maintainCategory" services) as
     * classifyName and its pictures (imageUrls, the uploaded addresses) as picList; both the serial number, remark, the
     * receiver of addressId (a receiving address, else the user who placed it: at his house of that id, or none), the time
     * placed, the invoice asked for (its type, not yet issued), a goods order's freight (freightMoney,
     * in its money) and no after-sale or logistics yet.
     */
    private void keepOrder(JsonObject order, Call call, java.math.BigDecimal money) {
        String id = str(order, "id");
        boolean service = call.path.equals("order/insertOrderInfo");
        JsonObject store = new JsonObject();
        JsonArray items = new JsonArray();
        JsonElement info = call.get("orderInfo") == null ? new JsonArray() : JsonParser.parseString(call.get("orderInfo"));
        for (JsonElement s : info.isJsonArray() ? info.getAsJsonArray() : wrap(info)) {
            if (!s.isJsonObject()) continue;
            if (store.size() == 0) store = s.getAsJsonObject();
            for (JsonElement p : asArray(s.getAsJsonObject().has("productInfo") ? s.getAsJsonObject().get("productInfo") : s.getAsJsonObject().has("productList") ? s.getAsJsonObject().get("productList") : new JsonArray())) {
                JsonObject item = p.getAsJsonObject().deepCopy();
                // A booking's productList line (its session in skuProperties) is the item of the product it names.
                String[][] as = {{"itemName", "productName"}, {"itemPrice", "productPayPrice"}, {"itemNum", "buyCount"}, {"itemUnit", "productUnit"}, {"specId", "productId"}};
                for (String[] f : s.getAsJsonObject().has("productInfo") ? new String[0][] : as) item.addProperty(f[0], str(item, f[1]) == null ? "" : str(item, f[1]));
                item.addProperty("itemId", str(item, "specId"));
                item.addProperty("itemPic", "");
                item.addProperty("serviceStatus", 0);
                items.add(item);
            }
        }
        // A parking card's store is its lot: the business whose subjectId is the subCommunityId it sends.
        boolean park = call.path.equals("order/addParkOrder");
        JsonObject lot = park ? lot(str(store, "subCommunityId")) : null;
        String storeId = str(order, "storeId") != null ? str(order, "storeId") : lot != null ? str(lot, "storeId") : str(store, "storeId");
        JsonObject shop = null;
        for (String key : new String[]{"business/businessInfo", "business/businessInfoOld"}) {
            for (JsonElement b : asArray(find(key))) {
                if (b.isJsonObject() && storeId != null && storeId.equals(str(b.getAsJsonObject(), "storeId"))) shop = b.getAsJsonObject();
            }
        }
        JsonObject subject = service ? subject(data, call.get("subjectId")) : null;
        String name = service ? str(subject, "subName") : shop == null ? null : str(shop, "storeName");
        order.addProperty("subHandle", service ? "0" : "1");
        order.addProperty("subCode", service ? "100" : "101");
        order.addProperty("orderBusinessType", service ? 2 : call.path.equals("order/addGroupOrder") ? 5 : 1);
        if (service && money.signum() == 0) order.addProperty("orderStatus", "1");
        String kind = null;
        for (JsonElement k : service ? asArray(find("server/querySubType")) : new JsonArray()) {
            if (k.isJsonObject() && String.valueOf(call.get("orderNumber")).equals(str(k.getAsJsonObject(), "value"))
                    && String.valueOf(str(subject, "subCode")).equals(str(k.getAsJsonObject(), "code"))) kind = str(k.getAsJsonObject(), "serveName");
        }
        JsonObject repair = service ? byId("order/maintainCategory", call.get("subjectId")) : null;
        for (String list : repair == null ? new String[0] : new String[]{"houseService", "commonService"}) {
            for (JsonElement k : asArray(repair.has(list) ? repair.get(list) : new JsonArray())) {
                if (String.valueOf(call.get("categoryMappingId")).equals(str(k.getAsJsonObject(), "id"))) kind = str(k.getAsJsonObject(), "serviceName");
            }
        }
        order.addProperty("serialNumber", (service ? "SV" : "SO") + id);
        if (call.get("orderNumber") == null || call.get("orderNumber").isEmpty()) order.addProperty("orderNumber", (service ? "SV" : "SO") + id);
        order.addProperty("storeId", storeId);
        order.addProperty("storeName", name == null ? "" : name);
        order.addProperty("customName", name == null ? "" : name);
        order.addProperty("classifyName", kind != null && !kind.isEmpty() ? kind : name == null ? "" : name);
        for (String f : new String[]{"orderRemark", "orderDate", "orderTime", "deliveryType", "addressId"}) {
            if (str(order, f) == null) order.addProperty(f, str(store, f) == null ? "" : str(store, f));
        }
        for (String f : new String[]{"pickUpAddress", "moneyType", "discountGroupId", "groupBuyingId"}) {
            if (str(order, f) == null && store.has(f)) order.add(f, store.get(f));
        }
        JsonObject address = byId("order/myAddress", str(order, "addressId"));
        JsonObject house = address == null ? byId("houses", str(order, "addressId")) : null;
        order.addProperty("userName", address == null ? str(call.user, "userName") : str(address, "receiveUser"));
        order.addProperty("mobileNum", address == null ? str(call.user, "mobileNum") : str(address, "phoneNum"));
        order.addProperty("address", house != null ? str(house, "detailAddr") : str(address, "formatAddress"));
        order.addProperty("referTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        order.addProperty("orderMoneyTotal", money.toPlainString());
        order.addProperty("givingStatus", "0");
        for (String f : new String[]{"isPay", "isInvoice", "hasLogistics", "hasAfterSalesLog", "isAfterSales", "orderType"}) order.addProperty(f, 0);
        if (store.has("invoiceInfo") && store.get("invoiceInfo").isJsonObject()) {
            order.addProperty("isInvoice", 1);
            order.addProperty("invoiceStatus", "0");
            order.addProperty("invoiceType", str(store.getAsJsonObject("invoiceInfo"), "invoiceType"));
        }
        if (call.path.equals("order/insertOrderInShoppingCart") || call.path.equals("order/addGroupOrder")) {
            order.addProperty("orderMoneyExpenses", str(store, "freightMoney"));
        }
        if (park) items.add(parkCard(order, store));
        order.add("orderItem", items);
        order.add("picList", call.get("imageUrls") == null ? new JsonArray() : JsonParser.parseString(call.get("imageUrls")));
        if (!data.has("order/orders")) data.add("order/orders", new JsonArray());
        JsonArray orders = asArray(find("order/orders"));
        orders.add(order);
        for (int i = orders.size() - 1; i > 0; i--) orders.set(i, orders.get(i - 1));
        orders.set(0, order);
    }

    /** A community's parking lot: the business whose subjectId is the community's id (null with none). */
    private JsonObject lot(String subCommunityId) {
        JsonObject lot = null;
        for (JsonElement b : asArray(find("business/businessInfoOld"))) {
            if (b.isJsonObject() && String.valueOf(subCommunityId).equals(str(b.getAsJsonObject(), "subjectId"))) lot = b.getAsJsonObject();
        }
        return lot;
    }

    /** A card's plates (carLicenceList) as one string, joined by 、. */
    private static String plates(JsonElement list) {
        String plates = "";
        for (JsonElement p : asArray(list == null ? new JsonArray() : list)) plates += (plates.isEmpty() ? "" : "、") + p.getAsString();
        return plates;
    }

    /**
     * A parking card ordered (order/addParkOrder's orderInfo, info): its slot (roomNumId, a "service/carParkSlot")
     * or area (roomNumIdList, a "service/carParkZone" holding them) with its suit's price per month or year
     * (suitType 1 or 2) is the order's item, the plates and period its properties; and it is kept first in the
     * parking records ("service/park") as the user's application in the lot's community, unpaid, under the order's id,
     * serial number and time placed (intime).
     */
    private JsonObject parkCard(JsonObject order, JsonObject info) {
        JsonArray rooms = info.has("roomNumIdList") ? info.getAsJsonArray("roomNumIdList") : new JsonArray();
        String room = info.has("roomNumId") ? str(info, "roomNumId") : rooms.size() > 0 ? rooms.get(0).getAsString() : "";
        String name = "", plates = plates(info.get("carLicenceList")), start = String.valueOf(str(info, "startTime")), end = String.valueOf(str(info, "endTime"));
        JsonObject suit = new JsonObject();
        for (String key : new String[]{"service/carParkSlot", "service/carParkZone"}) {
            for (JsonElement r : asArray(find(key))) {
                JsonObject o = r.getAsJsonObject();
                for (JsonElement slot : o.has("carParkSlotV") ? wrap(o.get("carParkSlotV")) : o.getAsJsonArray("availableCarParkSlotVList")) {
                    if (!room.equals(str(slot.getAsJsonObject(), "roomNumId"))) continue;
                    suit = o.getAsJsonObject("carParkSuitV");
                    name = o.has("carParkSlotV") ? str(slot.getAsJsonObject(), "roomNumName") : str(suit, "zoneName");
                }
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("itemId", room);
        item.addProperty("itemName", name);
        item.addProperty("skuProperties", plates + " " + start.split(" ")[0] + " 至 " + end.split(" ")[0]);
        item.addProperty("itemPrice", new java.math.BigDecimal(str(info, "price")).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        item.addProperty("itemUnit", "2".equals(str(suit, "suitType")) ? "/年" : "/月");
        item.addProperty("itemNum", toInt(str(info, "purchaseCount"), 1));
        item.addProperty("itemPic", "");
        item.addProperty("serviceStatus", 0);
        JsonObject card = new JsonObject();
        for (String f : new String[]{"id", "serialNumber", "orderMoney", "userId"}) card.add(f, order.get(f));
        card.add("intime", order.get("referTime"));
        for (String f : new String[]{"subCommunityId", "startTime", "endTime", "payCategory", "carLicenceList"}) card.add(f, info.get(f));
        card.addProperty("applicationStatus", 1);
        card.addProperty("status", 1);
        card.addProperty("timeTag", "待付款");
        card.addProperty("roomNumName", name);
        card.addProperty("purchasePrice", str(info, "price"));
        card.addProperty("suitType", toInt(str(suit, "suitType"), 1));
        card.addProperty("purchaseCount", String.valueOf(item.get("itemNum")));
        card.add("payType", find("order/payTypes"));
        if (!data.has("service/park")) data.add("service/park", new JsonArray());
        JsonArray records = asArray(find("service/park"));
        records.add(card);
        for (int i = records.size() - 1; i > 0; i--) records.set(i, records.get(i - 1));
        records.set(0, card);
        return item;
    }

    /**
     * A meeting room booked (order/addOrder whose orderInfo names the sessions, scheduleIdList, of the
     * room placeId): its sessions in "service/datePlace" are reserved, by the user's organisation, and
     * the booking is kept unpaid (status 1, its pay deadline in strPayTime), or paid (status 2, its
     * order status 1) when it has nothing to pay, under the order's id and serial number, first in 预定记录
     * ("service/meetHistory", flag "0": usable) and as its detail ("service/reservation"), with the
     * room's address and type, the sessions (未开始), the remark, the money (orderMoneyReal too) and its
     * invoice (none: "0"); the order's items are priced per session as goods are ("100.00", "/场").
     */
    private void book(JsonObject order, Call call) {
        JsonElement info = JsonParser.parseString(call.get("orderInfo"));
        if (!info.isJsonObject() || !info.getAsJsonObject().has("scheduleIdList")) return;
        JsonArray sessions = reserve(info.getAsJsonObject().getAsJsonArray("scheduleIdList"), str(byId("orgs", str(call.user, "defOrgId")), "orgName"));
        for (JsonElement t : sessions) {
            t.getAsJsonObject().addProperty("strTimeStatus", "未开始");
            t.getAsJsonObject().addProperty("timeStatus", 1);
        }
        boolean paid = new java.math.BigDecimal(str(order, "orderMoney")).signum() == 0;
        if (paid) order.addProperty("orderStatus", "1");
        order.addProperty("isPay", paid ? 1 : 0);
        for (JsonElement i : order.getAsJsonArray("orderItem")) {
            String price = str(i.getAsJsonObject(), "itemPrice");
            if (!price.isEmpty()) i.getAsJsonObject().addProperty("itemPrice", new java.math.BigDecimal(price).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            i.getAsJsonObject().addProperty("itemUnit", "/场");
        }
        JsonObject place = byId("service/place", str(info.getAsJsonObject(), "placeId"));
        JsonObject booking = new JsonObject();
        for (String f : new String[]{"orderId", "serialNumber", "referTime", "orderMoney", "orderMoneyTotal", "payCategory", "moneyType", "isInvoice", "isPay"}) booking.add(f, order.get(f));
        booking.add("orderMoneyReal", order.get("orderMoney"));
        booking.addProperty("strPayTime", paid ? "" : "请在15分钟内完成支付");
        for (String f : new String[]{"invoiceStatus", "invoiceType"}) booking.addProperty(f, str(order, f) == null ? "0" : str(order, f));
        booking.addProperty("flag", "0");
        booking.addProperty("status", paid ? "2" : "1");
        booking.addProperty("orderTime", str(order, "referTime"));
        booking.addProperty("remark", str(order, "orderRemark"));
        booking.addProperty("placeId", str(place, "id"));
        booking.addProperty("address", str(place, "address"));
        booking.addProperty("placeTypeName", str(byId("service/placeType", str(place, "placeTypeId")), "typeName"));
        booking.add("payType", find("order/payTypes"));
        booking.add("scheduleList", sessions);
        for (String key : new String[]{"service/meetHistory", "service/reservation"}) {
            if (!data.has(key)) data.add(key, new JsonArray());
            JsonArray records = asArray(find(key));
            JsonObject kept = booking.deepCopy();
            records.add(kept);
            for (int i = records.size() - 1; i > 0; i--) records.set(i, records.get(i - 1));
            records.set(0, kept);
        }
    }

    /**
     * A booking cancelled (service/cancelMeetOrder, or its order's order/updateOrderStatus): its records
     * in 预定记录 and its detail are closed (status 3, its sessions 已关闭, no pay deadline) and no longer
     * usable (flag "1"), and its sessions in "service/datePlace" are free again.
     */
    private void unbook(String orderId) {
        for (String key : new String[]{"service/meetHistory", "service/reservation"}) {
            for (JsonElement r : asArray(find(key))) {
                JsonObject booking = r.getAsJsonObject();
                if (!String.valueOf(orderId).equals(str(booking, "orderId"))) continue;
                booking.addProperty("status", "3");
                booking.addProperty("flag", "1");
                booking.addProperty("strPayTime", "");
                JsonArray ids = new JsonArray();
                for (JsonElement t : asArray(booking.get("scheduleList"))) {
                    ids.add(t.getAsJsonObject().get("scheduleId"));
                    t.getAsJsonObject().addProperty("strTimeStatus", "已关闭");
                    t.getAsJsonObject().addProperty("timeStatus", 3);
                }
                reserve(ids, null);
            }
        }
    }

    /**
     * The sessions of "service/datePlace" whose scheduleId is among ids reserved by the organisation
     * enterpriseName, or free again when it is null; the answer is a copy of each.
     */
    private JsonArray reserve(JsonArray ids, String enterpriseName) {
        JsonArray sessions = new JsonArray();
        for (JsonElement s : asArray(find("service/datePlace"))) {
            if (!s.isJsonObject() || !ids.contains(s.getAsJsonObject().get("scheduleId"))) continue;
            s.getAsJsonObject().addProperty("reserve", enterpriseName != null);
            s.getAsJsonObject().addProperty("enterpriseName", enterpriseName);
            sessions.add(s.getAsJsonObject().deepCopy());
        }
        return sessions;
    }

    private static JsonArray wrap(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    /** The service (with its subName) whose subCommunityId is the id, wherever the data lists it. */
    private static JsonObject subject(JsonElement e, String id) {
        if (e.isJsonObject()) {
            if (id != null && id.equals(str(e.getAsJsonObject(), "subCommunityId")) && e.getAsJsonObject().has("subName")) return e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                JsonObject found = subject(f.getValue(), id);
                if (found != null) return found;
            }
        } else if (e.isJsonArray()) {
            for (JsonElement r : e.getAsJsonArray()) {
                JsonObject found = subject(r, id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A visitor pass: stored as an add stores it, and given what the server makes: its user, its pass code
     * (eight digits, from the new id), status 0 (not arrived, "type" 0 in the records list) and
     * the name of the community sent; the answer is the whole pass.
     */
    private JsonObject createPassCode(Call call) {
        JsonObject added = general(call);
        String id = added.get("data").getAsString();
        JsonObject pass = byId(collection(call.path), id);
        pass.addProperty("passCode", String.format("%08d", Long.parseLong(id)));
        pass.addProperty("userId", str(call.user, "id"));
        pass.addProperty("passStatus", 0);
        pass.addProperty("type", "0");
        JsonObject community = byId("communities", call.get("communityId"));
        if (community != null) pass.addProperty("communityName", str(community, "communityName"));
        return ok(render(pass, call.user));
    }

    /**
     * The staff's app scanned a user's general QR code (code: the text read; type: 1 an activity
     * sign-in, 2 an express parcel taken, 3 things deposited). The code is read with the key and iv
     * that service/userOpenDoorQRCodeKey gives the app; its last part names the user's token, and
     * the long connections opened with that token get the scan result: code "1.1.1" (business code
     * 1), status "100", body {type, activity}, the activity (type 1) being the other fields sent, the
     * sign-in time and the user's name and phone.
     */
    private JsonObject scanUserQRCode(Call call) {
        String token;
        try {
            String code = call.get("code");
            String[] parts = decrypt(code.substring(code.lastIndexOf('&') + 1)).split("&");
            Call other = new Call();
            putForm(other, decrypt(parts[parts.length - 2]));
            token = String.valueOf(other.get("token"));
        } catch (RuntimeException | GeneralSecurityException | IOException e) {
            return refuse("无法识别的二维码");
        }
        JsonObject user = tokens.containsKey(token) ? tokens.get(token) : first("users");
        JsonObject result = new JsonObject();
        result.addProperty("type", toInt(call.get("type"), 0));
        if ("1".equals(call.get("type"))) {
            JsonObject activity = new JsonObject();
            for (Map.Entry<String, JsonElement> f : call.fields.entrySet()) {
                if (!Arrays.asList("code", "type", "token").contains(f.getKey())) activity.add(f.getKey(), f.getValue());
            }
            activity.addProperty("signInTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            activity.addProperty("joinUserName", str(user, "userName"));
            activity.addProperty("joinUserPhone", str(user, "mobileNum"));
            result.add("activity", activity);
        }
        JsonObject message = new JsonObject();
        message.addProperty("code", "1.1.1");
        message.addProperty("status", OK);
        message.add("body", result);
        int sent = 0;
        for (WebSocket conn : socket.getConnections()) {
            if (conn.isOpen() && token.equals(conn.getAttachment())) {
                conn.send(gson.toJson(message));
                sent++;
            }
        }
        return sent > 0 ? ok(null) : refuse("该用户不在二维码页");
    }

    /** A part of the user's QR code: Base64 of AES/CBC with the key and iv given to the app. */
    private String decrypt(String base64) throws GeneralSecurityException {
        JsonObject keys = find("service/userOpenDoorQRCodeKey").getAsJsonObject();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(str(keys, "qrCodeKey").getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(str(keys, "qrCodeIV").getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    /**
     * A comment on a neighbours post or activity (neighbourId), or a reply to its comment messageId:
     * written by the current user, it goes first in that post's comments ("neighbours/neighbourComment"),
     * the post's comment count (countComments) is one more, and the answer is the
     * comment as the comment lists show it.
     */
    private JsonObject comment(Call call) {
        String id = String.valueOf(nextId++);
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("messageId", id);
        c.addProperty("neighbourId", call.get("neighbourId"));
        c.addProperty("msgContent", call.get("content"));
        c.addProperty("userId", str(call.user, "id"));
        c.addProperty("userName", str(call.user, "userName"));
        c.addProperty("userHeadPic", str(call.user, "headPicName"));
        c.addProperty("inTimeTag", "刚刚");
        if (!data.has("neighbours/neighbourComment")) data.add("neighbours/neighbourComment", new JsonArray());
        JsonArray comments = asArray(find("neighbours/neighbourComment"));
        for (JsonElement r : comments) {
            String messageId = call.get("messageId");
            if (messageId != null && !messageId.isEmpty() && messageId.equals(str(r.getAsJsonObject(), "messageId"))) {
                c.addProperty("toUserId", str(r.getAsJsonObject(), "userId"));
                c.addProperty("toUserName", str(r.getAsJsonObject(), "userName"));
            }
        }
        comments.add(c);
        for (int i = comments.size() - 1; i > 0; i--) comments.set(i, comments.get(i - 1));
        comments.set(0, c);
        countComments(call.get("neighbourId"), 1);
        return ok(c);
    }

    /** Whether the user has asked to join the club (a request of his kept under scNeighborGroup/joinNeighborClub). */
    private boolean joinAsked(String clubId, JsonObject user) {
        for (JsonElement r : asArray(find("scNeighborGroup/joinNeighborClub"))) {
            JsonObject request = r.getAsJsonObject();
            if (String.valueOf(clubId).equals(str(request, "neighborClubId")) && String.valueOf(str(user, "id")).equals(str(request, "userId"))) return true;
        }
        return false;
    }

    /**
     * A post's comment count, in the posts, their details, the votes (topicCommentNumber) and the older list that the
     * rooms' and clubs' pages read (topicMsgcnt), changed by the comments added (or, less than 0, removed).
     */
    private void countComments(String postId, int by) {
        for (String[] key : new String[][]{{"neighbours/neighbour", "topicCommentNumber"}, {"neighbours/getNeighbourDetail", "topicCommentNumber"},
                {"neighbor/vote", "topicCommentNumber"}, {"scNeighbor/neighbor", "topicMsgcnt"}}) {
            JsonObject post = byId(key[0], postId);
            if (post != null) post.addProperty(key[1], toInt(str(post, key[1]), 0) + by);
        }
    }

    /**
     * A neighbours post (content, topicId, topicType, subTopicType, imagesUrl) by the current user: it
     * goes first in the posts ("neighbours/neighbour"), with no praise or comment yet, tagged with its topic's
     * title, and its detail (named by that title) is kept with the others; the answer is the post as the post lists show it.
     */
    private JsonObject publishNeighbour(Call call) {
        String id = String.valueOf(nextId++);
        JsonObject post = new JsonObject();
        merge(post, call);
        post.addProperty("id", id);
        post.addProperty("neighborId", id);
        post.addProperty("topicContent", call.get("content"));
        post.addProperty("userId", str(call.user, "id"));
        post.addProperty("userName", str(call.user, "userName"));
        post.addProperty("headPicName", str(call.user, "headPicName"));
        post.addProperty("inTimeTag", "刚刚");
        post.addProperty("topicPraiseNumber", 0);
        post.addProperty("topicCommentNumber", 0);
        post.addProperty("userStatus", "1");
        post.add("annexs", new JsonArray());
        if (!data.has("neighbours/neighbour")) data.add("neighbours/neighbour", new JsonArray());
        JsonArray posts = asArray(find("neighbours/neighbour"));
        posts.add(post);
        for (int i = posts.size() - 1; i > 0; i--) posts.set(i, posts.get(i - 1));
        posts.set(0, post);
        JsonElement labels = find("neighbours/publishLabel");
        for (Map.Entry<String, JsonElement> kind : (labels.isJsonObject() ? labels.getAsJsonObject() : new JsonObject()).entrySet()) {
            for (JsonElement label : asArray(kind.getValue())) {
                if (String.valueOf(call.get("topicId")).equals(str(label.getAsJsonObject(), "topicId"))) post.addProperty("topicTag", str(label.getAsJsonObject(), "topicTitle"));
            }
        }
        JsonObject detail = post.deepCopy();
        detail.add("topicTitle", post.get("topicTag"));
        detail.addProperty("isFromApp", 1);
        detail.addProperty("voteId", "");
        detail.add("praises", new JsonArray());
        asArray(find("neighbours/getNeighbourDetail")).add(detail);
        return ok(post);
    }

    /**
     * A private message (messageInfo) from the current user to the user userId: kept under
     * "message/privateLetter" with its sender and receiver; the answer is the message.
     */
    private JsonObject privateLetter(Call call) {
        String id = String.valueOf(nextId++);
        JsonObject m = new JsonObject();
        m.addProperty("msgId", id);
        m.addProperty("msgContent", call.get("messageInfo"));
        m.addProperty("userId", str(call.user, "id"));
        m.addProperty("toUserId", call.get("userId"));
        m.addProperty("userName", str(call.user, "userName"));
        m.addProperty("headPicName", str(call.user, "headPicName"));
        if (!data.has("message/privateLetter")) data.add("message/privateLetter", new JsonArray());
        asArray(find("message/privateLetter")).add(m);
        return ok(m);
    }

    /** The private messages between the current user and the user userId: data = {"messageList": [..]}. */
    private JsonObject privateMessages(Call call) {
        String me = str(call.user, "id");
        String other = call.get("userId");
        JsonArray list = new JsonArray();
        for (JsonElement e : asArray(data.has("message/privateLetter") ? find("message/privateLetter") : new JsonArray())) {
            JsonObject m = e.getAsJsonObject();
            String from = str(m, "userId");
            String to = str(m, "toUserId");
            if ((me.equals(from) && String.valueOf(other).equals(to)) || (me.equals(to) && String.valueOf(other).equals(from))) list.add(m);
        }
        JsonObject answer = new JsonObject();
        answer.add("messageList", list);
        return ok(answer);
    }

    private JsonObject logIn(Call call) {
        JsonObject user = userByName(call.get("username"));
        String pwd = call.get("password");
        if (user == null || pwd == null || !(pwd.equalsIgnoreCase(str(user, "password")) || pwd.equalsIgnoreCase(md5(str(user, "password"))))) {
            return refuse("用户名或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return ok(session(user, token));
    }

    private JsonObject register(Call call) {
        if (!codeOk(call.get("code"))) return refuse("验证码错误");
        if (userByName(call.get("phone")) != null) return refuse("该手机号已注册");
        JsonObject user = new JsonObject();
        String id = String.valueOf(nextId++);
        user.addProperty("id", id);
        user.addProperty("userId", id);
        user.addProperty("mobileNum", call.get("phone"));
        user.addProperty("password", call.get("password"));
        user.addProperty("integralCnt", "0");
        user.addProperty("redPacketCount", "count:j/myRedPacket?type=0&userId=" + id);
        user.addProperty("money", "0.00");
        asArray(find("users")).add(user);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return ok(session(user, token));
    }

    /** What log in and register answer: the user (as "$user" renders him) and his token. */
    private JsonObject session(JsonObject user, String token) {
        JsonObject s = render(user, user).getAsJsonObject();
        s.remove("password");
        s.addProperty("token", token);
        return s;
    }

    /**
     * The user's houses, those of "ownerAsset/myOrgOwnerAsset" in his organisations (his defOrgId and the
     * orgId he registered with), as addresses naming him, his current house (defRoomId) the default.
     */
    private JsonArray myHouses(JsonObject user) {
        JsonArray mine = new JsonArray();
        List<String> orgs = Arrays.asList(String.valueOf(str(user, "defOrgId")), String.valueOf(str(user, "orgId")));
        for (JsonElement h : asArray(find("ownerAsset/myOrgOwnerAsset"))) {
            JsonObject house = render(h, user).getAsJsonObject();
            if (!orgs.contains(str(house, "orgId"))) continue;
            house.addProperty("addrId", str(house, "id"));
            house.addProperty("formatAddress", str(house, "detailAddr"));
            house.addProperty("receiveUser", str(user, "userName"));
            house.addProperty("phone", str(user, "mobileNum"));
            house.addProperty("phoneNum", str(user, "mobileNum"));
            house.addProperty("isDefault", String.valueOf(str(user, "defRoomId")).equals(str(house, "id")) ? 1 : 0);
            house.addProperty("verifyStatus", true);
            house.addProperty("orgAddress", true);
            mine.add(house);
        }
        return mine;
    }

    /** The user's current organisation and house; the community is the house's (or the one sent). */
    private JsonObject changePlace(Call call) {
        JsonObject user = call.user;
        JsonObject house = byId("houses", call.get("houseId"));
        if (call.get("orgId") != null) user.addProperty("defOrgId", call.get("orgId"));
        if (house != null) user.addProperty("defRoomId", str(house, "id"));
        String community = house != null ? str(house, "communityId") : call.get("communityId");
        if (community != null) user.addProperty("defCommunityId", community);
        // The chooser's addresses (orgInfo/myOrgAddress) mark the new current organisation and house.
        for (JsonElement o : asArray(find("orgInfo/myOrgAddress"))) {
            JsonObject address = o.getAsJsonObject();
            address.addProperty("currentOrg", String.valueOf(str(user, "defOrgId")).equals(str(address, "orgId")));
            for (JsonElement h : asArray(address.has("addressList") ? address.get("addressList") : new JsonArray())) {
                h.getAsJsonObject().addProperty("defaultHouse", String.valueOf(str(user, "defRoomId")).equals(str(h.getAsJsonObject(), "houseId")));
            }
        }
        JsonObject org = byId("orgs", call.get("orgId"));
        return ok(org == null ? null : render(org, user));
    }

    private JsonObject general(Call call) {
        String[] segs = call.path.split("/");
        String kind = kind(segs[segs.length - 1], call.method);
        boolean listWord = segs[segs.length - 1].toLowerCase().contains("list") || LISTS.contains(call.path);
        String key = null;
        List<String> candidates = new ArrayList<>(Arrays.asList(call.path, collection(call.path)));
        if (segs.length > 1) {
            String parent = call.path.substring(0, call.path.lastIndexOf('/'));
            candidates.add(parent);
            candidates.add(collection(parent));
        }
        for (int i = 0; i < candidates.size() && key == null; i++) {
            if (data.has(candidates.get(i))) {
                key = candidates.get(i);
                if (i >= 2) {
                    call.fields.put("pathId", new JsonPrimitive(segs[segs.length - 1]));
                    kind = kind(segs[segs.length - 2], call.method);
                    listWord = segs[segs.length - 2].toLowerCase().contains("list");
                }
            }
        }
        if (key == null) {
            if (kind.equals("read")) {
                return ok(call.get("curPage") != null ? page(new JsonArray(), call) : listWord ? new JsonArray() : null);
            }
            key = collection(call.path);
            data.add(key, new JsonArray());
        }
        JsonElement value = find(key);
        if (!value.isJsonArray()) {
            if (value.isJsonObject() && !kind.equals("read") && !kind.equals("delete")) merge(value.getAsJsonObject(), call);
            return ok(render(value, call.user));
        }
        JsonArray records = value.getAsJsonArray();
        if (kind.equals("read")) {
            List<JsonObject> byId = matching(records, call, false);
            if (!listWord && call.get("curPage") == null && !byId.isEmpty()) return ok(render(byId.get(0), call.user));
            JsonArray list = new JsonArray();
            for (JsonElement r : records) if (!r.isJsonObject() || fits(r.getAsJsonObject(), call)) list.add(render(r, call.user));
            return ok(call.get("curPage") != null && !PLAIN_LISTS.contains(call.path) ? page(list, call) : list);
        }
        List<JsonObject> targets = matching(records, call, false);
        if (kind.equals("delete")) {
            if (targets.isEmpty() && sharesField(records, call)) {
                for (JsonElement r : records) if (r.isJsonObject() && fits(r.getAsJsonObject(), call)) targets.add(r.getAsJsonObject());
            }
            for (JsonObject t : targets) records.remove(t);
            return ok(null);
        }
        // A save that carries the id of a record changes it (an edited job: service/saveCompanyJob).
        JsonObject saved = kind.equals("add") && segs[segs.length - 1].startsWith("save") ? byId(key, call.get("id")) : null;
        if (saved != null) {
            merge(saved, call);
            return ok(saved.get("id"));
        }
        if (kind.equals("update") && !targets.isEmpty()) {
            for (JsonObject t : targets) merge(t, call);
            return ok(targets.get(0).get("id"));
        }
        JsonObject record = new JsonObject();
        String id = String.valueOf(nextId++);
        if (records.size() > 0 && records.get(0).isJsonObject()) {
            // Fields of the first record that repeat its id ("carId", "familyUserId") name the new one too.
            JsonObject model = records.get(0).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : model.entrySet()) {
                if (!e.getKey().equals("id") && e.getKey().endsWith("Id") && e.getValue().equals(model.get("id"))) record.addProperty(e.getKey(), id);
            }
        }
        merge(record, call);
        record.addProperty("id", id);
        records.add(record);
        for (int i = records.size() - 1; i > 0; i--) records.set(i, records.get(i - 1));
        records.set(0, record);
        return ok(new JsonPrimitive(id));
    }

    /** The records under a path: "perfectOwner/getFamilyInfo" -> "perfectOwner/familyInfo", "a/b/list" -> "a/b". */
    private static String collection(String path) {
        int slash = path.lastIndexOf('/');
        String parent = slash < 0 ? "" : path.substring(0, slash);
        String noun = path.substring(slash + 1);
        Matcher verb = VERB.matcher(noun);
        if (verb.find()) noun = noun.substring(verb.end());
        noun = noun.replaceAll("By[A-Z]\\w*$", "").replaceAll("(List|Detail)$", "");
        if (noun.isEmpty()) return parent;
        noun = Character.toLowerCase(noun.charAt(0)) + noun.substring(1);
        return parent.isEmpty() ? noun : parent + "/" + noun;
    }

    private static String kind(String word, String method) {
        Matcher verb = VERB.matcher(word);
        String v = verb.find() ? verb.group(1) : null;
        if (v == null) {
            return method.equals("GET") ? "read" : method.equals("PUT") ? "update" : method.equals("DELETE") ? "delete" : "add";
        }
        return READ.contains(v) ? "read" : ADD.contains(v) ? "add" : DELETE.contains(v) ? "delete" : "update";
    }

    /**
     * The records that the call's id fields ("..Id", "..Ids", "id", a path value) name: first those
     * whose own id is one of the values, else those whose field of that name is. With all set,
     * a call without id fields names every record.
     */
    private static List<JsonObject> matching(JsonArray records, Call call, boolean all) {
        List<JsonObject> own = new ArrayList<>();
        List<JsonObject> byField = new ArrayList<>();
        boolean anyId = false;
        for (Map.Entry<String, JsonElement> f : call.fields.entrySet()) {
            String value = call.get(f.getKey());
            if (!ID_FIELD.matcher(f.getKey()).find() || value == null || value.isEmpty()) continue;
            anyId = true;
            List<String> values = Arrays.asList(value.split(","));
            for (JsonElement r : records) {
                if (!r.isJsonObject()) continue;
                JsonObject o = r.getAsJsonObject();
                if (values.contains(str(o, "id")) && !own.contains(o)) own.add(o);
                if (values.contains(str(o, f.getKey())) && !byField.contains(o)) byField.add(o);
            }
        }
        if (!anyId && all) for (JsonElement r : records) if (r.isJsonObject()) own.add(r.getAsJsonObject());
        return own.isEmpty() ? byField : own;
    }

    /** Whether a record fits the call's filter: each sent field it has must match; keyword in any field. */
    private static boolean fits(JsonObject record, Call call) {
        for (String name : call.fields.keySet()) {
            String value = call.get(name);
            if (value == null || value.isEmpty() || name.equals("curPage") || name.equals("pageSize")) continue;
            if (name.equals("keyword") || name.equals("key") || name.equals("searchValue")) {
                if (!holds(record, value)) return false;
            } else if (record.has(name) && !Arrays.asList(value.split(",")).contains(str(record, name))) {
                return false;
            }
        }
        return true;
    }

    /** Whether a value, or any value inside it (a nested record or list), contains the text. */
    private static boolean holds(JsonElement value, String text) {
        if (value.isJsonPrimitive()) return value.getAsString().contains(text);
        if (value.isJsonObject()) for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) if (holds(e.getValue(), text)) return true;
        if (value.isJsonArray()) for (JsonElement e : value.getAsJsonArray()) if (holds(e, text)) return true;
        return false;
    }

    private static boolean sharesField(JsonArray records, Call call) {
        for (JsonElement r : records) {
            for (String name : call.fields.keySet()) if (r.isJsonObject() && r.getAsJsonObject().has(name)) return true;
        }
        return false;
    }

    private static JsonObject page(JsonArray list, Call call) {
        int cur = Math.max(1, toInt(call.get("curPage"), 1));
        int size = Math.max(1, toInt(call.get("pageSize"), 10));
        JsonArray slice = new JsonArray();
        for (int i = (cur - 1) * size; i < Math.min(list.size(), cur * size); i++) slice.add(list.get(i));
        JsonObject pageResult = new JsonObject();
        pageResult.addProperty("curPage", cur);
        pageResult.addProperty("pageSize", size);
        pageResult.addProperty("total", list.size());
        pageResult.addProperty("hasMore", cur * size < list.size());
        JsonObject paged = new JsonObject();
        paged.add("resultList", slice);
        paged.add("pageResult", pageResult);
        return paged;
    }

    /** The call's fields go into the record, except the page parameters, the token and the upload list. */
    private static void merge(JsonObject record, Call call) {
        for (Map.Entry<String, JsonElement> f : call.fields.entrySet()) {
            String k = f.getKey();
            if (!k.equals("curPage") && !k.equals("pageSize") && !k.equals("token") && !k.equals("pathId") && !k.equals("files")) record.add(k, f.getValue());
        }
    }

    /**
     * A copy of value with "$user", "$house", "$community", "$org", "count:key?f=v" (v "$user": the user's id) and
     * "files/.." (an address of the stand-in) filled in.
     */
    private JsonElement render(JsonElement value, JsonObject user) {
        if (value.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) copy.add(e.getKey(), render(e.getValue(), user));
            return copy;
        }
        if (value.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement e : value.getAsJsonArray()) copy.add(render(e, user));
            return copy;
        }
        String s = value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() ? value.getAsString() : "";
        if (s.startsWith("count:")) {
            String[] parts = s.substring(6).split("\\?", 2);
            int n = 0;
            for (JsonElement r : asArray(find(parts[0]))) {
                boolean match = r.isJsonObject();
                if (parts.length > 1) {
                    for (String cond : parts[1].split("&")) {
                        String[] fv = cond.split("=", 2);
                        String want = fv.length > 1 ? fv[1] : "";
                        match &= r.isJsonObject() && (want.equals("$user") ? String.valueOf(str(user, "id")) : want).equals(str(r.getAsJsonObject(), fv[0]));
                    }
                }
                if (match) n++;
            }
            return new JsonPrimitive(n);
        }
        if (s.startsWith("$server/")) return new JsonPrimitive("http://127.0.0.1:" + port() + s.substring(7));
        JsonObject place = null;
        if (s.equals("$user") && user != null) {
            JsonObject u = render(user, user).getAsJsonObject();
            u.remove("password");
            return u;
        }
        if (s.equals("$house")) place = byId("houses", str(user, "defRoomId"));
        if (s.equals("$community")) place = byId("communities", str(user, "defCommunityId"));
        if (s.equals("$org")) place = byId("orgs", str(user, "defOrgId"));
        if (s.startsWith("$")) return place == null ? JsonNull.INSTANCE : render(place, user);
        // A file of the stand-in's own ("files/app-release.apk") is given at its address.
        if (s.startsWith("files/")) return new JsonPrimitive("http://127.0.0.1:" + port() + "/" + s);
        return value;
    }

    // ---- data ----

    /** The value kept under key, following "@other" references; absent is an empty list. */
    private JsonElement find(String key) {
        JsonElement value = data.get(key);
        for (int i = 0; i < 5 && value != null && value.isJsonPrimitive() && value.getAsString().startsWith("@"); i++) {
            value = data.get(value.getAsString().substring(1));
        }
        return value == null ? new JsonArray() : value;
    }

    private static JsonArray asArray(JsonElement e) {
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private JsonObject first(String key) {
        JsonArray all = asArray(find(key));
        return all.size() > 0 ? all.get(0).getAsJsonObject() : new JsonObject();
    }

    private JsonObject byId(String key, String id) {
        for (JsonElement r : asArray(find(key))) {
            if (id != null && r.isJsonObject() && id.equals(str(r.getAsJsonObject(), "id"))) return r.getAsJsonObject();
        }
        return null;
    }

    private JsonObject userByName(String name) {
        for (JsonElement u : asArray(find("users"))) {
            JsonObject o = u.getAsJsonObject();
            if (name != null && (name.equals(str(o, "mobileNum")) || name.equals(str(o, "loginName")))) return o;
        }
        return null;
    }

    private boolean codeOk(String code) {
        return code != null && code.equals(str(data, "verCode"));
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int toInt(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(String.valueOf(s).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", OK);
        reply.addProperty("msg", "成功");
        reply.add("data", data == null ? JsonNull.INSTANCE : data);
        return reply;
    }

    private static JsonObject refuse(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", REFUSED);
        reply.addProperty("msg", msg);
        return reply;
    }
}
