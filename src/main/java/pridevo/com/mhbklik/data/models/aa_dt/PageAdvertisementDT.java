/*
 * Wraps one page of AdvertisementDT items together with the counters a paged JSON response
 * carries, for Gson mapping and Parcelable transfer. Gson fills the list and five nullable Integer
 * counters from the keys named in @SerializedName. writeToParcel writes the list first and then
 * each counter as a presence byte followed by an int when present; the Parcel constructor reads
 * them back in the same order, rebuilding each item through AdvertisementDT.CREATOR.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class PageAdvertisementDT implements Parcelable {

    /**
     * Every element must be Parcelable for writeTypedList; a null list is written as a null marker
     * and comes back as null.
     */
    @SerializedName("content")
    private List<AdvertisementDT> mContent;

    @SerializedName("number")
    private Integer mNumber;

    @SerializedName("size")
    private Integer mSize;

    @SerializedName("numberOfElements")
    private Integer mNumberOfElements;

    /**
     * totalElements and totalPages describe the whole result set while numberOfElements counts
     * only this page; the class stores all of them as given and derives none from the others.
     */
    @SerializedName("totalElements")
    private Integer mTotalElements;

    @SerializedName("totalPages")
    private Integer mTotalPages;

    public PageAdvertisementDT(List<AdvertisementDT> mContent, Integer mNumber, Integer mSize, Integer mNumberOfElements, Integer mTotalElements, Integer mTotalPages) {
        this.mContent = mContent;
        this.mNumber = mNumber;
        this.mSize = mSize;
        this.mNumberOfElements = mNumberOfElements;
        this.mTotalElements = mTotalElements;
        this.mTotalPages = mTotalPages;
    }

    /**
     * Reads the list, then five marker-and-int pairs in the order number, size, numberOfElements,
     * totalElements, totalPages, which must match writeToParcel.
     */
    protected PageAdvertisementDT(Parcel in) {
        mContent = in.createTypedArrayList(AdvertisementDT.CREATOR);
        // Byte 0 leaves the counter null; a page number of 0 is still written as byte 1 followed
        // by int 0, so zero and null stay distinct.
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

    public static final Creator<PageAdvertisementDT> CREATOR = new Creator<PageAdvertisementDT>() {
        @Override
        public PageAdvertisementDT createFromParcel(Parcel in) {
            return new PageAdvertisementDT(in);
        }

        @Override
        public PageAdvertisementDT[] newArray(int size) {
            return new PageAdvertisementDT[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Getter names keep the m prefix; they return the stored list itself, so changes made through
     * it affect this object.
     */
    public List<AdvertisementDT> getmContent() {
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

    public void setmContent(List<AdvertisementDT> mContent) {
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
        // writeTypedList writes the item count and then each AdvertisementDT in turn, so the
        // counters follow after the last item.
        dest.writeTypedList(mContent);
        // Same pattern for each counter: byte 0 for null, or byte 1 then the int; number 3 becomes
        // 1, 3 and a null size becomes a lone 0.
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
