/*
 * Public-field holder for one pending-payment row, with typeViewHolder telling which row type it
 * is. The full constructor fills every field, while the one-argument constructor sets only
 * typeViewHolder and leaves all the strings and the icon null.
 */
package pridevo.com.mhbklik.data.models.main.accounts;

import android.graphics.drawable.Drawable;

public class LMBPendingPaymentItem {
    public String id;
    /**
     * An int chosen by the caller; nothing here restricts its values.
     */
    public int typeViewHolder;
    public String paymentTitle;
    public String currencyDate;
    public String paymentDate;
    public Drawable paymentIcon;
    public String paymentAmount;
    public String paymentType;

    public LMBPendingPaymentItem(String id, int typeViewHolder, String paymentTitle, String currencyDate, String paymentDate, Drawable paymentIcon, String paymentAmount, String paymentType) {
        this.id = id;
        this.typeViewHolder = typeViewHolder;
        this.paymentTitle = paymentTitle;
        this.currencyDate = currencyDate;
        this.paymentDate = paymentDate;
        this.paymentIcon = paymentIcon;
        this.paymentAmount = paymentAmount;
        this.paymentType = paymentType;
    }

    public LMBPendingPaymentItem(int typeViewHolder) {
        this.typeViewHolder = typeViewHolder;
    }
}
