/*
 * Holds one detailed template field, which has a placeholder where PredefinedTemplateFieldDT has a
 * translation key. Gson maps it from the SerializedName keys and it is carried through a Parcel.
 * writeToParcel and the Parcel constructor use the same order: key, defaultValue, the
 * shouldDisplay byte, placeholder, then validationKey. A null validationKey is sent as the text
 * "null" and turned back into null on reading, so a key whose real text is "null" also comes back
 * as null.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PredefinedTemplateFieldDetailsDT implements Parcelable {
    /* MEMBERS */
    @SerializedName("key")
    private String key;
    @SerializedName("defaultValue")
    private String defaultValue;
    @SerializedName("shouldDisplay")
    private Boolean shouldDisplay;
    @SerializedName("placeholder")
    private String placeholder;
    @SerializedName("validationKey")
    private String validationKey;

    /* CONSTRUCTORS */
    public PredefinedTemplateFieldDetailsDT(String key, String defaultValue, Boolean shouldDisplay,
                                            String placeholder, String validationKey) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.shouldDisplay = shouldDisplay;
        this.placeholder = placeholder;
        this.validationKey = validationKey;
    }

    /**
     * Called through CREATOR; reads values in the order writeToParcel wrote them.
     */
    protected PredefinedTemplateFieldDetailsDT(Parcel in) {
        key = in.readString();
        defaultValue = in.readString();
        byte tmpShouldDisplay = in.readByte();
        // Byte 0 restores null and 1 restores true. The 2 written for false, or any other value,
        // gives false.
        shouldDisplay = tmpShouldDisplay == 0 ? null : tmpShouldDisplay == 1;
        placeholder = in.readString();
        validationKey = in.readString();
        // Reverses the marker that writeToParcel writes in place of a null validationKey. The call
        // is made on validationKey directly because writeToParcel always writes a non-null string
        // for it.
        if (validationKey.equals("null")){
            validationKey = null;
        }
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

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public Boolean getShouldDisplay() {
        return shouldDisplay;
    }

    public void setShouldDisplay(Boolean shouldDisplay) {
        this.shouldDisplay = shouldDisplay;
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

    /**
     * A null validationKey is written as the text "null", so readString never returns null for
     * that field when reading this parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(defaultValue);
        // Same three-state encoding as the reader: null to 0, true to 1, false to 2.
        dest.writeByte((byte) (shouldDisplay == null ? 0 : shouldDisplay ? 1 : 2));
        dest.writeString(placeholder);
        dest.writeString(validationKey == null ? "null" : validationKey);
    }

    public static final Creator<PredefinedTemplateFieldDetailsDT> CREATOR = new Creator<PredefinedTemplateFieldDetailsDT>() {
        @Override
        public PredefinedTemplateFieldDetailsDT createFromParcel(Parcel in) {
            return new PredefinedTemplateFieldDetailsDT(in);
        }

        @Override
        public PredefinedTemplateFieldDetailsDT[] newArray(int size) {
            return new PredefinedTemplateFieldDetailsDT[size];
        }
    };
}
