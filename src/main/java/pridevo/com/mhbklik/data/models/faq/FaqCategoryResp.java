/*
 * Wraps one page of FAQ categories from a JSON response: the category list under content plus the
 * paging numbers, each filled by Gson through its @SerializedName key. It is Parcelable, and
 * writeToParcel and the Parcel constructor keep a fixed order: the list first, then number, size,
 * numberOfElements, totalElements and totalPages. The setters let callers replace any part after
 * parsing.
 */
package pridevo.com.mhbklik.data.models.faq;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FaqCategoryResp implements Parcelable {

    @SerializedName("content")
    private List<FaqCategoryModel> mContent;

    @SerializedName("number")
    private Integer mNumber;

    @SerializedName("size")
    private Integer mSize;

    @SerializedName("numberOfElements")
    private Integer mNumberOfElements;

    @SerializedName("totalElements")
    private Integer mTotalElements;

    @SerializedName("totalPages")
    private Integer mTotalPages;

    public FaqCategoryResp(List<FaqCategoryModel> pContent, Integer pNumber, Integer pSize, Integer pNumberOfElements, Integer pTotalElements, Integer pTotalPages) {
        mContent = pContent;
        mNumber = pNumber;
        mSize = pSize;
        mNumberOfElements = pNumberOfElements;
        mTotalElements = pTotalElements;
        mTotalPages = pTotalPages;
    }

    protected FaqCategoryResp(Parcel in) {
        // FaqCategoryModel.CREATOR rebuilds each element, matching the writeTypedList call in
        // writeToParcel; a null list written there comes back as null here.
        mContent = in.createTypedArrayList(FaqCategoryModel.CREATOR);
        // Each Integer is preceded by a flag byte, and 0 means null with no int after it; reading
        // the int without checking the flag would shift every later field.
        mNumber = in.readByte() == 0 ? null : in.readInt();
        mSize = in.readByte() == 0 ? null : in.readInt();
        mNumberOfElements = in.readByte() == 0 ? null : in.readInt();
        mTotalElements = in.readByte() == 0 ? null : in.readInt();
        mTotalPages = in.readByte() == 0 ? null : in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first because the Parcel constructor reads the list first; each element is
        // written through its own writeToParcel.
        dest.writeTypedList(mContent);
        // The same null-flag scheme covers all five counters: an mNumber of 2 writes byte 1 then
        // int 2, while null writes only byte 0.
        if (mNumber == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mNumber);
        }
        if (mSize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mSize);
        }
        if (mNumberOfElements == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mNumberOfElements);
        }
        if (mTotalElements == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mTotalElements);
        }
        if (mTotalPages == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mTotalPages);
        }
    }

    public static final Creator<FaqCategoryResp> CREATOR = new Creator<FaqCategoryResp>() {
        @Override
        public FaqCategoryResp createFromParcel(Parcel in) {
            return new FaqCategoryResp(in);
        }

        @Override
        public FaqCategoryResp[] newArray(int size) {
            return new FaqCategoryResp[size];
        }
    };

    public List<FaqCategoryModel> getContent() {
        return mContent;
    }

    public Integer getNumber() {
        return mNumber;
    }

    public Integer getNumberOfElements() {
        return mNumberOfElements;
    }

    public Integer getSize() {
        return mSize;
    }

    public Integer getTotalElements() {
        return mTotalElements;
    }

    public Integer getTotalPages() {
        return mTotalPages;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through getContent
     * and writeToParcel.
     */
    public void setContent(List<FaqCategoryModel> pContent) {
        mContent = pContent;
    }

    public void setNumber(Integer pNumber) {
        mNumber = pNumber;
    }

    public void setNumberOfElements(Integer pNumberOfElements) {
        mNumberOfElements = pNumberOfElements;
    }

    public void setSize(Integer pSize) {
        mSize = pSize;
    }

    public void setTotalElements(Integer pTotalElements) {
        mTotalElements = pTotalElements;
    }

    public void setTotalPages(Integer pTotalPages) {
        mTotalPages = pTotalPages;
    }
}
