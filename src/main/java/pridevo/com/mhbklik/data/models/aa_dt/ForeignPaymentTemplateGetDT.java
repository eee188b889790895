/*
 * Holds a saved foreign payment template as thirteen nullable strings. Gson fills it from JSON
 * through the @SerializedName keys, or the field constructor builds it, and it is copied between
 * Android components as a Parcelable. To send it, writeToParcel runs; to receive it, CREATOR calls
 * the Parcel constructor. Both walk the same field order, so the object is rebuilt field by field.
 * Setters change fields in place, and no method validates, trims or defaults any value.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ForeignPaymentTemplateGetDT implements Parcelable {

    @SerializedName("id")
    private String mId;
    @SerializedName("title")
    private String mTitle;
    /**
     * The field name and the JSON key differ. Gson fills mPaymentBasis from the "paymentPurpose"
     * key, and the accessors are getPaymentPurpose and setPaymentPurpose.
     */
    @SerializedName("paymentPurpose")
    private String mPaymentBasis;
    @SerializedName("currency")
    private String mCurrency;
    @SerializedName("sourceAccountNumber")
    private String mSourceAccountNumber;
    @SerializedName("destinationIBAN")
    private String mDestinationIBAN;
    @SerializedName("destinationAccountName")
    private String mDestinationAccountName;
    @SerializedName("destinationAccountAddress")
    private String mDestinationAccountAddress;
    @SerializedName("destinationAccountCity")
    private String mDestinationAccountCity;
    @SerializedName("destinationCountry")
    private String mDestinationCountry;
    @SerializedName("expenseType")
    private String mExpenseType;
    @SerializedName("destinationAccountSWIFT")
    private String mDestinationAccountSWIFT;
    /**
     * Gson reads mColor from the "customization" key, and getColor and setColor expose it. It is
     * the last value written to and read from the parcel.
     */
    @SerializedName("customization")
    private String mColor;

    /**
     * Stores each argument as given, null included. The parameter order puts mPaymentBasis third,
     * before mCurrency, as the parcel does. The assignments set mCurrency first, but the order of
     * plain field stores has no effect on the result.
     */
    public ForeignPaymentTemplateGetDT(String mId, String mTitle, String mPaymentBasis, String mCurrency, String mSourceAccountNumber, String mDestinationIBAN, String mDestinationAccountName, String mDestinationAccountAddress, String mDestinationAccountCity, String mDestinationCountry, String mExpenseType, String mDestinationAccountSWIFT, String mColor) {
        this.mId = mId;
        this.mTitle = mTitle;
        this.mCurrency = mCurrency;
        this.mPaymentBasis = mPaymentBasis;
        this.mSourceAccountNumber = mSourceAccountNumber;
        this.mDestinationIBAN = mDestinationIBAN;
        this.mDestinationAccountName = mDestinationAccountName;
        this.mDestinationAccountAddress = mDestinationAccountAddress;
        this.mDestinationAccountCity = mDestinationAccountCity;
        this.mDestinationCountry = mDestinationCountry;
        this.mExpenseType = mExpenseType;
        this.mDestinationAccountSWIFT = mDestinationAccountSWIFT;
        this.mColor = mColor;
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them: id, title, payment basis,
     * currency, source account, IBAN, name, address, city, country, expense type, SWIFT, color.
     * Parcel reads are positional. Adding, removing or reordering a read here without the same
     * change in writeToParcel shifts every later value into the wrong field. A null written by
     * writeString comes back as null.
     */
    public ForeignPaymentTemplateGetDT(Parcel in) {
        mId = in.readString();
        mTitle = in.readString();
        mPaymentBasis = in.readString();
        mCurrency = in.readString();
        mSourceAccountNumber = in.readString();
        mDestinationIBAN = in.readString();
        mDestinationAccountName = in.readString();
        mDestinationAccountAddress = in.readString();
        mDestinationAccountCity = in.readString();
        mDestinationCountry = in.readString();
        mExpenseType = in.readString();
        mDestinationAccountSWIFT = in.readString();
        mColor = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Typed factory that Parcel uses to rebuild instances, and arrays of them, from a Parcel. It
     * must stay a public static field named CREATOR for the framework to find it.
     */
    public static final Creator<ForeignPaymentTemplateGetDT> CREATOR = new Creator<ForeignPaymentTemplateGetDT>() {
        @Override
        public ForeignPaymentTemplateGetDT createFromParcel(Parcel in) {
            return new ForeignPaymentTemplateGetDT(in);
        }

        @Override
        public ForeignPaymentTemplateGetDT[] newArray(int size) {
            return new ForeignPaymentTemplateGetDT[size];
        }
    };

    public String getColor() {
        return mColor;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public String getDestinationAccountAddress() {
        return mDestinationAccountAddress;
    }

    public String getDestinationAccountCity() {
        return mDestinationAccountCity;
    }

    public String getDestinationAccountName() {
        return mDestinationAccountName;
    }

    public String getDestinationAccountSWIFT() {
        return mDestinationAccountSWIFT;
    }

    public String getDestinationCountry() {
        return mDestinationCountry;
    }

    public String getDestinationIBAN() {
        return mDestinationIBAN;
    }

    public String getExpenseType() {
        return mExpenseType;
    }

    public String getId() {
        return mId;
    }

    /**
     * Returns the value held in mPaymentBasis, which Gson maps to the "paymentPurpose" key.
     */
    public String getPaymentPurpose() {
        return mPaymentBasis;
    }

    public String getSourceAccountNumber() {
        return mSourceAccountNumber;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setColor(String color) {
        this.mColor = color;
    }

    public void setCurrency(String currency) {
        this.mCurrency = currency;
    }

    public void setDestinationAccountAddress(String destinationAccountAddress) {
        this.mDestinationAccountAddress = destinationAccountAddress;
    }

    public void setDestinationAccountCity(String destinationAccountCity) {
        this.mDestinationAccountCity = destinationAccountCity;
    }

    public void setDestinationAccountName(String destinationAccountName) {
        this.mDestinationAccountName = destinationAccountName;
    }

    public void setDestinationAccountSWIFT(String destinationAccountSWIFT) {
        this.mDestinationAccountSWIFT = destinationAccountSWIFT;
    }

    public void setDestinationCountry(String destinationCountry) {
        this.mDestinationCountry = destinationCountry;
    }

    public void setDestinationIBAN(String destinationIBAN) {
        this.mDestinationIBAN = destinationIBAN;
    }

    public void setExpenseType(String expenseType) {
        this.mExpenseType = expenseType;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setPaymentPurpose(String paymentPurpose) {
        this.mPaymentBasis = paymentPurpose;
    }

    public void setSourceAccountNumber(String sourceAccountNumber) {
        this.mSourceAccountNumber = sourceAccountNumber;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * Writes all thirteen strings in the fixed order the Parcel constructor reads them. The flags
     * argument is not used, since every field is a plain string.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mId);
        out.writeString(mTitle);
        out.writeString(mPaymentBasis);
        out.writeString(mCurrency);
        out.writeString(mSourceAccountNumber);
        out.writeString(mDestinationIBAN);
        out.writeString(mDestinationAccountName);
        out.writeString(mDestinationAccountAddress);
        out.writeString(mDestinationAccountCity);
        out.writeString(mDestinationCountry);
        out.writeString(mExpenseType);
        out.writeString(mDestinationAccountSWIFT);
        out.writeString(mColor);
    }

}
