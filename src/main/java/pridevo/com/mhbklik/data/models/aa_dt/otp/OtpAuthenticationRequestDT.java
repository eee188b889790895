/*
 * Carries the OTP access token and the one-time code as the JSON properties otpAccessToken and
 * otp, and can also be passed through an Android Parcel. The constructor takes both values at
 * once; the Parcel constructor, reached through CREATOR, restores them in the order writeToParcel
 * wrote them.
 */
package pridevo.com.mhbklik.data.models.aa_dt.otp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OtpAuthenticationRequestDT implements Parcelable {

    // OTP Access Token
    @SerializedName("otpAccessToken")
    private String mOtpAccessToken;

    // OTP
    @SerializedName("otp")
    private String mOtp;

    /**
     * OTP authentication request data transfer object constructor
     *
     * @param otpAccessToken data
     * @param otp data
     */
    public OtpAuthenticationRequestDT(String otpAccessToken, String otp) {
        // Both values are stored unchecked; a null or empty code is kept as is.
        this.mOtpAccessToken = otpAccessToken;
        this.mOtp = otp;
    }

    /**
     * OTP authentication request data transfer object constructor
     *
     * @param parcelIn data
     */
    public OtpAuthenticationRequestDT(Parcel parcelIn) {
        // The token is read first and the code second, matching writeToParcel; reversing either
        // side would swap the two strings.
        this.mOtpAccessToken = parcelIn.readString();
        this.mOtp = parcelIn.readString();
    }

    public String getOtpAccessToken() {
        return mOtpAccessToken;
    }

    public void setOtpAccessToken(String otpAccessToken) {
        this.mOtpAccessToken = otpAccessToken;
    }

    public String getOtp() {
        return mOtp;
    }

    public void setOtp(String otp) {
        this.mOtp = otp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString also handles null, which the Parcel constructor's readString returns as
        // null.
        dest.writeString(this.mOtpAccessToken);
        dest.writeString(this.mOtp);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new OtpAuthenticationRequestDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

}
