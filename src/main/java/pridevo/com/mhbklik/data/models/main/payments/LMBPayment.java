/*
 * Describes one payment as nine String fields that Gson fills from JSON or callers set through the
 * long constructor, and that Android can send between components as a Parcelable.
 * LMBPaymentTemplate extends it, calls its constructors and appends its own fields to the parcel
 * after the nine strings written here. The Parcel constructor and writeToParcel must list the
 * fields in the same order.
 */
package pridevo.com.mhbklik.data.models.main.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LMBPayment implements Parcelable {

    @SerializedName("id")
    private String mId;

    @SerializedName("accountNumber")
    private String mAccountNumber;

    @SerializedName("creditsModelNumber")
    private String mCreditsModelNumber;

    @SerializedName("creditsNumber")
    private String mCreditsNumber;

    @SerializedName("debitsModelNumber")
    private String mDebitsModelNumber;

    @SerializedName("debitsNumber")
    private String mDebitsNumber;

    @SerializedName("paymentPurpose")
    private String mPaymentPurpose;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("transferNumber")
    private String mTransferNumber;


    /**
     * The arguments go by position in this order: account number first, id sixth, transfer number
     * last, which differs from the field declaration order. LMBPaymentTemplate passes its values
     * positionally, so changing this order changes what they mean there too.
     */
    public LMBPayment(String mAccountNumber, String mCreditsModelNumber, String mCreditsNumber, String mDebitsModelNumber, String mDebitsNumber, String mId, String mPaymentPurpose, String mTitle, String mTransferNumber) {
        this.mAccountNumber = mAccountNumber;
        this.mCreditsModelNumber = mCreditsModelNumber;
        this.mCreditsNumber = mCreditsNumber;
        this.mDebitsModelNumber = mDebitsModelNumber;
        this.mDebitsNumber = mDebitsNumber;
        this.mId = mId;
        this.mPaymentPurpose = mPaymentPurpose;
        this.mTitle = mTitle;
        this.mTransferNumber = mTransferNumber;
    }

    /**
     * Reads in the order writeToParcel writes: account number, the two credits values, the two
     * debits values, id, purpose, title and then transfer number. A subclass reads its own fields
     * only after this constructor has taken these nine strings.
     */
    public LMBPayment(Parcel in) {
        mAccountNumber = in.readString();
        mCreditsModelNumber = in.readString();
        mCreditsNumber = in.readString();
        mDebitsModelNumber = in.readString();
        mDebitsNumber = in.readString();
        mId = in.readString();
        mPaymentPurpose = in.readString();
        mTitle = in.readString();
        mTransferNumber = in.readString();
    }

    /**
     * Android rebuilds a payment from a Parcel through this field. LMBPaymentTemplate declares its
     * own CREATOR, so parcels written by a template are read back through that one instead.
     */
    public static final Parcelable.Creator<LMBPayment> CREATOR = new Parcelable.Creator<LMBPayment>() {
        @Override
        public LMBPayment createFromParcel(Parcel in) {
            return new LMBPayment(in);
        }

        @Override
        public LMBPayment[] newArray(int size) {
            return new LMBPayment[size];
        }
    };

    public String getAccountNumber() {
        return mAccountNumber;
    }

    public String getId() {
        return mId;
    }

    public String getCreditsModelNumber() {
        return mCreditsModelNumber;
    }

    public String getCreditsNumber() {
        return mCreditsNumber;
    }

    public String getDebitsModelNumber() {
        return mDebitsModelNumber;
    }

    public String getDebitsNumber() {
        return mDebitsNumber;
    }

    public String getPaymentPurpose() {
        return mPaymentPurpose;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getTransferNumber() {
        return mTransferNumber;
    }

    public void setAccountNumber(String mAccountNumber) {
        this.mAccountNumber = mAccountNumber;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public void setCreditsModelNumber(String mCreditsModelNumber) {
        this.mCreditsModelNumber = mCreditsModelNumber;
    }

    public void setCreditsNumber(String mCreditsNumber) {
        this.mCreditsNumber = mCreditsNumber;
    }

    public void setDebitsModelNumber(String mDebitsModelNumber) {
        this.mDebitsModelNumber = mDebitsModelNumber;
    }

    public void setDebitsNumber(String mDebitsNumber) {
        this.mDebitsNumber = mDebitsNumber;
    }

    public void setPaymentPurpose(String mPaymentPurpose) {
        this.mPaymentPurpose = mPaymentPurpose;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setTransferNumber(String mTransferNumber) {
        this.mTransferNumber = mTransferNumber;
    }

    /**
     * Returns 0 because the parcel carries only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the nine strings in the same order the Parcel constructor reads them.
     * LMBPaymentTemplate calls this first and then writes its extra values, so any field added
     * here must also be read in the Parcel constructor before those values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAccountNumber);
        dest.writeString(mCreditsModelNumber);
        dest.writeString(mCreditsNumber);
        dest.writeString(mDebitsModelNumber);
        dest.writeString(mDebitsNumber);
        dest.writeString(mId);
        dest.writeString(mPaymentPurpose);
        dest.writeString(mTitle);
        dest.writeString(mTransferNumber);
    }
}
