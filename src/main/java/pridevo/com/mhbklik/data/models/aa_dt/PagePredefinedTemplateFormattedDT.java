/*
 * Holds one JSON page object: a list of PredefinedTemplateFormattedDT items under "content" plus
 * five nullable integer counters, filled either by Gson through the @SerializedName keys or by the
 * public constructor. The object can also be passed between Android components as a Parcelable.
 * writeToParcel flattens the list and then each counter, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in exactly that order. Each counter is written as a
 * presence byte, followed by an int only when it is non-null, so null values survive the round
 * trip instead of turning into 0.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PagePredefinedTemplateFormattedDT
        implements Parcelable {

    /**
     * The element type must stay Parcelable with a CREATOR, because both writeTypedList and
     * createTypedArrayList below depend on it.
     */
    @SerializedName("content")
    private List<PredefinedTemplateFormattedDT> mContent;

    /**
     * The counters are boxed Integer rather than int, so a key missing from the JSON stays null;
     * the parcel code keeps that null by writing a flag byte.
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
     * Stores the list reference as given without copying it, so later changes to the caller's list
     * show through getmContent.
     */
    public PagePredefinedTemplateFormattedDT(List<PredefinedTemplateFormattedDT> mContent, Integer mNumber,
                                             Integer mSize, Integer mNumberOfElements, Integer mTotalElements,
                                             Integer mTotalPages) {
        this.mContent = mContent;
        this.mNumber = mNumber;
        this.mSize = mSize;
        this.mNumberOfElements = mNumberOfElements;
        this.mTotalElements = mTotalElements;
        this.mTotalPages = mTotalPages;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: the list, then number, size,
     * numberOfElements, totalElements and totalPages; reordering either side shifts every later
     * value.
     */
    protected PagePredefinedTemplateFormattedDT(Parcel in) {
        mContent = in.createTypedArrayList(PredefinedTemplateFormattedDT.CREATOR);
        // Flag byte 0 means null with no int following. For example, mNumber = 3 was written as
        // byte 1 then int 3, while null was written as byte 0 alone, so reading an int here would
        // swallow the next field's flag.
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
     * Android calls this to rebuild instances from a parcel and to allocate typed arrays of them.
     */
    public static final Creator<PagePredefinedTemplateFormattedDT> CREATOR = new Creator<PagePredefinedTemplateFormattedDT>() {
        @Override
        public PagePredefinedTemplateFormattedDT createFromParcel(Parcel in) {
            return new PagePredefinedTemplateFormattedDT(in);
        }

        @Override
        public PagePredefinedTemplateFormattedDT[] newArray(int size) {
            return new PagePredefinedTemplateFormattedDT[size];
        }
    };

    public List<PredefinedTemplateFormattedDT> getmContent() {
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

    public void setmContent(List<PredefinedTemplateFormattedDT> mContent) {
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
     * Returns 0 because the flattened data carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as length -1, which createTypedArrayList reads back as null, so
        // null and empty lists stay distinct.
        dest.writeTypedList(mContent);
        // Each counter uses the same pattern: byte 0 alone for null, or byte 1 followed by the int
        // value.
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
