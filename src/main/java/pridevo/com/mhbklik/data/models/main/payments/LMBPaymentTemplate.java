/*
 * Extends a payment with an icon number and a Constants.PaymentTemplate kind, so a list can show
 * both a new-template entry and saved payments. The constructors fill the nine inherited strings
 * through LMBPayment and then set the two extra fields. When parcelled, the two extra values
 * follow the inherited strings: the icon as an int, then the kind as a Serializable.
 */
package pridevo.com.mhbklik.data.models.main.payments;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.util.Constants;

public class LMBPaymentTemplate extends LMBPayment {

    /**
     * Stays -1 when a template is built from an existing LMBPayment, because that constructor does
     * not set the icon.
     */
    Integer mPaymentIcon = -1;

    Constants.PaymentTemplate mPaymentTemplate = Constants.PaymentTemplate.CUSTOM;

    /**
     * Builds the new-template entry: eight inherited strings are empty, the title comes from the
     * new_template_payment string resource, and the icon is set from R.drawable.
     */
    public LMBPaymentTemplate(Context context) {
        super("","","","","","","",context.getResources().getString(R.string.new_template_payment),"");
        mPaymentTemplate = Constants.PaymentTemplate.CUSTOM;
        mPaymentIcon = R.drawable.icn_novi_sablon;
    }

    /**
     * Copies all nine values from the given payment through its getters, in the order the parent
     * constructor expects; the kind becomes CUSTOM and the icon stays -1.
     */
    public LMBPaymentTemplate(LMBPayment payment) {
        super(payment.getAccountNumber(),payment.getCreditsModelNumber(),payment.getCreditsNumber(),payment.getDebitsModelNumber(),payment.getDebitsNumber(),payment.getId(),payment.getPaymentPurpose(),payment.getTitle(),payment.getTransferNumber());
        mPaymentTemplate = Constants.PaymentTemplate.CUSTOM;
    }

    public LMBPaymentTemplate(String mAccountNumber, String mCreditsModelNumber, String mCreditsNumber, String mDebitsModelNumber, String mDebitsNumber, String mId, String mPaymentPurpose, String mTitle, String mTransferNumber, Constants.PaymentTemplate paymentTemplate, Integer icon) {
        super(mAccountNumber,mCreditsModelNumber,mCreditsNumber,mDebitsModelNumber,mDebitsNumber,mId,mPaymentPurpose,mTitle,mTransferNumber);
        mPaymentTemplate = paymentTemplate;
        mPaymentIcon = icon;
    }

    /**
     * Reads the nine parent strings first, then the icon, then the kind, matching writeToParcel.
     */
    public LMBPaymentTemplate(Parcel in) {
        super(in);
        mPaymentTemplate = Constants.PaymentTemplate.CUSTOM;
        mPaymentIcon = in.readInt();
        mPaymentTemplate = (Constants.PaymentTemplate)in.readSerializable();
    }

    public static final Parcelable.Creator<LMBPaymentTemplate> CREATOR = new Parcelable.Creator<LMBPaymentTemplate>() {
        @Override
        public LMBPaymentTemplate createFromParcel(Parcel in) {
            return new LMBPaymentTemplate(in);
        }

        @Override
        public LMBPaymentTemplate[] newArray(int size) {
            return new LMBPaymentTemplate[size];
        }
    };

    public Integer getPaymentIcon() {
        return mPaymentIcon;
    }

    public Constants.PaymentTemplate getPaymentTemplate() {
        return mPaymentTemplate;
    }

    public void setPaymentIcon(Integer mPaymentIcon) {
        this.mPaymentIcon = mPaymentIcon;
    }

    public void setPaymentTemplate(Constants.PaymentTemplate mPaymentTemplate) {
        this.mPaymentTemplate = mPaymentTemplate;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Writes the parent's strings first and then the two extra values. writeInt unboxes
     * mPaymentIcon, so the icon must not be null when this runs.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mPaymentIcon);
        dest.writeSerializable(mPaymentTemplate);
    }
}
