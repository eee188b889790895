/*
 * Holds a payment's title, icon number and Constants.PaymentTemplate kind, and can be sent as a
 * Parcelable. Only the title has a JSON key annotation. Parcelling writes the title, then the icon
 * as an int, then the kind as a Serializable.
 */
package pridevo.com.mhbklik.data.models.main.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import pridevo.com.mhbklik.util.Constants;

public class Payment implements Parcelable {

    @SerializedName("paymentTitle")
    private String mPaymentTitle;

    private Integer mPaymentIcon;

    private Constants.PaymentTemplate mPaymentTemplate;

    public Payment(String mPaymentTitle, Constants.PaymentTemplate mPaymentTemplate, Integer mPaymentIcon) {
        this.mPaymentTitle = mPaymentTitle;
        this.mPaymentTemplate = mPaymentTemplate;
        this.mPaymentIcon = mPaymentIcon;
    }

    /**
     * The icon and the kind stay null after this constructor.
     */
    public Payment(String accountTitle) {
        this.mPaymentTitle = accountTitle;
    }

    /**
     * A null icon is written as -1, so after a round trip this field holds -1, not null.
     */
    public Payment(Parcel in) {
        mPaymentTitle = in.readString();
        mPaymentIcon = in.readInt();
        mPaymentTemplate = (Constants.PaymentTemplate)in.readSerializable();
    }

    public static final Parcelable.Creator<Payment> CREATOR = new Parcelable.Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel in) {
            return new Payment(in);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };

    public String getPaymentTitle() {
        return mPaymentTitle;
    }

    public Integer getPaymentIcon() {
        return mPaymentIcon;
    }

    public Constants.PaymentTemplate getPaymentTemplate() {
        return mPaymentTemplate;
    }

    public void setPaymentTitle(String mPaymentTitle) {
        this.mPaymentTitle = mPaymentTitle;
    }

    public void setPaymentTemplate(Constants.PaymentTemplate mPaymentTemplate) {
        this.mPaymentTemplate = mPaymentTemplate;
    }

    public void setPaymentIcon(Integer mPaymentIcon) {
        this.mPaymentIcon = mPaymentIcon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPaymentTitle);
        // Parcel.writeInt needs a primitive, so a null icon is written as -1 instead of being
        // unboxed.
        if(mPaymentIcon != null) {
            dest.writeInt(mPaymentIcon);
        } else {
            dest.writeInt(-1);
        }
        dest.writeSerializable(mPaymentTemplate);
    }
}
