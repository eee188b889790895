/*
 * Holds one FAQ entry, filled by Gson from JSON: a question and an answer in both Mne and Eng
 * variants, its category, app type and user type strings, a published-at string and a display
 * order. It is Parcelable, and the category is written as a nested Parcelable, so the whole entry,
 * including its FaqCategoryModel, travels in one Parcel. The Parcel constructor must read the ten
 * fields in the same order writeToParcel writes them.
 */
package pridevo.com.mhbklik.data.models.faq;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FaqQuestionModel implements Parcelable {

    @SerializedName("id")
    private Long mId;

    @SerializedName("questionMne")
    private String mQuestionMne;

    @SerializedName("answerMne")
    private String mAnswerMne;

    @SerializedName("questionEng")
    private String mQuestionEng;

    @SerializedName("answerEng")
    private String mAnswerEng;

    /**
     * A nested object from the JSON category key, parsed with the field mapping that
     * FaqCategoryModel declares.
     */
    @SerializedName("category")
    private FaqCategoryModel mCategory;

    @SerializedName("appType")
    private String mAppType;

    @SerializedName("userType")
    private String mUserType;

    /**
     * Kept as the raw string from the JSON; this class does no date parsing.
     */
    @SerializedName("publishedAt")
    private String mPublishedAt;

    @SerializedName("displayOrder")
    private Integer mDisplayOrder;


    public FaqQuestionModel(Long pId, String pQuestionMne, String pAnswerMne, String pQuestionEng, String pAnswerEng, FaqCategoryModel pCategory, String pAppType, String pUserType, String pPublishedAt, Integer pDisplayOrder) {
        mId = pId;
        mQuestionMne = pQuestionMne;
        mAnswerMne = pAnswerMne;
        mQuestionEng = pQuestionEng;
        mAnswerEng = pAnswerEng;
        mCategory = pCategory;
        mAppType = pAppType;
        mUserType = pUserType;
        mPublishedAt = pPublishedAt;
        mDisplayOrder = pDisplayOrder;
    }

    protected FaqQuestionModel(Parcel in) {
        mId = in.readByte() == 0 ? null : in.readLong();
        mQuestionMne = in.readString();
        mAnswerMne = in.readString();
        mQuestionEng = in.readString();
        mAnswerEng = in.readString();
        // readParcelable reads back the class name that writeParcelable stored, and it needs a
        // class loader that can find FaqCategoryModel to reach its CREATOR; a null category
        // written earlier comes back as null.
        mCategory = in.readParcelable(FaqCategoryModel.class.getClassLoader());
        mAppType = in.readString();
        mUserType = in.readString();
        mPublishedAt = in.readString();
        // Read last because display order is the last field written; the flag byte decides whether
        // an int follows.
        mDisplayOrder = in.readByte() == 0 ? null : in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mId);
        }
        dest.writeString(mQuestionMne);
        dest.writeString(mAnswerMne);
        dest.writeString(mQuestionEng);
        dest.writeString(mAnswerEng);
        // Sits between the answers and the app type in the stream, so moving this call also means
        // moving the matching readParcelable in the Parcel constructor.
        dest.writeParcelable(mCategory, flags);
        dest.writeString(mAppType);
        dest.writeString(mUserType);
        dest.writeString(mPublishedAt);
        if (mDisplayOrder == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mDisplayOrder);
        }
    }

    public static final Creator<FaqQuestionModel> CREATOR = new Creator<FaqQuestionModel>() {
        @Override
        public FaqQuestionModel createFromParcel(Parcel in) {
            return new FaqQuestionModel(in);
        }

        @Override
        public FaqQuestionModel[] newArray(int size) {
            return new FaqQuestionModel[size];
        }
    };

    public String getAnswerEng() {
        return mAnswerEng;
    }

    public String getAnswerMne() {
        return mAnswerMne;
    }

    public String getAppType() {
        return mAppType;
    }

    public FaqCategoryModel getCategory() {
        return mCategory;
    }

    public Integer getDisplayOrder() {
        return mDisplayOrder;
    }

    public Long getId() {
        return mId;
    }

    public String getPublishedAt() {
        return mPublishedAt;
    }

    public String getQuestionEng() {
        return mQuestionEng;
    }

    public String getQuestionMne() {
        return mQuestionMne;
    }

    public String getUserType() {
        return mUserType;
    }
}
