/*
 * Stand-in for the soft-token (mToken) server the bundled SDK com.fennevio.ia talks to. It speaks
 * the SDK's protocol (internal/ProtocolClient, DeviceImpl, ContainerImpl, TransactionImpl): JSON
 * objects POSTed to /provision, /transactions, /transaction, /transaction/status,
 * /transaction/cancel, /renew and /deviceinfo. In-memory state; listens on 127.0.0.1 only.
 * The bank stand-in or a test issues activation codes, adds transactions and reads their status
 * through the instance methods or the /admin/* operations.
 */
package stub.softtoken;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SoftTokenServer {
    /** Validity of a provisioned or renewed container, and how long before its end renewal is due. */
    static final long VALIDITY_MS = TimeUnit.DAYS.toMillis(365);
    static final long RENEWAL_BEFORE_END_MS = TimeUnit.DAYS.toMillis(30);
    /** Age after which a signed request is refused. */
    static final long MAX_SKEW_MS = TimeUnit.MINUTES.toMillis(5);

    private static volatile SoftTokenServer running;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> invites = new LinkedHashMap<>();          // invite code -> user id
    private final Map<String, Registration> registrations = new LinkedHashMap<>(); // serial -> device
    private final Map<String, Tx> transactions = new LinkedHashMap<>();         // id -> transaction
    private HttpServer server;
    private String policyType = "BIOPASSWORD";
    private long validityMs = VALIDITY_MS;
    private int serialCounter = 1000;

    /** A container provisioned on a device. */
    static final class Registration {
        String serial;
        String userId;
        byte[] authKey;
        byte[] txKey;
        byte[] otpKey;
        long otpCounter;
        long creationDate;
        long expiryDate;
        long renewalDate;
        final Map<String, String> deviceInfo = new LinkedHashMap<>();
    }

    /** A transaction (or PSD2 consent) waiting for the user's decision. */
    static final class Tx {
        String id;
        String serial;
        String payload;
        String status = "pending";
        long date;
        long expiryDate;
    }

    /** The last started server, for code that has no reference to it. */
    public static SoftTokenServer running() {
        return running;
    }

    public synchronized SoftTokenServer start() throws IOException {
        return start(0);
    }

    /** Starts on 127.0.0.1 and the given port (0: any free port). */
    public synchronized SoftTokenServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        running = this;
        return this;
    }

    /** Runs the stand-in alone: optional port argument (default: any free port); prints its URL. */
    public static void main(String[] args) throws IOException {
        SoftTokenServer server = new SoftTokenServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Soft-token server stand-in at " + server.getUrl());
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (running == this) {
            running = null;
        }
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Validity of containers provisioned from now on (a short one puts a new container inside its renewal window); renewal gives the full one. */
    public synchronized void setValidity(long validityMs) {
        this.validityMs = validityMs;
    }

    /** Protection policy given to new containers: PASSWORD, BIOPASSWORD or DEVICE. */
    public synchronized void setPolicyType(String policyType) {
        this.policyType = policyType;
    }

    // ------------------------------------------------------------------ bank / test side

    /** A one-time invite code for the user (manual activation with user id and server URL). */
    public synchronized String issueInviteCode(String userId) {
        String code = String.format("%08d", random.nextInt(100_000_000));
        invites.put(code, userId);
        return code;
    }

    /** An activation code (what the bank shows as QR / sends to the app): names server, user and invite. */
    public synchronized String issueActivationCode(String userId) {
        JsonObject code = new JsonObject();
        code.addProperty("url", getUrl());
        code.addProperty("uid", userId);
        code.addProperty("code", issueInviteCode(userId));
        return code.toString();
    }

    /** What the bank's activation QR holds: {"uid", "url"}; the user then types an invite code. */
    public synchronized String qrCode(String userId) {
        JsonObject qr = new JsonObject();
        qr.addProperty("uid", userId);
        qr.addProperty("url", getUrl());
        return qr.toString();
    }

    /** Serial numbers of the user's containers, oldest first. */
    public synchronized List<String> serialsOf(String userId) {
        List<String> serials = new ArrayList<>();
        for (Registration r : registrations.values()) {
            if (r.userId.equals(userId)) {
                serials.add(r.serial);
            }
        }
        return serials;
    }

    /** Queues a transaction (payload: the JSON the app shows) for the device; returns its id. */
    public synchronized String addTransaction(String serial, String payload, long validityMs) {
        if (!registrations.containsKey(serial)) {
            throw new IllegalArgumentException("Unknown device " + serial);
        }
        Tx tx = new Tx();
        tx.id = "tx-" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        tx.serial = serial;
        tx.payload = payload;
        tx.date = System.currentTimeMillis();
        tx.expiryDate = tx.date + validityMs;
        transactions.put(tx.id, tx);
        return tx.id;
    }

    /** Queues a transaction for the user's latest container; returns its id. */
    public synchronized String addTransactionForUser(String userId, String payload) {
        List<String> serials = serialsOf(userId);
        if (serials.isEmpty()) {
            throw new IllegalArgumentException("User " + userId + " has no soft token");
        }
        return addTransaction(serials.get(serials.size() - 1), payload, TimeUnit.MINUTES.toMillis(5));
    }

    /** pending, accept, deny (or another allowed status), canceled; null if unknown. */
    public synchronized String getTransactionStatus(String id) {
        Tx tx = transactions.get(id);
        return tx == null ? null : tx.status;
    }

    /** A device property the app sent (e.g. "pushid"), or null. */
    public synchronized String getDeviceInfo(String serial, String name) {
        Registration r = registrations.get(serial);
        return r == null ? null : r.deviceInfo.get(name);
    }

    /** Expiry and renewal dates of a container, or null. */
    public synchronized long[] getDates(String serial) {
        Registration r = registrations.get(serial);
        return r == null ? null : new long[]{r.creationDate, r.expiryDate, r.renewalDate};
    }

    /** Moves a container's renewal date (e.g. to make renewal due in a test). */
    public synchronized void setRenewalDate(String serial, long renewalDate) {
        registrations.get(serial).renewalDate = renewalDate;
    }

    /** Checks an OTP of the device (HOTP, look-ahead of 10); a used OTP is not accepted again. */
    public synchronized boolean verifyOtp(String serial, String otp) {
        Registration r = registrations.get(serial);
        if (r == null || otp == null) {
            return false;
        }
        for (long c = r.otpCounter; c < r.otpCounter + 10; c++) {
            if (hotp(r.otpKey, c, 6).equals(otp)) {
                r.otpCounter = c + 1;
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ protocol

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject reply;
        try {
            JsonObject request;
            try (InputStream in = exchange.getRequestBody()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                request = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            }
            reply = dispatch(exchange.getRequestURI().getPath(), request);
        } catch (Failure f) {
            status = f.status;
            reply = new JsonObject();
            reply.addProperty("error", f.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            reply = new JsonObject();
            reply.addProperty("error", "Bad request: " + e);
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** An error answer: HTTP status and message. */
    static final class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private synchronized JsonObject dispatch(String path, JsonObject q) throws Failure {
        switch (path) {
            case "/provision":
                return provision(q);
            case "/transactions": {
                Registration r = authenticate(path, q);
                JsonArray ids = new JsonArray();
                long now = System.currentTimeMillis();
                for (Tx tx : transactions.values()) {
                    if (tx.serial.equals(r.serial) && "pending".equals(tx.status) && tx.expiryDate > now) {
                        ids.add(tx.id);
                    }
                }
                JsonObject reply = new JsonObject();
                reply.add("ids", ids);
                return reply;
            }
            case "/transaction":
                return describe(transaction(authenticate(path, q), q));
            case "/transaction/status":
                return decide(authenticate(path, q), q);
            case "/transaction/cancel": {
                Tx tx = pending(transaction(authenticate(path, q), q));
                tx.status = "canceled";
                return result("canceled");
            }
            case "/renew":
                return renew(authenticate(path, q), q);
            case "/deviceinfo": {
                Registration r = authenticate(path, q);
                r.deviceInfo.put(q.get("name").getAsString(), q.get("value").getAsString());
                return result("OK");
            }
            case "/admin/activation": {
                String userId = q.get("userid").getAsString();
                JsonObject reply = new JsonObject();
                reply.addProperty("activationcode", issueActivationCode(userId));
                reply.addProperty("invitecode", issueInviteCode(userId));
                reply.addProperty("url", getUrl());
                return reply;
            }
            case "/admin/transaction": {
                String payload = q.get("payload").getAsString();
                String id = q.has("serial") ? addTransaction(q.get("serial").getAsString(), payload,
                        TimeUnit.MINUTES.toMillis(5)) : addTransactionForUser(q.get("userid").getAsString(), payload);
                return result(id);
            }
            case "/admin/transaction/state":
                return result(getTransactionStatus(q.get("id").getAsString()));
            case "/admin/verifyotp": {
                List<String> serials = q.has("serial") ? List.of(q.get("serial").getAsString())
                        : serialsOf(q.get("userid").getAsString());
                boolean valid = false;
                for (String serial : serials) {
                    valid |= verifyOtp(serial, q.get("otp").getAsString());
                }
                return result(String.valueOf(valid));
            }
            default:
                throw new Failure(404, "Unknown operation " + path);
        }
    }

    private static JsonObject result(String value) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", value);
        return reply;
    }

    private JsonObject provision(JsonObject q) throws Failure {
        String code = q.get("invitecode").getAsString();
        String userId = invites.get(code);
        if (userId == null || !userId.equals(q.get("userid").getAsString())) {
            throw new Failure(401, "Invalid or used activation code");
        }
        invites.remove(code);
        Registration r = new Registration();
        r.serial = "ST" + (++serialCounter);
        r.userId = userId;
        r.authKey = randomBytes(32);
        r.txKey = randomBytes(32);
        r.otpKey = randomBytes(20);
        r.creationDate = System.currentTimeMillis();
        r.expiryDate = r.creationDate + validityMs;
        r.renewalDate = r.expiryDate - RENEWAL_BEFORE_END_MS;
        if (q.has("deviceinfo")) {
            q.getAsJsonObject("deviceinfo").entrySet().forEach(e -> {
                if (!e.getValue().isJsonNull()) {
                    r.deviceInfo.put(e.getKey(), e.getValue().getAsString());
                }
            });
        }
        registrations.put(r.serial, r);

        JsonObject reply = new JsonObject();
        reply.addProperty("serialnumber", r.serial);
        reply.addProperty("creationdate", r.creationDate);
        reply.addProperty("expirydate", r.expiryDate);
        reply.addProperty("renewaldate", r.renewalDate);
        JsonObject policy = new JsonObject();
        policy.addProperty("type", policyType);
        policy.addProperty("minlength", 4);
        policy.addProperty("maxlength", 16);
        reply.add("protectionpolicy", policy);
        JsonArray keys = new JsonArray();
        keys.add(key("auth", r.serial + "-auth", "authentication", "HmacSHA256", "device", r.authKey, null));
        keys.add(key("txsign", r.serial + "-tx", "transactionprotection", "HmacSHA256", "container", r.txKey, null));
        JsonObject otpParams = new JsonObject();
        otpParams.addProperty("Counter", 0);
        otpParams.addProperty("CodeDigits", 6);
        otpParams.addProperty("AddCheckSum", "false");
        otpParams.addProperty("TrucationOffset", -1);
        otpParams.addProperty("MACAlgo", "HmacSHA1");
        keys.add(key("otp", r.serial + "-otp", "otp", "HmacSHA1", "container", r.otpKey, otpParams));
        reply.add("keys", keys);
        return reply;
    }

    private static JsonObject key(String label, String kid, String usage, String alg, String policy, byte[] secret,
                                  JsonObject params) {
        JsonObject key = new JsonObject();
        key.addProperty("label", label);
        key.addProperty("kid", kid);
        key.addProperty("usage", usage);
        key.addProperty("alg", alg);
        key.addProperty("policy", policy);
        key.addProperty("secret", Base64.getEncoder().encodeToString(secret));
        if (params != null) {
            key.add("params", params);
        }
        return key;
    }

    /** Checks the device's MAC over "path|serial|ts" with its authentication key. */
    private Registration authenticate(String path, JsonObject q) throws Failure {
        Registration r = registrations.get(q.has("serial") ? q.get("serial").getAsString() : "");
        if (r == null) {
            throw new Failure(401, "Unknown device");
        }
        long ts = q.get("ts").getAsLong();
        if (Math.abs(System.currentTimeMillis() - ts) > MAX_SKEW_MS) {
            throw new Failure(401, "Stale request");
        }
        checkMac(r.authKey, path + "|" + r.serial + "|" + ts, q.get("mac").getAsString(), "Device authentication failed");
        if (System.currentTimeMillis() > r.expiryDate) {
            throw new Failure(403, "Container expired");
        }
        return r;
    }

    private static void checkMac(byte[] key, String data, String mac, String error) throws Failure {
        if (!MessageDigest.isEqual(hmac("HmacSHA256", key, data.getBytes(StandardCharsets.UTF_8)),
                Base64.getDecoder().decode(mac))) {
            throw new Failure(401, error);
        }
    }

    private Tx transaction(Registration r, JsonObject q) throws Failure {
        Tx tx = transactions.get(q.get("id").getAsString());
        if (tx == null || !tx.serial.equals(r.serial)) {
            throw new Failure(404, "Unknown transaction");
        }
        return tx;
    }

    private static Tx pending(Tx tx) throws Failure {
        if ("canceled".equals(tx.status)) {
            throw new Failure(423, "Transaction canceled");
        } else if (!"pending".equals(tx.status)) {
            throw new Failure(409, "Transaction already " + tx.status);
        } else if (System.currentTimeMillis() > tx.expiryDate) {
            throw new Failure(410, "Transaction expired");
        }
        return tx;
    }

    private static JsonObject describe(Tx tx) {
        JsonObject reply = new JsonObject();
        reply.addProperty("id", tx.id);
        reply.addProperty("action", "transaction");
        reply.addProperty("payload", tx.payload);
        JsonArray statuses = new JsonArray();
        statuses.add("accept");
        statuses.add("deny");
        reply.add("allowedstatuses", statuses);
        reply.addProperty("cancelable", true);
        reply.addProperty("date", tx.date);
        reply.addProperty("expirydate", tx.expiryDate);
        reply.addProperty("status", tx.status);
        return reply;
    }

    /** Takes the user's decision, signed with the transaction key over "id|status". */
    private JsonObject decide(Registration r, JsonObject q) throws Failure {
        Tx tx = pending(transaction(r, q));
        String status = q.get("status").getAsString();
        if (!status.equals("accept") && !status.equals("deny")) {
            throw new Failure(400, "Status not allowed");
        }
        checkMac(r.txKey, tx.id + "|" + status, q.get("signature").getAsString(), "Bad transaction signature");
        tx.status = status;
        return result("signed");
    }

    /** Extends the container's validity; the proof (transaction key over "renew|serial|ts") shows the user's consent. */
    private JsonObject renew(Registration r, JsonObject q) throws Failure {
        checkMac(r.txKey, "renew|" + r.serial + "|" + q.get("ts").getAsLong(), q.get("proof").getAsString(),
                "Bad renewal proof");
        long now = System.currentTimeMillis();
        r.expiryDate = now + VALIDITY_MS;
        r.renewalDate = r.expiryDate - RENEWAL_BEFORE_END_MS;
        if (q.has("pushid")) {
            r.deviceInfo.put("pushid", q.get("pushid").getAsString());
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("expirydate", r.expiryDate);
        reply.addProperty("renewaldate", r.renewalDate);
        return reply;
    }

    private byte[] randomBytes(int n) {
        byte[] bytes = new byte[n];
        random.nextBytes(bytes);
        return bytes;
    }

    private static byte[] hmac(String algorithm, byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key, algorithm));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** RFC 4226 HOTP with dynamic truncation. */
    static String hotp(byte[] key, long counter, int digits) {
        byte[] msg = new byte[8];
        for (int i = 7; i >= 0; i--, counter >>= 8) {
            msg[i] = (byte) counter;
        }
        byte[] h = hmac("HmacSHA1", key, msg);
        int o = h[h.length - 1] & 0xf;
        int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
        return String.format("%0" + digits + "d", bin % (int) Math.pow(10, digits));
    }
}
