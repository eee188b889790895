/*
 * Holds the result of creating a payment: an error text, a nullable flag for whether verification
 * is needed, and a transaction id, each bound to its JSON key through @SerializedName. As a
 * Parcelable it is written as a string, then a three-state byte, then a string. The Parcel
 * constructor reads these back in that same order.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentCreateResponseDT  implements Parcelable {

    @SerializedName("globalError")
    private String globalError;

    /**
     * Boxed so that null is kept apart from false, both from JSON and across a Parcel.
     */
    @SerializedName("needsVerification")
    private Boolean needsVerification;

    @SerializedName("transactionId")
    private String transactionId;

    public PaymentCreateResponseDT(String globalError, Boolean needsVerification, String transactionId) {
        this.globalError = globalError;
        this.needsVerification = needsVerification;
        this.transactionId = transactionId;
    }


    /**
     * Reads in the order writeToParcel writes; shifting either string past the flag byte would
     * corrupt both values.
     */
    protected PaymentCreateResponseDT(Parcel in) {
        globalError = in.readString();
        byte tmpNeedsVerification = in.readByte();
        // Example: byte 2 fails the zero test and is not 1, so needsVerification becomes false;
        // byte 0 restores null.
        needsVerification = tmpNeedsVerification == 0 ? null : tmpNeedsVerification == 1;
        transactionId = in.readString();
    }

    public static final Creator<PaymentCreateResponseDT> CREATOR = new Creator<PaymentCreateResponseDT>() {
        @Override
        public PaymentCreateResponseDT createFromParcel(Parcel in) {
            return new PaymentCreateResponseDT(in);
        }

        @Override
        public PaymentCreateResponseDT[] newArray(int size) {
            return new PaymentCreateResponseDT[size];
        }
    };

    public String getGlobalError() {
        return globalError;
    }

    public Boolean getNeedsVerification() {
        return needsVerification;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setGlobalError(String globalError) {
        this.globalError = globalError;
    }

    public void setNeedsVerification(Boolean needsVerification) {
        this.needsVerification = needsVerification;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // First of three writes; the Parcel constructor's first read expects this string.
        dest.writeString(globalError);
        // 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (needsVerification == null ? 0 : needsVerification ? 1 : 2));
        // Written after the flag byte, so it is read third.
        dest.writeString(transactionId);
    }
}
