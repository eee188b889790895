/*
 * Wraps only the list of per-payment bulk update statuses under the JSON key
 * paymentBulkUpdateResponseDTOList, so the list can be passed as a single Parcelable. Its parcel
 * form is just that typed list, written by writeToParcel and read back in the Parcel constructor
 * through SinglePaymentBulkUpdateStatusDT.CREATOR.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentBulkUpdateStatusObjectDT  implements Parcelable {

    @SerializedName("paymentBulkUpdateResponseDTOList")
    private List<SinglePaymentBulkUpdateStatusDT> paymentBulkUpdateResponseDTOList;

    public PaymentBulkUpdateStatusObjectDT(List<SinglePaymentBulkUpdateStatusDT> paymentBulkUpdateResponseDTOList){
        this.paymentBulkUpdateResponseDTOList = paymentBulkUpdateResponseDTOList;
    }


    protected PaymentBulkUpdateStatusObjectDT(Parcel in) {
        // Mirrors writeTypedList in writeToParcel; a null list round-trips as null.
        paymentBulkUpdateResponseDTOList = in.createTypedArrayList(SinglePaymentBulkUpdateStatusDT.CREATOR);
    }

    public static final Creator<PaymentBulkUpdateStatusObjectDT> CREATOR = new Creator<PaymentBulkUpdateStatusObjectDT>() {
        @Override
        public PaymentBulkUpdateStatusObjectDT createFromParcel(Parcel in) {
            return new PaymentBulkUpdateStatusObjectDT(in);
        }

        @Override
        public PaymentBulkUpdateStatusObjectDT[] newArray(int size) {
            return new PaymentBulkUpdateStatusObjectDT[size];
        }
    };

    public List<SinglePaymentBulkUpdateStatusDT> getPaymentBulkUpdateResponseDTOList() {
        return paymentBulkUpdateResponseDTOList;
    }

    public void setPaymentBulkUpdateResponseDTOList(List<SinglePaymentBulkUpdateStatusDT> paymentBulkUpdateResponseDTOList) {
        this.paymentBulkUpdateResponseDTOList = paymentBulkUpdateResponseDTOList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only data written; any new field needs a matching read after the list in the Parcel
        // constructor.
        dest.writeTypedList(paymentBulkUpdateResponseDTOList);
    }
}
