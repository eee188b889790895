/*
 * Wraps one page of FAQ questions from a JSON response: a list of FaqQuestionModel under content
 * plus the paging numbers number, size, numberOfElements, totalElements and totalPages. It has the
 * same layout and Parcel order as FaqCategoryResp and differs only in element type, so a page of
 * questions, each with its nested category, can be passed between Android components. Setters
 * allow any part to be replaced after Gson has filled it.
 */
package pridevo.com.mhbklik.data.models.faq;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FaqQuestionsResp implements Parcelable {

    @SerializedName("content")
    private List<FaqQuestionModel> mContent;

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


    public FaqQuestionsResp(List<FaqQuestionModel> pContent, Integer pNumber, Integer pSize, Integer pNumberOfElements, Integer pTotalElements, Integer pTotalPages) {
        mContent = pContent;
        mNumber = pNumber;
        mSize = pSize;
        mNumberOfElements = pNumberOfElements;
        mTotalElements = pTotalElements;
        mTotalPages = pTotalPages;
    }

    protected FaqQuestionsResp(Parcel in) {
        // The CREATOR of FaqQuestionModel rebuilds each element, and each element in turn reads
        // its nested category; the list must be read before the counters because writeToParcel
        // writes it first.
        mContent = in.createTypedArrayList(FaqQuestionModel.CREATOR);
        // A flag byte of 0 stands for a null counter with no int after it, and any other flag is
        // followed by the int.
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
        // writeTypedList writes a null list as a negative length, and createTypedArrayList reads
        // that back as null, so the list needs no separate null flag.
        dest.writeTypedList(mContent);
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
        // This is the last field in the stream, so any field added after it needs a matching read
        // at the end of the Parcel constructor.
        if (mTotalPages == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mTotalPages);
        }
    }

    public static final Creator<FaqQuestionsResp> CREATOR = new Creator<FaqQuestionsResp>() {
        @Override
        public FaqQuestionsResp createFromParcel(Parcel in) {
            return new FaqQuestionsResp(in);
        }

        @Override
        public FaqQuestionsResp[] newArray(int size) {
            return new FaqQuestionsResp[size];
        }
    };

    public List<FaqQuestionModel> getContent() {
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
     * Keeps the caller's list reference rather than a copy, so this page and the caller share the
     * same list.
     */
    public void setContent(List<FaqQuestionModel> pContent) {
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
