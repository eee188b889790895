/*
 * Pairs an authentication-data object with a client-data object, both filled by Gson from the
 * "authData" and "clientData" keys, and carries the pair through an Android Parcel. writeToParcel
 * nests each object with writeParcelable. The Parcel constructor reads them back in the same
 * order, using each class's own class loader, so both types must be Parcelable. CREATOR sends
 * unparcelling to that constructor.
 */
package pridevo.com.mhbklik.data.models.aa_dt.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import pridevo.com.mhbklik.data.models.aa_dt.AuthenticationDataDT;
import pridevo.com.mhbklik.data.models.aa_dt.ClientDataDT;

public class BiometricAuthenticationResponseDT implements Parcelable {

    @SerializedName("authData")
    private AuthenticationDataDT mAuthData = null;

    @SerializedName("clientData")
    private ClientDataDT mClientData = null;

    public BiometricAuthenticationResponseDT(Parcel parcel) {
        // Reads authData first and clientData second, mirroring writeToParcel; an object written
        // as null is read back as null.
        mAuthData = parcel.readParcelable(AuthenticationDataDT.class.getClassLoader());
        mClientData = parcel.readParcelable(ClientDataDT.class.getClassLoader());
    }

    public BiometricAuthenticationResponseDT(AuthenticationDataDT authData, ClientDataDT clientData) {
        mAuthData = authData;
        mClientData = clientData;
    }

    public AuthenticationDataDT getAuthData() {
        return mAuthData;
    }

    public ClientDataDT getClientData() {
        return mClientData;
    }

    public void setAuthData(AuthenticationDataDT value) {
        mAuthData = value;
    }

    public void setClientData(ClientDataDT value) {
        mClientData = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed on so the nested objects are written in the same context.
        dest.writeParcelable(mAuthData, flags);
        dest.writeParcelable(mClientData, flags);
    }

    public static final Creator CREATOR = new Creator() {

        @Override
        public BiometricAuthenticationResponseDT createFromParcel(Parcel source) {
            return new BiometricAuthenticationResponseDT(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };
}
