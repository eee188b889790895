/*
 * Carries a device public key and a device id, under the JSON keys devicePublicKey and deviceId,
 * for a biometric activation request, and can be sent through an Android Parcel. Both strings are
 * set by the two-argument constructor or the setters, or restored by the Parcel constructor that
 * CREATOR calls; the key is written and read before the id.
 */
package pridevo.com.mhbklik.data.models.aa_dt.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BiometricAuthenticationActivationRequestDT implements Parcelable {

    // Device Public Key
    @SerializedName("devicePublicKey")
    private String mDevicePublicKey;

    // Device Id
    @SerializedName("deviceId")
    private String mDeviceId;

    /**
     * Biometric authentication activation request data transfer object constructor
     *
     * @param devicePublicKey data
     * @param deviceId data
     */
    public BiometricAuthenticationActivationRequestDT(String devicePublicKey, String deviceId) {
        // The key arrives as a string in whatever encoding the caller chose; this class stores it
        // without parsing or checking it.
        this.mDevicePublicKey = devicePublicKey;
        this.mDeviceId = deviceId;
    }

    /**
     * Biometric authentication activation data transfer object constructor
     *
     * @param parcelIn data
     */
    public BiometricAuthenticationActivationRequestDT(Parcel parcelIn) {
        // Order matches writeToParcel: key, then id.
        this.mDevicePublicKey = parcelIn.readString();
        this.mDeviceId = parcelIn.readString();
    }

    public String getDevicePublicKey() {
        return mDevicePublicKey;
    }

    public void setDevicePublicKey(String devicePublicKey) {
        this.mDevicePublicKey = devicePublicKey;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    @Override
    public int describeContents() {
        // Returns zero because only strings are written, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mDevicePublicKey);
        dest.writeString(this.mDeviceId);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new BiometricAuthenticationActivationRequestDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

}
