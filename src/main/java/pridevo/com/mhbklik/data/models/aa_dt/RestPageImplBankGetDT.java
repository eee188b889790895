/*
 * Holds one BankContent object, not a list, with the same five paging counts, for Gson mapping and
 * Parcel transport. writeToParcel stores the content with writeParcelable, which records the
 * object's class name, and then stores each count with writeValue, which tags its type. The Parcel
 * constructor unpacks them with readParcelable and readValue in the same sequence. The nested
 * object and every count may be null and come back null.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps a single BankContent as content, alongside the paging counters from the JSON response, and
 * is parcelable.
 */
public class RestPageImplBankGetDT implements Parcelable {
    /**
     * Android looks up this raw Creator by the field name CREATOR. createFromParcel delegates to
     * the Parcel constructor, and newArray returns an Object array of the given size.
     */
    public static final Creator CREATOR = new Creator() {
        public RestPageImplBankGetDT createFromParcel(Parcel in) {
            return new RestPageImplBankGetDT(in);
        }

        public Object[] newArray(int size) {
            return new Object[size];
        }
    };
    /**
     * Gson maps the "content" JSON object to a single BankContent. The counts are boxed so that
     * keys missing from the JSON stay null.
     */
    @SerializedName("content")
    private BankContent mContent;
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

    public RestPageImplBankGetDT(BankContent content, Integer number, Integer size, Integer numberOfElements, Integer totalElements, Integer totalPages) {
        super();
        this.mContent = content;
        this.mNumber = number;
        this.mSize = size;
        this.mNumberOfElements = numberOfElements;
        this.mTotalElements = totalElements;
        this.mTotalPages = totalPages;
    }

    /**
     * Reads content and then the five Integer values in the order writeToParcel writes them.
     * Changing the order on one side only would swap the paging values.
     */
    public RestPageImplBankGetDT(Parcel in) {
        // The class loader of BankContent is passed so that readParcelable can load the class
        // whose name writeParcelable stored. A content object written as null is read back as
        // null.
        this.mContent = (BankContent) in.readParcelable(BankContent.class.getClassLoader());
        this.mNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mSize = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mNumberOfElements = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mTotalElements = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mTotalPages = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public BankContent getContent() {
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

    public void setContent(BankContent content) {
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
        // writeParcelable passes flags on to BankContent's own writeToParcel, and a null mContent
        // is written as a null marker instead.
        dest.writeParcelable(this.mContent, flags);
        // The Integer fields are written as values, one per field, so a null field stays null.
        dest.writeValue(this.mNumber);
        dest.writeValue(this.mSize);
        dest.writeValue(this.mNumberOfElements);
        dest.writeValue(this.mTotalElements);
        dest.writeValue(this.mTotalPages);
    }
}
