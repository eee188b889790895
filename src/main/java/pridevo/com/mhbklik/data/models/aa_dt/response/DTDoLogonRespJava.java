/*
 * Wraps a logon response as two nested parts, auth data and client data, plus a map of extra keys,
 * and makes the whole tree Parcelable. writeToParcel writes the map and then each part through
 * writeParcelable, which records the part's class. The Parcel constructor then rebuilds the parts
 * with readParcelable in that same order. The client part is the DTDoLogonRespClientDataJava
 * class, whose own writeToParcel lays out its fields inside its slot.
 */
package pridevo.com.mhbklik.data.models.aa_dt.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class DTDoLogonRespJava implements Parcelable {

    private Map<String,Object> unmappedDabarFields;

    private DTDoLogonRespAuthDataJava authData;
    private DTDoLogonRespClientDataJava clientData;

    /**
     * Stores the given map and parts by reference, without copying, so the map passed in is the
     * same object getUnmappedDabarFields later returns.
     */
    public DTDoLogonRespJava(Map<String, Object> mapa, DTDoLogonRespAuthDataJava authData, DTDoLogonRespClientDataJava clientData){
        unmappedDabarFields = mapa;
        this.authData = authData;
        this.clientData = clientData;

    }

    protected DTDoLogonRespJava(Parcel in) {
        in.readMap(unmappedDabarFields = new HashMap(), Map.class.getClassLoader());
        authData = in.readParcelable(AuthData.class.getClassLoader());
        clientData = in.readParcelable(ClientData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(unmappedDabarFields);
        // The flags are passed on unchanged, so each nested part is written in the same write
        // context as this object.
        dest.writeParcelable(authData, flags);
        dest.writeParcelable(clientData, flags);
    }

    public DTDoLogonRespAuthDataJava getAuthData() {
        return authData;
    }

    public DTDoLogonRespClientDataJava getClientData() {
        return clientData;
    }

    public Map<String, Object> getUnmappedDabarFields() {
        return unmappedDabarFields;
    }

    public void setAuthData(DTDoLogonRespAuthDataJava authData) {
        this.authData = authData;
    }

    public void setClientData(DTDoLogonRespClientDataJava clientData) {
        this.clientData = clientData;
    }

    public void setUnmappedDabarFields(Map<String, Object> unmappedDabarFields) {
        this.unmappedDabarFields = unmappedDabarFields;
    }

    public static final Creator<DTDoLogonRespJava> CREATOR = new Creator<DTDoLogonRespJava>() {
        @Override
        public DTDoLogonRespJava createFromParcel(Parcel in) {
            return new DTDoLogonRespJava(in);
        }

        @Override
        public DTDoLogonRespJava[] newArray(int size) {
            return new DTDoLogonRespJava[size];
        }
    };
}
