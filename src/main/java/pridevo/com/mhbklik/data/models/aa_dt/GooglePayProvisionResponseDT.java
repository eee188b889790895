/*
 * Wraps the single "opc" string from a JSON response so that Gson can fill it and the value can
 * pass between Android components as a Parcelable.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GooglePayProvisionResponseDT implements Parcelable {
    @SerializedName("opc")
    private String opc;

    public GooglePayProvisionResponseDT(String opc) {
        this.opc = opc;
    }

    /**
     * Reads the one string that writeToParcel writes. A null opc survives the round trip as null.
     */
    protected GooglePayProvisionResponseDT(Parcel in) {
        opc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The public static factory that Parcel uses to rebuild this type.
     */
    public static final Creator<GooglePayProvisionResponseDT> CREATOR = new Creator<GooglePayProvisionResponseDT>() {
        @Override
        public GooglePayProvisionResponseDT createFromParcel(Parcel in) {
            return new GooglePayProvisionResponseDT(in);
        }

        @Override
        public GooglePayProvisionResponseDT[] newArray(int size) {
            return new GooglePayProvisionResponseDT[size];
        }
    };

    public String getOpc() {
        return opc;
    }

    public void setOpc(String opc) {
        this.opc = opc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(opc);
    }

}
