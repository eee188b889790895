/*
 * Holds one payment-order menu entry: an Integer title, an Integer icon and the kind of order it
 * starts. It has no Parcelable or JSON mapping, and all three values come from the constructor or
 * the setters.
 */
package pridevo.com.mhbklik.data.models.main.payments;

public class PaymentOrder{

    /**
     * Lists the kinds of order action an entry can start; callers branch on the value returned by
     * getmPaymentOrderType.
     */
    public enum PaymentOrderType{
        NEW_ORDER,
        NEW_ORDER_2,
        INTERNAL_TRANSFER,
        CANCEL_VERIFICATION,
        MANAGE_PAYMENT_ORDER,
        AUTHORIZATION_ORDER,
        VERIFICATION_ORDER,
        SIGN_PAYMENT_ORDER,
        CANCEL_PAYMENT_SIGNING
    }

    /**
     * The title is an Integer, not text.
     */
    private Integer mPaymentTitle;

    private Integer mPaymentIcon;

    private PaymentOrderType mPaymentOrderType;

    public PaymentOrder(Integer paymentTitle,Integer paymentIcon, PaymentOrderType paymentOrderType) {
        mPaymentTitle = paymentTitle;
        mPaymentIcon = paymentIcon;
        mPaymentOrderType = paymentOrderType;
    }

    public PaymentOrderType getmPaymentOrderType() {
        return mPaymentOrderType;
    }

    public Integer getPaymentIcon() {
        return mPaymentIcon;
    }

    public Integer getPaymentTitle() {
        return mPaymentTitle;
    }

    public void setPaymentIcon(Integer mPaymentIcon) {
        this.mPaymentIcon = mPaymentIcon;
    }

    public void setPaymentTitle(Integer mPaymentTitle) {
        this.mPaymentTitle = mPaymentTitle;
    }

    public void setmPaymentOrderType(PaymentOrderType mPaymentOrderType) {
        this.mPaymentOrderType = mPaymentOrderType;
    }
}
