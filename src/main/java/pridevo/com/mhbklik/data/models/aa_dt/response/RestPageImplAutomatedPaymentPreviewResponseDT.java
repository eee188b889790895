/*
 * Models one page of automated payment previews from a paged JSON result: the list of items plus
 * the counters number, size, numberOfElements, totalElements and totalPages. Gson binds each field
 * to the key in its SerializedName, so the order in which the fields are declared has no effect on
 * parsing. For a Parcel, the list is written first with writeTypedList, followed by the five
 * counters through writeValue. The Parcel constructor reads everything back in the same sequence,
 * so both sides must keep that sequence.
 */
package pridevo.com.mhbklik.data.models.aa_dt.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RestPageImplAutomatedPaymentPreviewResponseDT implements Parcelable {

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
     * Declared after the counters, but the first thing written to and read from a Parcel. Both
     * sides must share the Parcel order, not the declaration order.
     */
    @SerializedName("content")
    private List<AutomatedPaymentPreviewResponseDT> mContent;

    public RestPageImplAutomatedPaymentPreviewResponseDT(List<AutomatedPaymentPreviewResponseDT> content, Integer number, Integer size, Integer numberOfElements,
                                                         Integer totalElements, Integer totalPages) {
        mContent = content;
        mNumber = number;
        mSize = size;
        mNumberOfElements = numberOfElements;
        mTotalElements = totalElements;
        mTotalPages = totalPages;
    }

    public RestPageImplAutomatedPaymentPreviewResponseDT(Parcel in) {
        // createTypedArrayList rebuilds each item with the element CREATOR, and returns null when
        // writeTypedList was given a null list.
        mContent = in.createTypedArrayList(AutomatedPaymentPreviewResponseDT.CREATOR);
        // Each Integer is recognised by the type tag writeValue stored, and the class loader only
        // comes into play for Parcelable or Serializable values.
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
        // The Integer counters are written as values, so a null in any of them stays null.
        dest.writeValue(mNumber);
        dest.writeValue(mSize);
        dest.writeValue(mNumberOfElements);
        dest.writeValue(mTotalElements);
        dest.writeValue(mTotalPages);
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an Object array
     * of the requested size with every slot null.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new RestPageImplAutomatedPaymentPreviewResponseDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

    public List<AutomatedPaymentPreviewResponseDT> getContent() {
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

    public void setContent(List<AutomatedPaymentPreviewResponseDT> content) {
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
