/*
 * Carries the result of validating a payment: a commission amount, the recipient name as
 * validated, and whether a document must be uploaded. Gson fills the fields from the JSON keys
 * named in each SerializedName. Through a Parcel the object travels as a double, a string and one
 * byte, which the Parcel constructor reads back in that same order.
 */
package pridevo.com.mhbklik.data.models.aa_dt.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentValidationResponseDT implements Parcelable {

    /**
     * Parsing depends on the JSON keys bound through SerializedName, not on the Java field names,
     * so a field can be renamed but its key cannot.
     */
    @SerializedName("commissionAmount")
    private Double mCommissionAmount;

    @SerializedName("validatedRecipientName")
    private String mValidatedRecipientName;

    @SerializedName("documentUploadRequired")
    private Boolean mDocumentUploadRequired;


    public PaymentValidationResponseDT(Double commissionAmount, String validatedRecipientName, Boolean documentUploadRequired) {
        mCommissionAmount = commissionAmount;
        mValidatedRecipientName = validatedRecipientName;
        mDocumentUploadRequired = documentUploadRequired;
    }

    public PaymentValidationResponseDT(Parcel in) {
        // The boxed fields are read as primitives: readDouble and the byte comparison always
        // produce a value, so an instance rebuilt from a Parcel has a non-null amount and a
        // non-null flag.
        mCommissionAmount = in.readDouble();
        mValidatedRecipientName = in.readString();
        mDocumentUploadRequired = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mCommissionAmount);
        dest.writeString(mValidatedRecipientName);
        dest.writeByte((byte) (mDocumentUploadRequired ? 1 : 0));
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new PaymentValidationResponseDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

    public Double getCommissionAmount() {
        return mCommissionAmount;
    }

    public Boolean getDocumentUploadRequired() {
        return mDocumentUploadRequired;
    }

    public String getValidatedRecipientName() {
        return mValidatedRecipientName;
    }

    public void setCommissionAmount(Double commissionAmount) {
        mCommissionAmount = commissionAmount;
    }

    public void setDocumentUploadRequired(Boolean documentUploadRequired) {
        mDocumentUploadRequired = documentUploadRequired;
    }

    public void setValidatedRecipientName(String validatedRecipientName) {
        mValidatedRecipientName = validatedRecipientName;
    }
}
