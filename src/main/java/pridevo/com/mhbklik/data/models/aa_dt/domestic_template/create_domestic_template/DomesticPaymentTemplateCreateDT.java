/*
 * Carries the fields a client sends to create a domestic payment template, in the form Gson
 * serialises into a JSON request body. It can also be passed between Android components as a
 * Parcelable. Unlike the template type read back from the server, it has no id and no destination
 * account name. writeToParcel and the Parcel constructor write and read its nine strings in one
 * fixed order.
 */
package pridevo.com.mhbklik.data.models.aa_dt.domestic_template.create_domestic_template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DomesticPaymentTemplateCreateDT implements Parcelable {

    @SerializedName("title")
    private String mTitle;

    @SerializedName("creditModelNumber")
    private String mCreditModelNumber;

    @SerializedName("creditNumber")
    private String mCreditNumber;

    @SerializedName("debitModelNumber")
    private String mDebitModelNumber;

    @SerializedName("debitNumber")
    private String mDebitNumber;

    @SerializedName("paymentPurpose")
    private String mPaymentPurpose;

    @SerializedName("sourceAccountNumber")
    private String mSourceAccountNumber;

    @SerializedName("destinationAccountNumber")
    private String mDestinationAccountNumber;

    /**
     * The Java field is color, but the JSON key is "customization". Renaming the field leaves the
     * wire format unchanged, while editing the annotation changes it.
     */
    @SerializedName("customization")
    private String mColor;

    /**
     * All nine values are Strings, so the compiler cannot catch an argument passed in the wrong
     * position. The expected order is title, credit model, credit number, debit model, debit
     * number, purpose, source account, destination account, color.
     */
    public DomesticPaymentTemplateCreateDT(String pTitle,
                                           String pCreditModelNumber,
                                           String pCreditNumber,
                                           String pDebitModelNumber,
                                           String pDebitNumber,
                                           String pPaymentPurpose,
                                           String pSourceAccountNumber,
                                           String pDestinationAccountNumber,
                                           String pColor) {

        mTitle = pTitle;
        mCreditModelNumber = pCreditModelNumber;
        mCreditNumber = pCreditNumber;
        mDebitModelNumber = pDebitModelNumber;
        mDebitNumber = pDebitNumber;
        mPaymentPurpose = pPaymentPurpose;
        mSourceAccountNumber = pSourceAccountNumber;
        mDestinationAccountNumber = pDestinationAccountNumber;
        mColor = pColor;
    }

    /**
     * Reads the strings in the same sequence writeToParcel writes them. Because every field is a
     * String, a mismatch would silently move values into the wrong fields rather than fail. For
     * example, swapping the two credit reads would put the credit number in the model field.
     */
    public DomesticPaymentTemplateCreateDT(Parcel in) {
        mTitle = in.readString();
        mCreditModelNumber = in.readString();
        mCreditNumber = in.readString();
        mDebitModelNumber = in.readString();
        mDebitNumber = in.readString();
        mPaymentPurpose = in.readString();
        mSourceAccountNumber = in.readString();
        mDestinationAccountNumber = in.readString();
        mColor = in.readString();
    }

    /**
     * Lets the Android framework rebuild the object from a Parcel by delegating to the Parcel
     * constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new DomesticPaymentTemplateCreateDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it unchanged, so any field left unset
        // comes back as null after a round trip.
        dest.writeString(mTitle);
        dest.writeString(mCreditModelNumber);
        dest.writeString(mCreditNumber);
        dest.writeString(mDebitModelNumber);
        dest.writeString(mDebitNumber);
        dest.writeString(mPaymentPurpose);
        dest.writeString(mSourceAccountNumber);
        dest.writeString(mDestinationAccountNumber);
        dest.writeString(mColor);
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getCreditModelNumber() {
        return mCreditModelNumber;
    }

    public void setCreditModelNumber(String creditModelNumber) {
        mCreditModelNumber = creditModelNumber;
    }

    public String getCreditNumber() {
        return mCreditNumber;
    }

    public void setCreditNumber(String creditNumber) {
        mCreditNumber = creditNumber;
    }

    public String getDebitModelNumber() {
        return mDebitModelNumber;
    }

    public void setDebitModelNumber(String debitModelNumber) {
        mDebitModelNumber = debitModelNumber;
    }

    public String getDebitNumber() {
        return mDebitNumber;
    }

    public void setDebitNumber(String debitNumber) {
        mDebitNumber = debitNumber;
    }

    public String getPaymentPurpose() {
        return mPaymentPurpose;
    }

    public void setPaymentPurpose(String paymentPurpose) {
        mPaymentPurpose = paymentPurpose;
    }

    public String getSourceAccountNumber() {
        return mSourceAccountNumber;
    }

    public void setSourceAccountNumber(String sourceAccountNumber) {
        mSourceAccountNumber = sourceAccountNumber;
    }

    public String getDestinationAccountNumber() {
        return mDestinationAccountNumber;
    }

    public void setDestinationAccountNumber(String destinationAccountNumber) {
        mDestinationAccountNumber = destinationAccountNumber;
    }

    public String getColor() {
        return mColor;
    }

    public void setColor(String color) {
        mColor = color;
    }
}
