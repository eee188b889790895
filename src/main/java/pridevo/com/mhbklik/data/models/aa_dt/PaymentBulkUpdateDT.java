/*
 * Sends a list of payment ID strings together with a "verificationFlow" string, mapped to JSON by
 * @SerializedName and flattened to an Android Parcel. writeToParcel emits the list and then the
 * string, and the protected constructor called through CREATOR consumes them in that same order.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentBulkUpdateDT implements Parcelable {

    @SerializedName("paymentIds")
    private List<String> paymentIds;

    /**
     * Passed through as free text; this class does not restrict it to any set of values.
     */
    @SerializedName("verificationFlow")
    private String verificationFlow;

    /**
     * Keeps the given list reference as is; nothing is copied or validated.
     */
    public PaymentBulkUpdateDT(List<String> paymentIds, String verificationFlow) {
        this.paymentIds = paymentIds;
        this.verificationFlow = verificationFlow;
    }

    protected PaymentBulkUpdateDT(Parcel in) {
        // The order must match writeToParcel; reading the string first would misparse the parcel,
        // because the list's length prefix would be taken as string data.
        paymentIds = in.createStringArrayList();
        verificationFlow = in.readString();
    }

    public static final Creator<PaymentBulkUpdateDT> CREATOR = new Creator<PaymentBulkUpdateDT>() {
        @Override
        public PaymentBulkUpdateDT createFromParcel(Parcel in) {
            return new PaymentBulkUpdateDT(in);
        }

        @Override
        public PaymentBulkUpdateDT[] newArray(int size) {
            return new PaymentBulkUpdateDT[size];
        }
    };

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getPaymentIds() {
        return paymentIds;
    }

    public String getVerificationFlow() {
        return verificationFlow;
    }

    public void setPaymentIds(List<String> paymentIds) {
        this.paymentIds = paymentIds;
    }

    public void setVerificationFlow(String verificationFlow) {
        this.verificationFlow = verificationFlow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null is allowed for both fields: the list and the string are each written in a form that
        // reads back as null.
        dest.writeStringList(paymentIds);
        dest.writeString(verificationFlow);
    }
}
