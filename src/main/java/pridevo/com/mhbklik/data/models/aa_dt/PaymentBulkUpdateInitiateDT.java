/*
 * Holds the server's reply to starting a bulk payment update, so it can travel between Android
 * components as a Parcelable. The Gson @SerializedName keys tie each field to its JSON name. The
 * request id, the boxed tan and success values, two message strings and a list of per-payment
 * statuses are all stored as given. The Parcel constructor must read exactly what writeToParcel
 * writes, in the same order: requestId, a presence byte and then an int for tan, a three-state
 * byte for success, the two strings, and then the typed list.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentBulkUpdateInitiateDT  implements Parcelable {


    @SerializedName("requestId")
    private String requestId;

    /**
     * Boxed, so an absent value stays null; in a Parcel this takes a presence byte before the int.
     */
    @SerializedName("tan")
    private Integer tan;

    /**
     * Nullable Boolean, so a Parcel stores it as one byte with three states rather than as a plain
     * boolean.
     */
    @SerializedName("success")
    private Boolean success;

    @SerializedName("globalErrorMessage")
    private String globalErrorMessage;

    @SerializedName("authenticationMethod")
    private String authenticationMethod;

    /**
     * Each element is parceled by its own writeToParcel and rebuilt through
     * SinglePaymentBulkUpdateStatusDT.CREATOR.
     */
    @SerializedName("paymentBulkUpdateResponseDTOList")
    private List<SinglePaymentBulkUpdateStatusDT> paymentBulkUpdateResponseDTOList;

    public PaymentBulkUpdateInitiateDT(String requestId, Integer tan, Boolean success, String globalErrorMessage, String authenticationMethod, List<SinglePaymentBulkUpdateStatusDT> paymentBulkUpdateResponseDTOList){
        this.requestId = requestId;
        this.tan = tan;
        this.success = success;
        this.globalErrorMessage = globalErrorMessage;
        this.authenticationMethod = authenticationMethod;
        this.paymentBulkUpdateResponseDTOList = paymentBulkUpdateResponseDTOList;
    }


    /**
     * Reads are positional, so any field added, removed or reordered here must change
     * writeToParcel the same way, or every later read gets the wrong bytes.
     */
    protected PaymentBulkUpdateInitiateDT(Parcel in) {
        requestId = in.readString();
        // A zero byte means tan was null when written and no int follows. Any other byte means an
        // int follows. Example: tan 5 arrives as byte 1 and then int 5.
        if (in.readByte() == 0) {
            tan = null;
        } else {
            tan = in.readInt();
        }
        byte tmpSuccess = in.readByte();
        // Byte 0 gives null and byte 1 gives true. Any other byte gives false, and the writer uses
        // 2 for false.
        success = tmpSuccess == 0 ? null : tmpSuccess == 1;
        globalErrorMessage = in.readString();
        authenticationMethod = in.readString();
        // A null list written by writeTypedList comes back as null, and an empty list comes back
        // as an empty ArrayList.
        paymentBulkUpdateResponseDTOList = in.createTypedArrayList(SinglePaymentBulkUpdateStatusDT.CREATOR);
    }

    /**
     * Android finds this static field by name to rebuild instances; it hands the Parcel to the
     * protected constructor.
     */
    public static final Creator<PaymentBulkUpdateInitiateDT> CREATOR = new Creator<PaymentBulkUpdateInitiateDT>() {
        @Override
        public PaymentBulkUpdateInitiateDT createFromParcel(Parcel in) {
            return new PaymentBulkUpdateInitiateDT(in);
        }

        @Override
        public PaymentBulkUpdateInitiateDT[] newArray(int size) {
            return new PaymentBulkUpdateInitiateDT[size];
        }
    };

    public String getAuthenticationMethod() {
        return authenticationMethod;
    }

    public String getGlobalErrorMessage() {
        return globalErrorMessage;
    }

    public List<SinglePaymentBulkUpdateStatusDT> getPaymentBulkUpdateResponseDTOList() {
        return paymentBulkUpdateResponseDTOList;
    }

    public String getRequestId() {
        return requestId;
    }

    public Boolean getSuccess() {
        return success;
    }

    public Integer getTan() {
        return tan;
    }

    public void setAuthenticationMethod(String authenticationMethod) {
        this.authenticationMethod = authenticationMethod;
    }

    public void setGlobalErrorMessage(String globalErrorMessage) {
        this.globalErrorMessage = globalErrorMessage;
    }

    public void setPaymentBulkUpdateResponseDTOList(List<SinglePaymentBulkUpdateStatusDT> paymentBulkUpdateResponseDTOList) {
        this.paymentBulkUpdateResponseDTOList = paymentBulkUpdateResponseDTOList;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setTan(Integer tan) {
        this.tan = tan;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestId);
        // writeInt takes a primitive, and unboxing a null tan would throw, so the flag byte
        // carries the null case instead.
        if (tan == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tan);
        }
        // 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (success == null ? 0 : success ? 1 : 2));
        dest.writeString(globalErrorMessage);
        dest.writeString(authenticationMethod);
        // Last field written, matching the last read in the Parcel constructor.
        dest.writeTypedList(paymentBulkUpdateResponseDTOList);
    }
}
