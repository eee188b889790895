/*
 * Carries a support report of eight String fields, from app and OS versions to contact details and
 * a free-text description, which Gson writes and reads under the SerializedName keys. The
 * constructor fills every field at once, and the setters change single fields afterwards.
 */
package pridevo.com.mhbklik.data.models.support;

import com.google.gson.annotations.SerializedName;

public class ProblemDescription {

    /**
     * Each key string below is what appears in the JSON, so renaming a Java field leaves the
     * payload unchanged, but changing a key changes it.
     */
    @SerializedName("appVersion")
    private String mAppVersion;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("fullName")
    private String mFullName;
    @SerializedName("os")
    private String mOs;
    @SerializedName("osVersion")
    private String mOsVersion;
    @SerializedName("phoneNumber")
    private String mPhoneNumber;
    @SerializedName("phoneType")
    private String mPhoneType;

    /**
     * All eight parameters are Strings taken by position, so passing two in the wrong order still
     * compiles and silently puts values under the wrong JSON keys. Keep callers in this exact
     * order: appVersion, description, email, fullName, os, osVersion, phoneNumber, phoneType.
     */
    public ProblemDescription(String appVersion, String description, String email, String fullName, String os, String osVersion, String phoneNumber, String phoneType) {
        mAppVersion = appVersion;
        mDescription = description;
        mEmail = email;
        mFullName = fullName;
        mOs = os;
        mOsVersion = osVersion;
        mPhoneNumber = phoneNumber;
        mPhoneType = phoneType;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getFullName() {
        return mFullName;
    }

    public String getOs() {
        return mOs;
    }

    public String getOsVersion() {
        return mOsVersion;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getPhoneType() {
        return mPhoneType;
    }

    public void setAppVersion(String appVersion) {
        mAppVersion = appVersion;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setFullName(String fullName) {
        mFullName = fullName;
    }

    public void setOs(String os) {
        mOs = os;
    }

    public void setOsVersion(String osVersion) {
        mOsVersion = osVersion;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public void setPhoneType(String phoneType) {
        mPhoneType = phoneType;
    }

}
