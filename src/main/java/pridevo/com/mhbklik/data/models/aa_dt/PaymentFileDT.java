/*
 * Holds one payment file record as Gson fills it from JSON keys, and lets it travel between
 * Android components as a Parcelable. Gson sets the private fields directly through their
 * SerializedName keys, and the getters and setters expose them. writeToParcel and the Parcel
 * constructor flatten and rebuild the same eight values in one fixed order: three strings, the two
 * integers, then three strings. The order matters because a Parcel stores no field names and is
 * read back strictly by position.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The two count-like values are boxed Integers, so a JSON body that leaves them out yields null
 * rather than zero.
 */
public class PaymentFileDT implements Parcelable{

    @SerializedName("id")
    private String mId;

    @SerializedName("fileName")
    private String mFileName;

    @SerializedName("verificationDate")
    private String mVerificationDate;

    /**
     * Integer on the wire, so a JSON value with a fraction such as 12.5 fails Gson's integer
     * parsing rather than being rounded.
     */
    @SerializedName("totalAmount")
    private Integer mTotalAmount;

    @SerializedName("numberOfPaymentAccounts")
    private Integer mNumberOfPaymentAccounts;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("paymentType")
    private String mPaymentType;

    @SerializedName("status")
    private String mStatus;

    /**
     * The framework finds this creator by the field name CREATOR, so it must stay public, static
     * and named this way; each instance is rebuilt through the Parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new PaymentFileDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

    /**
     * Copies each argument as given with no checks, so any field may start out null.
     */
    public PaymentFileDT(String mId, String mFileName, String mVerificationDate, Integer mTotalAmount, Integer mNumberOfPaymentAccounts, String mDescription, String mPaymentType, String mStatus) {
        this.mId = mId;
        this.mFileName = mFileName;
        this.mVerificationDate = mVerificationDate;
        this.mTotalAmount = mTotalAmount;
        this.mNumberOfPaymentAccounts = mNumberOfPaymentAccounts;
        this.mDescription = mDescription;
        this.mPaymentType = mPaymentType;
        this.mStatus = mStatus;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; changing the order in either
     * method alone shifts every later value into the wrong field.
     */
    public PaymentFileDT(Parcel in) {
        mId = in.readString();
        mFileName = in.readString();
        mVerificationDate = in.readString();
        // readInt returns a primitive that is boxed here, so after a round trip both counts are
        // non-null.
        mTotalAmount = in.readInt();
        mNumberOfPaymentAccounts = in.readInt();
        mDescription = in.readString();
        mPaymentType = in.readString();
        mStatus = in.readString();
    }

    public String getDescription() {
        return mDescription;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getId() {
        return mId;
    }

    public Integer getNumberOfPaymentAccounts() {
        return mNumberOfPaymentAccounts;
    }

    public String getPaymentType() {
        return mPaymentType;
    }

    public String getStatus() {
        return mStatus;
    }

    public Integer getTotalAmount() {
        return mTotalAmount;
    }

    public String getVerificationDate() {
        return mVerificationDate;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public void setFileName(String mFileName) {
        this.mFileName = mFileName;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public void setNumberOfPaymentAccounts(Integer mNumberOfPaymentAccounts) {
        this.mNumberOfPaymentAccounts = mNumberOfPaymentAccounts;
    }

    public void setPaymentType(String mPaymentType) {
        this.mPaymentType = mPaymentType;
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public void setTotalAmount(Integer mTotalAmount) {
        this.mTotalAmount = mTotalAmount;
    }

    public void setVerificationDate(String mVerificationDate) {
        this.mVerificationDate = mVerificationDate;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only special content this
     * value reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted, so the output is the same whether or not the parcel is a return
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mFileName);
        dest.writeString(mVerificationDate);
        dest.writeInt(mTotalAmount);
        dest.writeInt(mNumberOfPaymentAccounts);
        dest.writeString(mDescription);
        dest.writeString(mPaymentType);
        dest.writeString(mStatus);
    }
}
