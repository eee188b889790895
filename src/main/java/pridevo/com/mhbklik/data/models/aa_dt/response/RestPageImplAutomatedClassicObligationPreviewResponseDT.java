/*
 * Models one page of automated classic obligation previews from a paged JSON result: the items of
 * the page plus counters named number, size, numberOfElements, totalElements and totalPages. Gson
 * fills each field from the key named in its SerializedName. For Parcel transfer, writeToParcel
 * writes the typed list first and then the five counters as values in a fixed order. The Parcel
 * constructor reads them back in that same order, so reordering either side shifts every later
 * field.
 */
package pridevo.com.mhbklik.data.models.aa_dt.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RestPageImplAutomatedClassicObligationPreviewResponseDT implements Parcelable {

    /**
     * Items of this page. The element type must supply its own CREATOR, which the Parcel
     * constructor passes to createTypedArrayList to rebuild each item.
     */
    @SerializedName("content")
    private List<AutomatedClassicObligationPreviewResponseDT> mContent;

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
     * Keeps the given list itself rather than a copy, so later changes to that list show through
     * getContent.
     */
    public RestPageImplAutomatedClassicObligationPreviewResponseDT(List<AutomatedClassicObligationPreviewResponseDT> content, Integer number, Integer size, Integer numberOfElements,
                                                                   Integer totalElements, Integer totalPages) {
        mContent = content;
        mNumber = number;
        mSize = size;
        mNumberOfElements = numberOfElements;
        mTotalElements = totalElements;
        mTotalPages = totalPages;
    }

    public RestPageImplAutomatedClassicObligationPreviewResponseDT(Parcel in) {
        // the list is written with writeTypedList, so it is read back as a typed list
        mContent = in.createTypedArrayList(AutomatedClassicObligationPreviewResponseDT.CREATOR);
        // readValue first reads the type tag that writeValue stored, so a counter written as an
        // Integer comes back as an Integer and the cast holds.
        mNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        mSize = (Integer) in.readValue(Integer.class.getClassLoader());
        mNumberOfElements = (Integer) in.readValue(Integer.class.getClassLoader());
        mTotalElements = (Integer) in.readValue(Integer.class.getClassLoader());
        mTotalPages = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mContent);
        // Each Integer is written as a value, so a null counter stays null.
        dest.writeValue(mNumber);
        dest.writeValue(mSize);
        dest.writeValue(mNumberOfElements);
        dest.writeValue(mTotalElements);
        dest.writeValue(mTotalPages);
    }

    /**
     * createFromParcel builds the page through the Parcel constructor, and newArray returns an
     * Object array of the requested size with all slots null.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new RestPageImplAutomatedClassicObligationPreviewResponseDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

    public List<AutomatedClassicObligationPreviewResponseDT> getContent() {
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

    public void setContent(List<AutomatedClassicObligationPreviewResponseDT> content) {
        mContent = content;
    }

    public void setNumber(Integer number) {
        mNumber = number;
    }

    public void setNumberOfElements(Integer numberOfElements) {
        mNumberOfElements = numberOfElements;
    }

    public void setSize(Integer size) {
        mSize = size;
    }

    public void setTotalElements(Integer totalElements) {
        mTotalElements = totalElements;
    }

    public void setTotalPages(Integer totalPages) {
        mTotalPages = totalPages;
    }
}
