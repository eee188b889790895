/*
 * Holds the details of a classic automated payment as a flat value object. Gson maps it to and
 * from JSON using the key named in each @SerializedName, and it travels between Android components
 * as a Parcelable. The thirteen-argument constructor builds it in code, and the Parcel constructor
 * rebuilds it from a parcel that writeToParcel filled. Both parcel methods walk the fields in one
 * fixed order, and that order is the parcel format. The getters and setters read or replace a
 * single field with no checks, so any field may hold null.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AutomatedClassicPaymentDT implements Parcelable {


    /**
     * Android finds this public static CREATOR field by name when it unparcels the class.
     * createFromParcel hands the parcel straight to the Parcel constructor, which reads every
     * field.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public AutomatedClassicPaymentDT createFromParcel(Parcel in) {
            return new AutomatedClassicPaymentDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

    /**
     * The annotation sets the JSON key, so the m-prefixed field name never appears in JSON.
     * Renaming the field is harmless, but editing the string changes the key Gson writes and
     * expects.
     */
    @SerializedName("sourceAccountNumber")
    private String mSourceAccountNumber;
    @SerializedName("paymentPurpose")
    private String mPaymentPurpose;
    @SerializedName("aim")
    private String mAim;
    @SerializedName("destinationAccountNumber")
    private String mDestinationAccountNumber;
    @SerializedName("recipientName")
    private String mRecipientName;
    @SerializedName("currency")
    private String mCurrency;
    /**
     * The amount is a boxed Double, so it can be null when the JSON omits it. For the same reason
     * the parcel code uses writeValue and readValue rather than writeDouble and readDouble.
     */
    @SerializedName("paymentAmount")
    private Double mPaymentAmount;
    @SerializedName("creditModelNumber")
    private String mCreditModelNumber;
    @SerializedName("creditNumber")
    private String mCreditNumber;
    @SerializedName("obligationDate")
    private String mObligationDate;
    @SerializedName("accountingPeriod")
    private String mAccountingPeriod;
    @SerializedName("recipientAddress")
    private String mRecipientAddress;
    @SerializedName("expiryDate")
    private String mExpiryDate;

    /**
     * Stores each argument as given, without validation or copying. The argument order matches the
     * parcel order, from source account through expiry date.
     */
    public AutomatedClassicPaymentDT(String sourceAccountNumber, String paymentPurpose, String aim, String destinationAccountNumber, String recipientName, String currency, Double paymentAmount, String creditModelNumber, String creditNumber, String obligationDate, String accountingPeriod, String recipientAddress, String expiryDate) {
        mSourceAccountNumber = sourceAccountNumber;
        mPaymentPurpose = paymentPurpose;
        mAim = aim;
        mDestinationAccountNumber = destinationAccountNumber;
        mRecipientName = recipientName;
        mCurrency = currency;
        mPaymentAmount = paymentAmount;
        mCreditModelNumber = creditModelNumber;
        mCreditNumber = creditNumber;
        mObligationDate = obligationDate;
        mAccountingPeriod = accountingPeriod;
        mRecipientAddress = recipientAddress;
        mExpiryDate = expiryDate;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Twelve of the fields are
     * strings, so swapping two reads would not throw. It would quietly put, for example, the
     * recipient name into the currency field.
     */
    public AutomatedClassicPaymentDT(Parcel in) {
        mSourceAccountNumber = in.readString();
        mPaymentPurpose = in.readString();
        mAim = in.readString();
        mDestinationAccountNumber = in.readString();
        mRecipientName = in.readString();
        mCurrency = in.readString();
        // readValue returns Object and reads the type tag that writeValue stored, so the cast
        // succeeds for a Double. A null written by writeValue comes back as null.
        mPaymentAmount = (Double) in.readValue(Double.class.getClassLoader());
        mCreditModelNumber = in.readString();
        mCreditNumber = in.readString();
        mObligationDate = in.readString();
        mAccountingPeriod = in.readString();
        mRecipientAddress = in.readString();
        mExpiryDate = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parceled contents include no file descriptors.
        return 0;
    }

    public String getAccountingPeriod() {
        return mAccountingPeriod;
    }

    public String getAim() {
        return mAim;
    }

    public String getCreditModelNumber() {
        return mCreditModelNumber;
    }

    public String getCreditNumber() {
        return mCreditNumber;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public String getDestinationAccountNumber() {
        return mDestinationAccountNumber;
    }

    public String getExpiryDate() {
        return mExpiryDate;
    }

    public String getObligationDate() {
        return mObligationDate;
    }

    /**
     * Returns null when no amount was set or parsed.
     */
    public Double getPaymentAmount() {
        return mPaymentAmount;
    }

    public String getPaymentPurpose() {
        return mPaymentPurpose;
    }

    public String getRecipientAddress() {
        return mRecipientAddress;
    }

    public String getRecipientName() {
        return mRecipientName;
    }

    public String getSourceAccountNumber() {
        return mSourceAccountNumber;
    }

    public void setAccountingPeriod(String accountingPeriod) {
        mAccountingPeriod = accountingPeriod;
    }

    public void setAim(String aim) {
        mAim = aim;
    }

    public void setCreditModelNumber(String creditModelNumber) {
        mCreditModelNumber = creditModelNumber;
    }

    public void setCreditNumber(String creditNumber) {
        mCreditNumber = creditNumber;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public void setDestinationAccountNumber(String destinationAccountNumber) {
        mDestinationAccountNumber = destinationAccountNumber;
    }

    public void setExpiryDate(String expiryDate) {
        mExpiryDate = expiryDate;
    }

    public void setObligationDate(String obligationDate) {
        mObligationDate = obligationDate;
    }

    public void setPaymentAmount(Double paymentAmount) {
        mPaymentAmount = paymentAmount;
    }

    public void setPaymentPurpose(String paymentPurpose) {
        mPaymentPurpose = paymentPurpose;
    }

    public void setRecipientAddress(String recipientAddress) {
        mRecipientAddress = recipientAddress;
    }

    public void setRecipientName(String recipientName) {
        mRecipientName = recipientName;
    }

    public void setSourceAccountNumber(String sourceAccountNumber) {
        mSourceAccountNumber = sourceAccountNumber;
    }

    /**
     * Writes the source account first and the expiry date last. A new field must go in at the same
     * position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSourceAccountNumber);
        dest.writeString(mPaymentPurpose);
        dest.writeString(mAim);
        dest.writeString(mDestinationAccountNumber);
        dest.writeString(mRecipientName);
        dest.writeString(mCurrency);
        // writeValue puts a type tag before the number, so a null amount survives the round trip.
        // writeDouble would fail on unboxing a null amount.
        dest.writeValue(mPaymentAmount);
        dest.writeString(mCreditModelNumber);
        dest.writeString(mCreditNumber);
        dest.writeString(mObligationDate);
        dest.writeString(mAccountingPeriod);
        dest.writeString(mRecipientAddress);
        dest.writeString(mExpiryDate);
    }
}
