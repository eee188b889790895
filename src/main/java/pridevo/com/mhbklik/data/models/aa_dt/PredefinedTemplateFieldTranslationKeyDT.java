/*
 * Holds a translation entry with a nullable numeric id and two texts, meTranslation and
 * enTranslation, filled by Gson from the id, meTranslation and enTranslation keys and passed
 * through a Parcel. The other template models nest it. The id is written after a presence byte so
 * that null can be told apart from a number.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused", "FieldCanBeLocal", "NotNullFieldNotInitialized"})
public class PredefinedTemplateFieldTranslationKeyDT implements Parcelable {

    /* MEMBERS */
    @SerializedName("id")
    private Integer mId;
    @SerializedName("meTranslation")
    private String meTranslation;
    @SerializedName("enTranslation")
    private String enTranslation;

    /* CONSTRUCTORS */
    public PredefinedTemplateFieldTranslationKeyDT(Integer id, String meTranslation, String enTranslation) {
        mId = id;
        this.meTranslation = meTranslation;
        this.enTranslation = enTranslation;
    }

    protected PredefinedTemplateFieldTranslationKeyDT(Parcel in) {
        // A 0 flag means writeToParcel had a null id and wrote no int, so no int is read here. Any
        // other flag is followed by the int.
        if (in.readByte() == 0) {
            mId = null;
        } else {
            mId = in.readInt();
        }
        meTranslation = in.readString();
        enTranslation = in.readString();
    }

    /* METHODS */
    public String getEnTranslation() {
        return enTranslation;
    }

    public String getMeTranslation() {
        return meTranslation;
    }

    public Integer getmId() {
        return mId;
    }

    public void setEnTranslation(String enTranslation) {
        this.enTranslation = enTranslation;
    }

    public void setMeTranslation(String meTranslation) {
        this.meTranslation = meTranslation;
    }

    public void setmId(Integer mId) {
        this.mId = mId;
    }

    /* OVERRIDDEN METHODS */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mId == null) {
            dest.writeByte((byte) 0);
        } else {
            // For example, an id of 7 writes the byte 1 and then the int 7, while a null id writes
            // only the byte 0.
            dest.writeByte((byte) 1);
            dest.writeInt(mId);
        }
        dest.writeString(meTranslation);
        dest.writeString(enTranslation);
    }

    public static final Creator<PredefinedTemplateFieldTranslationKeyDT> CREATOR = new Creator<PredefinedTemplateFieldTranslationKeyDT>() {
        @Override
        public PredefinedTemplateFieldTranslationKeyDT createFromParcel(Parcel in) {
            return new PredefinedTemplateFieldTranslationKeyDT(in);
        }

        @Override
        public PredefinedTemplateFieldTranslationKeyDT[] newArray(int size) {
            return new PredefinedTemplateFieldTranslationKeyDT[size];
        }
    };
}
