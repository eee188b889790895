/*
 * Wraps the "activationData" string from a JSON response. Gson fills it, and it travels between
 * Android components as a Parcelable with a single-field parcel layout.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GooglePayVerifyResponseDT implements Parcelable {
    @SerializedName("activationData")
    private String activationData;

    public GooglePayVerifyResponseDT(String activationData) {
        this.activationData = activationData;
    }

    /**
     * Reads back the single string, in step with writeToParcel. A null value stays null.
     */
    protected GooglePayVerifyResponseDT(Parcel in) {
        activationData = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GooglePayVerifyResponseDT> CREATOR = new Creator<GooglePayVerifyResponseDT>() {
        @Override
        public GooglePayVerifyResponseDT createFromParcel(Parcel in) {
            return new GooglePayVerifyResponseDT(in);
        }

        @Override
        public GooglePayVerifyResponseDT[] newArray(int size) {
            return new GooglePayVerifyResponseDT[size];
        }
    };

    public String getActivationData() {
        return activationData;
    }

    public void setActivationData(String activationData) {
        this.activationData = activationData;
    }

    /**
     * Writes activationData as the only value. Any field added later must be written here and read
     * in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activationData);
    }

}
