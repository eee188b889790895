/*
 * Pairs two strings, "otp" and "requestId", for JSON through Gson and for Android parcels.
 * writeToParcel writes otp and then requestId, and the Parcel constructor reads them in that
 * order.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentBulkUpdateApproveDT implements Parcelable {

    /**
     * Neither value is checked for null, empty or format anywhere in this class.
     */
    @SerializedName("otp")
    private String otp;
    @SerializedName("requestId")
    private String requestId;

    public PaymentBulkUpdateApproveDT(String otp, String requestId) {
        this.otp = otp;
        this.requestId = requestId;
    }

    /**
     * The read order must match writeToParcel; because both fields are strings, a swapped order
     * would not fail but would silently exchange the two values.
     */
    protected PaymentBulkUpdateApproveDT(Parcel in) {
        otp = in.readString();
        requestId = in.readString();
    }

    public static final Creator<PaymentBulkUpdateApproveDT> CREATOR = new Creator<PaymentBulkUpdateApproveDT>() {
        @Override
        public PaymentBulkUpdateApproveDT createFromParcel(Parcel in) {
            return new PaymentBulkUpdateApproveDT(in);
        }

        @Override
        public PaymentBulkUpdateApproveDT[] newArray(int size) {
            return new PaymentBulkUpdateApproveDT[size];
        }
    };

    public String getOtp() {
        return otp;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the two readString calls in the Parcel constructor.
        dest.writeString(otp);
        dest.writeString(requestId);
    }
}
