/*
 * Holds one FAQ category, filled by Gson from the JSON keys named in the @SerializedName
 * annotations, and lets it travel between Android components as a Parcelable. The Parcel
 * constructor must read the fields in the same order writeToParcel writes them: id, the Mne name,
 * the Eng name, then display order. FaqQuestionModel nests one of these, and FaqCategoryResp
 * carries a list of them.
 */
package pridevo.com.mhbklik.data.models.faq;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FaqCategoryModel implements Parcelable {

    @SerializedName("id")
    private Long mId;

    @SerializedName("nameMne")
    private String mNameMne;

    @SerializedName("nameEng")
    private String mNameEng;

    @SerializedName("displayOrder")
    private Integer mDisplayOrder;

    public FaqCategoryModel(Long pId, String pNameMne, String pNameEng, Integer pDisplayOrder) {
        mId = pId;
        mNameMne = pNameMne;
        mNameEng = pNameEng;
        mDisplayOrder = pDisplayOrder;
    }

    protected FaqCategoryModel(Parcel in) {
        // A flag byte of 0 marks a null id, so the long is read only when the flag is nonzero;
        // this mirrors the flag-then-value layout that writeToParcel produces.
        mId = in.readByte() == 0 ? null : in.readLong();
        mNameMne = in.readString();
        mNameEng = in.readString();
        mDisplayOrder = in.readByte() == 0 ? null : in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel cannot write a null Long as a long, so a 0 byte stands for null and a 1 byte
        // comes before the value; an id of 7 becomes byte 1 then long 7.
        if (mId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mId);
        }
        dest.writeString(mNameMne);
        dest.writeString(mNameEng);
        if (mDisplayOrder == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mDisplayOrder);
        }
    }

    public static final Creator<FaqCategoryModel> CREATOR = new Creator<FaqCategoryModel>() {
        @Override
        public FaqCategoryModel createFromParcel(Parcel in) {
            return new FaqCategoryModel(in);
        }

        @Override
        public FaqCategoryModel[] newArray(int size) {
            return new FaqCategoryModel[size];
        }
    };

    public Integer getDisplayOrder() {
        return mDisplayOrder;
    }

    public Long getId() {
        return mId;
    }

    public String getNameEng() {
        return mNameEng;
    }

    public String getNameMne() {
        return mNameMne;
    }
}
