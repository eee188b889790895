/*
 * Holds the twelve string values of a foreign payment template, bound to JSON keys such as
 * destinationIBAN and destinationAccountSWIFT for the request body, and moves them between Android
 * components as a Parcelable. Values arrive through the all-fields constructor, the setters, or
 * the Parcel constructor that CREATOR calls. Nothing here checks IBAN, SWIFT, country or currency
 * formats. Two fields have Java names unlike their JSON keys: mPaymentBasis is sent as
 * paymentPurpose and mColor as customization.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ForeignPaymentTemplateCreateDT implements Parcelable {

    @SerializedName("title")
    private String mTitle;

    /**
     * The Java name differs from the key, but the getPaymentPurpose and setPaymentPurpose
     * accessors follow the key. Search by the key when tracing this value.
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
     * Sent as customization; getColor and setColor read and write this same string unchanged.
     */
    @SerializedName("customization")
    private String mColor;

    /**
     * Takes twelve String parameters in field order, title first and color last. The compiler
     * cannot tell them apart, so a swapped pair such as destination city and country compiles and
     * sends each value under the other's key.
     */
    public ForeignPaymentTemplateCreateDT(String title,String paymentbasis, String currency, String sourceaccountnumber, String destinationiban, String destinationaccountname, String destinationaccountaddress, String destinationaccountcity, String destinationcountry, String expensetype, String destinationaccountswift, String color){
        mTitle=title;
        mPaymentBasis =paymentbasis;
        mCurrency=currency;
        mSourceAccountNumber=sourceaccountnumber;
        mDestinationIBAN=destinationiban;
        mDestinationAccountName=destinationaccountname;
        mDestinationAccountAddress=destinationaccountaddress;
        mDestinationAccountCity=destinationaccountcity;
        mDestinationCountry=destinationcountry;
        mExpenseType=expensetype;
        mDestinationAccountSWIFT=destinationaccountswift;
        mColor=color;

    }

    /**
     * This constructor is public, so other code can build an instance straight from a Parcel. It
     * must read the twelve strings in exactly the order writeToParcel writes them, title first and
     * customization last.
     */
    public ForeignPaymentTemplateCreateDT(Parcel in) {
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

    /**
     * The Android framework looks this up by the name CREATOR when unparcelling this class.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public ForeignPaymentTemplateCreateDT createFromParcel(Parcel in) {
            return new ForeignPaymentTemplateCreateDT(in);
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

    /**
     * Returns mPaymentBasis, the value serialized under paymentPurpose.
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
        mColor = color;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public void setDestinationAccountAddress(String destinationAccountAddress) {
        mDestinationAccountAddress = destinationAccountAddress;
    }

    public void setDestinationAccountCity(String destinationAccountCity) {
        mDestinationAccountCity = destinationAccountCity;
    }

    public void setDestinationAccountName(String destinationAccountName) {
        mDestinationAccountName = destinationAccountName;
    }

    public void setDestinationAccountSWIFT(String destinationAccountSWIFT) {
        mDestinationAccountSWIFT = destinationAccountSWIFT;
    }

    public void setDestinationCountry(String destinationCountry) {
        mDestinationCountry = destinationCountry;
    }

    public void setDestinationIBAN(String destinationIBAN) {
        mDestinationIBAN = destinationIBAN;
    }

    public void setExpenseType(String expenseType) {
        mExpenseType = expenseType;
    }

    public void setPaymentPurpose(String paymentPurpose) {
        mPaymentBasis = paymentPurpose;
    }

    public void setSourceAccountNumber(String sourceAccountNumber) {
        mSourceAccountNumber = sourceAccountNumber;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public int describeContents() {
        // Zero because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout. A new field must be written and read at the same
        // position; otherwise every later string shifts one slot, and mColor, for example, would
        // receive the SWIFT code.
        dest.writeString(mTitle);
        dest.writeString(mPaymentBasis);
        dest.writeString(mCurrency);
        dest.writeString(mSourceAccountNumber);
        dest.writeString(mDestinationIBAN);
        dest.writeString(mDestinationAccountName);
        dest.writeString(mDestinationAccountAddress);
        dest.writeString(mDestinationAccountCity);
        dest.writeString(mDestinationCountry);
        dest.writeString(mExpenseType);
        dest.writeString(mDestinationAccountSWIFT);
        dest.writeString(mColor);
    }
}
