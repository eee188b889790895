/*
 * Holds the fields needed to update a classic automated payment: an id plus the same payment
 * fields as AutomatedClassicPaymentDT, with the amount held as an Integer. Gson maps each field to
 * the JSON key in its @SerializedName, and Parcelable lets instances pass between Android
 * components. The fourteen-argument constructor builds it in code. writeToParcel and the Parcel
 * constructor must walk the fields in the same order, id first and expiry date last. The getters
 * and setters read or replace single fields without checks, so nulls are kept as given.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AutomatedClassicUpdatePaymentDT implements Parcelable {

    /**
     * The framework looks up this CREATOR field to rebuild instances. createFromParcel passes the
     * parcel to the Parcel constructor, which restores the fields in write order.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public AutomatedClassicUpdatePaymentDT createFromParcel(Parcel parcel) {
            return new AutomatedClassicUpdatePaymentDT(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new Object[i];
        }
    };
    /**
     * This id is the only field that AutomatedClassicPaymentDT lacks. It travels under the JSON
     * key "id" and is first in the parcel order.
     */
    @SerializedName("id")
    private String mId;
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
     * The amount is an Integer, so it holds only whole numbers. A value such as 12.50 cannot be
     * stored in it, and a missing JSON value leaves it null.
     */
    @SerializedName("paymentAmount")
    private Integer mPaymentAmount;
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
     * Stores every argument unchanged, with no validation. The parameters run in parcel order,
     * with id first, so a positional call must list the id before the source account.
     */
    public AutomatedClassicUpdatePaymentDT(String id, String sourceAccountNumber, String paymentPurpose, String aim, String destinationAccountNumber, String recipientName, String currency, Integer paymentAmount, String creditModelNumber, String creditNumber, String obligationDate, String accountingPeriod, String recipientAddress, String expiryDate) {
        mId = id;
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
     * The read sequence must match writeToParcel one-for-one. The id is read first, and the amount
     * is read as a nullable Integer between the currency and the credit model number.
     */
    public AutomatedClassicUpdatePaymentDT(Parcel in) {
        mId = in.readString();
        mSourceAccountNumber = in.readString();
        mPaymentPurpose = in.readString();
        mAim = in.readString();
        mDestinationAccountNumber = in.readString();
        mRecipientName = in.readString();
        mCurrency = in.readString();
        // readValue pairs with writeValue in writeToParcel. Changing either to a double or long
        // without the other breaks every field read after the amount.
        mPaymentAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        mCreditModelNumber = in.readString();
        mCreditNumber = in.readString();
        mObligationDate = in.readString();
        mAccountingPeriod = in.readString();
        mRecipientAddress = in.readString();
        mExpiryDate = in.readString();
    }

    @Override
    public int describeContents() {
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

    /**
     * Returns whatever id was set, possibly null. Nothing here checks its format.
     */
    public String getId() {
        return mId;
    }

    public String getObligationDate() {
        return mObligationDate;
    }

    /**
     * Returns the boxed amount, which may be null. Unboxing it into an int without a check would
     * throw on null.
     */
    public Integer getPaymentAmount() {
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


    public void setId(String id) {
        mId = id;
    }

    public void setObligationDate(String obligationDate) {
        mObligationDate = obligationDate;
    }

    /**
     * Accepts null, which later parcels as a tagged null through writeValue.
     */
    public void setPaymentAmount(Integer paymentAmount) {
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
     * The write order is the parcel format. Id, then six strings, then the tagged amount, then six
     * more strings, all mirrored by the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mSourceAccountNumber);
        dest.writeString(mPaymentPurpose);
        dest.writeString(mAim);
        dest.writeString(mDestinationAccountNumber);
        dest.writeString(mRecipientName);
        dest.writeString(mCurrency);
        // writeValue writes a type tag before the integer, which lets a null amount round-trip. It
        // must pair with the readValue call in the Parcel constructor.
        dest.writeValue(mPaymentAmount);
        dest.writeString(mCreditModelNumber);
        dest.writeString(mCreditNumber);
        dest.writeString(mObligationDate);
        dest.writeString(mAccountingPeriod);
        dest.writeString(mRecipientAddress);
        dest.writeString(mExpiryDate);
    }
}
