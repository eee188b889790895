/*
 * Holds one predefined-template field, filled by Gson from the SerializedName keys, and lets it
 * travel between Android components as a Parcelable. The Parcel constructor reads the five values
 * in the same order writeToParcel writes them: key, defaultValue, the shouldDisplay byte, the
 * nested translation key and validationKey. Any change to one order must be made in the other.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PredefinedTemplateFieldDT implements Parcelable {

    /* MEMBERS */
    @SerializedName("key")
    private String key;
    @SerializedName("defaultValue")
    private String defaultValue;
    @SerializedName("shouldDisplay")
    private Boolean shouldDisplay;
    @SerializedName("translationKey")
    private PredefinedTemplateFieldTranslationKeyDT translationKey;
    @SerializedName("validationKey")
    private String validationKey;

    /* CONSTRUCTORS */
    public PredefinedTemplateFieldDT(String key, String defaultValue, Boolean shouldDisplay,
                                     PredefinedTemplateFieldTranslationKeyDT translationKey, String validationKey) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.shouldDisplay = shouldDisplay;
        this.translationKey = translationKey;
        this.validationKey = validationKey;
    }

    /**
     * Used only by CREATOR; it must read fields in exactly the order writeToParcel wrote them, or
     * later reads take the wrong bytes.
     */
    protected PredefinedTemplateFieldDT(Parcel in) {
        key = in.readString();
        defaultValue = in.readString();
        byte tmpShouldDisplay = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value, such as
        // the 2 written for false, gives false.
        shouldDisplay = tmpShouldDisplay == 0 ? null : tmpShouldDisplay == 1;
        // The class loader lets readParcelable resolve the class name that writeParcelable stored
        // ahead of the nested translation key.
        translationKey = in.readParcelable(PredefinedTemplateFieldTranslationKeyDT.class.getClassLoader());
        validationKey = in.readString();
    }

    /* METHODS */
    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Boolean getShouldDisplay() {
        return shouldDisplay;
    }

    public void setShouldDisplay(Boolean shouldDisplay) {
        this.shouldDisplay = shouldDisplay;
    }

    public PredefinedTemplateFieldTranslationKeyDT getTranslationKey() {
        return translationKey;
    }

    public void setTranslationKey(PredefinedTemplateFieldTranslationKeyDT translationKey) {
        this.translationKey = translationKey;
    }

    public String getValidationKey() {
        return validationKey;
    }

    public void setValidationKey(String validationKey) {
        this.validationKey = validationKey;
    }

    /* OVERRIDDEN METHODS */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(defaultValue);
        // The Boolean is packed into one byte so that null survives: null is 0, true is 1, false
        // is 2. For example, shouldDisplay false writes 2 and reads back as false.
        dest.writeByte((byte) (shouldDisplay == null ? 0 : shouldDisplay ? 1 : 2));
        dest.writeParcelable(translationKey, flags);
        dest.writeString(validationKey);
    }

    public static final Creator<PredefinedTemplateFieldDT> CREATOR = new Creator<PredefinedTemplateFieldDT>() {
        @Override
        public PredefinedTemplateFieldDT createFromParcel(Parcel in) {
            return new PredefinedTemplateFieldDT(in);
        }

        @Override
        public PredefinedTemplateFieldDT[] newArray(int size) {
            return new PredefinedTemplateFieldDT[size];
        }
    };
}
