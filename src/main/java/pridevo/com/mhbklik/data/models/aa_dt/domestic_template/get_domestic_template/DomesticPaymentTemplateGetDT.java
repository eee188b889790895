/*
 * Represents one saved domestic payment template as Gson maps it from server JSON. It includes an
 * id and a destination account name that the create request lacks. It is the element type of the
 * paged template list, which rebuilds its elements through this class's typed CREATOR.
 * writeToParcel and the Parcel constructor move its eleven strings to and from a Parcel in one
 * fixed order that both sides must keep.
 */
package pridevo.com.mhbklik.data.models.aa_dt.domestic_template.get_domestic_template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DomesticPaymentTemplateGetDT implements Parcelable {

    /**
     * Taken from the JSON "id" key. The create request type has no such field, so an id exists
     * only on templates read back.
     */
    @SerializedName("id")
    private String mId;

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
     * Present only on this read type; the create type sends the destination account number alone.
     */
    @SerializedName("destinationAccountName")
    private String mDestinationAccountName;

    /**
     * The Java name is color and the JSON key is "customization", the same key the create type
     * uses, so both types map the value the same way.
     */
    @SerializedName("customization")
    private String mColor;

    /**
     * Eleven String parameters in the same order the Parcel uses; a misplaced argument compiles
     * without error.
     */
    public DomesticPaymentTemplateGetDT(String pId,
                                        String pTitle,
                                        String pCreditModelNumber,
                                        String pCreditNumber,
                                        String pDebitModelNumber,
                                        String pDebitNumber,
                                        String pPaymentPurpose,
                                        String pSourceAccountNumber,
                                        String pDestinationAccountNumber,
                                        String pDestinationAccountName,
                                        String pColor) {

        mId = pId;
        mTitle = pTitle;
        mCreditModelNumber = pCreditModelNumber;
        mCreditNumber = pCreditNumber;
        mDebitModelNumber = pDebitModelNumber;
        mDebitNumber = pDebitNumber;
        mPaymentPurpose = pPaymentPurpose;
        mSourceAccountNumber = pSourceAccountNumber;
        mDestinationAccountNumber = pDestinationAccountNumber;
        mDestinationAccountName = pDestinationAccountName;
        mColor = pColor;
    }

    /**
     * Must mirror writeToParcel field for field: id, title, credit model and number, debit model
     * and number, purpose, source, destination number and name, then color. If writeToParcel
     * gained a field just before color and this constructor did not, color would receive that new
     * field's value.
     */
    public DomesticPaymentTemplateGetDT(Parcel in) {
        mId = in.readString();
        mTitle = in.readString();
        mCreditModelNumber = in.readString();
        mCreditNumber = in.readString();
        mDebitModelNumber = in.readString();
        mDebitNumber = in.readString();
        mPaymentPurpose = in.readString();
        mSourceAccountNumber = in.readString();
        mDestinationAccountNumber = in.readString();
        mDestinationAccountName = in.readString();
        mColor = in.readString();
    }

    /**
     * Typed creator, so the page wrapper's createTypedArrayList can use it. newArray returns a
     * real DomesticPaymentTemplateGetDT array when the framework reads arrays.
     */
    public static final Creator<DomesticPaymentTemplateGetDT> CREATOR = new Creator<DomesticPaymentTemplateGetDT>() {
        @Override
        public DomesticPaymentTemplateGetDT createFromParcel(Parcel in) {
            return new DomesticPaymentTemplateGetDT(in);
        }

        @Override
        public DomesticPaymentTemplateGetDT[] newArray(int size) {
            return new DomesticPaymentTemplateGetDT[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeString keeps null as null, so a template whose JSON lacked some keys comes
        // back from the Parcel with those same fields null.
        dest.writeString(mId);
        dest.writeString(mTitle);
        dest.writeString(mCreditModelNumber);
        dest.writeString(mCreditNumber);
        dest.writeString(mDebitModelNumber);
        dest.writeString(mDebitNumber);
        dest.writeString(mPaymentPurpose);
        dest.writeString(mSourceAccountNumber);
        dest.writeString(mDestinationAccountNumber);
        dest.writeString(mDestinationAccountName);
        dest.writeString(mColor);
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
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

    public String getDestinationAccountName() {
        return mDestinationAccountName;
    }

    public void setDestinationAccountName(String destinationAccountName) {
        mDestinationAccountName = destinationAccountName;
    }

    public String getColor() {
        return mColor;
    }

    public void setColor(String color) {
        mColor = color;
    }
}
