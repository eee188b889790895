/*
 * Carries the username, the device id and an encrypted challenge string for a biometric
 * authentication step, under the JSON keys username, deviceId and encryptedChallenge, and as a
 * Parcelable. The challenge is supplied already encrypted, and the class only stores and forwards
 * the text. Values come from the three-argument constructor, the setters, or the Parcel
 * constructor reached through CREATOR, and the parcel order on both the write and read side is
 * username, device id, challenge.
 */
package pridevo.com.mhbklik.data.models.aa_dt.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BiometricAuthenticationEncryptRequestDT implements Parcelable {

    // Username
    @SerializedName("username")
    private String mUsername;

    // Device Id
    @SerializedName("deviceId")
    private String mDeviceId;

    // Encrypted Challenge
    @SerializedName("encryptedChallenge")
    private String mEncryptedChallenge;

    /**
     * Biometric authentication encrypt request data transfer object constructor
     *
     * @param username             data
     * @param deviceId             data
     * @param encryptedChallenge   data
     */
    public BiometricAuthenticationEncryptRequestDT(String username, String deviceId, String encryptedChallenge) {
        // Arguments are stored as given, and any of them may be null.
        this.mUsername = username;
        this.mDeviceId = deviceId;
        this.mEncryptedChallenge = encryptedChallenge;
    }

    /**
     * Biometric authentication encrypt request data transfer object constructor
     *
     * @param parcelIn data
     */
    public BiometricAuthenticationEncryptRequestDT(Parcel parcelIn) {
        // The three consecutive readString calls must follow the write order; a swapped pair would
        // put the device id into the username field or the challenge into the device id.
        this.mUsername = parcelIn.readString();
        this.mDeviceId = parcelIn.readString();
        this.mEncryptedChallenge = parcelIn.readString();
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

    public String getEncryptedChallenge() {
        return mEncryptedChallenge;
    }

    public void setEncryptedChallenge(String encryptedChallenge) {
        this.mEncryptedChallenge = encryptedChallenge;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString handles null, so a missing challenge round-trips as null.
        dest.writeString(this.mUsername);
        dest.writeString(this.mDeviceId);
        dest.writeString(this.mEncryptedChallenge);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new BiometricAuthenticationEncryptRequestDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

}
