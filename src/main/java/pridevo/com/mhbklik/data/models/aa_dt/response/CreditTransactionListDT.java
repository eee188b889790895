/*
 * Holds one page of credit transactions as Gson reads it from a paged JSON reply. A page is the
 * "content" list plus five paging counters: number, size, numberOfElements, totalElements and
 * totalPages. Every field starts null, so a missing key stays null. To cross an Android Parcel,
 * writeToParcel writes the list as typed entries and then the five counters as boxed values. The
 * Parcel constructor, reached through CREATOR, reads them back in the same order and rebuilds each
 * list entry with CreditTransactionDT.CREATOR.
 */
package pridevo.com.mhbklik.data.models.aa_dt.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.CreditTransactionDT;

public class CreditTransactionListDT implements Parcelable {

    @SerializedName("content")
    private List<CreditTransactionDT> mContent = null;

    @SerializedName("number")
    private Integer mNumber = null;

    @SerializedName("size")
    private Integer mSize = null;

    @SerializedName("numberOfElements")
    private Integer mNumberOfElements = null;

    @SerializedName("totalElements")
    private Integer mTotalElements = null;

    @SerializedName("totalPages")
    private Integer mTotalPages = null;

    public CreditTransactionListDT(Parcel parcel) {
        // Must be read first, because writeTypedList writes the list before the counters. A list
        // written as null is read back as null; otherwise a new list is built.
        mContent = parcel.createTypedArrayList(CreditTransactionDT.CREATOR);
        // The counters are read as boxed values, so a counter that was null stays null after a
        // round trip.
        mNumber = (Integer) parcel.readValue(Integer.class.getClassLoader());
        mSize = (Integer) parcel.readValue(Integer.class.getClassLoader());
        mNumberOfElements = (Integer) parcel.readValue(Integer.class.getClassLoader());
        mTotalElements = (Integer) parcel.readValue(Integer.class.getClassLoader());
        mTotalPages = (Integer) parcel.readValue(Integer.class.getClassLoader());
    }

    /**
     * Stores the list reference itself, so later changes to the caller's list show up through
     * getContent.
     */
    public CreditTransactionListDT(List<CreditTransactionDT> content, Integer number, Integer size, Integer numberOfElements, Integer totalElements, Integer totalPages) {
        mContent = content;
        mNumber = number;
        mSize = size;
        mNumberOfElements = numberOfElements;
        mTotalElements = totalElements;
        mTotalPages = totalPages;
    }

    /**
     * Returns the stored list directly, so a caller that changes it changes this object's content.
     */
    public List<CreditTransactionDT> getContent() {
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

    public void setContent(List<CreditTransactionDT> value) {
        mContent = value;
    }

    public void setNumber(Integer value) {
        mNumber = value;
    }

    public void setNumberOfElements(Integer value) {
        mNumberOfElements = value;
    }

    public void setSize(Integer value) {
        mSize = value;
    }

    public void setTotalElements(Integer value) {
        mTotalElements = value;
    }

    public void setTotalPages(Integer value) {
        mTotalPages = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each entry is written by CreditTransactionDT's own writeToParcel. That method must stay
        // in step with its CREATOR, or createTypedArrayList in the constructor reads the entries
        // wrongly.
        dest.writeTypedList(mContent);
        // Each writeValue keeps its Integer boxed; a counter still null, as it is when the JSON
        // omits it, is written as null.
        dest.writeValue(mNumber);
        dest.writeValue(mSize);
        dest.writeValue(mNumberOfElements);
        dest.writeValue(mTotalElements);
        dest.writeValue(mTotalPages);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public CreditTransactionListDT createFromParcel(Parcel source) {
            return new CreditTransactionListDT(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };
}
