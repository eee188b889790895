/*
 * Packs the username, the password and an HTTP client type string into the JSON properties
 * username, password and httpClientType, and supports Android Parcel transfer. Values enter
 * through the three-argument constructor, the setters, or the Parcel constructor that CREATOR
 * invokes; writeToParcel and that constructor share one fixed order: username, password, client
 * type.
 */
package pridevo.com.mhbklik.data.models.aa_dt.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AuthenticationRequestDT implements Parcelable {

    // Username
    @SerializedName("username")
    private String mUsername;

    // Password
    @SerializedName("password")
    private String mPassword;

    // Http Client Type
    @SerializedName("httpClientType")
    private String mHttpClientType;

    /**
     * Authentication request data transfer object constructor
     *
     * @param username data
     * @param password data
     * @param httpClientType data
     */
    public AuthenticationRequestDT(String username, String password, String httpClientType) {
        // The client type is a free string here; nothing restricts it to a fixed set, so the
        // caller decides the exact text sent.
        this.mUsername = username;
        this.mPassword = password;
        this.mHttpClientType = httpClientType;
    }

    /**
     * Authentication request data transfer object constructor
     *
     * @param parcelIn data
     */
    public AuthenticationRequestDT(Parcel parcelIn) {
        // Reads must mirror writeToParcel; reading the password before the username would exchange
        // the two values.
        this.mUsername = parcelIn.readString();
        this.mPassword = parcelIn.readString();
        this.mHttpClientType = parcelIn.readString();
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        this.mUsername = username;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    public String getHttpClientType() {
        return mHttpClientType;
    }

    public void setHttpClientType(String httpClientType) {
        this.mHttpClientType = httpClientType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field requires a write here and a read at the same position in the Parcel
        // constructor, or every later field shifts by one.
        dest.writeString(this.mUsername);
        dest.writeString(this.mPassword);
        dest.writeString(this.mHttpClientType);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new AuthenticationRequestDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

}
