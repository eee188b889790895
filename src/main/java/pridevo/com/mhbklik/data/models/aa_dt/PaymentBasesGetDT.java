/*
 * Carries a single string read from the JSON key "paymentBasis" and exposed through
 * getPaymentBasisCode and setPaymentBasisCode, and it writes and reads that one string through an
 * Android Parcel.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentBasesGetDT
        implements Parcelable {

    @SerializedName("paymentBasis")
    private String mPaymentBasis;


    public PaymentBasesGetDT(String mPaymentBasis) {
        this.mPaymentBasis = mPaymentBasis;
    }

    protected PaymentBasesGetDT(Parcel in) {
        mPaymentBasis = in.readString();
    }

    public static final Creator<PaymentBasesGetDT> CREATOR = new Creator<PaymentBasesGetDT>() {
        @Override
        public PaymentBasesGetDT createFromParcel(Parcel in) {
            return new PaymentBasesGetDT(in);
        }

        @Override
        public PaymentBasesGetDT[] newArray(int size) {
            return new PaymentBasesGetDT[size];
        }
    };

    /**
     * The accessor names differ from the JSON key "paymentBasis" but refer to the same field.
     */
    public String getPaymentBasisCode() {
        return mPaymentBasis;
    }

    public void setPaymentBasisCode(String mPaymentBasis) {
        this.mPaymentBasis = mPaymentBasis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString also handles null, and readString in the Parcel constructor returns it as
        // null.
        dest.writeString(mPaymentBasis);
    }
}
