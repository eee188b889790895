/*
 * Describes a group of predefined templates: an optional id, a name, an image string, and two
 * translation keys, one for the title and one for template selection. Gson fills it from the
 * SerializedName keys. It is passed through a Parcel in this order: id flag and value, name,
 * image, title key, selection key. getTemplateSelectionTranslationKey returns a fixed default key
 * when none is set, and PredefinedTemplateFormattedDT builds a placeholder instance through the
 * public constructor.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("NotNullFieldNotInitialized")
public class PredefinedTemplateGroupDT implements Parcelable {
    /* MEMBERS */
    @SerializedName("id")
    private Integer mId;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("titleTranslationKey")
    private PredefinedTemplateFieldTranslationKeyDT titleTranslationKey;
    @SerializedName("templateSelectionTranslationKey")
    private PredefinedTemplateFieldTranslationKeyDT templateSelectionTranslationKey;

    /* CONSTRUCTORS */
    public PredefinedTemplateGroupDT(Integer id, String name, String image,
                                     PredefinedTemplateFieldTranslationKeyDT titleTranslationKey, PredefinedTemplateFieldTranslationKeyDT templateSelectionTranslationKey) {
        mId = id;
        this.name = name;
        this.image = image;
        this.titleTranslationKey = titleTranslationKey;
        this.templateSelectionTranslationKey = templateSelectionTranslationKey;
    }

    protected PredefinedTemplateGroupDT(Parcel in) {
        // A 0 flag means no int follows because the id was null; otherwise the next int is the id.
        if (in.readByte() == 0) {
            mId = null;
        } else {
            mId = in.readInt();
        }
        name = in.readString();
        image = in.readString();
        // Each nested key goes through readParcelable, which uses the class name stored by
        // writeParcelable. The two keys must therefore be read in the order they were written.
        titleTranslationKey = in.readParcelable(PredefinedTemplateFieldTranslationKeyDT.class.getClassLoader());
        templateSelectionTranslationKey = in.readParcelable(PredefinedTemplateFieldTranslationKeyDT.class.getClassLoader());
    }

    /* METHODS */
    public Integer getId() {
        return mId;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public PredefinedTemplateFieldTranslationKeyDT getTitleTranslationKey() {
        return titleTranslationKey;
    }

    public PredefinedTemplateFieldTranslationKeyDT getTemplateSelectionTranslationKey() {
        // When no selection key was received, a new default key with id 0 and two fixed texts is
        // returned instead. The field stays null, so writeToParcel still writes null for it.
        if (templateSelectionTranslationKey != null) {
            return templateSelectionTranslationKey;
        }
        return new PredefinedTemplateFieldTranslationKeyDT(0, "Odaberite grad",
                "Choose city");
    }

    public void setId(Integer id) {
        mId = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTemplateSelectionTranslationKey(PredefinedTemplateFieldTranslationKeyDT templateSelectionTranslationKey) {
        this.templateSelectionTranslationKey = templateSelectionTranslationKey;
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
        // Writes 0 alone for a null id, or 1 followed by the int. The reader relies on this flag
        // to know whether an int is present.
        if (mId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mId);
        }
        dest.writeString(name);
        dest.writeString(image);
        dest.writeParcelable(titleTranslationKey, flags);
        dest.writeParcelable(templateSelectionTranslationKey, flags);
    }

    public static final Creator<PredefinedTemplateGroupDT> CREATOR = new Creator<PredefinedTemplateGroupDT>() {
        @Override
        public PredefinedTemplateGroupDT createFromParcel(Parcel in) {
            return new PredefinedTemplateGroupDT(in);
        }

        @Override
        public PredefinedTemplateGroupDT[] newArray(int size) {
            return new PredefinedTemplateGroupDT[size];
        }
    };

}
