/*
 * Binds the four views the reservations fragment uses by looking each id up in the inflated
 * layout, and sets those fields back to null on unbind. A binding can be unbound only once,
 * because the target reference is dropped first and checked on entry.
 */
package pridevo.com.mhbklik.ui.screens.accountdetails.accountreservations;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.ui.custom.LMBCircleLoading;

public class AccountReservationsFragment_ViewBinding implements Unbinder {
    private AccountReservationsFragment target;

    public AccountReservationsFragment_ViewBinding(AccountReservationsFragment target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the layout lacks the id or the view there has another
        // type, so layout and field types must match; the quoted text names the field in that
        // failure.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_account_reservations_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.circleLoader = Utils.findRequiredViewAsType(source, R.id.fragment_account_reservations_circleloading, "field 'circleLoader'", LMBCircleLoading.class);
        target.circleLoaderHolder = Utils.findRequiredViewAsType(source, R.id.fragment_account_reservations_circleloading_holder, "field 'circleLoaderHolder'", RelativeLayout.class);
        target.noReservationsTV = Utils.findRequiredViewAsType(source, R.id.fragment_account_reservations_no_reservations, "field 'noReservationsTV'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountReservationsFragment target = this.target;
        // A repeated unbind stops here, before it can touch fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means any later use of these views in the fragment, such as a late
        // presenter callback, throws NullPointerException.
        target.recyclerView = null;
        target.circleLoader = null;
        target.circleLoaderHolder = null;
        target.noReservationsTV = null;
    }
}
