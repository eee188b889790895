/*
 * Holds a list of string IDs serialized under the JSON key "transactionIds", and can carry them
 * through an Android Parcel as a plain string list.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentBulkDeleteDT implements Parcelable {

    @SerializedName("transactionIds")
    private List<String> transactionIds;

    /**
     * The list reference is stored as given, not copied.
     */
    public PaymentBulkDeleteDT(List<String> transactionIds) {
        this.transactionIds = transactionIds;
    }

    protected PaymentBulkDeleteDT(Parcel in) {
        // createStringArrayList reads what writeStringList writes; a null list comes back as null,
        // and an empty list comes back as an empty list.
        transactionIds = in.createStringArrayList();
    }

    public static final Creator<PaymentBulkDeleteDT> CREATOR = new Creator<PaymentBulkDeleteDT>() {
        @Override
        public PaymentBulkDeleteDT createFromParcel(Parcel in) {
            return new PaymentBulkDeleteDT(in);
        }

        @Override
        public PaymentBulkDeleteDT[] newArray(int size) {
            return new PaymentBulkDeleteDT[size];
        }
    };

    /**
     * Returns the stored list itself, so caller changes alter this object.
     */
    public List<String> getTransactionIds() {
        return transactionIds;
    }

    public void setTransactionIds(List<String> transactionIds) {
        this.transactionIds = transactionIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only field, so the write and the read stay symmetric as a single call each.
        dest.writeStringList(transactionIds);
    }
}
