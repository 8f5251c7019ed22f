/*
 * Serves the app's REST calls from an in-memory store, answering over HTTP on 127.0.0.1. Each
 * request goes through serve, which strips the /wp-json/ prefix, decodes the query, parses any
 * POST body and then calls route while holding this instance's lock. The test hooks grantPlan,
 * expirePlan and acceptPurchase hold that same lock, and they need start or main to have run
 * first. An Unauthorized thrown anywhere becomes HTTP 401, and any RuntimeException becomes HTTP
 * 400 carrying its message. The content, poll and plot routes answer a user whose plan has ended
 * with the expiry message instead of the day's data.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's REST backend (the JSON API under /wp-json/ that io/RequestInterface
 * calls). A small HTTP server on 127.0.0.1 with its own state (accounts, plans, poll votes,
 * accepted purchases) and the content it ships in backend/data.json, served for the last seven
 * days counted from today. Every answer is the app's envelope {statusCode, errorMessage,
 * response}. Requests are identified by the Authorization header: the app key means anonymous,
 * base64(email:accessToken) means that user, anything else gets HTTP 401.
 * Billing answers unpaid: only a test's own call (grantPlan, acceptPurchase) can give a plan.
 * Run alone: java backend.BackendServer [port]; from tests: BackendServer.start().
 */
public final class BackendServer {

    private static final String SHARE_HOST = "https://briefcase.example/";
    private static final String EXPIRED = "Your plan has expired";
    private static final int DAYS = 7;
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static BackendServer running;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, int[]> pollVotes = new HashMap<>();
    // purchase token -> e-mail of the user it was redeemed by ("" while unused)
    private final Map<String, String> purchases = new HashMap<>();
    private HttpServer server;
    private String baseUrl;

    /** One user account, keyed by lower-case e-mail. */
    private static final class Account {
        String name = "", email, phone = "", country = "", pinCode = "", deviceId = "";
        final Set<String> tokens = new HashSet<>();
        final Set<String> providers = new LinkedHashSet<>();
        JsonObject plan;
        long planStart, planExpiry, freeStart, freeExpiry, lastPaid, lastSeen;
        int paidCount;
        boolean autoRenew;
        final Map<String, Integer> pollAnswers = new HashMap<>();
    }

    private static final class Unauthorized extends Exception {
    }

    private static final class Reply {
        final int http;
        final String type;
        final byte[] body;

        Reply(int http, String type, byte[] body) {
            this.http = http;
            this.type = type;
            this.body = body;
        }
    }

    private BackendServer() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json");
        if (in == null) {
            throw new IOException("backend/data.json is not on the class path");
        }
        try {
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } finally {
            in.close();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = new BackendServer();
        backend.listen(port);
        running = backend;
        System.out.println("Backend stand-in listening on " + backend.baseUrl);
    }

    /** Starts the server once on a free port and returns its base URL (ending in /wp-json/). */
    public static synchronized String start() throws IOException {
        if (running == null) {
            BackendServer backend = new BackendServer();
            backend.listen(0);
            running = backend;
        }
        return running.baseUrl;
    }

    /** Test hook: gives the user the plan with this id, from now for the plan's duration. */
    public static void grantPlan(String email, String planId) {
        BackendServer backend = running;
        synchronized (backend) {
            JsonObject plan = backend.planBy("id", planId);
            if (plan == null) {
                throw new IllegalArgumentException("no plan " + planId);
            }
            backend.grant(backend.account(email), plan, System.currentTimeMillis());
        }
    }

    /** Test hook: ends the user's plan yesterday (a user without a plan gets the first paid one). */
    public static void expirePlan(String email) {
        BackendServer backend = running;
        synchronized (backend) {
            Account account = backend.account(email);
            if (account.plan == null) {
                backend.grant(account, backend.data.getAsJsonArray("plans").get(1).getAsJsonObject(),
                        System.currentTimeMillis() - 100 * DAY_MILLIS);
            }
            account.planExpiry = System.currentTimeMillis() - DAY_MILLIS;
        }
    }

