/*
 * Holds a list of TransactionDT entries together with five Integer counters, which Gson reads from
 * the keys number, size, numberOfElements, totalElements and totalPages. writeToParcel writes the
 * list first and the counters after it, and the Parcel constructor reads them back in that order,
 * so the list and the counters travel together in one Parcel. The class derives nothing from the
 * counters; each holds whatever the JSON supplied, or null.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreditAndCardTransactionListDT implements Parcelable
{

    @SerializedName("content")
    private List<TransactionDT> mContent;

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
     * Stores the list reference as given, not a copy, so later changes to the caller's list show
     * through getContent.
     */
    public CreditAndCardTransactionListDT(List<TransactionDT> content, Integer number, Integer size, Integer numberOfElements, Integer totalElements, Integer totalPages)
    {
        this.mContent = content;
        this.mNumber = number;
        this.mSize = size;
        this.mNumberOfElements = numberOfElements;
        this.mTotalElements = totalElements;
        this.mTotalPages = totalPages;
    }

    /**
     * createTypedArrayList must come first because writeTypedList writes the list at the start of
     * the Parcel. It uses TransactionDT.CREATOR to rebuild each element, and a list written as
     * null comes back as null.
     */
    public CreditAndCardTransactionListDT(Parcel in)
    {
        mContent = in.createTypedArrayList(TransactionDT.CREATOR);

        // The five counters are read with readValue in the order number, size, numberOfElements,
        // totalElements, totalPages, matching the writeValue calls.
        mNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        mSize = (Integer) in.readValue(Integer.class.getClassLoader());
        mNumberOfElements = (Integer) in.readValue(Integer.class.getClassLoader());
        mTotalElements = (Integer) in.readValue(Integer.class.getClassLoader());
        mTotalPages = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator CREATOR = new Creator()
    {
        @Override
        public Object createFromParcel(Parcel in)
        {
            return new CreditAndCardTransactionListDT(in);
        }


        @Override
        public Object[] newArray(int size)
        {
            return new Object[size];
        }
    };


    /**
     * Returns the stored list itself, which is null when the JSON had no content key.
     */
    public List<TransactionDT> getContent()
    {
        return mContent;
    }

    public void setContent(List<TransactionDT> content)
    {
        this.mContent = content;
    }

    public Integer getNumber()
    {
        return mNumber;
    }

    public void setNumber(Integer number)
    {
        this.mNumber = number;
    }

    public Integer getNumberOfElements()
    {
        return mNumberOfElements;
    }

    public void setNumberOfElements(Integer numberOfElements)
    {
        this.mNumberOfElements = numberOfElements;
    }

    public Integer getSize()
    {
        return mSize;
    }

    public void setSize(Integer size)
    {
        this.mSize = size;
    }

    public Integer getTotalElements()
    {
        return mTotalElements;
    }

    public void setTotalElements(Integer totalElements)
    {
        this.mTotalElements = totalElements;
    }

    public Integer getTotalPages()
    {
        return mTotalPages;
    }

    public void setTotalPages(Integer totalPages)
    {
        this.mTotalPages = totalPages;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeTypedList(mContent);
        // Each counter is written as a value, so one missing from the JSON stays null.
        parcel.writeValue(mNumber);
        parcel.writeValue(mSize);
        parcel.writeValue(mNumberOfElements);
        parcel.writeValue(mTotalElements);
        parcel.writeValue(mTotalPages);
    }
}
