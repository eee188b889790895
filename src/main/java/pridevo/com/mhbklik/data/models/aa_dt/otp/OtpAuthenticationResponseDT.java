/*
 * Holds the result of an OTP authentication as two nested objects, authentication data and client
 * data, under the JSON keys authData and clientData. The class exposes only getters; within it,
 * the fields are assigned only by the Parcel constructor, which CREATOR calls to rebuild an
 * instance after writeToParcel flattened it.
 */
package pridevo.com.mhbklik.data.models.aa_dt.otp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import pridevo.com.mhbklik.data.models.aa_dt.AuthenticationDataDT;
import pridevo.com.mhbklik.data.models.aa_dt.ClientDataDT;

public class OtpAuthenticationResponseDT implements Parcelable {

    // Authentication Data
    @SerializedName("authData")
    private AuthenticationDataDT mAuthData;

    // Client Data
    @SerializedName("clientData")
    private ClientDataDT mClientData;

    /**
     * Authentication response data transfer object constructor
     *
     * @param parcelIn data
     */
    public OtpAuthenticationResponseDT(Parcel parcelIn) {
        // Each nested object is read with its own class's loader so the Parcel can locate that
        // class's CREATOR; the reads follow the write order, authData then clientData.
        this.mAuthData = parcelIn.readParcelable(AuthenticationDataDT.class.getClassLoader());
        this.mClientData = parcelIn.readParcelable(ClientDataDT.class.getClassLoader());
    }

    public AuthenticationDataDT getMAuthData() {
        return mAuthData;
    }

    public ClientDataDT getmClientData() {
        return mClientData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each nested object's class before its contents, and a null field
        // is written as a null marker that readParcelable returns as null.
        dest.writeParcelable(this.mAuthData, flags);
        dest.writeParcelable(this.mClientData, flags);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new OtpAuthenticationResponseDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };
}
