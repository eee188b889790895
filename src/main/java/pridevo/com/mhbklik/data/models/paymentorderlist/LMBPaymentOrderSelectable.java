/*
 * Wraps a payment order with a mutable selection flag. The constructor copies all fifteen fields
 * from the given order through its getters, so later changes to that order don't reach this one.
 * The inherited writeToParcel does not write the flag.
 */
package pridevo.com.mhbklik.data.models.paymentorderlist;

public class LMBPaymentOrderSelectable extends LMBPaymentOrder {

    private boolean isSelected;


    public LMBPaymentOrderSelectable(LMBPaymentOrder paymentOrder, boolean isSelected) {
        // Currency is passed last to match the parent constructor's parameter order.
        super(paymentOrder.getAccountNumber(), paymentOrder.getAmount(), paymentOrder.getBillingUser(), paymentOrder.getCardNumber(), paymentOrder.getCreditsModelNumber(),
                paymentOrder.getCreditsNumber(), paymentOrder.getCurrencyDate(), paymentOrder.getCurrencyNumber(), paymentOrder.getDebitsModelNumber(), paymentOrder.getDebitsNumber(),
                paymentOrder.getId(), paymentOrder.getPaymentPurpose(), paymentOrder.getTransferNumber(), paymentOrder.getUrgency(), paymentOrder.getCurrency());
        this.isSelected = isSelected;

    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
