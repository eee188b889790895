/*
 * Stand-in for the bank's core system behind its REST API (users, sessions, accounts, cards,
 * loans, payments, templates, standing orders, reference data). In-memory, seeded at start; the
 * data is invented. Rows are maps: keys are the JSON names the app's data/models read; keys that
 * start with "_" are internal and never sent.
 */
package stub.bank;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class BankState {

    /** A JSON object; "_" keys are internal. */
    static final class Row extends LinkedHashMap<String, Object> {
        Row with(Object... kv) { for (int i = 0; i < kv.length; i += 2) put((String) kv[i], kv[i + 1]); return this; }
        String s(String k) { Object v = get(k); return v == null ? null : String.valueOf(v); }
        double d(String k) { Object v = get(k); return v == null ? 0 : v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(v.toString()); }
        @SuppressWarnings("unchecked") List<Row> list(String k) { return (List<Row>) get(k); }
    }

    static Row row(Object... kv) { return new Row().with(kv); }

    /** A template's colours as the app stores them (its RGBAColorObj as JSON): each channel a fraction of 255. */
    static String colors(String... hex) {
        List<Row> out = new ArrayList<>();
        for (String h : hex) {
            int c = Integer.parseInt(h.substring(1), 16);
            out.add(row("red", (c >> 16 & 255) / 255.0, "green", (c >> 8 & 255) / 255.0, "blue", (c & 255) / 255.0, "alpha", 1.0));
        }
        return new Gson().toJson(row("colors", out));
    }

    /** A refusal the app's error handling reads: HTTP status and the ErrorGeneralDT body. */
    static final class ApiError extends RuntimeException {
        final int status; final String code; final String field;
        ApiError(int status, String code, String message, String field) { super(message); this.status = status; this.code = code; this.field = field; }
    }

    static ApiError err(int status, String code, String message, String field) { return new ApiError(status, code, message, field); }

    static final class Session { String userId, accessToken, refreshToken, device; boolean sca; long expires; }

    static final class Approval {
        String id, userId, flow, method, otp, device; List<String> paymentIds; long expires;
        Integer tan; int attempts;
        /** Done once the mToken approved, for requests that are no payment orders (Visa Direct). */
        Runnable onApprove;
    }

    static final DateTimeFormatter DAY = DateTimeFormatter.ISO_LOCAL_DATE;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final long OTP_TTL_MS = 5 * 60_000L;
    /** How long an access token lives (the bank's setting; tests may shorten it). */
    long accessTtlMs = 15 * 60_000L;

    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    final AtomicLong ids = new AtomicLong(5000);
    private final byte[] jwtKey = new byte[32];

    final List<Row> users = new ArrayList<>(), accounts = new ArrayList<>(), txns = new ArrayList<>(),
            cards = new ArrayList<>(), purchases = new ArrayList<>(), credits = new ArrayList<>(),
            creditTxns = new ArrayList<>(), payments = new ArrayList<>(), domesticTemplates = new ArrayList<>(),
            foreignTemplates = new ArrayList<>(), automated = new ArrayList<>(), obligations = new ArrayList<>(),
            sms = new ArrayList<>(), problems = new ArrayList<>();
    final List<Row> countries = new ArrayList<>(), currencies = new ArrayList<>(), purposes = new ArrayList<>(),
            bases = new ArrayList<>(), expenseTypes = new ArrayList<>(), banks = new ArrayList<>(), faq = new ArrayList<>(),
            news = new ArrayList<>(), branches = new ArrayList<>(), atms = new ArrayList<>(), cardLimits = new ArrayList<>(),
            templateGroups = new ArrayList<>(), predefined = new ArrayList<>(), epcgCities = new ArrayList<>(),
            managementTypes = new ArrayList<>(), ads = new ArrayList<>(), cmsCards = new ArrayList<>();
    /** Middle rate: units of the currency for 1 EUR. */
    final Map<String, Double> rates = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>(), byRefresh = new HashMap<>();
    /** Password login (SMS step) and mToken login (DELIVER_TOKEN): otpAccessToken -> pending login. */
    final Map<String, Row> otpLogins = new HashMap<>();
    final Map<String, Approval> approvals = new HashMap<>();
    final Map<String, String> devices = new HashMap<>(), invites = new HashMap<>();
    final Map<String, Row> pendingCardAuth = new HashMap<>();
    final java.util.Set<String> deletedDevices = new java.util.HashSet<>();

    BankState() {
        random.nextBytes(jwtKey);
        seed();
    }

    String newId() { return String.valueOf(ids.incrementAndGet()); }
    String token() { byte[] b = new byte[24]; random.nextBytes(b); return Base64.getUrlEncoder().withoutPadding().encodeToString(b); }
    String code(int digits) { StringBuilder s = new StringBuilder(); for (int i = 0; i < digits; i++) s.append(random.nextInt(10)); return s.toString(); }
    static String today() { return LocalDate.now().format(DAY); }
    static String now() { return LocalDateTime.now().withNano(0).format(TIME); }
    static String daysAgo(int d) { return LocalDateTime.now().minusDays(d).withNano(0).format(TIME); }
    static double round2(double v) { return Math.round(v * 100) / 100.0; }

    static boolean sameUser(Row r, String userId) { return userId.equals(r.s("_user")); }

    // ---------------------------------------------------------------- users, sessions, login

    Row user(String id) { for (Row u : users) if (u.s("_id").equals(id)) return u; return null; }

    Row userByName(String username) { for (Row u : users) if (u.s("_username").equalsIgnoreCase(username)) return u; return null; }

    /** The users (indentures) the person behind this user may act for. */
    List<Row> indentures(String userId) {
        Row u = user(userId); List<Row> out = new ArrayList<>();
        for (Row x : users) if (x.s("_person").equals(u.s("_person"))) out.add(x);
        return out;
    }

    Row clientData(Row u) {
        return row("unmappedDabarFields", new LinkedHashMap<>(), "clientName", u.s("_clientName"), "userType", u.s("_userType"),
                "userLanguage", u.s("_language"), "isTanAuthEnabled", true, "isAdditionalAuthEnabled", false,
                "firstName", u.s("_firstName"), "firstNameVocativeCase", u.s("_vocative"), "maxDateRangeForTransactionExport", 365,
                "cardTransactionDefaultLimit", 30, "cardInstalmentDefaultLimit", 30, "accountTransactionDefaultLimit", 30);
    }

    String jwt(String subject, long expMs) {
        Base64.Encoder b = Base64.getUrlEncoder().withoutPadding();
        String head = b.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        JsonObject p = new JsonObject();
        p.addProperty("sub", subject); p.addProperty("iat", System.currentTimeMillis() / 1000);
        p.addProperty("exp", expMs / 1000); p.addProperty("jti", token());
        String body = b.encodeToString(p.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtKey, "HmacSHA256"));
            return head + "." + body + "." + b.encodeToString(mac.doFinal((head + "." + body).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    Session openSession(String userId, boolean sca, String device) {
        Session s = new Session();
        s.userId = userId; s.sca = sca; s.device = device;
        s.expires = System.currentTimeMillis() + accessTtlMs;
        s.accessToken = jwt(userId, s.expires);
        s.refreshToken = token();
        sessions.put(s.accessToken, s); byRefresh.put(s.refreshToken, s);
        return s;
    }

    Row authData(Session s) { return row("accessToken", s.accessToken, "refreshToken", s.refreshToken, "hardwareToken", false, "success", true); }

    /** The session of a bearer token, or 401. */
    synchronized Session session(String authorization) {
        String t = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
        Session s = t == null ? null : sessions.get(t);
        if (s == null || s.expires < System.currentTimeMillis()) throw err(401, "UNAUTHORIZED", "Session expired", null);
        return s;
    }

    synchronized Row refresh(String refreshToken) {
        Session old = refreshToken == null ? null : byRefresh.remove(refreshToken);
        if (old == null) throw err(401, "UNAUTHORIZED", "Invalid refresh token", "refreshToken");
        sessions.remove(old.accessToken);
        Session s = openSession(old.userId, old.sca, old.device);
        return row("accessToken", s.accessToken, "refreshToken", s.refreshToken);
    }

    synchronized void logout(Session s) { sessions.remove(s.accessToken); byRefresh.remove(s.refreshToken); }

    /** The live (unexpired) access tokens of a user. */
    synchronized List<String> accessTokens(String username) {
        Row u = userByName(username); List<String> out = new ArrayList<>();
        for (Session s : sessions.values()) if (u != null && s.userId.equals(u.s("_id")) && s.expires >= System.currentTimeMillis()) out.add(s.accessToken);
        return out;
    }

    /** Ends every session of a user as the passing of its lifetime does (refresh tokens stay). */
    synchronized void expireSessions(String username) {
        Row u = userByName(username);
        for (Session s : sessions.values()) if (u != null && s.userId.equals(u.s("_id"))) s.expires = System.currentTimeMillis() - 1;
    }

    void sendSms(Row u, String text, String code) {
        sms.add(row("phone", u.s("_phone"), "username", u.s("_username"), "text", text, "code", code, "time", now()));
        System.out.println("[bank] SMS to " + u.s("_phone") + ": " + text);
    }

    synchronized String lastSmsCode(String username) {
        for (int i = sms.size() - 1; i >= 0; i--) if (sms.get(i).s("username").equalsIgnoreCase(username)) return sms.get(i).s("code");
        return null;
    }

    /** Username + password: sends the SMS OTP; the otp-login step completes it. */
    synchronized Row passwordLogin(String username, String password) {
        Row u = username == null ? null : userByName(username);
        if (u == null || !u.s("_password").equals(password)) throw err(400, "UNAUTHORIZED", "Bad credentials", "password");
        String otp = code(6), t = token();
        int tan = 1 + random.nextInt(99);
        otpLogins.put(t, row("_user", u.s("_id"), "_otp", otp, "_expires", System.currentTimeMillis() + OTP_TTL_MS, "_attempts", 0, "_kind", "SMS"));
        sendSms(u, "Vas jednokratni kod (" + tan + ") za prijavu: " + otp, otp);
        return row("otpAccessToken", t, "tan", tan);
    }

    synchronized Row otpLogin(String otpAccessToken, String otp) {
        Row p = otpAccessToken == null ? null : otpLogins.get(otpAccessToken);
        if (p == null || !"SMS".equals(p.s("_kind"))) throw err(400, "CHALLENGE_HAS_EXPIRED", "Unknown or used login", "otpAccessToken");
        if (((Number) p.get("_expires")).longValue() < System.currentTimeMillis()) { otpLogins.remove(otpAccessToken); throw err(400, "OTP_HAS_EXPIRED", "OTP has expired", "otp"); }
        if (!p.s("_otp").equals(otp)) {
            int a = ((Number) p.get("_attempts")).intValue() + 1;
            p.put("_attempts", a);
            if (a >= 3) otpLogins.remove(otpAccessToken);
            throw err(400, "INVALID_OTP", "Invalid OTP", "otp");
        }
        otpLogins.remove(otpAccessToken);
        Row u = user(p.s("_user"));
        Session s = openSession(u.s("_id"), false, null);
        return row("authData", row("accessToken", s.accessToken, "refreshToken", s.refreshToken), "clientData", clientData(u));
    }

    /** mToken login, step 1: an ONLINE_LOGIN request goes to the device. */
    synchronized Row onlineLogin(String deviceSerial) {
        String userId = deviceSerial == null ? null : deviceUser(deviceSerial);
        if (userId == null) throw err(404, "ENTITY_NOT_FOUND", "No mToken registered with this device", "deviceSN");
        String id = "OL" + newId();
        Row push = row("type", "ONLINE_LOGIN", "requestId", id, "mbuOobTransId", id, "deviceSerialNumber", deviceSerial,
                "message", "Prijava na mHB klik " + now().replace('T', ' '));
        approvals.put(id, approval(id, userId, "ONLINE_LOGIN", deviceSerial));
        MTokenBridge.publish(new MTokenBridge.Request(id, "ONLINE_LOGIN", userId, deviceSerial, gson.toJson(push), true));
        return row("success", true, "requestId", id, "mbuOobTransId", id, "deviceSerialNumber", deviceSerial, "type", "ONLINE_LOGIN");
    }

    Approval approval(String id, String userId, String flow, String device) {
        Approval a = new Approval();
        a.id = id; a.userId = userId; a.flow = flow; a.device = device; a.method = "SCA";
        a.expires = System.currentTimeMillis() + OTP_TTL_MS;
        return a;
    }

    /** The soft-token stand-in reports the user's answer to a request. */
    synchronized void resolve(String id, boolean approved) {
        MTokenBridge.Request req = MTokenBridge.request(id);
        if (req != null) req.status = approved ? "APPROVED" : "REJECTED";
        Approval a = approvals.remove(id);
        if (a == null || !approved) return;
        if ("ONLINE_LOGIN".equals(a.flow)) {
            String t = token();
            otpLogins.put(t, row("_user", a.userId, "_device", a.device, "_expires", System.currentTimeMillis() + OTP_TTL_MS, "_kind", "SCA"));
            List<Row> list = new ArrayList<>();
            for (Row u : indentures(a.userId)) list.add(row("userId", u.s("_id"), "description", u.s("_clientName")));
            Row push = row("type", "DELIVER_TOKEN", "otpAccessToken", t, "userIdList", list, "deviceSerialNumber", a.device, "requestId", id);
            MTokenBridge.publish(new MTokenBridge.Request("DT" + newId(), "DELIVER_TOKEN", a.userId, a.device, gson.toJson(push), false));
        } else if (a.onApprove != null) {
            a.onApprove.run();
        } else {
            advance(a);
        }
    }

    /** A Visa Direct order waits for the mToken (AUTHORISE_VISA_DIRECT_ORDER); once approved it is paid and its result goes to the device as an info message. */
    synchronized void visaDirectOrder(Session s, Row data, Runnable pay) {
        String rid = "R" + newId();
        Approval a = approval(rid, s.userId, "VISA_DIRECT", s.device);
        a.onApprove = () -> {
            pay.run();
            data.put("success", true);
            Row info = row("type", "AUTHORISE_VISA_DIRECT_ORDER_INFO_MESSAGE", "requestId", rid, "deviceSerialNumber", a.device, "visaDirectAuthorisationData", data);
            MTokenBridge.publish(new MTokenBridge.Request("VI" + newId(), "AUTHORISE_VISA_DIRECT_ORDER_INFO_MESSAGE", a.userId, a.device, gson.toJson(info), false));
        };
        approvals.put(rid, a);
        Row push = row("type", "AUTHORISE_VISA_DIRECT_ORDER", "requestId", rid, "mbuOobTransId", rid, "deviceSerialNumber", s.device, "visaDirectAuthorisationData", data);
        MTokenBridge.publish(new MTokenBridge.Request(rid, "AUTHORISE_VISA_DIRECT_ORDER", s.userId, s.device, gson.toJson(push), true));
    }

    synchronized List<Row> userIndentures(String otpAccessToken) {
        Row p = otpAccessToken == null ? null : otpLogins.get(otpAccessToken);
        if (p == null || !"SCA".equals(p.s("_kind"))) throw err(401, "UNAUTHORIZED", "Unknown login token", "otpAccessToken");
        List<Row> out = new ArrayList<>();
        for (Row u : indentures(p.s("_user"))) out.add(row("userId", u.s("_id"), "description", u.s("_clientName")));
        return out;
    }

    /** mToken login, last step: the chosen user with the delivered token. */
    synchronized Row doLogon(String userId, String otpAccessToken) {
        Row p = otpAccessToken == null ? null : otpLogins.get(otpAccessToken);
        if (p == null || !"SCA".equals(p.s("_kind")) || ((Number) p.get("_expires")).longValue() < System.currentTimeMillis())
            throw err(400, "CHALLENGE_HAS_EXPIRED", "Login token expired", "otpAccessToken");
        boolean allowed = false;
        for (Row u : indentures(p.s("_user"))) allowed |= u.s("_id").equals(userId);
        if (!allowed) throw err(403, "ACCESS_DENIED", "User not available for this login", "userId");
        otpLogins.remove(otpAccessToken);
        Row u = user(userId);
        Session s = openSession(userId, true, p.s("_device"));
        return row("unmappedDabarFields", new LinkedHashMap<>(), "authData", authData(s), "clientData", clientData(u));
    }

    synchronized void registerDevice(String deviceSerial, String userId) {
        if (user(userId) == null) throw new IllegalArgumentException("no bank user " + userId);
        deletedDevices.remove(deviceSerial);
        devices.put(deviceSerial, userId);
        System.out.println("[bank] mToken device " + deviceSerial + " registered for user " + userId);
    }

    synchronized void unregisterDevice(String deviceSerial) { devices.remove(deviceSerial); deletedDevices.add(deviceSerial); }

    /** The user an mToken container serial belongs to: registered here or known to the soft-token server. */
    String deviceUser(String deviceSerial) {
        if (deletedDevices.contains(deviceSerial)) return null;
        String u = devices.get(deviceSerial);
        if (u != null) return u;
        List<String> ids = new ArrayList<>();
        for (Row x : users) ids.add(x.s("_id"));
        return MTokenBridge.softTokenUser(deviceSerial, ids);
    }

    synchronized String userForInvite(String code) { return invites.get(code); }

    synchronized String newInvite(String userId) {
        String soft = MTokenBridge.softTokenInvite(userId);
        if (soft != null) return soft;
        String code = code(4) + "-" + code(4) + "-" + code(4);
        invites.put(code, userId);
        return code;
    }

    // ---------------------------------------------------------------- accounts and money

    List<Row> accountsOf(String userId) { List<Row> out = new ArrayList<>(); for (Row a : accounts) if (sameUser(a, userId)) out.add(a); return out; }

    /** A domestic account number as 18 digits (bank 3, middle zero-padded to 13, check 2); other text unchanged. */
    static String norm(String n) {
        if (n == null) return null;
        String[] p = n.trim().split("-");
        if (p.length == 3 && n.matches("\\d{3}-\\d{1,13}-\\d{2}")) return p[0] + "0".repeat(13 - p[1].length()) + p[1] + p[2];
        return n.replace(" ", "");
    }

    Row account(String number, String currency) {
        String n = norm(number);
        for (Row a : accounts) if (norm(a.s("number")).equals(n) && (currency == null || iso(a.s("currency")).equalsIgnoreCase(iso(currency)))) return a;
        return null;
    }

    Row ownAccount(String userId, String number, String currency) {
        Row a = number == null ? null : account(number, currency);
        if (a == null || !sameUser(a, userId)) throw err(404, "ENTITY_DOES_NOT_EXIST", "Account " + number + " does not exist", "sourceAccountNumber");
        return a;
    }

    Row addTxn(Row acct, String type, double signedAmount, String otherAccount, String otherName, String purpose, String description, String date, Row refs) {
        Row owner = user(acct.s("_user"));
        boolean in = signedAmount > 0;
        Row t = row("id", "T" + newId(), "accountId", acct.s("id"), "transactionType", type, "paymentType", "DOMESTIC",
                "date", date, "currencyDate", date.substring(0, 10), "currency", acct.s("currency"), "amount", round2(signedAmount),
                "sourceAccountNumber", in ? otherAccount : acct.s("number"), "destinationAccountNumber", in ? acct.s("number") : otherAccount,
                "payerName", in ? otherName : owner.s("_clientName"), "recipientName", in ? owner.s("_clientName") : otherName,
                "paymentPurpose", purpose, "description", description, "_acct", acct.s("id"), "_user", acct.s("_user"));
        if (refs != null) for (String k : new String[]{"debitModelNumber", "debitNumber", "creditModelNumber", "creditNumber", "expenseType", "bic"})
            if (refs.get(k) != null) t.put(k, refs.get(k));
        txns.add(0, t);
        return t;
    }

    void move(Row acct, double signedAmount) {
        acct.put("accountBalance", round2(acct.d("accountBalance") + signedAmount));
        acct.put("availableAmount", round2(acct.d("availableAmount") + signedAmount));
        acct.put("updateDate", now());
    }

    double toEur(double amount, String currency) { return amount / rates.getOrDefault(iso(currency).toUpperCase(), 1.0); }
    double fromEur(double eur, String currency) { return eur * rates.getOrDefault(iso(currency).toUpperCase(), 1.0); }

    /** The letter code of a currency given by letters ("EUR") or, as the accounts carry it, by number ("978"). */
    String iso(String currency) {
        for (Row c : currencies) if (c.s("currencyNumber").equals(currency)) return c.s("currencyCode");
        return currency;
    }

    /** The bank buys the source currency 0.5% under middle and sells the destination 0.5% over. */
    double convert(double amount, String from, String to) {
        from = iso(from); to = iso(to);
        if (from.equalsIgnoreCase(to)) return amount;
        double eur = toEur(amount, from) * (from.equalsIgnoreCase("EUR") ? 1 : 0.995);
        return round2(fromEur(eur, to) * (to.equalsIgnoreCase("EUR") ? 1 : 0.995));
    }

    // ---------------------------------------------------------------- payments

    static final String[] LISTS = {"paid", "unpaid", "pending", "canceled", "for-signing", "for-signing-cancellation", "for-cancellation",
            "for-verification", "for-documentation-check", "for-authorization", "for-update", "for-verification-cancellation"};

    static boolean inList(Row p, String list) {
        String st = p.s("status");
        switch (list) {
            case "paid": return st.equals("PAID");
            case "unpaid": return st.equals("NOT_PAID");
            case "pending": return st.equals("FOR_PAYMENT") || st.equals("IN_PROGRESS");
            case "canceled": return st.equals("CANCELED");
            case "for-signing": return st.equals("FOR_SIGNING");
            case "for-signing-cancellation": return st.equals("FOR_AUTHORIZATION");
            case "for-cancellation": return st.equals("FOR_PAYMENT");
            case "for-verification": return st.equals("FOR_VERIFICATION");
            case "for-authorization": return st.equals("FOR_AUTHORIZATION");
            case "for-update": return st.equals("FOR_VERIFICATION");
            case "for-verification-cancellation": return st.equals("FOR_SIGNING");
            case "for-documentation-check": return st.equals("FOR_VERIFICATION") && Boolean.TRUE.equals(p.get("_docRequired")) && p.get("paymentFileContent") == null;
            default: return false;
        }
    }

    Row payment(String userId, String id) {
        for (Row p : payments) if (p.s("id").equals(id) && sameUser(p, userId)) return p;
        throw err(404, "ENTITY_DOES_NOT_EXIST", "Payment " + id + " does not exist", "id");
    }

    static double fee(Row p) {
        if (Boolean.TRUE.equals(p.get("_internal"))) return 0;
        switch (p.s("paymentType")) {
            case "INTERNATIONAL": return Math.max(5, round2(p.d("paymentAmount") * 0.003));
            case "CURRENCY_CONVERSION": case "INTERNAL": return 0;
            default: return "URGENT".equals(p.s("paymentUrgency")) ? 2.0 : 0.5;
        }
    }

    static final java.util.regex.Pattern DOMESTIC_ACCOUNT = java.util.regex.Pattern.compile("\\d{3}-?\\d{1,13}-?\\d{2}");

    String ownerName(String accountNumber) {
        Row a = account(accountNumber, null);
        if (a != null) return user(a.s("_user")).s("_clientName");
        return null;
    }

    /** Checks a payment order; returns the commission and the recipient name the bank knows. */
    Row validate(String userId, Row p) {
        Row src = ownAccount(userId, p.s("sourceAccountNumber"), p.s("currency"));
        if (p.d("paymentAmount") <= 0) throw err(400, "VALUE_VALIDATION_ERROR", "Amount must be greater than zero", "paymentAmount");
        String type = p.s("paymentType");
        if (!type.equals("INTERNATIONAL") && !type.equals("CURRENCY_CONVERSION")) {
            String dest = p.s("destinationAccountNumber");
            if (dest == null || !DOMESTIC_ACCOUNT.matcher(dest).matches()) throw err(400, "VALIDATION_ERROR", "Invalid recipient account", "destinationAccountNumber");
            if (norm(dest).equals(norm(src.s("number"))) && type.equals("DOMESTIC")) throw err(400, "VALIDATION_ERROR", "Recipient account equals the payer account", "destinationAccountNumber");
        } else if (type.equals("INTERNATIONAL") && (p.s("ibanCode") == null || p.s("ibanCode").length() < 8)) {
            throw err(400, "VALIDATION_ERROR", "Invalid IBAN", "ibanCode");
        }
        String name = ownerName(p.s("destinationAccountNumber"));
        return row("commissionAmount", fee(p), "validatedRecipientName", name != null ? name : p.s("recipientName"),
                "documentUploadRequired", toEur(p.d("paymentAmount"), src.s("currency")) >= 15000);
    }

    /** A new payment order: it waits for verification (SMS or mToken) before money moves. */
    synchronized Row createPayment(String userId, Row p) {
        Row v = validate(userId, p);
        Row src = ownAccount(userId, p.s("sourceAccountNumber"), p.s("currency"));
        Row u = user(userId);
        p.put("id", "P" + newId());
        p.put("_user", userId);
        p.put("status", "FOR_VERIFICATION");
        p.putIfAbsent("payerName", u.s("_clientName"));
        p.put("currency", src.s("currency"));
        p.putIfAbsent("paymentUrgency", "NORMAL");
        p.put("date", now());
        String due = p.s("paymentDate");
        p.put("currencyDate", due == null || due.isEmpty() ? today() : due.substring(0, 10));
        p.put("_docRequired", v.get("documentUploadRequired"));
        if (p.get("recipientName") == null && v.get("validatedRecipientName") != null) p.put("recipientName", v.get("validatedRecipientName"));
        payments.add(0, p);
        double need = p.d("paymentAmount") + fee(p);
        String global = src.d("availableAmount") < need ? "Nema dovoljno sredstava na racunu " + src.s("number") : null;
        return row("globalError", global, "needsVerification", true, "transactionId", p.s("id"));
    }

    synchronized void updatePayment(String userId, Row upd) {
        Row p = payment(userId, upd.s("id"));
        if (!inList(p, "for-update")) throw err(400, "CAN_NOT_UPDATE_ENTITY", "Payment can no longer be changed", "id");
        Row copy = row(); copy.putAll(p); copy.putAll(upd);
        validate(userId, copy);
        p.putAll(upd);
        p.put("currencyDate", p.s("paymentDate") == null || p.s("paymentDate").isEmpty() ? today() : p.s("paymentDate").substring(0, 10));
    }

    /** Runs a payment: PAID with the money moved, FOR_PAYMENT if dated later, NOT_PAID without funds. */
    void execute(Row p) {
        Row src = account(p.s("sourceAccountNumber"), p.s("currency"));
        if (src == null) { p.put("status", "NOT_PAID"); return; }
        String due = p.s("currencyDate");
        boolean later = due != null && LocalDate.parse(due.substring(0, 10)).isAfter(LocalDate.now());
        double amount = p.d("paymentAmount"), total = round2(amount + fee(p));
        if (src.d("availableAmount") < total) { p.put("status", "NOT_PAID"); return; }
        if (later) {
            if (!Boolean.TRUE.equals(p.get("_reserved"))) {
                src.put("availableAmount", round2(src.d("availableAmount") - total));
                src.put("reservedAmount", round2(src.d("reservedAmount") + total));
                p.put("_reserved", true);
            }
            p.put("status", "FOR_PAYMENT");
            return;
        }
        String type = p.s("paymentType");
        String destNumber = type.equals("INTERNATIONAL") ? p.s("ibanCode") : p.s("destinationAccountNumber");
        String destCurrency = type.equals("CURRENCY_CONVERSION") ? p.s("_destinationCurrency") : p.s("currency");
        Row dest = type.equals("INTERNATIONAL") ? null : account(p.s("destinationAccountNumber"), destCurrency);
        move(src, -total);
        Row t = addTxn(src, "EXPENSE", -amount, destNumber, p.s("recipientName"), p.s("paymentPurpose"), p.s("description"), now(), p);
        t.put("paymentType", type);
        if (fee(p) > 0) addTxn(src, "EXPENSE", -fee(p), null, "Banka", "Provizija", "Provizija za nalog " + p.s("id"), now(), null);
        if (dest != null) {
            double credited = type.equals("CURRENCY_CONVERSION") ? p.d("_destinationAmount") : amount;
            move(dest, credited);
            addTxn(dest, "INCOME", credited, src.s("number"), p.s("payerName"), p.s("paymentPurpose"), p.s("description"), now(), p).put("paymentType", type);
        }
        p.put("status", "PAID");
        p.put("_txn", t.s("id"));
    }

    /** Releases and runs the dated payments whose day has come. */
    synchronized void runDuePayments() {
        for (Row p : payments) {
            if (!"FOR_PAYMENT".equals(p.s("status")) || LocalDate.parse(p.s("currencyDate").substring(0, 10)).isAfter(LocalDate.now())) continue;
            Row src = account(p.s("sourceAccountNumber"), p.s("currency"));
            double total = round2(p.d("paymentAmount") + fee(p));
            if (src != null && Boolean.TRUE.equals(p.remove("_reserved"))) {
                src.put("availableAmount", round2(src.d("availableAmount") + total));
                src.put("reservedAmount", round2(src.d("reservedAmount") - total));
            }
            execute(p);
        }
    }

    /** verify -> (legal entities: sign -> authorize) -> execute. */
    void advance(Approval a) {
        boolean legal = "LEGAL_ENTITY".equals(user(a.userId).s("_userType"));
        for (String id : a.paymentIds) {
            Row p = payment(a.userId, id);
            switch (a.flow) {
                case "VERIFY": if (legal) p.put("status", "FOR_SIGNING"); else execute(p); break;
                case "SIGN": p.put("status", "FOR_AUTHORIZATION"); break;
                case "AUTHORIZE": execute(p); break;
                default: break;
            }
        }
    }

    static String statusFor(String flow) { return flow.equals("VERIFY") ? "FOR_VERIFICATION" : flow.equals("SIGN") ? "FOR_SIGNING" : "FOR_AUTHORIZATION"; }

    /** Starts approval of payments: an SMS code, or a request on the mToken for an mToken session. */
    synchronized Row initiate(Session s, String flow, List<String> paymentIds) {
        List<Row> statuses = new ArrayList<>();
        List<String> ok = new ArrayList<>();
        double total = 0; String currency = null; Row first = null;
        for (String id : paymentIds == null ? new ArrayList<String>() : paymentIds) {
            Row p = null;
            for (Row x : payments) if (x.s("id").equals(id) && sameUser(x, s.userId)) p = x;
            if (p == null) { statuses.add(row("id", id, "updated", false, "errorCode", "ENTITY_DOES_NOT_EXIST", "errorMessage", "Nalog ne postoji")); continue; }
            if (!statusFor(flow).equals(p.s("status"))) { statuses.add(row("id", id, "updated", false, "errorCode", "FORBIDDEN_ACTION", "errorMessage", "Nalog nije u odgovarajucem statusu")); continue; }
            statuses.add(row("id", id, "updated", true));
            ok.add(id); total += p.d("paymentAmount"); currency = p.s("currency"); if (first == null) first = p;
        }
        if (ok.isEmpty()) return row("success", false, "globalErrorMessage", "Nijedan nalog nije moguce obraditi", "paymentBulkUpdateResponseDTOList", statuses);
        String rid = "R" + newId();
        Approval a = approval(rid, s.userId, flow, s.device);
        a.paymentIds = ok;
        Row resp = row("requestId", rid, "success", true, "paymentBulkUpdateResponseDTOList", statuses);
        if (s.sca && s.device != null) {
            String type = ok.size() == 1 ? "AUTHORISE_PAYMENT_ORDER" : "AUTHORIZE_BULK_PAYMENTS";
            Row push = row("type", type, "requestId", rid, "mbuOobTransId", rid, "deviceSerialNumber", s.device);
            if (ok.size() == 1) push.put("paymentAuthorisationData", row("valueDate", System.currentTimeMillis(), "description", first.s("description"),
                    "recipientName", first.s("recipientName"), "currency", currency, "paymentAmount", round2(total)));
            else push.put("bulkPaymentAuthorisationData", row("paymentOrderCount", ok.size(),
                    "paymentOrderCurrencyTotal", List.of(row("paymentOrderCount", ok.size(), "currency", currency, "totalAmount", round2(total)))));
            approvals.put(rid, a);
            MTokenBridge.publish(new MTokenBridge.Request(rid, type, s.userId, s.device, gson.toJson(push), true));
            resp.put("authenticationMethod", "SCA");
        } else {
            a.method = "SMS"; a.otp = code(6); a.tan = 1 + random.nextInt(99);
            approvals.put(rid, a);
            sendSms(user(s.userId), "Kod (" + a.tan + ") za potvrdu " + ok.size() + " naloga, iznos " + round2(total) + " " + currency + ": " + a.otp, a.otp);
            resp.put("authenticationMethod", "SMS");
            resp.put("tan", a.tan);
        }
        return resp;
    }

    synchronized Row approve(Session s, String flow, String requestId, String otp) {
        Approval a = requestId == null ? null : approvals.get(requestId);
        if (a == null || !a.userId.equals(s.userId) || !a.flow.equals(flow)) throw err(400, "CHALLENGE_HAS_EXPIRED", "Unknown or finished request", "requestId");
        if (a.expires < System.currentTimeMillis()) { approvals.remove(requestId); throw err(400, "OTP_HAS_EXPIRED", "OTP has expired", "otp"); }
        if (!"SMS".equals(a.method)) throw err(400, "FORBIDDEN_ACTION", "Request waits for approval on the mToken", "requestId");
        if (!a.otp.equals(otp)) {
            if (++a.attempts >= 3) approvals.remove(requestId);
            throw err(400, "INVALID_OTP", "Invalid OTP", "otp");
        }
        approvals.remove(requestId);
        advance(a);
        return row("success", true);
    }

    /** Moves payments back one step (cancel verification/signing) or cancels them (discard). */
    synchronized Row bulkStatus(String userId, List<String> ids, String from, String to) {
        List<Row> out = new ArrayList<>();
        for (String id : ids == null ? new ArrayList<String>() : ids) {
            Row p = null;
            for (Row x : payments) if (x.s("id").equals(id) && sameUser(x, userId)) p = x;
            if (p == null) { out.add(row("id", id, "updated", false, "errorCode", "ENTITY_DOES_NOT_EXIST", "errorMessage", "Nalog ne postoji")); continue; }
            if (!from.contains("," + p.s("status") + ",")) { out.add(row("id", id, "updated", false, "errorCode", "FORBIDDEN_ACTION", "errorMessage", "Nalog nije u odgovarajucem statusu")); continue; }
            if (Boolean.TRUE.equals(p.remove("_reserved"))) {
                Row src = account(p.s("sourceAccountNumber"), p.s("currency"));
                double total = round2(p.d("paymentAmount") + fee(p));
                src.put("availableAmount", round2(src.d("availableAmount") + total));
                src.put("reservedAmount", round2(src.d("reservedAmount") - total));
            }
            p.put("status", to);
            out.add(row("id", id, "updated", true));
        }
        return row("paymentBulkUpdateResponseDTOList", out);
    }

    synchronized Row statistics(String userId) {
        Row w = row();
        for (String[] t : new String[][]{{"domestic", "DOMESTIC,INTERNAL"}, {"international", "INTERNATIONAL"}, {"currencyConversion", "CURRENCY_CONVERSION"}}) {
            Row st = row();
            String[] keys = {"paidCount", "unpaidCount", "pendingCount", "canceledCount", "signCount", "signCancellationCount", "cancellationCount",
                    "verificationCount", "documentationCheckCount", "authorizationCount", "updateCount", "verificationCancellationCount"};
            java.util.Set<String> distinct = new java.util.HashSet<>();
            for (int i = 0; i < LISTS.length; i++) {
                int n = 0;
                for (Row p : payments)
                    if (sameUser(p, userId) && ("," + t[1] + ",").contains("," + p.s("paymentType") + ",") && inList(p, LISTS[i])) {
                        n++;
                        if (i >= 4) distinct.add(p.s("id"));
                    }
                st.put(keys[i], n);
            }
            st.put("totalDistinctCount", distinct.size());
            w.put(t[0], st);
        }
        return w;
    }

    // ---------------------------------------------------------------- legacy (LMB) screens: one SMS code per action

    final Map<String, Row> legacyPending = new HashMap<>();

    /** Sends an SMS code; the matching *-otp call runs the action. Answer: {data: {otpRequired, tanAddress}}. */
    Row legacyOtp(Session s, String what, java.util.function.Supplier<Object> action) {
        String otp = code(6);
        int tan = 1 + random.nextInt(99);
        legacyPending.put(s.accessToken, row("_otp", otp, "_action", action, "_expires", System.currentTimeMillis() + OTP_TTL_MS));
        sendSms(user(s.userId), "Kod (" + tan + ") za " + what + ": " + otp, otp);
        return row("data", row("otpRequired", true, "tanAddress", tan), "message", "OK");
    }

    @SuppressWarnings("unchecked")
    Object legacyConfirm(Session s, String otp) {
        Row p = legacyPending.get(s.accessToken);
        if (p == null || ((Number) p.get("_expires")).longValue() < System.currentTimeMillis()) throw err(400, "OTP_HAS_EXPIRED", "OTP has expired", "otp");
        if (!p.s("_otp").equals(otp)) throw err(400, "INVALID_OTP", "Invalid OTP", "otp");
        legacyPending.remove(s.accessToken);
        return ((java.util.function.Supplier<Object>) p.get("_action")).get();
    }

    /** Runs one approval step on the user's payments; {data: {successNum, failedNum}}. */
    Row legacyStep(String userId, String flow, List<String> ids) {
        int ok = 0, failed = 0;
        for (String id : ids) {
            Row p = null;
            for (Row x : payments) if (x.s("id").equals(id) && sameUser(x, userId)) p = x;
            if (p == null || !statusFor(flow).equals(p.s("status"))) { failed++; continue; }
            Approval a = approval(id, userId, flow, null);
            a.paymentIds = List.of(id);
            advance(a);
            ok++;
        }
        return row("data", row("successNum", ok, "failedNum", failed), "message", "OK");
    }

    static Row legacyOrder(Row p) {
        return row("id", p.s("id"), "accountNumber", p.s("sourceAccountNumber"), "amount", String.valueOf(p.d("paymentAmount")), "billingUser", p.s("recipientName"),
                "creditsModelNumber", p.s("creditModelNumber"), "creditsNumber", p.s("creditNumber"), "debitsModelNumber", p.s("debitModelNumber"),
                "debitsNumber", p.s("debitNumber"), "currency", p.s("currency"), "currencyNumber", "978", "currencyDate", p.s("currencyDate"),
                "paymentPurpose", p.s("paymentPurpose"), "transferNumber", p.s("destinationAccountNumber"), "urgency", p.s("paymentUrgency"));
    }

    // ---------------------------------------------------------------- seed

    private Row addUser(String id, String person, String username, String password, String first, String vocative, String clientName, String type, String phone) {
        Row u = row("_id", id, "_person", person, "_username", username, "_password", password, "_firstName", first, "_vocative", vocative,
                "_clientName", clientName, "_userType", type, "_language", "sr_ME", "_phone", phone);
        users.add(u);
        return u;
    }

    Row addAccount(String user, String number, String type, String currency, String name, double balance) {
        // The IBAN is "ME", the fixed check digits 25 and the 18 digits of the account number, so
        // it has the length of a Montenegrin IBAN. In this stub every account gets 25, unlike a
        // real IBAN, whose two check digits are computed from the rest of it by the mod-97 rule,
        // so most of these IBANs do not pass that check.
        Row a = row("id", "A" + newId(), "name", name, "owner", user(user).s("_clientName"), "number", number,
                "iban", "ME25" + number.replace("-", ""), "type", type, "status", "ACTIVE", "currency", numericCurrency(currency),
                "accountBalance", balance, "availableAmount", balance, "reservedAmount", 0.0, "upcomingCollection", 0.0,
                "accountOpeningDate", "2019-03-01", "updateDate", now(), "_user", user);
        accounts.add(a);
        return a;
    }

    /** Accounts carry their currency by its number, as the app's screens read it ("978" = EUR). */
    private String numericCurrency(String code) {
        for (Row c : currencies) if (c.s("currencyCode").equals(code)) return c.s("currencyNumber");
        return code;
    }

    private void seed() {
        seedReference();
        addUser("1001", "P1", "marko", "Marko#2024", "MARKO", "MARKO", "Marko Markovic", "FIOS", "+38267000001");
        addUser("1002", "P1", "primjer", "Primjer#2024", "MARKO", "MARKO", "Primjer d.o.o.", "LEGAL_ENTITY", "+38267000001");
        addUser("1003", "P2", "ana", "Ana#2024", "ANA", "ANA", "Ana Anic", "FIOS", "+38267000002");

        Row m1 = addAccount("1001", "510-0000000012345-67", "DOMESTIC", "EUR", "Tekuci racun", 2450.75);
        Row m2 = addAccount("1001", "510-0000000054321-89", "FOREIGN", "EUR", "Devizni racun", 1200.00);
        Row m3 = addAccount("1001", "510-0000000054321-89", "FOREIGN", "USD", "Devizni racun", 350.00);
        Row m4 = addAccount("1001", "510-0000000077777-11", "DEPOSIT_KUM", "EUR", "Stednja Plus", 5000.00);
        m4.put("savingsAccountConfig", row("interestRate", 2.1, "startDate", "2024-01-15", "endDate", "2027-01-15"));
        Row m5 = addAccount("1001", "510-0000000088888-22", "DEPOSIT_FIX", "EUR", "Oroceni depozit 24M", 10000.00);
        m5.put("savingsAccountConfig", row("interestRate", 3.4, "startDate", "2025-06-01", "endDate", "2027-06-01"));
        m1.put("overdraftConfig", row("allowedAmount", 500, "validTo", "2027-12-31"));
        Row f1 = addAccount("1002", "510-0000000099999-33", "DOMESTIC", "EUR", "Poslovni racun", 18500.00);
        Row a1 = addAccount("1003", "510-0000000023456-78", "DOMESTIC", "EUR", "Tekuci racun", 830.20);
        addAccount("1003", "510-0000000065432-10", "FOREIGN", "EUR", "Devizni racun", 100.00);
        Row cc = addAccount("1001", "510-0000000044444-55", "CREDIT_CARD", "EUR", "Kreditna kartica", 1340.00);
        cc.put("instalmentPurchaseConfig", row("allowedAmount", 2000.0, "availableAmount", 1340.0, "usedAmount", 660.0, "validTo", "2027-10-31"));

        // Older card payments: with them the current account holds more than a page (20) of the last 45 days' transactions.
        addTxn(m1, "EXPENSE", -45.00, null, "AMSCG", "Clanarina", "Godisnja clanarina AMSCG", daysAgo(44), null);
        for (int i = 15; i >= 1; i--) addTxn(m1, "EXPENSE", -40.00, null, "Jugopetrol", "Gorivo", "Gorivo", daysAgo(12 + 2 * i), null);
        addTxn(m1, "INCOME", 1450.00, "510-0000000099999-33", "Primjer d.o.o.", "Zarada", "Zarada za prethodni mjesec", daysAgo(12), null);
        addTxn(m1, "EXPENSE", -62.40, "510-0000000010101-01", "Elektroprivreda", "Racun za struju", "Struja", daysAgo(10), null);
        addTxn(m1, "EXPENSE", -24.99, "510-0000000020202-02", "Telekom", "Racun za telefon", "Mobilni", daysAgo(9), null);
        addTxn(m1, "EXPENSE", -85.30, null, "Market Centar", "Kupovina", "POS kupovina", daysAgo(6), null);
        addTxn(m1, "EXPENSE", -100.00, null, "ATM Podgorica", "Isplata", "ATM isplata", daysAgo(3), null);
        addTxn(m1, "ANNOUNCED", -18.50, null, "Apoteka", "Kupovina", "Rezervacija karticom", daysAgo(1), null);
        addTxn(m2, "INCOME", 500.00, "DE89370400440532013000", "Hans Muller", "Doznaka", "Transfer", daysAgo(20), null);
        addTxn(m3, "INCOME", 350.00, "US0000000000000001", "Online Store", "Povrat", "Refund", daysAgo(15), null);
        addTxn(m4, "INCOME", 26.25, null, "Banka", "Kamata", "Obracun kamate", daysAgo(30), null);
        addTxn(f1, "INCOME", 7200.00, "510-0000000030303-03", "Kupac d.o.o.", "Uplata po fakturi", "Faktura 12/2026", daysAgo(5), null);
        addTxn(a1, "INCOME", 900.00, "510-0000000099999-33", "Primjer d.o.o.", "Zarada", "Zarada", daysAgo(11), null);
        addTxn(a1, "EXPENSE", -69.80, null, "Market Centar", "Kupovina", "POS kupovina", daysAgo(2), null);

        cardLimits.add(row("id", "L1", "name", "Standardni", "atmLimit", 500.0, "posLimit", 1500.0));
        cardLimits.add(row("id", "L2", "name", "Povecani", "atmLimit", 1000.0, "posLimit", 3000.0));
        cardLimits.add(row("id", "L3", "name", "Smanjeni", "atmLimit", 200.0, "posLimit", 500.0));
        // Card ids are numbers, as the bank's are (Visa Direct reads them as integers); "_ref" is the short name tests use.
        cards.add(row("id", "101", "_ref", "C1", "number", "4111 11** **** 1111", "name", "Visa Debit", "type", "DEBIT", "status", "ACTIVE", "limit", "L1",
                "account", row("id", m1.s("id"), "number", m1.s("number"), "type", "DOMESTIC"), "owner", "MARKO MARKOVIC",
                "validTo", "2028-09-30", "currency", "EUR", "primaryAccountIdentifier", "PAI-C1", "_user", "1001", "_acct", m1.s("id"), "_baseId", 9001));
        cards.add(row("id", "102", "_ref", "C2", "number", "5500 00** **** 0004", "name", "Mastercard Credit", "type", "CREDIT", "status", "ACTIVE", "limit", "L2",
                "account", row("id", cc.s("id"), "number", cc.s("number"), "type", "CREDIT_CARD"), "owner", "MARKO MARKOVIC",
                "validTo", "2027-10-31", "currency", "EUR", "primaryAccountIdentifier", "PAI-C2", "_user", "1001", "_acct", cc.s("id"), "_baseId", 9002));
        cards.add(row("id", "103", "_ref", "C3", "number", "4111 11** **** 2222", "name", "Visa Debit", "type", "DEBIT", "status", "ACTIVE", "limit", "L1",
                "account", row("id", a1.s("id"), "number", a1.s("number"), "type", "DOMESTIC"), "owner", "ANA ANIC",
                "validTo", "2029-01-31", "currency", "EUR", "primaryAccountIdentifier", "PAI-C3", "_user", "1003", "_acct", a1.s("id"), "_baseId", 9003));
        // Visa Direct aliases: marko's phone number names his Mastercard, ana's her Visa card.
        for (Row k : List.of(cards.get(1), cards.get(2))) {
            Row u = user(k.s("_user"));
            u.put("_alias", row("alias", u.s("_phone"), "cardName", k.s("name"), "issuerName", "Banka Primjer AD", "pan", k.s("number"),
                    "phoneNumber", u.s("_phone"), "registeredName", u.s("_clientName"), "_card", k.s("id")));
        }
        addTxn(cc, "EXPENSE", -120.00, null, "Tehno Shop", "Kupovina na rate", "Rata 2/6", daysAgo(8), null);
        addTxn(cc, "EXPENSE", -45.00, null, "Restoran", "Kupovina", "POS kupovina", daysAgo(4), null);
        purchases.add(purchase("102", cc, "Tehno Shop", "Podgorica", 720.0, 6, 2, 75));
        purchases.add(purchase("102", cc, "Namjestaj Dom", "Niksic", 360.0, 12, 10, 300));

        Row loanAcct = row("id", "K1", "number", "510-0000000066666-44", "name", "Gotovinski kredit", "type", "CREDIT", "owner", "Marko Markovic");
        credits.add(row("id", "K1", "type", "CREDIT", "account", loanAcct, "currency", "EUR", "interestRate", 7.5, "totalAmount", 8000.0,
                "dueAmount", 0.0, "undueAmount", 5230.40, "installmentAmount", 180.25, "startDate", "2024-05-10", "endDate", "2028-05-10", "_user", "1001"));
        for (int i = 1; i <= 3; i++)
            creditTxns.add(row("id", "KT" + i, "transactionType", "EXPENSE", "date", daysAgo(30 * i), "currencyDate", daysAgo(30 * i).substring(0, 10),
                    "currency", "EUR", "amount", 180.25, "sourceAccountNumber", m1.s("number"), "payerName", "Marko Markovic",
                    "recipientName", "Banka", "description", "Otplata rate", "paymentPurpose", "Rata kredita", "_credit", "K1"));

        seedPayment("1001", m1, "510-0000000010101-01", "Elektroprivreda", 58.10, "PAID", 40, "221", "Struja");
        seedPayment("1001", m1, "510-0000000020202-02", "Telekom", 24.99, "PAID", 38, "101", "Mobilni");
        seedPayment("1001", m1, "510-0000000030303-03", "Vodovod", 14.20, "FOR_VERIFICATION", 0, "221", "Voda");
        seedPayment("1001", m1, "510-0000000040404-04", "Skola", 120.00, "FOR_PAYMENT", -5, "101", "Skolarina").put("_reserved", true);
        m1.put("availableAmount", round2(m1.d("availableAmount") - 120.5)); m1.put("reservedAmount", 120.5);
        seedPayment("1001", m1, "510-0000000050505-05", "Komunalije", 33.00, "CANCELED", 20, "221", "Komunalije");
        seedPayment("1001", m1, "510-0000000060606-06", "Kasko osiguranje", 4200.00, "NOT_PAID", 15, "101", "Osiguranje");
        seedPayment("1002", f1, "510-0000000070707-07", "Dobavljac d.o.o.", 1250.00, "FOR_SIGNING", 1, "101", "Faktura 88/2026");
        seedPayment("1002", f1, "510-0000000080808-08", "Zakupac d.o.o.", 600.00, "FOR_AUTHORIZATION", 1, "289", "Zakup");
        seedPayment("1002", f1, "510-0000000090909-09", "Gradjevinar d.o.o.", 16000.00, "FOR_VERIFICATION", 1, "101", "Avans 12/2026").put("_docRequired", true);

        domesticTemplates.add(row("id", "DT1", "title", "Struja", "creditModelNumber", "97", "creditNumber", "1234567890",
                "paymentPurpose", "221 Komunalne usluge", "sourceAccountNumber", m1.s("number"), "destinationAccountNumber", "510-0000000010101-01",
                "destinationAccountName", "Elektroprivreda", "customization", colors("#6797BA", "#AE81C7"), "_user", "1001"));
        domesticTemplates.add(row("id", "DT2", "title", "Telefon", "creditModelNumber", "00", "creditNumber", "067000001",
                "paymentPurpose", "101 Placanje robe i usluga", "sourceAccountNumber", m1.s("number"), "destinationAccountNumber", "510-0000000020202-02",
                "destinationAccountName", "Telekom", "customization", colors("#FB554E", "#AE81C7"), "_user", "1001"));
        foreignTemplates.add(row("id", "FT1", "title", "Stanarina Bec", "paymentPurpose", "Usluge", "currency", "EUR",
                "sourceAccountNumber", m2.s("number"), "destinationIBAN", "AT611904300234573201", "destinationAccountName", "Wohnbau GmbH",
                "destinationAccountAddress", "Ringstrasse 1", "destinationAccountCity", "Wien", "destinationCountry", "AT", "expenseType", "SHA",
                "destinationAccountSWIFT", "BKAUATWW", "customization", colors("#35ADD4", "#30598C"), "_user", "1001"));

        automated.add(row("id", "SO1", "sourceAccountNumber", m1.s("number"), "destinationAccountNumber", "510-0000000030303-03",
                "recipientName", "Vodovod", "aim", "Voda", "type", "CLASSIC", "status", "ACTIVE", "startDate", "2025-01-01", "expiryDate", "2027-12-31",
                "creditModelNumber", "97", "creditNumber", "5566778899", "currency", "EUR", "paymentAmount", 15.0, "obligationDate", "15",
                "accountingPeriod", "MONTHLY", "_user", "1001"));
        automated.add(row("id", "SO2", "sourceAccountNumber", m1.s("number"), "destinationAccountNumber", "510-0000000010101-01",
                "recipientName", "EPCG", "aim", "Struja", "type", "MANAGEMENT", "status", "ACTIVE", "startDate", "2025-03-01", "expiryDate", "2028-03-01",
                "debitModelNumber", "97", "debitNumber", "1234567890", "providerName", "EPCG", "currency", "EUR", "_user", "1001"));
        for (int i = 1; i <= 3; i++)
            obligations.add(row("id", "OB" + i, "dueDate", LocalDate.now().minusMonths(i - 1).withDayOfMonth(15).format(DAY), "amount", 15.0,
                    "currency", "EUR", "paymentPurpose", "Voda", "aim", "Voda", "debitModelNumber", "97", "debitNumber", "5566778899",
                    "isRealized", i > 1 ? "true" : "false", "_auto", "SO1"));

    }

    private Row purchase(String card, Row acct, String company, String place, double total, int n, int paid, int daysAgo) {
        double rate = round2(total / n);
        List<Row> inst = new ArrayList<>();
        for (int i = 0; i < n; i++)
            inst.add(row("transactionId", "IT" + newId(), "date", LocalDate.now().minusDays(daysAgo).plusMonths(i).format(DAY), "amount", rate, "paid", i < paid));
        Row p = row("id", "IP" + newId(), "companyName", company, "location", place, "date", LocalDate.now().minusDays(daysAgo).format(DAY),
                "totalAmount", total, "paidAmount", round2(rate * paid), "unpaidAmount", round2(total - rate * paid), "unpaidDueAmount", 0.0,
                "numberOfInstalments", (double) n, "numberOfPayedInstalments", (double) paid, "_card", card, "_acct", acct.s("id"), "_instalments", inst);
        return p;
    }

    private Row seedPayment(String user, Row src, String dest, String recipient, double amount, String status, int daysAgo, String purposeCode, String description) {
        Row p = row("id", "P" + newId(), "status", status, "paymentType", "DOMESTIC", "payerName", user(user).s("_clientName"),
                "date", daysAgo(Math.max(daysAgo, 0)), "currencyDate", LocalDate.now().minusDays(daysAgo).format(DAY),
                "creditModelNumber", "97", "creditNumber", "11223344", "description", description, "paymentPurpose", purposeCode,
                "recipientName", recipient, "currency", "EUR", "paymentAmount", amount, "sourceAccountNumber", src.s("number"),
                "destinationAccountNumber", dest, "paymentUrgency", "NORMAL", "_user", user);
        payments.add(p);
        return p;
    }

    private void seedReference() {
        String[][] cs = {{"ME", "499", "Crna Gora"}, {"RS", "688", "Srbija"}, {"HR", "191", "Hrvatska"}, {"BA", "070", "Bosna i Hercegovina"},
                {"SI", "705", "Slovenija"}, {"AL", "008", "Albanija"}, {"DE", "276", "Njemacka"}, {"AT", "040", "Austrija"}, {"IT", "380", "Italija"},
                {"FR", "250", "Francuska"}, {"CH", "756", "Svajcarska"}, {"GB", "826", "Velika Britanija"}, {"US", "840", "Sjedinjene Americke Drzave"}};
        for (String[] c : cs) countries.add(row("countryCode", c[0], "countryCodeNumeric", c[1], "countryName", c[2]));
        String[][] cur = {{"EUR", "978", "1"}, {"USD", "840", "1.08"}, {"CHF", "756", "0.94"}, {"GBP", "826", "0.85"}, {"RSD", "941", "117.1"},
                {"JPY", "392", "162.5"}, {"CAD", "124", "1.47"}, {"AUD", "036", "1.64"}, {"SEK", "752", "11.45"}, {"NOK", "578", "11.6"},
                {"DKK", "208", "7.46"}, {"TRY", "949", "35.2"}};
        for (String[] c : cur) { currencies.add(row("currencyCode", c[0], "currencyNumber", c[1])); rates.put(c[0], Double.parseDouble(c[2])); }
        String[][] pp = {{"101", "Placanje robe i usluga"}, {"120", "Prenos izmedju svojih racuna"}, {"175", "Uplata na stedni racun"}, {"221", "Komunalne usluge"},
                {"240", "Porezi i doprinosi"}, {"253", "Uplata zarade"}, {"289", "Ostale transakcije"}, {"310", "Povrat sredstava"}};
        for (String[] p : pp) purposes.add(row("paymentPurposeCode", p[0], "paymentPurposeDescription", p[0] + " " + p[1]));
        for (String b : new String[]{"Uvoz robe", "Usluge", "Doznaka fizickom licu", "Kredit", "Stipendija"}) bases.add(row("paymentBasis", b));
        String[][] et = {{"OUR", "OUR - Na teret nalogodavca"}, {"SHA", "SHA - Podijeljeni"}, {"BEN", "BEN - Na teret primaoca"}};
        for (String[] e : et) expenseTypes.add(row("expenseTypeCode", e[0], "expenseTypeDescription", e[1]));
        String[][] bk = {{"BKAUATWW", "UniCredit Bank Austria", "Schottengasse 6", "Wien", "AT"}, {"DEUTDEFF", "Deutsche Bank", "Taunusanlage 12", "Frankfurt", "DE"},
                {"UNCRITMM", "UniCredit", "Piazza Gae Aulenti 3", "Milano", "IT"}, {"BEXAMEPG", "Banka Primjer AD", "Bulevar 1", "Podgorica", "ME"},
                {"CHASUS33", "JPMorgan Chase", "383 Madison Ave", "New York", "US"}};
        for (String[] b : bk) banks.add(row("id", b[0], "name", b[1], "address", b[2], "city", row("id", b[3].toUpperCase(), "name", b[3]), "_country", b[4]));
        String[][] q = {{"Kako da aktiviram mToken?", "U aplikaciji izaberite Aktivacija mTokena i unesite aktivacioni kod.", "How do I activate mToken?", "Choose mToken activation in the app and enter the activation code."},
                {"Koliko traje domaci nalog?", "Nalozi unutar banke izvrsavaju se odmah, ostali istog radnog dana.", "How long does a domestic payment take?", "Payments within the bank run at once, others on the same working day."},
                {"Kako da promijenim limit kartice?", "Na detaljima kartice izaberite Promjena limita.", "How do I change my card limit?", "Open the card details and choose Change limit."}};
        Row cat = row("id", 1, "nameMne", "Opste", "nameEng", "General", "displayOrder", 1);
        for (int i = 0; i < q.length; i++)
            faq.add(row("id", i + 1, "questionMne", q[i][0], "answerMne", q[i][1], "questionEng", q[i][2], "answerEng", q[i][3], "category", cat,
                    "appType", "MOBILE", "userType", "ALL", "publishedAt", "2026-01-10", "displayOrder", i + 1));
        news.add(row("id", "N1", "title", "Novo radno vrijeme", "shortDescription", "Filijale rade subotom do 13h.", "description", "Od 1. januara sve filijale rade subotom od 8 do 13 casova.", "date", "2026-11-20"));
        news.add(row("id", "N2", "title", "mToken", "shortDescription", "Potvrdite naloge mTokenom.", "description", "Svi nalozi se od sada mogu potvrditi u aplikaciji mTokenom.", "date", "2026-10-02"));
        branches.add(row("name", "Filijala Centar", "address", "Slobode 1, Podgorica", "lat", "42.4411", "lng", "19.2627", "telephone", "+38220000001",
                "fax", "+38220000002", "email", "centar@bank.example", "workingHours", "08-16", "description", "Filijala", "descriptionEN", "Branch", "descriptionME", "Filijala"));
        branches.add(row("name", "Filijala Niksic", "address", "Njegoseva 10, Niksic", "lat", "42.7731", "lng", "18.9445", "telephone", "+38240000001",
                "fax", "+38240000002", "email", "niksic@bank.example", "workingHours", "08-15", "description", "Filijala", "descriptionEN", "Branch", "descriptionME", "Filijala"));
        atms.add(row("name", "ATM Delta", "address", "Cetinjski put bb, Podgorica", "lat", "42.4286", "lng", "19.2301", "workingHours", "00-24", "description", "Bankomat", "descriptionEN", "ATM", "descriptionME", "Bankomat"));
        atms.add(row("name", "ATM Budva", "address", "Mediteranska 4, Budva", "lat", "42.2864", "lng", "18.8400", "workingHours", "00-24", "description", "Bankomat", "descriptionEN", "ATM", "descriptionME", "Bankomat"));
        String[][] g = {{"1", "EPCG", "Elektroprivreda", "Electricity"}, {"2", "Telekom", "Telekomunikacije", "Telecoms"}, {"3", "Vodovod", "Voda", "Water"}};
        for (String[] x : g) {
            Row grp = row("id", Integer.parseInt(x[0]), "name", x[1], "image", "", "titleTranslationKey", row("id", Integer.parseInt(x[0]), "meTranslation", x[2], "enTranslation", x[3]),
                    "templateSelectionTranslationKey", row("id", 10 + Integer.parseInt(x[0]), "meTranslation", "Izaberite " + x[2], "enTranslation", "Choose " + x[3]));
            templateGroups.add(grp);
            predefined.add(row("id", Integer.parseInt(x[0]), "titleTranslationKey", grp.get("titleTranslationKey"), "predefinedTemplateGroup", grp,
                    "displayFields", List.of(row("key", "amount", "defaultValue", "", "shouldDisplay", true, "placeholder", "Iznos", "validationKey", "AMOUNT"),
                            row("key", "creditNumber", "defaultValue", "", "shouldDisplay", true, "placeholder", "Broj korisnika", "validationKey", "NUMERIC")),
                    "hiddenFields", List.of(row("key", "destinationAccountNumber", "defaultValue", "510-00000000" + x[0] + "0" + x[0] + "0" + x[0] + "-0" + x[0], "shouldDisplay", false),
                            row("key", "recipientName", "defaultValue", x[1], "shouldDisplay", false), row("key", "paymentPurpose", "defaultValue", "221 - " + x[2], "shouldDisplay", false),
                            row("key", "creditModelNumber", "defaultValue", "97", "shouldDisplay", false))));
        }
        for (String c : new String[]{"Podgorica", "Niksic", "Bar", "Budva", "Herceg Novi", "Pljevlja"}) epcgCities.add(row("id", c.toUpperCase().replace(' ', '_'), "name", c));
        String[] mt = {"EPCG", "T-Mobile", "M:tel", "T-Com", "Wiener osiguranje", "Grawe osiguranje", "Bencom"};
        for (int i = 0; i < mt.length; i++) managementTypes.add(row("id", String.valueOf(i + 1), "name", mt[i]));
        ads.add(row("id", 1, "title", "Stednja Plus", "content", "Nova stopa 2,1% godisnje.", "image", "", "createdAt", "2026-11-01", "gradient", "#1E88E5,#42A5F5",
                "userType", "FIOS", "appSection", "ACCOUNTS", "applicationType", "MOBILE", "url", "https://www.bank.example/stednja", "isActive", true,
                "preventLogin", false, "repetitions", 1));
        cmsCards.add(row("id", 1, "title", "Visa Debit", "gradient", "#0D47A1,#1976D2", "validFrom", "2024-01-01", "validTo", "2030-12-31", "image", ""));
        cmsCards.add(row("id", 2, "title", "Mastercard Credit", "gradient", "#B71C1C,#E53935", "validFrom", "2024-01-01", "validTo", "2030-12-31", "image", ""));
        invites.put("1234-5678-9012", "1001");
        invites.put("2345-6789-0123", "1003");
    }
}
