/*
 * Carries one page of AccountListDT entries with five paging counts. Gson maps the fields from the
 * annotated JSON keys, and Android moves the object between components through Parcel. For each
 * count, writeToParcel first writes a byte telling whether the value exists, then the int only if
 * it does. The Parcel constructor mirrors this in the fixed order number, size, numberOfElements,
 * totalElements, totalPages, right after the list. A count added, dropped or reordered on one side
 * only shifts every value after it.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RestPageImplAccountListDT implements Parcelable {
    /**
     * Android reaches this through the field name CREATOR. createFromParcel delegates to the
     * protected Parcel constructor, and newArray returns a typed array of the given length.
     */
    public static final Creator<RestPageImplAccountListDT> CREATOR = new Creator<RestPageImplAccountListDT>() {
        public RestPageImplAccountListDT createFromParcel(Parcel in) {
            return new RestPageImplAccountListDT(in);
        }

        public RestPageImplAccountListDT[] newArray(int size) {
            return new RestPageImplAccountListDT[size];
        }
    };
    /**
     * The "content" JSON array becomes this list. The boxed Integer counts let a key absent from
     * the response stay null instead of turning into zero.
     */
    @SerializedName("content")
    private List<AccountListDT> mContent;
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

    public RestPageImplAccountListDT(List<AccountListDT> content, Integer number, Integer size, Integer numberOfElements, Integer totalElements, Integer totalPages) {
        super();
        this.mContent = content;
        this.mNumber = number;
        this.mSize = size;
        this.mNumberOfElements = numberOfElements;
        this.mTotalElements = totalElements;
        this.mTotalPages = totalPages;
    }

    protected RestPageImplAccountListDT(Parcel in) {
        // AccountListDT.CREATOR rebuilds each element. It has to be the creator for the same type
        // that writeTypedList wrote, and a null list is read back as null.
        this.mContent = in.createTypedArrayList(AccountListDT.CREATOR);
        // A zero byte means the value was null when written and no int follows, so readInt is
        // skipped. A non-zero byte means the next int is the value.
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

    public List<AccountListDT> getContent() {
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

    public void setContent(List<AccountListDT> content) {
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
        // Example: mNumber 0 writes byte 1 and int 0, so a real zero stays distinct from null,
        // which writes only byte 0. The check also keeps a null Integer from being unboxed into
        // writeInt.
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
