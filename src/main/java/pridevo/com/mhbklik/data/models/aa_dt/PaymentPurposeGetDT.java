/*
 * Pairs a payment purpose code with its readable description. Gson fills it from the
 * paymentPurposeCode and paymentPurposeDescription keys, and Android passes it between components
 * as a Parcelable. The Parcel constructor reads the two strings in the order writeToParcel writes
 * them, code first; changing that order on one side only would swap code and description after a
 * round trip.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentPurposeGetDT implements Parcelable{

    @SerializedName("paymentPurposeCode")
    private String mPaymentPurposeCode;

    @SerializedName("paymentPurposeDescription")
    private String mPaymentPurposeDescription;

    public PaymentPurposeGetDT(String mPaymentPurposeCode, String mPaymentPurposeDescription) {
        this.mPaymentPurposeCode = mPaymentPurposeCode;
        this.mPaymentPurposeDescription = mPaymentPurposeDescription;
    }

    /**
     * Protected, so outside code normally rebuilds instances through CREATOR; a null string
     * written earlier comes back as null.
     */
    protected PaymentPurposeGetDT(Parcel in) {
        mPaymentPurposeCode = in.readString();
        mPaymentPurposeDescription = in.readString();
    }

    /**
     * Typed creator, so newArray returns a PaymentPurposeGetDT array of the requested size with
     * every slot null until filled.
     */
    public static final Creator<PaymentPurposeGetDT> CREATOR = new Creator<PaymentPurposeGetDT>() {
        @Override
        public PaymentPurposeGetDT createFromParcel(Parcel in) {
            return new PaymentPurposeGetDT(in);
        }

        @Override
        public PaymentPurposeGetDT[] newArray(int size) {
            return new PaymentPurposeGetDT[size];
        }
    };

    public String getPaymentPurposeCode() {
        return mPaymentPurposeCode;
    }

    public String getPaymentPurposeDescription() {
        return mPaymentPurposeDescription;
    }

    public void setPaymentPurposeCode(String mPaymentPurposeCode) {
        this.mPaymentPurposeCode = mPaymentPurposeCode;
    }

    public void setPaymentPurposeDescription(String mPaymentPurposeDescription) {
        this.mPaymentPurposeDescription = mPaymentPurposeDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPaymentPurposeCode);
        dest.writeString(mPaymentPurposeDescription);
    }
}
