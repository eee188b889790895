/*
 * Wraps one JSON page of PredefinedTemplateGroupDT items under "content", together with five
 * optional integer counters, and lets the whole page travel through an Android Parcel. Gson fills
 * the fields by their @SerializedName keys, or callers pass all six to the public constructor.
 * writeToParcel and the Parcel constructor form a matched pair: the list goes first, then each
 * counter as a null-flag byte plus an int when present. CREATOR is the entry point Android uses to
 * call that constructor.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PagePredefinedTemplateGroupDT
        implements Parcelable {

    /**
     * The list element type's CREATOR is what createTypedArrayList uses to rebuild each item, so
     * items must be Parcelable.
     */
    @SerializedName("content")
    private List<PredefinedTemplateGroupDT> mContent;

    /**
     * The counters are kept as Integer so that "absent" stays distinguishable from 0 through both
     * JSON and parcel round trips.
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
     * Takes every field at once; the list is kept by reference, not copied.
     */
    public PagePredefinedTemplateGroupDT(List<PredefinedTemplateGroupDT> mContent, Integer mNumber, Integer mSize,
                                         Integer mNumberOfElements, Integer mTotalElements, Integer mTotalPages) {
        this.mContent = mContent;
        this.mNumber = mNumber;
        this.mSize = mSize;
        this.mNumberOfElements = mNumberOfElements;
        this.mTotalElements = mTotalElements;
        this.mTotalPages = mTotalPages;
    }


    /**
     * Must mirror writeToParcel exactly: the typed list, then five flag-and-value pairs in the
     * order number, size, numberOfElements, totalElements, totalPages.
     */
    protected PagePredefinedTemplateGroupDT(Parcel in) {
        mContent = in.createTypedArrayList(PredefinedTemplateGroupDT.CREATOR);
        // A 0 flag means the writer saw null and wrote no int, so the int is read only on a
        // non-zero flag; e.g. totalPages = 7 arrives as flag 1 then 7.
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
     * Android calls createFromParcel to rebuild an instance and newArray to allocate typed arrays.
     */
    public static final Creator<PagePredefinedTemplateGroupDT> CREATOR = new Creator<PagePredefinedTemplateGroupDT>() {
        @Override
        public PagePredefinedTemplateGroupDT createFromParcel(Parcel in) {
            return new PagePredefinedTemplateGroupDT(in);
        }

        @Override
        public PagePredefinedTemplateGroupDT[] newArray(int size) {
            return new PagePredefinedTemplateGroupDT[size];
        }
    };

    /**
     * Returns the stored list itself, so changes made by the caller alter this object's content.
     */
    public List<PredefinedTemplateGroupDT> getmContent() {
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

    public void setmContent(List<PredefinedTemplateGroupDT> mContent) {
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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null content list is written as length -1, which the reader turns back into null
        // rather than an empty list.
        dest.writeTypedList(mContent);
        // Writing flag 1 before the int lets the reader tell null apart from a real 0; the five
        // blocks must stay in the constructor's order.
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
