/*
 * Fills the three view fields of a NewPaymentTicketFieldDescription from an inflated page view and
 * clears them again on unbind. The constructor looks each view up by id and type; a missing view
 * or a wrong type fails there with a message naming the field. unbind works once: a second call
 * throws IllegalStateException because target is already null.
 */
package pridevo.com.mhbklik.ui.adapters.newpaymentticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class NewPaymentTicketFieldDescription_ViewBinding implements Unbinder {
    private NewPaymentTicketFieldDescription target;

    public NewPaymentTicketFieldDescription_ViewBinding(NewPaymentTicketFieldDescription target, View source) {
        this.target = target;

        target.ticketViewPagerImage = Utils.findRequiredViewAsType(source, R.id.item_new_payment_ticket_view_pager_image, "field 'ticketViewPagerImage'", ImageView.class);
        target.ticketViewPagerLabel = Utils.findRequiredViewAsType(source, R.id.item_new_payment_ticket_view_pager_label, "field 'ticketViewPagerLabel'", TextView.class);
        target.ticketViewPagerBackground = Utils.findRequiredViewAsType(source, R.id.item_new_payment_ticket_view_pager_background, "field 'ticketViewPagerBackground'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewPaymentTicketFieldDescription target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind is stopped by the check above.
        this.target = null;

        target.ticketViewPagerImage = null;
        target.ticketViewPagerLabel = null;
        target.ticketViewPagerBackground = null;
    }
}
