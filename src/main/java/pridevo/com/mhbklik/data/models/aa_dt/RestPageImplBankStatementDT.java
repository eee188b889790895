/*
 * Wraps a single BankStatementDT as content, together with five paging counts, mapped by Gson from
 * the annotated JSON keys and passed between Android components as a Parcelable. The statement is
 * written with writeParcelable, which records its class name so the reader can recreate it. The
 * counts follow as tagged values. The Parcel constructor reads them back in the same order:
 * content, number, size, numberOfElements, totalElements, totalPages. Nulls in any of the six
 * fields survive the round trip.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RestPageImplBankStatementDT implements Parcelable {
    /**
     * Android finds this raw Creator through the field name CREATOR. createFromParcel calls the
     * Parcel constructor, and newArray gives back an Object array of the requested length.
     */
    public static final Creator CREATOR = new Creator() {
        public RestPageImplBankStatementDT createFromParcel(Parcel in) {
            return new RestPageImplBankStatementDT(in);
        }

        public Object[] newArray(int size) {
            return new Object[size];
        }
    };
    /**
     * Gson reads the "content" JSON object into one BankStatementDT. The boxed counts stay null
     * when their keys are absent.
     */
    @SerializedName("content")
    private BankStatementDT mContent;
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

    public RestPageImplBankStatementDT(BankStatementDT content, Integer number, Integer size, Integer numberOfElements, Integer totalElements, Integer totalPages) {
        super();
        this.mContent = content;
        this.mNumber = number;
        this.mSize = size;
        this.mNumberOfElements = numberOfElements;
        this.mTotalElements = totalElements;
        this.mTotalPages = totalPages;
    }

    /**
     * Reads content and then the five Integers in the order writeToParcel writes them. Changing the
     * order on one side only would swap the paging values.
     */
    public RestPageImplBankStatementDT(Parcel in) {
        // BankStatementDT's class loader lets readParcelable find the class that writeParcelable
        // named in the Parcel. A null written there comes back as null.
        this.mContent = (BankStatementDT) in.readParcelable(BankStatementDT.class.getClassLoader());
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

    public BankStatementDT getContent() {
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

    public void setContent(BankStatementDT content) {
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
        // The flags are passed through to BankStatementDT's own writeToParcel. A null statement is
        // written as a null marker that readParcelable turns back into null.
        dest.writeParcelable(this.mContent, flags);
        // The Integer fields are written as values, one per field, so a null survives the round
        // trip.
        dest.writeValue(this.mNumber);
        dest.writeValue(this.mSize);
        dest.writeValue(this.mNumberOfElements);
        dest.writeValue(this.mTotalElements);
        dest.writeValue(this.mTotalPages);
    }
}