    /** Test hook: the store has been paid for this purchase token. */
    public static void acceptPurchase(String purchaseToken) {
        BackendServer backend = running;
        synchronized (backend) {
            backend.purchases.put(purchaseToken, "");
        }
    }

    private Account account(String email) {
        Account account = accounts.get(email.toLowerCase(Locale.US));
        if (account == null) {
            throw new IllegalArgumentException("no user " + email);
        }
        return account;
    }

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/wp-json/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/wp-json/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath().substring("/wp-json/".length());
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            JsonObject body = null;
            if ("POST".equals(exchange.getRequestMethod())) {
                body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            }
            synchronized (this) {
                reply = route(exchange, path, query, body == null ? new JsonObject() : body);
            }
        } catch (Unauthorized e) {
            reply = json(401, envelope(401, "Unauthorized", null));
        } catch (RuntimeException e) {
            reply = json(400, envelope(400, "Bad request: " + e.getMessage(), null));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.http, reply.body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply.body);
        out.close();
    }

    private Reply route(HttpExchange ex, String path, Map<String, String> q, JsonObject body) throws Unauthorized, IOException {
        switch (path) {
            case "users/signup":
                return ok(signUp(ex, body));
            case "users/getProviders":
                return ok(providers(q.get("email")));
            case "users/getUser": {
                Account account = user(ex);
                if ("true".equals(q.get("isLoggingIn"))) {
                    account.lastSeen = System.currentTimeMillis();
                }
                return ok(userJson(account));
            }
            case "users/updateUserLastSeen": {
                Account account = caller(ex);
                if (account != null) {
                    account.lastSeen = System.currentTimeMillis();
                }
                return ok(null);
            }
            case "users/update":
                return ok(update(user(ex), body));
            case "articles/getArticles":
                return q.containsKey("id") ? articleById(ex, q.get("id")) : home(ex, q.get("date"));
            case "folio/getFolio":
                return content(ex, q.get("date"), "folio");
            case "equip/getEquip":
                return content(ex, q.get("date"), "equip");
            case "poll/getpollQuestion":
                return content(ex, q.get("date"), "poll");
            case "poll/getpollAnswer":
                return pollAnswer(ex, body);
            case "plot/getCitiesList":
                return ok(cities());
            case "plot/getPlotData":
                return plot(ex, q);
            case "extraData/getTerms":
                return ok(data.getAsJsonObject("pages").get("terms"));
            case "extraData/getPrivacyPolicy":
                return ok(data.getAsJsonObject("pages").get("privacy"));
            case "extraData/getABoutUs":
                return ok(data.getAsJsonObject("pages").get("about"));
            case "appVersion/getAppVersion":
                return ok(data.get("appVersion"));
            case "subscriptionPlan/all":
                return ok(plans(q.get("loggedInEmail")));
            case "payment/googlePlayStorePurchase":
                return playPurchase(user(ex), body);
            case "payment/iciciMakePayment": {
                // The gateway's payment page for this order; nothing there is ever paid.
                user(ex);
                JsonObject page = new JsonObject();
                page.addProperty("url", baseUrl + "icici/pay?order_id=" + System.currentTimeMillis());
                return ok(page);
            }
            case "payment/verifyPaytmTransaction":
            case "payment/getPaytmChecksum":
                caller(ex);
                return json(200, envelope(402, "Payment not received", null));
            default:
                if (path.startsWith("images/")) {
                    return image(path.substring("images/".length()));
                }
                return json(404, envelope(404, "No such endpoint: " + path, null));
        }
    }

    // ---- users ----

    /** Null for the app key (anonymous); the account for base64(email:accessToken); else 401. */
    private Account caller(HttpExchange ex) throws Unauthorized {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || auth.isEmpty()) {
            throw new Unauthorized();
        }
        if (auth.equals(data.get("appKey").getAsString())) {
            return null;
        }
        String[] credentials = decode(auth);
        Account account = credentials == null ? null : accounts.get(credentials[0].toLowerCase(Locale.US));
        if (account == null || !account.tokens.contains(credentials[1])) {
            throw new Unauthorized();
        }
        return account;
    }

    private Account user(HttpExchange ex) throws Unauthorized {
        Account account = caller(ex);
        if (account == null) {
            throw new Unauthorized();
        }
        return account;
    }

    private static String[] decode(String base64) {
        try {
            String text = new String(Base64.getDecoder().decode(base64.trim()), StandardCharsets.UTF_8);
            int colon = text.indexOf(':');
            return colon > 0 && colon < text.length() - 1
                    ? new String[]{text.substring(0, colon), text.substring(colon + 1)} : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private JsonElement signUp(HttpExchange ex, JsonObject body) throws Unauthorized {
        if (!data.get("appKey").getAsString().equals(ex.getRequestHeaders().getFirst("Authorization"))) {
            throw new Unauthorized();
        }
        String token = ex.getRequestHeaders().getFirst("signUpToken");
        String[] credentials = token == null ? null : decode(token);
        if (credentials == null) {
            throw new IllegalArgumentException("signUpToken must be base64(email:token)");
        }
        String key = credentials[0].toLowerCase(Locale.US);
        Account account = accounts.get(key);
        if (account == null) {
            account = new Account();
            account.email = credentials[0];
            accounts.put(key, account);
        }
        account.tokens.add(credentials[1]);
        String loginType = text(body, "loginType");
        if (!loginType.isEmpty()) {
            account.providers.add(loginType);
        }
        account.deviceId = pick(text(body, "deviceId"), account.deviceId);
        account.name = pick(text(body, "userName"), account.name);
        account.phone = pick(text(body, "phoneNumber"), account.phone);
        account.pinCode = pick(text(body, "pinCode"), account.pinCode);
        account.country = pick(text(body, "country"), account.country);
        return userJson(account);
    }

    private JsonElement providers(String email) {
        Account account = email == null ? null : accounts.get(email.toLowerCase(Locale.US));
        JsonObject response = new JsonObject();
        JsonArray list = new JsonArray();
        if (account != null) {
            for (String provider : account.providers) {
                list.add(provider);
            }
        }
        response.add("providers", list);
        response.addProperty("does_user_exist", account != null);
        return response;
    }

    private JsonElement update(Account account, JsonObject body) {
        account.name = pick(text(body, "userName"), account.name);
        account.phone = pick(text(body, "phoneNumber"), account.phone);
        account.pinCode = pick(text(body, "pinCode"), account.pinCode);
        account.country = pick(text(body, "country"), account.country);
        return userJson(account);
    }

    private static String planStatus(Account account) {
        if (account.plan == null) {
            return "new";
        }
        return account.planExpiry > System.currentTimeMillis() ? "active" : "expired";
    }

    private static boolean isFree(JsonObject plan) {
        return "free".equalsIgnoreCase(plan.get("name").getAsString());
    }

    private void grant(Account account, JsonObject plan, long from) {
        Calendar end = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        end.setTimeInMillis(from);
        end.add(Calendar.MONTH, Integer.parseInt(plan.get("duration_in_months").getAsString()));
        account.plan = plan;
        account.planStart = from;
        account.planExpiry = end.getTimeInMillis();
        if (isFree(plan)) {
            account.freeStart = from;
            account.freeExpiry = account.planExpiry;
        } else {
            account.paidCount++;
            account.lastPaid = from;
        }
    }

    private JsonObject userJson(Account a) {
        JsonObject user = new JsonObject();
        user.addProperty("name", a.name);
        user.addProperty("email", a.email);
        user.addProperty("phone", a.phone);
        user.addProperty("country", a.country);
        user.addProperty("pin_code", a.pinCode);
        String status = planStatus(a);
        user.addProperty("plan_status", status);
        user.addProperty("user_type", a.plan == null ? "new" : "existing");
        boolean active = "active".equals(status);
        boolean free = a.plan != null && isFree(a.plan);
        user.addProperty("subscription_status", a.plan == null ? "NEW" : !active ? "EXPIRED" : free ? "ACTIVE_FREE" : "ACTIVE_PAID");
        user.addProperty("is_auto_renewable", a.autoRenew);
        user.addProperty("auto_renew_platform", a.autoRenew ? "android" : "");
        user.addProperty("total_paid_subscriptions_till_date", a.paidCount);
        user.addProperty("last_paid_subscription_date", a.lastPaid == 0 ? "" : dateTime(a.lastPaid));
        user.addProperty("free_plan_status", active && free ? "Active" : "NA");
        user.addProperty("paid_plan_status", active && !free ? "Active" : "NA");
        if (a.freeStart != 0) {
            user.add("free_plan_start_date", serverDate(a.freeStart));
            user.add("free_plan_expiration_date", serverDate(a.freeExpiry));
        }
        JsonObject currentPlan = new JsonObject();
        currentPlan.addProperty("label", "Current plan");
        JsonObject expiry = new JsonObject();
        expiry.addProperty("label", "Valid till");
        if (a.plan != null) {
            // Prices in rupees for India (or no country given), in dollars elsewhere.
            boolean inr = a.country.isEmpty() || a.country.equalsIgnoreCase("india") || a.country.equalsIgnoreCase("in");
            JsonObject plan = new JsonObject();
            plan.addProperty("id", a.plan.get("id").getAsString());
            plan.addProperty("name", a.plan.get("name").getAsString());
            plan.addProperty("duration_in_months", a.plan.get("duration_in_months").getAsString());
            plan.addProperty("discounted_price", a.plan.get(inr ? "discounted_price_INR" : "discounted_price_USD").getAsString());
            plan.addProperty("actual_price", a.plan.get(inr ? "actual_price_INR" : "actual_price_USD").getAsString());
            plan.addProperty("currency", inr ? "INR" : "USD");
            user.add("plan", plan);
            user.add("plan_start", serverDate(a.planStart));
            user.add("plan_expiration", serverDate(a.planExpiry));
            currentPlan.addProperty("value", a.plan.get("name").getAsString());
            expiry.addProperty("value", new SimpleDateFormat("dd MMM yyyy", Locale.US).format(a.planExpiry));
        } else {
            currentPlan.addProperty("value", "");
            expiry.addProperty("value", "");
        }
        user.add("current_plan", currentPlan);
        user.add("subscription_expiry", expiry);
        user.addProperty("is_expiry_date_formatted", true);
        return user;
    }

    // ---- plans and payment ----

    private JsonObject planBy(String field, String value) {
        for (JsonElement plan : data.getAsJsonArray("plans")) {
            if (plan.getAsJsonObject().get(field).getAsString().equals(value)) {
                return plan.getAsJsonObject();
            }
        }
        return null;
    }

    /** Every plan; the free trial only for users who never had a plan. */
    private JsonElement plans(String loggedInEmail) {
        Account account = loggedInEmail == null ? null : accounts.get(loggedInEmail.toLowerCase(Locale.US));
        JsonArray list = new JsonArray();
        for (JsonElement plan : data.getAsJsonArray("plans")) {
            if (account == null || account.plan == null || !isFree(plan.getAsJsonObject())) {
                list.add(plan);
            }
        }
        return list;
    }

    private Reply playPurchase(Account account, JsonObject body) {
        String token = text(body, "purchaseToken");
        String redeemedBy = purchases.get(token);
        if (redeemedBy == null || !(redeemedBy.isEmpty() || redeemedBy.equals(account.email))) {
            return json(200, envelope(402, "Purchase could not be verified", null));
        }
        JsonObject plan = planBy("apple_product_id", text(body, "productId"));
        if (plan == null) {
            return json(200, envelope(404, "Unknown product " + text(body, "productId"), null));
        }
        if (redeemedBy.isEmpty()) {
            purchases.put(token, account.email);
            grant(account, plan, System.currentTimeMillis());
            account.autoRenew = body.has("autoRenewing") && body.get("autoRenewing").getAsBoolean();
        }
        JsonObject update = new JsonObject();
        update.add("user", userJson(account));
        update.addProperty("order_id", text(body, "orderId"));
        update.addProperty("transaction_status", "success");
        return ok(update);
    }

    // ---- content ----

    /** Days back from today (0..6) for a yyyy-MM-dd date, or -1 outside the last week. */
    private static int daysBack(String date) {
        try {
            long back = ChronoUnit.DAYS.between(LocalDate.parse(date), LocalDate.now());
            return back >= 0 && back < DAYS ? (int) back : -1;
        } catch (DateTimeParseException | NullPointerException e) {
            return -1;
        }
    }

    private JsonObject day(int back) {
        return data.getAsJsonArray("days").get(back).getAsJsonObject();
    }

    private Reply home(HttpExchange ex, String date) throws Unauthorized {
        Account account = caller(ex);
        String message = account != null && "expired".equals(planStatus(account)) ? EXPIRED : "";
        int back = daysBack(date);
        JsonObject home = new JsonObject();
        JsonArray articles = new JsonArray();
        home.add("articles", articles);
        home.add("force_update", data.get("forceUpdate"));
        home.addProperty("offer_tag_line", account != null && "active".equals(planStatus(account)) ? "" : data.get("offerTagLine").getAsString());
        if (back < 0) {
            home.addProperty("poll", "");
            return json(200, envelope(404, "No briefing for " + date, home));
        }
        // An expired plan gets the headlines without the article bodies.
        boolean withContent = message.isEmpty();
        JsonArray items = day(back).getAsJsonArray("articles");
        for (int i = 0; i < items.size(); i++) {
            articles.add(article(ex, date, i + 1, withContent));
        }
        home.add("folio", article(ex, date, 0, withContent));
        home.add("equip", equip(ex, date));
        home.addProperty("poll", day(back).getAsJsonObject("poll").get("question").getAsString());
        return json(200, envelope(200, message, home));
    }

    private Reply articleById(HttpExchange ex, String id) throws Unauthorized {
        String date = id.length() == 10 ? id.substring(0, 4) + "-" + id.substring(4, 6) + "-" + id.substring(6, 8) : "";
        int back = daysBack(date);
        int index = back < 0 ? -1 : Integer.parseInt(id.substring(8));
        if (index < 0 || index > day(back).getAsJsonArray("articles").size()) {
            caller(ex);
            return json(200, envelope(404, "No article " + id, null));
        }
        return content(ex, date, "article" + index);
    }

    /** A day's folio, equip, poll or article N, or "expired" for a user whose plan has ended. */
    private Reply content(HttpExchange ex, String date, String what) throws Unauthorized {
        Account account = caller(ex);
        if (account != null && "expired".equals(planStatus(account))) {
            return json(200, envelope(200, EXPIRED, null));
        }
        if (daysBack(date) < 0) {
            return json(200, envelope(404, "No briefing for " + date, null));
        }
        JsonElement response;
        if (what.equals("folio")) {
            response = article(ex, date, 0, true);
        } else if (what.equals("equip")) {
            response = equip(ex, date);
        } else if (what.equals("poll")) {
            response = pollQuestion(ex, date, account);
        } else {
            response = article(ex, date, Integer.parseInt(what.substring("article".length())), true);
        }
        return ok(response);
    }

    private static String compact(String date) {
        return date.replace("-", "");
    }

    /** Article index 1..n of the day, or its folio for index 0. Ids are yyyyMMdd + two digits. */
    private JsonObject article(HttpExchange ex, String date, int index, boolean withContent) {
        JsonObject day = day(daysBack(date));
        JsonArray items = day.getAsJsonArray("articles");
        JsonObject src = index == 0 ? day.getAsJsonObject("folio") : items.get(index - 1).getAsJsonObject();
        String id = compact(date) + String.format(Locale.US, "%02d", index);
        JsonObject article = new JsonObject();
        article.addProperty("article_id", id);
        article.addProperty("title", src.get("title").getAsString());
        article.addProperty("article_content", withContent ? src.get("article_content").getAsString() : "");
        article.addProperty("tag", src.get("tag").getAsString());
        article.addProperty("video", src.get("video").getAsString());
        article.addProperty("image", imageUrl(ex, src.get("image").getAsString()));
        article.addProperty("post_date", date + " 06:00:00");
        article.addProperty("photo_credits", src.get("photo_credits").getAsString());
        article.addProperty("link", share(index == 0 ? "folio" : "articles", id, date));
        article.addProperty("category", src.get("category").getAsString());
        JsonArray related = new JsonArray();
        for (int i = 0; i < items.size(); i++) {
            if (i + 1 != index) {
                JsonObject other = items.get(i).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("article_id", compact(date) + String.format(Locale.US, "%02d", i + 1));
                item.addProperty("title", other.get("title").getAsString());
                item.addProperty("tag", other.get("tag").getAsString());
                item.addProperty("category", other.get("category").getAsString());
                related.add(item);
            }
        }
        article.add("related_articles", related);
        return article;
    }

    private JsonObject equip(HttpExchange ex, String date) {
        JsonObject src = day(daysBack(date)).getAsJsonObject("equip");
        JsonObject equip = new JsonObject();
        equip.addProperty("question", src.get("question").getAsString());
        equip.addProperty("description", src.get("description").getAsString());
        equip.addProperty("image_url", imageUrl(ex, src.get("image").getAsString()));
        equip.addProperty("share_link", share("equip", compact(date), date));
        equip.addProperty("photo_credits", src.get("photo_credits").getAsString());
        JsonArray options = new JsonArray();
        JsonArray srcOptions = src.getAsJsonArray("options");
        for (int i = 0; i < srcOptions.size(); i++) {
            JsonObject option = srcOptions.get(i).getAsJsonObject().deepCopy();
            option.addProperty("id", String.valueOf(i + 1));
            options.add(option);
        }
        equip.add("options", options);
        equip.addProperty("equip_date", date);
        return equip;
    }

    private JsonObject pollQuestion(HttpExchange ex, String date, Account account) {
        JsonObject src = day(daysBack(date)).getAsJsonObject("poll");
        JsonObject poll = new JsonObject();
        poll.addProperty("question", src.get("question").getAsString());
        JsonArray options = new JsonArray();
        for (JsonElement text : src.getAsJsonArray("options")) {
            JsonObject option = new JsonObject();
            option.add("text", text);
            options.add(option);
        }
        poll.add("options", options);
        poll.addProperty("image_url", imageUrl(ex, src.get("image").getAsString()));
        poll.addProperty("share_link", share("poll", compact(date), date));
        poll.addProperty("photo_credits", src.get("photo_credits").getAsString());
        Integer answer = account == null ? null : account.pollAnswers.get(date);
        poll.addProperty("has_user_answered", answer != null ? "true" : "false");
        poll.addProperty("user_selected_option", answer != null ? answer : 0);
        return poll;
    }

    /**
     * Records a signed-in user's first vote of the day (has_user_answered "false"), then answers
     * each option's share of the votes. "true" only asks for the results.
     */
    private Reply pollAnswer(HttpExchange ex, JsonObject body) throws Unauthorized {
        Account account = caller(ex);
        if (account != null && "expired".equals(planStatus(account))) {
            return json(200, envelope(200, EXPIRED, null));
        }
        String date = text(body, "date");
        if (daysBack(date) < 0) {
            return json(200, envelope(404, "No poll for " + date, null));
        }
        int[] votes = pollVotes.get(date);
        if (votes == null) {
            votes = gson.fromJson(day(daysBack(date)).getAsJsonObject("poll").get("votes"), int[].class);
            pollVotes.put(date, votes);
        }
        int selected = body.has("selectedIndex") ? body.get("selectedIndex").getAsInt() : 0;
        if (account != null && !"true".equalsIgnoreCase(text(body, "has_user_answered"))
                && !account.pollAnswers.containsKey(date)) {
            if (selected < 1 || selected > votes.length) {
                return json(200, envelope(400, "No option " + selected, null));
            }
            votes[selected - 1]++;
            account.pollAnswers.put(date, selected);
        }
        int total = 0;
        for (int count : votes) {
            total += count;
        }
        JsonArray percentages = new JsonArray();
        for (int count : votes) {
            JsonObject percentage = new JsonObject();
            percentage.addProperty("poll_percentage", String.format(Locale.US, "%.1f", total == 0 ? 0.0 : count * 100.0 / total));
            percentages.add(percentage);
        }
        return ok(percentages);
    }

    // ---- plot ----

    private JsonElement cities() {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("cities")) {
            JsonObject src = element.getAsJsonObject();
            JsonObject city = new JsonObject();
            city.add("name", src.get("name"));
            city.add("country", src.get("country"));
            JsonObject coord = new JsonObject();
            coord.add("lat", src.get("lat"));
            coord.add("lon", src.get("lon"));
            city.add("coord", coord);
            list.add(city);
        }
        return list;
    }

    /** The city asked for (by name and country), else the nearest listed city, else the first. */
    private int findCity(String city, String country, String closest) {
        JsonArray cities = data.getAsJsonArray("cities");
        int found = -1;
        for (int i = 0; i < cities.size() && found < 0; i++) {
            JsonObject c = cities.get(i).getAsJsonObject();
            if (c.get("name").getAsString().equalsIgnoreCase(city)
                    && (country == null || country.isEmpty() || c.get("country").getAsString().equalsIgnoreCase(country))) {
                found = i;
            }
        }
        for (int i = 0; i < cities.size() && found < 0; i++) {
            if (cities.get(i).getAsJsonObject().get("name").getAsString().equalsIgnoreCase(closest)) {
                found = i;
            }
        }
        return found < 0 ? 0 : found;
    }

    private Reply plot(HttpExchange ex, Map<String, String> q) throws Unauthorized {
        Account account = caller(ex);
        if (account != null && "expired".equals(planStatus(account))) {
            return json(200, envelope(200, EXPIRED, null));
        }
        String date = q.containsKey("date") ? q.get("date") : LocalDate.now().toString();
        if (daysBack(date) < 0) {
            return json(200, envelope(404, "No plot for " + date, null));
        }
        int index = findCity(q.get("city"), q.get("country"), q.get("closest_city"));
        JsonObject city = data.getAsJsonArray("cities").get(index).getAsJsonObject();
        long day = LocalDate.parse(date).toEpochDay();
        // A small day-to-day swing around the city's usual readings.
        int swing = (int) ((day * 7 + index * 3) % 5) - 2;

        JsonObject weather = new JsonObject();
        weather.add("city", city.get("name"));
        weather.add("icon", city.get("icon"));
        weather.add("description", city.get("description"));
        weather.addProperty("temperature", String.valueOf(city.get("temperature").getAsInt() + swing));
        weather.addProperty("wind_speed", String.valueOf(city.get("wind_speed").getAsInt() + swing));
        weather.addProperty("humidity", String.valueOf(Math.min(100, city.get("humidity").getAsInt() + 2 * swing)));
        weather.addProperty("sun", String.valueOf(Math.max(0, Math.min(100, city.get("sun").getAsInt() - 3 * swing))));

        JsonObject markets = data.getAsJsonObject("markets");
        JsonArray stocks = new JsonArray();
        JsonArray srcStocks = markets.getAsJsonArray("stocks");
        for (int i = 0; i < srcStocks.size(); i++) {
            JsonObject src = srcStocks.get(i).getAsJsonObject();
            double base = src.get("close").getAsDouble();
            JsonObject stock = new JsonObject();
            stock.add("name", src.get("name"));
            stock.addProperty("open", String.format(Locale.US, "%.2f", base * drift(day - 1, i)));
            stock.addProperty("close", String.format(Locale.US, "%.2f", base * drift(day, i)));
            stocks.add(stock);
        }

        double usdInr = markets.get("usdInr").getAsDouble();
        double today = usdInr * drift(day, 7), yesterday = usdInr * drift(day - 1, 7);
        JsonObject currency = new JsonObject();
        currency.addProperty("value", String.format(Locale.US, "%.4f", today));
        currency.addProperty("change", String.format(Locale.US, "%.4f", today - yesterday));
        currency.addProperty("change_percentage", String.format(Locale.US, "%.4f", (today - yesterday) * 100 / yesterday));
        currency.addProperty("trend", today < yesterday ? "DOWN" : "UP");

        JsonObject plot = new JsonObject();
        plot.add("weather", weather);
        plot.add("stock", stocks);
        plot.add("currency", currency);
        if (city.get("petrol").getAsDouble() > 0) {
            JsonObject fuel = new JsonObject();
            fuel.addProperty("petrol", String.format(Locale.US, "%.2f", city.get("petrol").getAsDouble()));
            fuel.addProperty("diesel", String.format(Locale.US, "%.2f", city.get("diesel").getAsDouble()));
            plot.add("fuel", fuel);
        }
        JsonObject air = new JsonObject();
        air.add("pm10", pm(city.get("pm10").getAsInt() + 5 * swing, new int[]{50, 100, 250, 350, 430}));
        air.add("pm25", pm(city.get("pm25").getAsInt() + 3 * swing, new int[]{30, 60, 90, 120, 250}));
        plot.add("air_quality", air);
        plot.addProperty("image", imageUrl(ex, "grey.png"));
        plot.addProperty("share_link", share("plot", city.get("name").getAsString(), date));
        plot.addProperty("photo_credits", "Plot desk");
        return ok(plot);
    }

    /** A factor within 1% of 1 that changes from day to day (and series to series). */
    private static double drift(long day, int series) {
        return 1 + (Math.floorMod(day * 13 + series * 7, 21) - 10) / 1000.0;
    }

    /** Air-quality reading with its band (national index breakpoints). */
    private static JsonObject pm(int value, int[] limits) {
        String[] bands = {"Good", "Satisfactory", "Moderate", "Poor", "Very poor", "Severe"};
        int band = 0;
        while (band < limits.length && value > limits[band]) {
            band++;
        }
        JsonObject pm = new JsonObject();
        pm.addProperty("desc", bands[band]);
        pm.addProperty("value", String.valueOf(Math.max(0, value)));
        return pm;
    }

    // ---- plumbing ----

    private Reply image(String name) throws IOException {
        InputStream in = name.matches("[a-z]+\\.png") ? BackendServer.class.getResourceAsStream("/backend/images/" + name) : null;
        if (in == null) {
            return json(404, envelope(404, "No image " + name, null));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return new Reply(200, "image/png", bytes.toByteArray());
    }

    private static String imageUrl(HttpExchange ex, String name) {
        return "http://" + ex.getRequestHeaders().getFirst("Host") + "/wp-json/images/" + name;
    }

    private static String share(String screen, String id, String date) {
        return SHARE_HOST + screen + "?id=" + id + "&date=" + date;
    }

    private static String dateTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.000000", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(millis);
    }

    /** A PHP DateTime as the app's PlanExpiration/PlanStart read it. */
    private static JsonObject serverDate(long millis) {
        JsonObject date = new JsonObject();
        date.addProperty("date", dateTime(millis));
        date.addProperty("timezone_type", "3");
        date.addProperty("timezone", "UTC");
        return date;
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String pick(String given, String current) {
        return given.isEmpty() ? current : given;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                query.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static JsonObject envelope(int statusCode, String errorMessage, JsonElement response) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("statusCode", statusCode);
        envelope.addProperty("errorMessage", errorMessage);
        envelope.add("response", response);
        return envelope;
    }

    private Reply ok(JsonElement response) {
        return json(200, envelope(200, "", response));
    }

    private Reply json(int http, JsonObject envelope) {
        return new Reply(http, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }
}
