/*
 * Holds one page of ReservationDT items plus five paging counts. Gson fills it from the JSON keys
 * named in the SerializedName annotations, and Android passes it between components as a
 * Parcelable. writeToParcel writes the list first, then the counts in the order number, size,
 * numberOfElements, totalElements, totalPages, and the Parcel constructor reads them back in that
 * order. The order the fields are declared in plays no part. A new field must be written and read
 * at the same position on both sides.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReservationListDT implements Parcelable {
    /**
     * Android finds this through the field name CREATOR when it rebuilds the object from a Parcel.
     * createFromParcel hands the whole Parcel to the Parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {
        public ReservationListDT createFromParcel(Parcel in) {
            return new ReservationListDT(in);
        }

        public Object[] newArray(int size) {
            return new Object[size];
        }
    };
    /**
     * Gson fills this from the "content" array. The counts below are boxed Integers, so a key
     * missing from the JSON leaves them null instead of zero, and writeValue carries that null
     * through the Parcel.
     */
    @SerializedName("content")
    private List<ReservationDT> mContent;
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
    public ReservationListDT(List<ReservationDT> content, Integer number, Integer size, Integer numberOfElements, Integer totalElements, Integer totalPages) {
        super();
        this.mContent = content;
        this.mNumber = number;
        this.mSize = size;
        this.mNumberOfElements = numberOfElements;
        this.mTotalElements = totalElements;
        this.mTotalPages = totalPages;
    }
    public ReservationListDT(Parcel in) {
        // ReservationDT.CREATOR must match the element type that writeTypedList wrote. A null list
        // written there comes back here as null, not as an empty list.
        this.mContent = in.createTypedArrayList(ReservationDT.CREATOR);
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

    public List<ReservationDT> getContent() {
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

    /**
     * The parameter has the same name as the field, so the this. prefix is what makes the
     * assignment reach the field instead of the parameter.
     */
    public void setContent(List<ReservationDT> mContent) {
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

        // The five counts follow the content, in the same order the Parcel constructor reads them.
        dest.writeValue(this.mNumber);
        dest.writeValue(this.mSize);
        dest.writeValue(this.mNumberOfElements);
        dest.writeValue(this.mTotalElements);
        dest.writeValue(this.mTotalPages);
    }
}
