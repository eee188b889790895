/*
 * Carries a foreign payment template with the same thirteen string fields and JSON keys as
 * ForeignPaymentTemplateGetDT. Gson maps it through the @SerializedName keys, and Android moves it
 * between components as a Parcelable. writeToParcel and the Parcel constructor share one
 * positional field order, and that order is the only contract between them. Values pass through
 * untouched: nothing is checked, trimmed or defaulted, so any field can be null.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ForeignPaymentTemplateUpdateDT implements Parcelable {

    @SerializedName("id")
    private String mId;
    @SerializedName("title")
    private String mTitle;
    /**
     * Gson binds the "paymentPurpose" key to mPaymentBasis. Other code reaches it only through
     * getPaymentPurpose and setPaymentPurpose.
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
     * The "customization" key lands in mColor, which getColor and setColor expose.
     */
    @SerializedName("customization")
    private String mColor;

    /**
     * Copies each argument into its field without checks. The argument order matches the parcel
     * order, which makes a new field easy to place consistently in the constructor, the Parcel
     * constructor and writeToParcel.
     */
    public ForeignPaymentTemplateUpdateDT(String mId, String mTitle, String mPaymentBasis, String mCurrency, String mSourceAccountNumber, String mDestinationIBAN, String mDestinationAccountName, String mDestinationAccountAddress, String mDestinationAccountCity, String mDestinationCountry, String mExpenseType, String mDestinationAccountSWIFT, String mColor) {
        this.mId = mId;
        this.mTitle = mTitle;
        this.mPaymentBasis = mPaymentBasis;
        this.mCurrency = mCurrency;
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
     * Rebuilds the object by reading thirteen strings positionally, in the order writeToParcel
     * writes them. The Parcel carries no field names. If this order changes without the same
     * change in writeToParcel, values land in the wrong fields, for example the destination IBAN
     * ends up in mDestinationAccountName. Strings written as null come back as null.
     */
    public ForeignPaymentTemplateUpdateDT(Parcel in) {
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
        // Returns 0 since the parcel holds only strings and no file descriptors.
        return 0;
    }

    /**
     * Static factory that the Parcelable framework looks up by the name CREATOR to rebuild
     * instances from a Parcel.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public ForeignPaymentTemplateUpdateDT createFromParcel(Parcel in) {
            return new ForeignPaymentTemplateUpdateDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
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
     * Returns mPaymentBasis. The getter's name follows the JSON key rather than the field.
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

    /**
     * Sets mPaymentBasis, the field serialised under "paymentPurpose".
     */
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
     * Writes every field as a string, null allowed, in the order the Parcel constructor reads
     * them. The flags argument is ignored.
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
