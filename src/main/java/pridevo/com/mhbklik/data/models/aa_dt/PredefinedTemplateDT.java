/*
 * Describes a predefined payment template: an id, a title translation key, a group, and eight
 * field descriptors. The descriptors cover recipient, amount, destination account, payment
 * purpose, credit model and number, and debit model and number. Gson maps every part from the JSON
 * key of the same name. In a parcel, the id travels as a presence byte plus an int, and the ten
 * nested objects follow as Parcelables. writeToParcel and the Parcel constructor therefore have to
 * keep the same eleven-step order. The getters and setters expose every part without validation.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PredefinedTemplateDT implements Parcelable {

    /**
     * id is boxed, so a template whose JSON has no id keeps null. The parcel format preserves that
     * through its presence byte.
     */
    @SerializedName("id")
    private Integer id;
    /**
     * The title is a nested translation-key object rather than a string.
     */
    @SerializedName("titleTranslationKey")
    private PredefinedTemplateFieldTranslationKeyDT titleTranslationKey;
    @SerializedName("predefinedTemplateGroup")
    private PredefinedTemplateGroupDT predefinedTemplateGroup;
    /**
     * The eight PredefinedTemplateFieldDT fields share one type, so the only thing telling them
     * apart, in JSON and in a parcel, is their key or position.
     */
    @SerializedName("recipientField")
    private PredefinedTemplateFieldDT recipientField;
    @SerializedName("amountField")
    private PredefinedTemplateFieldDT amountField;
    @SerializedName("destinationAccountNumberField")
    private PredefinedTemplateFieldDT destinationAccountNumberField;
    @SerializedName("paymentPurposeField")
    private PredefinedTemplateFieldDT paymentPurposeField;
    @SerializedName("creditModelNumberField")
    private PredefinedTemplateFieldDT creditModelNumberField;
    @SerializedName("creditNumberField")
    private PredefinedTemplateFieldDT creditNumberField;
    @SerializedName("debitModelNumberField")
    private PredefinedTemplateFieldDT debitModelNumberField;
    @SerializedName("debitNumberField")
    private PredefinedTemplateFieldDT debitNumberField;

    /**
     * Stores each argument exactly as given; null is accepted for every part.
     */
    public PredefinedTemplateDT(Integer id, PredefinedTemplateFieldTranslationKeyDT titleTranslationKey, PredefinedTemplateGroupDT predefinedTemplateGroup, PredefinedTemplateFieldDT recipientField, PredefinedTemplateFieldDT amountField, PredefinedTemplateFieldDT destinationAccountNumberField, PredefinedTemplateFieldDT paymentPurposeField, PredefinedTemplateFieldDT creditModelNumberField, PredefinedTemplateFieldDT creditNumberField, PredefinedTemplateFieldDT debitModelNumberField, PredefinedTemplateFieldDT debitNumberField) {
        this.id = id;
        this.titleTranslationKey = titleTranslationKey;
        this.predefinedTemplateGroup = predefinedTemplateGroup;
        this.recipientField = recipientField;
        this.amountField = amountField;
        this.destinationAccountNumberField = destinationAccountNumberField;
        this.paymentPurposeField = paymentPurposeField;
        this.creditModelNumberField = creditModelNumberField;
        this.creditNumberField = creditNumberField;
        this.debitModelNumberField = debitModelNumberField;
        this.debitNumberField = debitNumberField;
    }

    /**
     * Reads id first, then the ten nested parts in the order writeToParcel wrote them. Example: a
     * parcel starting with byte 1 and int 42 gives id 42, while byte 0 gives a null id, and the
     * next read is titleTranslationKey in both cases.
     */
    protected PredefinedTemplateDT(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        // Each nested read uses its own type's class loader and returns null where null was
        // written.
        titleTranslationKey = in.readParcelable(PredefinedTemplateFieldTranslationKeyDT.class.getClassLoader());
        predefinedTemplateGroup = in.readParcelable(PredefinedTemplateGroupDT.class.getClassLoader());
        // All eight descriptors come back with the same type, so nothing checks their order.
        // Swapping, say, the recipientField and amountField reads would silently exchange the two
        // fields.
        recipientField = in.readParcelable(PredefinedTemplateFieldDT.class.getClassLoader());
        amountField = in.readParcelable(PredefinedTemplateFieldDT.class.getClassLoader());
        destinationAccountNumberField = in.readParcelable(PredefinedTemplateFieldDT.class.getClassLoader());
        paymentPurposeField = in.readParcelable(PredefinedTemplateFieldDT.class.getClassLoader());
        creditModelNumberField = in.readParcelable(PredefinedTemplateFieldDT.class.getClassLoader());
        creditNumberField = in.readParcelable(PredefinedTemplateFieldDT.class.getClassLoader());
        debitModelNumberField = in.readParcelable(PredefinedTemplateFieldDT.class.getClassLoader());
        debitNumberField = in.readParcelable(PredefinedTemplateFieldDT.class.getClassLoader());
    }

    /**
     * Android looks up this CREATOR to unpack templates from a Parcel.
     */
    public static final Creator<PredefinedTemplateDT> CREATOR = new Creator<PredefinedTemplateDT>() {
        @Override
        public PredefinedTemplateDT createFromParcel(Parcel in) {
            return new PredefinedTemplateDT(in);
        }

        @Override
        public PredefinedTemplateDT[] newArray(int size) {
            // Returns an array of nulls that the framework fills when unparceling arrays of
            // templates.
            return new PredefinedTemplateDT[size];
        }
    };

    /**
     * The getters hand out the stored nested objects themselves, so changes made through a
     * returned descriptor show up in this template.
     */
    public PredefinedTemplateFieldDT getAmountField() {
        return amountField;
    }

    public PredefinedTemplateFieldDT getCreditModelNumberField() {
        return creditModelNumberField;
    }

    public PredefinedTemplateFieldDT getCreditNumberField() {
        return creditNumberField;
    }

    public PredefinedTemplateFieldDT getDebitModelNumberField() {
        return debitModelNumberField;
    }

    public PredefinedTemplateFieldDT getDebitNumberField() {
        return debitNumberField;
    }

    public PredefinedTemplateFieldDT getDestinationAccountNumberField() {
        return destinationAccountNumberField;
    }

    public Integer getId() {
        return id;
    }

    public PredefinedTemplateFieldDT getPaymentPurposeField() {
        return paymentPurposeField;
    }

    public PredefinedTemplateGroupDT getPredefinedTemplateGroup() {
        return predefinedTemplateGroup;
    }

    public PredefinedTemplateFieldDT getRecipientField() {
        return recipientField;
    }

    public PredefinedTemplateFieldTranslationKeyDT getTitleTranslationKey() {
        return titleTranslationKey;
    }

    public void setAmountField(PredefinedTemplateFieldDT amountField) {
        this.amountField = amountField;
    }

    public void setCreditModelNumberField(PredefinedTemplateFieldDT creditModelNumberField) {
        this.creditModelNumberField = creditModelNumberField;
    }

    public void setCreditNumberField(PredefinedTemplateFieldDT creditNumberField) {
        this.creditNumberField = creditNumberField;
    }

    public void setDebitModelNumberField(PredefinedTemplateFieldDT debitModelNumberField) {
        this.debitModelNumberField = debitModelNumberField;
    }

    public void setDebitNumberField(PredefinedTemplateFieldDT debitNumberField) {
        this.debitNumberField = debitNumberField;
    }

    public void setDestinationAccountNumberField(PredefinedTemplateFieldDT destinationAccountNumberField) {
        this.destinationAccountNumberField = destinationAccountNumberField;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPaymentPurposeField(PredefinedTemplateFieldDT paymentPurposeField) {
        this.paymentPurposeField = paymentPurposeField;
    }

    public void setPredefinedTemplateGroup(PredefinedTemplateGroupDT predefinedTemplateGroup) {
        this.predefinedTemplateGroup = predefinedTemplateGroup;
    }

    public void setRecipientField(PredefinedTemplateFieldDT recipientField) {
        this.recipientField = recipientField;
    }

    public void setTitleTranslationKey(PredefinedTemplateFieldTranslationKeyDT titleTranslationKey) {
        this.titleTranslationKey = titleTranslationKey;
    }

    /**
     * Returns 0 because no part of the template holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id as a presence byte plus an int, then each nested part through writeParcelable,
     * which records its class and calls its own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The null test has to come first, because writeInt takes a primitive and unboxing a null
        // id throws NullPointerException.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        // The ten nested writes must stay in the same order as the constructor's reads. Any new
        // part has to be added at the same position in both places.
        dest.writeParcelable(titleTranslationKey, flags);
        dest.writeParcelable(predefinedTemplateGroup, flags);
        dest.writeParcelable(recipientField, flags);
        dest.writeParcelable(amountField, flags);
        dest.writeParcelable(destinationAccountNumberField, flags);
        dest.writeParcelable(paymentPurposeField, flags);
        dest.writeParcelable(creditModelNumberField, flags);
        dest.writeParcelable(creditNumberField, flags);
        dest.writeParcelable(debitModelNumberField, flags);
        dest.writeParcelable(debitNumberField, flags);
    }
}
