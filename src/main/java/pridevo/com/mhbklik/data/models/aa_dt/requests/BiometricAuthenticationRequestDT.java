/*
 * Holds a username and a device id for a biometric authentication request, serialized as the JSON
 * keys username and deviceId and transferable through an Android Parcel. The two strings flow from
 * the constructor or setters into writeToParcel, and back through CREATOR into the Parcel
 * constructor, username first.
 */
package pridevo.com.mhbklik.data.models.aa_dt.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BiometricAuthenticationRequestDT implements Parcelable {

    // Username
    @SerializedName("username")
    private String mUsername;

    // Device Id
    @SerializedName("deviceId")
    private String mDeviceId;

    /**
     * Biometric authentication request data transfer object constructor
     *
     * @param username data
     * @param deviceId data
     */
    public BiometricAuthenticationRequestDT(String username, String deviceId) {
        this.mUsername = username;
        this.mDeviceId = deviceId;
    }

    /**
     * Biometric authentication request data transfer object constructor
     *
     * @param parcelIn data
     */
    public BiometricAuthenticationRequestDT(Parcel parcelIn) {
        // Reads must follow the writeToParcel order; both values are strings, so a swap would not
        // fail but would exchange username and device id.
        this.mUsername = parcelIn.readString();
        this.mDeviceId = parcelIn.readString();
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        this.mUsername = username;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written, only strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mUsername);
        dest.writeString(this.mDeviceId);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new BiometricAuthenticationRequestDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            // The array has the requested length and every element null.
            return new Object[size];
        }
    };

}
