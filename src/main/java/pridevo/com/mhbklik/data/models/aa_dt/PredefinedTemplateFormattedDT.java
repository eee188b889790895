/*
 * Describes one predefined template: its id, a title translation key, the group it belongs to, and
 * two lists of field details, displayFields and hiddenFields. Objects come from Gson or from a
 * Parcel, since only the Parcel constructor is declared. writeToParcel and the Parcel constructor
 * share one order. getPredefinedTemplateGroup supplies a placeholder group when none is set.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PredefinedTemplateFormattedDT implements Parcelable {
    /* MEMBERS */
    @SerializedName("id")
    private Integer id;
    @SerializedName("titleTranslationKey")
    private PredefinedTemplateFieldTranslationKeyDT titleTranslationKey;
    @SerializedName("predefinedTemplateGroup")
    private PredefinedTemplateGroupDT predefinedTemplateGroup;
    @SerializedName("displayFields")
    private List<PredefinedTemplateFieldDetailsDT> displayFields;
    @SerializedName("hiddenFields")
    private List<PredefinedTemplateFieldDetailsDT> hiddenFields;

    /* CONSTRUCTORS */
    protected PredefinedTemplateFormattedDT(Parcel in) {
        // Reads a plain int, so an id that was null when written comes back as 0, not null.
        id = in.readInt();
        titleTranslationKey = in.readParcelable(PredefinedTemplateFieldTranslationKeyDT.class.getClassLoader());
        predefinedTemplateGroup = in.readParcelable(PredefinedTemplateGroupDT.class.getClassLoader());
        // createTypedArrayList rebuilds each entry through the details CREATOR, and a list written
        // as null comes back as null. Display fields come before hidden fields, matching the write
        // order.
        displayFields = in.createTypedArrayList(PredefinedTemplateFieldDetailsDT.CREATOR);
        hiddenFields = in.createTypedArrayList(PredefinedTemplateFieldDetailsDT.CREATOR);
    }

    /* METHODS */

    public List<PredefinedTemplateFieldDetailsDT> getDisplayFields() {
        return displayFields;
    }

    public void setDisplayFields(List<PredefinedTemplateFieldDetailsDT> displayFields) {
        this.displayFields = displayFields;
    }

    public List<PredefinedTemplateFieldDetailsDT> getHiddenFields() {
        return hiddenFields;
    }

    public void setHiddenFields(List<PredefinedTemplateFieldDetailsDT> hiddenFields) {
        this.hiddenFields = hiddenFields;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public PredefinedTemplateGroupDT getPredefinedTemplateGroup() {
        // A missing group is replaced with a new group of id 0, empty name and image, and null
        // keys. The new group is not stored, so each call makes a new object and changes to it are
        // lost.
        return predefinedTemplateGroup == null ? new PredefinedTemplateGroupDT(0, "", "", null, null)
                : predefinedTemplateGroup;
    }

    public void setPredefinedTemplateGroup(PredefinedTemplateGroupDT predefinedTemplateGroup) {
        this.predefinedTemplateGroup = predefinedTemplateGroup;
    }

    public PredefinedTemplateFieldTranslationKeyDT getTitleTranslationKey() {
        return titleTranslationKey;
    }

    public void setTitleTranslationKey(PredefinedTemplateFieldTranslationKeyDT titleTranslationKey) {
        this.titleTranslationKey = titleTranslationKey;
    }

    /* OVERRIDDEN METHODS */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id is written as 0 because writeInt takes a primitive. For example, id null is
        // read back as 0.
        dest.writeInt(id == null ? 0 : id);
        dest.writeParcelable(titleTranslationKey, flags);
        dest.writeParcelable(predefinedTemplateGroup, flags);
        dest.writeTypedList(displayFields);
        dest.writeTypedList(hiddenFields);
    }

    public static final Creator<PredefinedTemplateFormattedDT> CREATOR = new Creator<PredefinedTemplateFormattedDT>() {
        @Override
        public PredefinedTemplateFormattedDT createFromParcel(Parcel in) {
            return new PredefinedTemplateFormattedDT(in);
        }

        @Override
        public PredefinedTemplateFormattedDT[] newArray(int size) {
            return new PredefinedTemplateFormattedDT[size];
        }
    };

}
