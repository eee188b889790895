/*
 * Holds one expense type as a code and a description, filled by Gson from the JSON keys
 * expenseTypeCode and expenseTypeDescription or set by the constructor, and passed between Android
 * components as a Parcelable. writeToParcel writes the code and then the description, and the
 * Parcel constructor reads them back in that same order, so the two must change together.
 */
package pridevo.com.mhbklik.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExpenseTypeGetDT implements Parcelable {

    /**
     * Gson maps the JSON key in the annotation to this field by reflection, so renaming the field
     * is harmless but changing the annotation breaks parsing.
     */
    @SerializedName("expenseTypeCode")
    private String mExpenseTypeCode ;

    @SerializedName("expenseTypeDescription")
    private String mExpenseTypeDescription;

    public ExpenseTypeGetDT(String expenseTypeCode, String expenseTypeDescription) {
        mExpenseTypeCode = expenseTypeCode;
        mExpenseTypeDescription = expenseTypeDescription;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; a Parcel carries no field names,
     * so a mismatch shifts every later value.
     */
    protected ExpenseTypeGetDT(Parcel in) {
        mExpenseTypeCode = in.readString();
        mExpenseTypeDescription = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel, so it must
     * stay public static final and be named CREATOR.
     */
    public static final Creator<ExpenseTypeGetDT> CREATOR = new Creator<ExpenseTypeGetDT>() {
        @Override
        public ExpenseTypeGetDT createFromParcel(Parcel in) {
            return new ExpenseTypeGetDT(in);
        }

        @Override
        public ExpenseTypeGetDT[] newArray(int size) {
            return new ExpenseTypeGetDT[size];
        }
    };

    public String getExpenseTypeCode() {
        return mExpenseTypeCode;
    }

    public String getExpenseTypeDescription() {
        return mExpenseTypeDescription;
    }

    public void setExpenseTypeCode(String expenseTypeCode) {
        mExpenseTypeCode = expenseTypeCode;
    }

    public void setExpenseTypeDescription(String expenseTypeDescription) {
        mExpenseTypeDescription = expenseTypeDescription;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mExpenseTypeCode);
        dest.writeString(mExpenseTypeDescription);
    }
}
