/*
 * Bundles a list of payment ID strings with a single date string under the JSON keys "paymentIds"
 * and "date", and can carry both through an Android Parcel. The list is written first and the date
 * second, and the Parcel constructor reads them in the same order.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentBulkUpdateCurrencyDateDT implements Parcelable {

    @SerializedName("paymentIds")
    private List<String> paymentIds;
    /**
     * The date is kept as raw text; nothing here parses it or checks its format.
     */
    @SerializedName("date")
    private String date;

    /**
     * Stores the list reference without copying it, so later edits to the caller's list are seen
     * here.
     */
    public PaymentBulkUpdateCurrencyDateDT(List<String> paymentIds, String date) {
        this.paymentIds = paymentIds;
        this.date = date;
    }

    protected PaymentBulkUpdateCurrencyDateDT(Parcel in) {
        // The list must be read before the date to match writeToParcel; a null list is read back
        // as null.
        paymentIds = in.createStringArrayList();
        date = in.readString();
    }

    public static final Creator<PaymentBulkUpdateCurrencyDateDT> CREATOR = new Creator<PaymentBulkUpdateCurrencyDateDT>() {
        @Override
        public PaymentBulkUpdateCurrencyDateDT createFromParcel(Parcel in) {
            return new PaymentBulkUpdateCurrencyDateDT(in);
        }

        @Override
        public PaymentBulkUpdateCurrencyDateDT[] newArray(int size) {
            return new PaymentBulkUpdateCurrencyDateDT[size];
        }
    };

    public String getDate() {
        return date;
    }

    public List<String> getPaymentIds() {
        return paymentIds;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPaymentIds(List<String> paymentIds) {
        this.paymentIds = paymentIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is list then date, mirroring the Parcel constructor.
        dest.writeStringList(paymentIds);
        dest.writeString(date);
    }
}
