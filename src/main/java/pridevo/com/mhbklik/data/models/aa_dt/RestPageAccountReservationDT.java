/*
 * Holds one page of AccountReservationDT items and five paging counts, filled by Gson from the
 * annotated JSON keys and carried between Android components as a Parcelable. Each nullable count
 * goes into the Parcel as a one-byte presence flag, followed by the int only when the flag is 1.
 * The Parcel constructor reads the flags and ints back in the same order: number, size,
 * numberOfElements, totalElements, totalPages. If a flag is read out of step, the next int is
 * taken as a flag, so both methods must change together.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RestPageAccountReservationDT implements Parcelable {
    /**
     * This is the typed Creator that Android looks up by the name CREATOR. newArray returns an
     * array of this class with the requested length.
     */
    public static final Creator<RestPageAccountReservationDT> CREATOR = new Creator<RestPageAccountReservationDT>() {
        public RestPageAccountReservationDT createFromParcel(Parcel in) {
            return new RestPageAccountReservationDT(in);
        }

        public RestPageAccountReservationDT[] newArray(int size) {
            return new RestPageAccountReservationDT[size];
        }
    };
    /**
     * Gson fills this from the "content" array. The counts are boxed so that a missing JSON key
     * stays null, and the flag bytes in the Parcel keep that null.
     */
    @SerializedName("content")
    private List<AccountReservationDT> mContent;
    @SerializedName("numberOfElements")
    private Integer mNumberOfElements;
    @SerializedName("number")
    private Integer mNumber;
    @SerializedName("size")
    private Integer mSize;
    @SerializedName("totalElements")
    private Integer mTotalElements;
    @SerializedName("totalPages")
    private Integer mTotalPages;

    public RestPageAccountReservationDT(List<AccountReservationDT> content, Integer number, Integer size, Integer numberOfElements, Integer totalElements, Integer totalPages) {
        super();
        this.mContent = content;
        this.mNumber = number;
        this.mSize = size;
        this.mNumberOfElements = numberOfElements;
        this.mTotalElements = totalElements;
        this.mTotalPages = totalPages;
    }

    protected RestPageAccountReservationDT(Parcel in) {
        // AccountReservationDT.CREATOR must match the element type that writeTypedList wrote. A
        // null list comes back as null.
        this.mContent = in.createTypedArrayList(AccountReservationDT.CREATOR);
        // A flag of 0 means writeToParcel found the field null and wrote no int after it, so
        // nothing more is read. Any other value means an int follows. The same pattern repeats for
        // each count below.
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

    @Override
    public int describeContents() {
        return 0;
    }

    public List<AccountReservationDT> getContent() {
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

    public void setContent(List<AccountReservationDT> mContent) {
        this.mContent = mContent;
    }

    public void setNumber(Integer number) {
        this.mNumber = number;
    }

    public void setNumberOfElements(Integer numberOfElements) {
        this.mNumberOfElements = numberOfElements;
    }

    public void setSize(Integer size) {
        this.mSize = size;
    }

    public void setTotalElements(Integer totalElements) {
        this.mTotalElements = totalElements;
    }

    public void setTotalPages(Integer totalPages) {
        this.mTotalPages = totalPages;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mContent);
        // Example: mNumber 3 writes byte 1 then int 3, while a null mNumber writes only byte 0.
        // Passing a null Integer straight to writeInt would throw while unboxing, and this null
        // check avoids that.
        if (this.mNumber == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.mNumber);
        }
        if (this.mSize == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.mSize);
        }
        if (this.mNumberOfElements == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.mNumberOfElements);
        }
        if (this.mTotalElements == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.mTotalElements);
        }
        if (this.mTotalPages == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.mTotalPages);
        }
    }
}
