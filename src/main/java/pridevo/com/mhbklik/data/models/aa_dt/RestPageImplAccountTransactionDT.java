/*
 * Represents one page of AccountTransactionDT records plus five paging counts. The fields are
 * filled by Gson from the JSON keys in the annotations and sent through Android Parcels. The
 * transaction list is written first with writeTypedList. Each count then follows as a presence
 * byte, plus an int only when the count is non-null. Reading happens in the Parcel constructor in
 * the identical order: list, number, size, numberOfElements, totalElements, totalPages. Both
 * methods must keep this order exactly, or later counts are read from the wrong bytes.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RestPageImplAccountTransactionDT implements Parcelable {
    /**
     * Android locates this creator by the field name CREATOR. createFromParcel passes the Parcel
     * to the protected constructor, and newArray creates an array of this class.
     */
    public static final Creator<RestPageImplAccountTransactionDT> CREATOR = new Creator<RestPageImplAccountTransactionDT>() {
        public RestPageImplAccountTransactionDT createFromParcel(Parcel in) {
            return new RestPageImplAccountTransactionDT(in);
        }

        public RestPageImplAccountTransactionDT[] newArray(int size) {
            return new RestPageImplAccountTransactionDT[size];
        }
    };
    /**
     * Gson takes the "content" JSON array into this list. The counts are boxed so that a missing
     * key yields null, which the Parcel round trip keeps through its flag bytes.
     */
    @SerializedName("content")
    private List<AccountTransactionDT> mContent;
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

    public RestPageImplAccountTransactionDT(List<AccountTransactionDT> content, Integer number, Integer size, Integer numberOfElements, Integer totalElements, Integer totalPages) {
        super();
        this.mContent = content;
        this.mNumber = number;
        this.mSize = size;
        this.mNumberOfElements = numberOfElements;
        this.mTotalElements = totalElements;
        this.mTotalPages = totalPages;
    }

    protected RestPageImplAccountTransactionDT(Parcel in) {
        // AccountTransactionDT.CREATOR must be the creator for the element type written by
        // writeTypedList. A list written as null is returned as null.
        this.mContent = in.createTypedArrayList(AccountTransactionDT.CREATOR);
        // Byte 0 marks a count that was null on the writing side, with no int after it. Any other
        // byte means readInt gives the stored value. Each of the five counts is handled the same
        // way.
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

    public List<AccountTransactionDT> getContent() {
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

    public void setContent(List<AccountTransactionDT> content) {
        this.mContent = content;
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
        // Example: totalPages 12 writes byte 1 then int 12, while null writes only byte 0, so the
        // reader's flag check sees which case applies. Without the null check, writeInt would
        // unbox a null and throw.
        if (this.mTotalPages == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.mTotalPages);
        }
    }
}
