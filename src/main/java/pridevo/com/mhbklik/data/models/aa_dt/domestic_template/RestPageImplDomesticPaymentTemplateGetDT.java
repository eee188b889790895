/*
 * Holds one page of domestic payment templates as Gson maps it from a paged JSON response: the
 * template list under "content" plus five page counters. The object can also pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the list and
 * the counters in one shared order. The list elements are flattened and rebuilt through the
 * template type's own Parcelable code.
 */
package pridevo.com.mhbklik.data.models.aa_dt.domestic_template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.get_domestic_template.DomesticPaymentTemplateGetDT;

public class RestPageImplDomesticPaymentTemplateGetDT implements Parcelable {

    /**
     * Gson leaves this null when the "content" key is missing from the JSON, so callers cannot
     * assume a list is present.
     */
    @SerializedName("content")
    private List<DomesticPaymentTemplateGetDT> mContent;

    /**
     * Each counter is a boxed Integer rather than an int, so a missing key stays null instead of
     * reading as 0.
     */
    @SerializedName("number")
    private Integer mNumber;

    @SerializedName("numberOfElements")
    private Integer mNumberOfElements;

    @SerializedName("size")
    private Integer mSize;

    @SerializedName("totalElements")
    private Integer mTotalElements;

    @SerializedName("totalPages")
    private Integer mTotalPages;

    /**
     * Arguments come in the order number, size, numberOfElements, which differs from the field
     * declaration order. All are Integers, so swapped arguments compile without warning.
     */
    public RestPageImplDomesticPaymentTemplateGetDT(List<DomesticPaymentTemplateGetDT> pContent,
                                                    Integer pNumber,
                                                    Integer pSize,
                                                    Integer pNumberOfElements,
                                                    Integer pTotalElements,
                                                    Integer pTotalPages) {

        mContent = pContent;
        mNumber = pNumber;
        mSize = pSize;
        mNumberOfElements = pNumberOfElements;
        mTotalElements = pTotalElements;
        mTotalPages = pTotalPages;
    }

    /**
     * Reads in exactly the order writeToParcel writes: list, number, size, numberOfElements,
     * totalElements, totalPages. If one side changed without the other, each later value would
     * land in the wrong field, e.g. swapping number and size would return page 0 of size 20 as
     * page 20 of size 0.
     */
    public RestPageImplDomesticPaymentTemplateGetDT(Parcel in) {
        // createTypedArrayList rebuilds each element with the template CREATOR and gives back null
        // where a null list was written.
        mContent = in.createTypedArrayList(DomesticPaymentTemplateGetDT.CREATOR);
        mNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        mSize = (Integer) in.readValue(Integer.class.getClassLoader());
        mNumberOfElements = (Integer) in.readValue(Integer.class.getClassLoader());
        mTotalElements = (Integer) in.readValue(Integer.class.getClassLoader());
        mTotalPages = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * The Android framework uses this to rebuild the page from a Parcel; it only delegates to the
     * Parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new RestPageImplDomesticPaymentTemplateGetDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Each Integer is written as a value, so a null counter stays null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList flattens each template through its own writeToParcel and marks a null
        // list so that createTypedArrayList reads it back as null.
        dest.writeTypedList(mContent);
        dest.writeValue(mNumber);
        dest.writeValue(mSize);
        dest.writeValue(mNumberOfElements);
        dest.writeValue(mTotalElements);
        dest.writeValue(mTotalPages);
    }

    public List<DomesticPaymentTemplateGetDT> getContent() {
        return mContent;
    }

    public void setContent(List<DomesticPaymentTemplateGetDT> content) {
        mContent = content;
    }

    public Integer getNumber() {
        return mNumber;
    }

    public void setNumber(Integer number) {
        mNumber = number;
    }

    public Integer getNumberOfElements() {
        return mNumberOfElements;
    }

    public void setNumberOfElements(Integer numberOfElements) {
        mNumberOfElements = numberOfElements;
    }

    public Integer getSize() {
        return mSize;
    }

    public void setSize(Integer size) {
        mSize = size;
    }

    public Integer getTotalElements() {
        return mTotalElements;
    }

    public void setTotalElements(Integer totalElements) {
        mTotalElements = totalElements;
    }

    public Integer getTotalPages() {
        return mTotalPages;
    }

    public void setTotalPages(Integer totalPages) {
        mTotalPages = totalPages;
    }
}
