/*
 * Carries an access token and a refresh token, which Gson maps from the accessToken and
 * refreshToken keys and which can be passed through Android Parcels. Both fields are plain
 * strings: writeToParcel writes the access token first and the refresh token second, and the
 * Parcel constructor reads them in that order.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AuthenticationDataDT implements Parcelable {
    @SerializedName("accessToken")
    private String mAccessToken;
    @SerializedName("refreshToken")
    private  String mRefreshToken;

    public AuthenticationDataDT(String accessToken, String refreshToken) {
        this.mAccessToken = accessToken;
        this.mRefreshToken = refreshToken;
    }

    /**
     * Reads in writeToParcel order; swapping these two lines would silently exchange the two
     * tokens.
     */
    public AuthenticationDataDT(Parcel in) {
        mAccessToken = in.readString();
        mRefreshToken = in.readString();
    }

    /**
     * createFromParcel rebuilds the object through the Parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public AuthenticationDataDT createFromParcel(Parcel in) {
            return new AuthenticationDataDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mAccessToken);
        parcel.writeString(mRefreshToken);
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public void setAccessToken(String accessToken) {
        this.mAccessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.mRefreshToken = refreshToken;
    }
}
