/*
 * Keeps the logged-in user's session data in memory, and reads or writes the stored user and
 * language in SharedPreferences. Most values live only in fields set by the login flow; the
 * preferences hold the "user" string written by saveUser and the "userLanguage" fallback.
 */
package pridevo.com.mhbklik.util.managers;

import android.content.SharedPreferences;

import pridevo.com.mhbklik.data.models.login.LMBUser;
import pridevo.com.mhbklik.util.Constants;

public class UserManager {
    private static UserManager instance;

    SharedPreferences preferences;

    LMBUser user;
    String token, deviceId, userName, customerId, accountNumber, email, clientName;
    Integer productId, tariffId, roleId, statusId;
    Long timestamp;

    public UserManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The first call fixes the preferences, and later calls return the same object and ignore
     * their argument. The public constructor can still make separate instances that share nothing
     * with this one.
     */
    public static UserManager getInstance(SharedPreferences preferences) {
        if(instance == null) instance = new UserManager(preferences);
        return instance;
    }

    public void setToken(String token) {
        this.token = token;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public Integer getRoleId() {
        return roleId;
    }
    public Integer getStatusId() {
        return statusId;
    }
    public Integer getTariffId() {
        return tariffId;
    }
    public String getUserName() {
        return userName;
    }
    public LMBUser getUser() {
        return user;
    }
    public Integer getProductId() {
        return productId;
    }
    public String getEmail() {
        return email;
    }
    public String getAccountNumber() {
        return accountNumber;
    }
    public String getCustomerId() {
        return customerId;
    }
    public Long getTimestamp() {
        // A missing timestamp reads as 0.
        return timestamp != null ? timestamp : 0L;
    }
    public String getCardNumber() {
        // Empty when no user is loaded; AccountsOrderManager uses this as the key for the saved
        // account order.
        return user != null ? (this.user.getData().getCardNumber()) : "";
    }
    public String getToken() {
        return token;
    }
    public String getStoredUser() {
        // An empty string when nothing has been saved yet.
        return preferences.getString("user", "");
    }
    /**
     * Null when no user is loaded; "FIOS" and "PRO3" map to their own types, and any other card
     * type maps to PROS.
     */
    public Constants.UserType getUserType() {
        if(this.user == null) return null;

        if(this.user.getData().getCardType().equals("FIOS")) return Constants.UserType.FIOS;
        else if (this.user.getData().getCardType().equals("PRO3")) return Constants.UserType.PRO3;

        return Constants.UserType.PROS;
    }
    public String getDeviceId() {
        return deviceId;
    }

    public void saveUser(String user) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user", user);
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // getStoredUser sees the new value right away.
        editor.apply();
    }
    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }
    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }
    public void setTariffId(Integer tariffId) {
        this.tariffId = tariffId;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public void setProductId(Integer productId) {
        this.productId = productId;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
    public void setClientName(String clientName) {
        this.clientName = clientName;
    }
    /**
     * The client name the logon returned, for greetings; the user name when there is none.
     */
    public String getDisplayName() {
        return clientName != null ? clientName : userName;
    }
    /** The client's full name as the logon returned it (the client name). */
    public String getFullName() {
        return clientName;
    }
    /**
     * The session language ("en" or "sr_ME"), kept in token; before it is set, the language last
     * stored under "userLanguage".
     */
    public String getUserLanguage() {
        return token != null ? token : preferences.getString("userLanguage", "sr_ME");
    }
}
