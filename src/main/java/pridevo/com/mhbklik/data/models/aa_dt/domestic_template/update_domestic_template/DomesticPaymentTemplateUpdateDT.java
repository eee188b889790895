/*
 * Holds the fields of a domestic payment template being updated and moves them two ways: Gson uses
 * the @SerializedName keys as the JSON property names, and Android's Parcel mechanism copies the
 * object between components. Values arrive through the ten-argument constructor, the setters, or
 * the Parcel constructor, which CREATOR invokes when the framework rebuilds an instance.
 * writeToParcel and the Parcel constructor must stay in step, handling the ten strings in one
 * fixed order with id first and color last. Every field is a mutable string with no validation, so
 * null or empty values pass straight through.
 */
package pridevo.com.mhbklik.data.models.aa_dt.domestic_template.update_domestic_template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Every field is a String, so account numbers, model numbers and the color travel as text and keep
 * whatever leading zeros or formatting the caller supplies.
 */
public class DomesticPaymentTemplateUpdateDT implements Parcelable {

    // Template Id
    @SerializedName("id")
    private String mId;
    // Template Title
    @SerializedName("title")
    private String mTitle;
    // Credit Model Number
    @SerializedName("creditModelNumber")
    private String mCreditModelNumber;
    // Credit Number
    @SerializedName("creditNumber")
    private String mCreditNumber;
    // Debit Model Number
    @SerializedName("debitModelNumber")
    private String mDebitModelNumber;
    // Debit Number
    @SerializedName("debitNumber")
    private String mDebitNumber;
    // Payment Purpose
    @SerializedName("paymentPurpose")
    private String mPaymentPurpose;
    // Source Account Number
    @SerializedName("sourceAccountNumber")
    private String mSourceAccountNumber;
    // Destination Account Number
    @SerializedName("destinationAccountNumber")
    private String mDestinationAccountNumber;
    // Color
    @SerializedName("customization")
    private String mColor;

    /**
     * Domestic payment template data transfer object constructor
     *
     * @param id data
     * @param title data
     * @param creditModelNumber data
     * @param creditNumber data
     * @param debitModelNumber data
     * @param debitNumber data
     * @param paymentPurpose data
     * @param sourceAccountNumber data
     * @param destinationAccountNumber data
     * @param color data
     */
    public DomesticPaymentTemplateUpdateDT(
            String id,
            String title,
            String creditModelNumber,
            String creditNumber,
            String debitModelNumber,
            String debitNumber,
            String paymentPurpose,
            String sourceAccountNumber,
            String destinationAccountNumber,
            String color
    ){
        // Arguments are stored as given: nothing is trimmed, checked or defaulted, so a null
        // argument stays null and is later written out as null.
        this.mId = id;
        this.mTitle = title;
        this.mCreditModelNumber = creditModelNumber;
        this.mCreditNumber = creditNumber;
        this.mDebitModelNumber = debitModelNumber;
        this.mDebitNumber = debitNumber;
        this.mPaymentPurpose = paymentPurpose;
        this.mSourceAccountNumber = sourceAccountNumber;
        this.mDestinationAccountNumber = destinationAccountNumber;
        this.mColor = color;
    }

    /**
     * Domestic payment template data transfer object constructor
     *
     * @param parcelIn data
     */
    public DomesticPaymentTemplateUpdateDT(Parcel parcelIn) {
        // Reads follow exactly the order writeToParcel writes: id, title, credit model, credit
        // number, debit model, debit number, purpose, source, destination, color. Parcel data
        // carries no field names, so swapping two reads would silently put one string into another
        // field, for example the credit number into the debit number.
        this.mId = parcelIn.readString();
        this.mTitle = parcelIn.readString();
        this.mCreditModelNumber = parcelIn.readString();
        this.mCreditNumber = parcelIn.readString();
        this.mDebitModelNumber = parcelIn.readString();
        this.mDebitNumber = parcelIn.readString();
        this.mPaymentPurpose = parcelIn.readString();
        this.mSourceAccountNumber = parcelIn.readString();
        this.mDestinationAccountNumber = parcelIn.readString();
        this.mColor = parcelIn.readString();
    }

    /**
     * The color value is serialized under the JSON key customization rather than color, so the
     * Java name can change without affecting the payload, but the key cannot.
     */
    public String getColor() {
        return mColor;
    }

    public void setColor(String color) {
        this.mColor = color;
    }

    public String getCreditModelNumber() {
        return mCreditModelNumber;
    }

    public void setCreditModelNumber(String creditModelNumber) {
        this.mCreditModelNumber = creditModelNumber;
    }

    public String getCreditNumber() {
        return mCreditNumber;
    }

    public void setCreditNumber(String creditNumber) {
        this.mCreditNumber = creditNumber;
    }

    public String getDebitModelNumber() {
        return mDebitModelNumber;
    }

    public void setDebitModelNumber(String debitModelNumber) {
        this.mDebitModelNumber = debitModelNumber;
    }

    public String getDebitNumber() {
        return mDebitNumber;
    }

    public void setDebitNumber(String debitNumber) {
        this.mDebitNumber = debitNumber;
    }

    public String getDestinationAccountNumber() {
        return mDestinationAccountNumber;
    }

    public void setDestinationAccountNumber(String destinationAccountNumber) {
        this.mDestinationAccountNumber = destinationAccountNumber;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getPaymentPurpose() {
        return mPaymentPurpose;
    }

    public void setPaymentPurpose(String paymentPurpose) {
        this.mPaymentPurpose = paymentPurpose;
    }

    public String getSourceAccountNumber() {
        return mSourceAccountNumber;
    }

    public void setSourceAccountNumber(String sourceAccountNumber) {
        this.mSourceAccountNumber = sourceAccountNumber;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    @Override
    public int describeContents() {
        // Zero tells the framework the parcel holds no file descriptors, which matches the writes
        // below, since only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and the matching readString returns null, so unset fields
        // survive the round trip. Adding a field means adding a write here and a read at the same
        // position in the Parcel constructor.
        dest.writeString(this.mId);
        dest.writeString(this.mTitle);
        dest.writeString(this.mCreditModelNumber);
        dest.writeString(this.mCreditNumber);
        dest.writeString(this.mDebitModelNumber);
        dest.writeString(this.mDebitNumber);
        dest.writeString(this.mPaymentPurpose);
        dest.writeString(this.mSourceAccountNumber);
        dest.writeString(this.mDestinationAccountNumber);
        dest.writeString(this.mColor);
    }

    /**
     * The framework looks up this static field by name to rebuild instances; createFromParcel
     * hands the parcel to the Parcel constructor, which consumes all ten strings.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new DomesticPaymentTemplateUpdateDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            // The array is returned with the requested length and every slot null.
            return new Object[size];
        }
    };

}
