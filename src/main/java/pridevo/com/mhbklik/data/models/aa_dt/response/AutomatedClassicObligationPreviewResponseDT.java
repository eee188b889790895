/*
 * Carries one entry of an obligation preview, filled by Gson from JSON keys and able to travel
 * inside an Android Parcel. Every field starts null, so any key missing from the JSON stays null,
 * and the getters and setters pass values through unchanged. writeToParcel and the Parcel
 * constructor form a pair. They write and read the nine fields in one fixed order, the strings
 * with writeString/readString and the amount as a boxed value. CREATOR sends unparcelling to that
 * constructor.
 */
package pridevo.com.mhbklik.data.models.aa_dt.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AutomatedClassicObligationPreviewResponseDT implements Parcelable {
    @SerializedName("id")
    private String mId = null;

    @SerializedName("dueDate")
    private String mDueDate = null;

    /**
     * A boxed Double, so a missing amount can stay null instead of turning into 0.0.
     */
    @SerializedName("amount")
    private Double mAmount = null;

    @SerializedName("currency")
    private String mCurrency = null;

    @SerializedName("paymentPurpose")
    private String mPaymentPurpose = null;

    @SerializedName("aim")
    private String mAim = null;

    @SerializedName("debitModelNumber")
    private String mDebitModelNumber = null;

    @SerializedName("debitNumber")
    private String mDebitNumber = null;

    @SerializedName("isRealized")
    private String mIsRealized = null;

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel. Each read must keep the same
     * position as its write, because a Parcel stores no field names; moving one read would shift
     * every later value into the wrong field.
     */
    public AutomatedClassicObligationPreviewResponseDT(Parcel parcel) {
        mId = parcel.readString();
        mDueDate = parcel.readString();
        // Read as a boxed value, so a null amount stays null after a round trip.
        mAmount = (Double) parcel.readValue(Double.class.getClassLoader());
        mCurrency = parcel.readString();
        mPaymentPurpose = parcel.readString();
        mAim = parcel.readString();
        mDebitModelNumber = parcel.readString();
        mDebitNumber = parcel.readString();
        mIsRealized = parcel.readString();
    }

    /**
     * Assigns all nine arguments directly with no checks, so null arguments stay null.
     */
    public AutomatedClassicObligationPreviewResponseDT(String id, String dueDate, Double amount, String currency, String paymentPurpose, String aim, String debitModelNumber, String debitNumber, String isRealized) {
        mId = id;
        mDueDate = dueDate;
        mAmount = amount;
        mCurrency = currency;
        mPaymentPurpose = paymentPurpose;
        mAim = aim;
        mDebitModelNumber = debitModelNumber;
        mDebitNumber = debitNumber;
        mIsRealized = isRealized;
    }

    /**
     * The Parcelable mechanism rebuilds instances through this object; createFromParcel hands the
     * whole Parcel to the Parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public AutomatedClassicObligationPreviewResponseDT createFromParcel(Parcel in) {
            return new AutomatedClassicObligationPreviewResponseDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

    public String getAim() {
        return mAim;
    }

    public Double getAmount() {
        return mAmount;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public String getDebitModelNumber() {
        return mDebitModelNumber;
    }

    public String getDebitNumber() {
        return mDebitNumber;
    }

    public String getDueDate() {
        return mDueDate;
    }

    public String getId() {
        return mId;
    }

    public String getIsRealized() {
        return mIsRealized;
    }

    public String getPaymentPurpose() {
        return mPaymentPurpose;
    }

    public void setAim(String value) {
        mAim = value;
    }

    public void setAmount(Double value) {
        mAmount = value;
    }

    public void setCurrency(String value) {
        mCurrency = value;
    }

    public void setDebitModelNumber(String value) {
        mDebitModelNumber = value;
    }

    public void setDebitNumber(String value) {
        mDebitNumber = value;
    }

    public void setDueDate(String value) {
        mDueDate = value;
    }

    public void setId(String value) {
        mId = value;
    }

    public void setIsRealized(String value) {
        mIsRealized = value;
    }

    public void setPaymentPurpose(String value) {
        mPaymentPurpose = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the nine fields in the order the Parcel constructor reads them. A new field must
        // be added at the same position in both methods.
        dest.writeString(mId);
        dest.writeString(mDueDate);
        // Written as a boxed value, because the amount is null by default when "amount" is
        // absent from the JSON.
        dest.writeValue(mAmount);
        dest.writeString(mCurrency);
        dest.writeString(mPaymentPurpose);
        dest.writeString(mAim);
        dest.writeString(mDebitModelNumber);
        dest.writeString(mDebitNumber);
        dest.writeString(mIsRealized);
    }
}
