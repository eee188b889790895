package pridevo.com.mhbklik.data.models.aa_dt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** 
 * <h1>Internal Payment Transfer DT</h1>
 * <p><b><u>
 * DT representing the internal payment between bank accounts
 * </u></b></p>
 * <br/>
 */

public class InternalPaymentTransferDT implements Parcelable {

    @SerializedName("destinationAccountNumber") private String mDestinationAccountNumber;
    @SerializedName("sourceAccountNumber") private String mSourceAccountNumber;
    /**
     * mAmount is a boxed Double; the parcel path writes it with writeValue, so a null amount
     * is kept.
     */
    @SerializedName("amount") private Double mAmount;

    // ----------------------------------------
    // Getters and Setters
    // ----------------------------------------
    public Double getAmount() {
        return mAmount;
    }
    public void setAmount(Double amount) {
        mAmount = amount;
    }
    public String getDestinationAccountNumber() {
        return mDestinationAccountNumber;
    }
    public void setDestinationAccountNumber(String destinationAccountNumber) {
        mDestinationAccountNumber = destinationAccountNumber;
    }
    public String getSourceAccountNumber() {
        return mSourceAccountNumber;
    }
    public void setSourceAccountNumber(String sourceAccountNumber) {
        mSourceAccountNumber = sourceAccountNumber;
    }

    // ----------------------------------------
    // Constructing
    // ----------------------------------------
    public InternalPaymentTransferDT(String sourceAccountNumber, String destinationAccountNumber, Double amount){
        mSourceAccountNumber = sourceAccountNumber;
        mDestinationAccountNumber = destinationAccountNumber;
        mAmount = amount;
    }

    /**
     * Starting draft: only the source account is known, the destination is "" and the amount is
     * 0.0, so parceling works before the user fills anything in.
     */
    public InternalPaymentTransferDT(String sourceAccountNumber){
        mSourceAccountNumber = sourceAccountNumber;
        mDestinationAccountNumber = "";
        mAmount = 0.0;
    }
    
    // ----------------------------------------
    // Parcelable
    // ----------------------------------------
    public InternalPaymentTransferDT(Parcel in) {

        mSourceAccountNumber = in.readString();
        mDestinationAccountNumber = in.readString();
        // readValue gives back the amount as written, so a null amount stays null.
        mAmount = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(mSourceAccountNumber);
        dest.writeString(mDestinationAccountNumber);
        // writeValue keeps an amount that was set to null.
        dest.writeValue(mAmount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Raw Creator: newArray returns Object[] rather than a typed array.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public InternalPaymentTransferDT createFromParcel(Parcel in) {
            return new InternalPaymentTransferDT(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };
}
