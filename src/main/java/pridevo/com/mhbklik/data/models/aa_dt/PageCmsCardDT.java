/*
 * Wraps one page of CmsCardDT items with the paging counters from a JSON response, mapped by Gson
 * through @SerializedName and passed between Android components as a Parcelable. Each of the five
 * counters is a nullable Integer. writeToParcel writes the typed list and then a presence byte
 * plus optional int per counter, and the Parcel constructor, reached through CREATOR, consumes the
 * same sequence, so a change to one side needs the same change on the other.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class PageCmsCardDT implements Parcelable {

    /**
     * Elements must be Parcelable so the list can be written with writeTypedList; a null list
     * survives the round trip as null.
     */
    @SerializedName("content")
    private List<CmsCardDT> mContent;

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
     * Reads the item list first and then the counters in the fixed order number, size,
     * numberOfElements, totalElements, totalPages.
     */
    protected PageCmsCardDT(Parcel in) {
        // Each CmsCardDT is rebuilt by its own CREATOR, so the item's parcel layout must not
        // change between writing and reading.
        mContent = in.createTypedArrayList(CmsCardDT.CREATOR);
        // Byte 0 means the counter was null; otherwise an int follows, for example byte 1 then 20
        // for a page size of 20.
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
     * Stores the given list reference and counters without checks, so a caller may pass null for
     * any of them.
     */
    public PageCmsCardDT(List<CmsCardDT> mContent, Integer mNumber, Integer mSize, Integer mNumberOfElements, Integer mTotalElements, Integer mTotalPages) {
        this.mContent = mContent;
        this.mNumber = mNumber;
        this.mSize = mSize;
        this.mNumberOfElements = mNumberOfElements;
        this.mTotalElements = mTotalElements;
        this.mTotalPages = mTotalPages;
    }

    public static final Creator<PageCmsCardDT> CREATOR = new Creator<PageCmsCardDT>() {
        @Override
        public PageCmsCardDT createFromParcel(Parcel in) {
            return new PageCmsCardDT(in);
        }

        @Override
        public PageCmsCardDT[] newArray(int size) {
            return new PageCmsCardDT[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits to it change this page.
     */
    public List<CmsCardDT> getmContent() {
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

    public void setmContent(List<CmsCardDT> mContent) {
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the item count and every CmsCardDT before any counter, which is why the reader
        // creates the list first.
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
        // Last block of the layout: totalPages null writes a lone 0, while 4 writes byte 1 then
        // the int 4.
        if (mTotalPages == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mTotalPages);
        }
    }
}
