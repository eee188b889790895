package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Paged REST response whose content is a single PaymentFileDT, mapped by Gson and carried as a
 * Parcelable.
 */
public class RestPageImplPaymentFileDT implements Parcelable {

    /**
     * Null counts are accepted here but make writeToParcel throw.
     */
    public RestPageImplPaymentFileDT(PaymentFileDT content, Integer number, Integer size, Integer numberOfElements, Integer totalElements, Integer totalPages) {
        this.mContent = content;
        this.mNumber = number;
        this.mSize = size;
        this.mNumberOfElements = numberOfElements;
        this.mTotalElements = totalElements;
        this.mTotalPages = totalPages;
    }

    @SerializedName("content")
    private PaymentFileDT mContent;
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

    public PaymentFileDT getContent() {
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

    public void setContent(PaymentFileDT content) {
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

    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match writeToParcel; the PaymentFileDT class loader lets the nested object
     * be recreated.
     */
    public RestPageImplPaymentFileDT(Parcel in)
    {
        this.mContent = in.readParcelable(PaymentFileDT.class.getClassLoader());
        // Counts are read as primitives, so they are never null after unparcelling.
        this.mNumber = in.readInt();
        this.mSize = in.readInt();
        this.mNumberOfElements = in.readInt();
        this.mTotalElements = in.readInt();
        this.mTotalPages = in.readInt();
    }

    /**
     * A null content is recorded by writeParcelable, while a null Integer count throws when
     * unboxed.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(this.mContent,flags);
        dest.writeInt(this.mNumber);
        dest.writeInt(this.mSize);
        dest.writeInt(this.mNumberOfElements);
        dest.writeInt(this.mTotalElements);
        dest.writeInt(this.mTotalPages);
    }

    /**
     * Raw Creator: newArray returns Object[], not a typed array.
     */
    public static final Creator CREATOR = new Creator() {
        public RestPageImplPaymentFileDT createFromParcel(Parcel source) {
            return new RestPageImplPaymentFileDT(source);
        }

        public Object[] newArray(int size) {
            return new Object[size];
        }
    };
}
