/*
 * Represents one JSON page of ScaUserIndentureResponseDT entries plus five optional integer
 * counters, and makes it Parcelable so it can cross Android component boundaries. Data arrives
 * from Gson via the @SerializedName keys or from the all-fields constructor. On parceling, the
 * entries are flattened first and then each counter as a presence byte, with the int only when
 * present. The protected constructor used by CREATOR reads in that same sequence, so the writer
 * and the reader have to be changed together.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageScaUserIndentureResponseDT
        implements Parcelable {
    /**
     * Entries must implement Parcelable, since they are written with writeTypedList and rebuilt
     * through ScaUserIndentureResponseDT.CREATOR.
     */
    @SerializedName("content")
    private List<ScaUserIndentureResponseDT> mContent;

    /**
     * Boxed so that a counter missing from the JSON remains null instead of defaulting to 0.
     */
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

    /**
     * Assigns all six fields directly; no counter is checked against the list, e.g.
     * numberOfElements is not compared with the list's size.
     */
    public PageScaUserIndentureResponseDT(List<ScaUserIndentureResponseDT> mContent, Integer mNumber,
                                          Integer mSize, Integer mNumberOfElements,
                                          Integer mTotalElements, Integer mTotalPages) {
        this.mContent = mContent;
        this.mNumber = mNumber;
        this.mSize = mSize;
        this.mNumberOfElements = mNumberOfElements;
        this.mTotalElements = mTotalElements;
        this.mTotalPages = mTotalPages;
    }


    /**
     * Reads back exactly what writeToParcel wrote, in the same order; a change in one method
     * without the other corrupts every field after the change.
     */
    protected PageScaUserIndentureResponseDT(Parcel in) {
        mContent = in.createTypedArrayList(ScaUserIndentureResponseDT.CREATOR);
        // Flag 0 marks a null written without an int; for example, a null mSize puts only byte 0
        // on the parcel, while mSize = 20 puts byte 1 and then 20.
        if (in.readByte() == 0) {
            mNumber = null;
        } else {
            mNumber = in.readInt();
        }
        if (in.readByte() == 0) {
            mSize = null;
        } else {
            mSize = in.readInt();
        }
        if (in.readByte() == 0) {
            mNumberOfElements = null;
        } else {
            mNumberOfElements = in.readInt();
        }
        if (in.readByte() == 0) {
            mTotalElements = null;
        } else {
            mTotalElements = in.readInt();
        }
        if (in.readByte() == 0) {
            mTotalPages = null;
        } else {
            mTotalPages = in.readInt();
        }
    }

    /**
     * Android uses createFromParcel to rebuild instances and newArray to allocate typed arrays
     * when unparceling.
     */
    public static final Creator<PageScaUserIndentureResponseDT> CREATOR = new Creator<PageScaUserIndentureResponseDT>() {
        @Override
        public PageScaUserIndentureResponseDT createFromParcel(Parcel in) {
            return new PageScaUserIndentureResponseDT(in);
        }

        @Override
        public PageScaUserIndentureResponseDT[] newArray(int size) {
            return new PageScaUserIndentureResponseDT[size];
        }
    };

    /**
     * Hands out the stored list directly, so caller edits affect this object.
     */
    public List<ScaUserIndentureResponseDT> getmContent() {
        return mContent;
    }

    public Integer getmNumber() {
        return mNumber;
    }

    public Integer getmNumberOfElements() {
        return mNumberOfElements;
    }

    public Integer getmSize() {
        return mSize;
    }

    public Integer getmTotalElements() {
        return mTotalElements;
    }

    public Integer getmTotalPages() {
        return mTotalPages;
    }

    public void setmContent(List<ScaUserIndentureResponseDT> mContent) {
        this.mContent = mContent;
    }

    public void setmNumber(Integer mNumber) {
        this.mNumber = mNumber;
    }

    public void setmNumberOfElements(Integer mNumberOfElements) {
        this.mNumberOfElements = mNumberOfElements;
    }

    public void setmSize(Integer mSize) {
        this.mSize = mSize;
    }

    public void setmTotalElements(Integer mTotalElements) {
        this.mTotalElements = mTotalElements;
    }

    public void setmTotalPages(Integer mTotalPages) {
        this.mTotalPages = mTotalPages;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null entries list is written as length -1 and read back as null.
        dest.writeTypedList(mContent);
        // Every counter follows one rule: a lone byte 0 for null, else byte 1 and the int.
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
}
