/*
 * Stand-in glue, no counterpart in the real system: how the bank stand-in (stub.bank) and the
 * soft-token (mToken) stand-in (stub.softtoken.SoftTokenServer) meet. The real bank pushes an
 * approval request to the soft-token server, which hands it to the device and keeps the user's
 * answer for the bank.
 */
package stub.bank;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import stub.softtoken.SoftTokenServer;

/**
 * Between the two stand-ins, both running in one JVM. With a {@link SoftTokenServer#running()}
 * server, each request becomes one of its transactions for the device (payload = {@code json}),
 * the bank reads the user's accept/deny from it ({@link #pollSoftToken}), asks it which user a
 * container serial belongs to, for invite codes, its URL and OTP checks. Without one (or besides):
 * <ul>
 * <li>Bank to soft-token: each {@link Request} the bank puts on a device reaches {@link #listener}
 * (set by the soft-token stand-in or a test) and stays readable through {@link #requestsFor}.
 * {@code json} is the transaction text the app parses (its {@code DTPushTransaction}: type,
 * requestId, mbuOobTransId, otpAccessToken, userIdList, paymentAuthorisationData, message).</li>
 * <li>Soft-token to bank: {@link #resolve} when the user approved or rejected a request that
 * {@code needsApproval}; {@link #registerDevice} when a container was activated with an invite code
 * (see {@link #userForInvite}); {@link #unregisterDevice} when it was deleted.</li>
 * <li>{@link #softTokenUrl}: the soft-token URL handed to the app as {@code serviceUrl} (migration
 * and card activation) when no soft-token server runs.</li>
 * </ul>
 */
public final class MTokenBridge {

    /** One request on a device's mToken. type: ONLINE_LOGIN, DELIVER_TOKEN, AUTHORISE_PAYMENT_ORDER, AUTHORIZE_BULK_PAYMENTS. */
    public static final class Request {
        public final String id, type, userId, deviceSerial, json;
        public final boolean needsApproval;
        /** PENDING, APPROVED, REJECTED (a DELIVER_TOKEN needs no answer and stays PENDING). */
        public volatile String status = "PENDING";
        /** The soft-token server's transaction for it (the id a push message carries), or null. */
        public volatile String transactionId;

        Request(String id, String type, String userId, String deviceSerial, String json, boolean needsApproval) {
            this.id = id; this.type = type; this.userId = userId; this.deviceSerial = deviceSerial;
            this.json = json; this.needsApproval = needsApproval;
        }

        @Override public String toString() { return type + " " + id + " -> " + deviceSerial + " " + status; }
    }

    public static volatile Consumer<Request> listener = r -> { };
    public static volatile String softTokenUrl = "http://127.0.0.1:8444/";

    static volatile BankState state;
    static volatile BiConsumer<String, Boolean> resolver;
    private static final List<Request> requests = new ArrayList<>();

    private MTokenBridge() { }

    /** soft-token transaction id -> request id */
    private static final Map<String, String> softTx = new LinkedHashMap<>();

    static void publish(Request r) {
        synchronized (requests) { requests.add(r); }
        System.out.println("[bank] mToken <- " + r);
        SoftTokenServer st = SoftTokenServer.running();
        if (st != null) {
            try {
                String tx = st.addTransaction(r.deviceSerial, r.json, TimeUnit.MINUTES.toMillis(5));
                r.transactionId = tx;
                synchronized (softTx) { softTx.put(tx, r.id); }
            } catch (IllegalArgumentException e) {
                System.out.println("[bank] soft-token refused " + r.id + ": " + e.getMessage());
            }
        }
        listener.accept(r);
    }

    /** Hands the answers the soft-token server collected to the bank (accept = approved, deny/canceled = rejected). */
    static void pollSoftToken() {
        SoftTokenServer st = SoftTokenServer.running();
        if (st == null) return;
        List<Map.Entry<String, String>> open;
        synchronized (softTx) { open = new ArrayList<>(softTx.entrySet()); }
        for (Map.Entry<String, String> e : open) {
            String status = st.getTransactionStatus(e.getKey());
            if ("pending".equals(status)) continue;
            synchronized (softTx) { softTx.remove(e.getKey()); }
            Request r = request(e.getValue());
            if (r != null && r.needsApproval && "PENDING".equals(r.status) && resolver != null) resolver.accept(r.id, "accept".equals(status));
        }
    }

    /** The bank user whose container has this serial (soft-token server), or null. */
    static String softTokenUser(String serial, List<String> userIds) {
        SoftTokenServer st = SoftTokenServer.running();
        if (st == null) return null;
        for (String u : userIds) if (st.serialsOf(u).contains(serial)) return u;
        return null;
    }

    /** An invite code from the soft-token server, or null without one. */
    static String softTokenInvite(String userId) {
        SoftTokenServer st = SoftTokenServer.running();
        return st == null ? null : st.issueInviteCode(userId);
    }

    /** The soft-token server's URL for the app (serviceUrl). */
    static String serviceUrl() {
        SoftTokenServer st = SoftTokenServer.running();
        return st == null ? softTokenUrl : st.getUrl();
    }

    static boolean softTokenRunning() { return SoftTokenServer.running() != null; }

    /** Checks an mToken OTP of the device with the soft-token server; false without one. */
    static boolean verifyOtp(String serial, String otp) {
        SoftTokenServer st = SoftTokenServer.running();
        return st != null && st.verifyOtp(serial, otp);
    }

    /** Requests the bank has put on this device (oldest first), those still pending and the delivered tokens. */
    public static List<Request> requestsFor(String deviceSerial) {
        List<Request> out = new ArrayList<>();
        synchronized (requests) {
            for (Request r : requests)
                if (r.deviceSerial.equals(deviceSerial) && "PENDING".equals(r.status)) out.add(r);
        }
        return out;
    }

    public static Request request(String id) {
        synchronized (requests) {
            for (Request r : requests) if (r.id.equals(id)) return r;
        }
        return null;
    }

    /** The user approved (true) or rejected (false) request {@code id} on the device. */
    public static void resolve(String id, boolean approved) {
        BiConsumer<String, Boolean> r = resolver;
        if (r == null) throw new IllegalStateException("bank stand-in not running");
        r.accept(id, approved);
    }

    /** The bank user an activation (invite) code was issued to, or null. */
    public static String userForInvite(String inviteCode) {
        BankState s = state;
        return s == null ? null : s.userForInvite(inviteCode);
    }

    /** A container with this serial was activated for this bank user. */
    public static void registerDevice(String deviceSerial, String userId) {
        BankState s = state;
        if (s == null) throw new IllegalStateException("bank stand-in not running");
        s.registerDevice(deviceSerial, userId);
    }

    public static void unregisterDevice(String deviceSerial) {
        BankState s = state;
        if (s != null) s.unregisterDevice(deviceSerial);
    }

    static void clear() {
        synchronized (requests) { requests.clear(); }
        synchronized (softTx) { softTx.clear(); }
    }
}
