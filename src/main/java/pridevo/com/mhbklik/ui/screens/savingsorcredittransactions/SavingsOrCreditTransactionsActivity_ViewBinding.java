/*
 * Connects SavingsOrCreditTransactionsActivity to its layout. The constructor looks up each
 * required view in the source view, stores it in the matching activity field, and then wires the
 * toolbar click area to onViewClicked. unbind reverses this by clearing every field and the click
 * listener, and it may be called only once.
 */
package pridevo.com.mhbklik.ui.screens.savingsorcredittransactions;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.ui.custom.LMBCircleLoading;

public class SavingsOrCreditTransactionsActivity_ViewBinding implements Unbinder {
	private SavingsOrCreditTransactionsActivity target;

	private View toolbarClickAreaView;

	public SavingsOrCreditTransactionsActivity_ViewBinding(final SavingsOrCreditTransactionsActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup throws if the id is missing or the view is not of the given type; the quoted
		// text names the field in that error message.
		target.toolbarButton = Utils.findRequiredViewAsType(source, R.id.toolbar_button, "field 'toolbarButton'", ImageView.class);
		target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.savingsOrCreditLabelTV = Utils.findRequiredViewAsType(source, R.id.activity_savings_or_credit_transactions_account_label, "field 'savingsOrCreditLabelTV'", TextView.class);
		target.savingsOrCreditNumberTV = Utils.findRequiredViewAsType(source, R.id.activity_savings_or_credit_transactions_account_number, "field 'savingsOrCreditNumberTV'", TextView.class);
		target.transactionsRV = Utils.findRequiredViewAsType(source, R.id.activity_savings_or_credit_transactions_rv, "field 'transactionsRV'", RecyclerView.class);
		target.circleLoader = Utils.findRequiredViewAsType(source, R.id.activity_savings_or_credit_transactions_circleloading, "field 'circleLoader'", LMBCircleLoading.class);
		target.circleLoaderHolder = Utils.findRequiredViewAsType(source, R.id.activity_savings_or_credit_transactions_circleloading_holder, "field 'circleLoaderHolder'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.toolbar_click_area, "method 'onViewClicked'");
		toolbarClickAreaView = view;
		// The debouncing listener drops taps that follow too soon after an accepted one, so a
		// quick burst of taps runs onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind() {
		SavingsOrCreditTransactionsActivity target = this.target;
		// A second unbind finds the target already null and throws, so bindings are released
		// exactly once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbarButton = null;
		target.toolbarTitle = null;
		target.toolbar = null;
		target.savingsOrCreditLabelTV = null;
		target.savingsOrCreditNumberTV = null;
		target.transactionsRV = null;
		target.circleLoader = null;
		target.circleLoaderHolder = null;

		// Removing the listener drops the anonymous class's reference to the activity.
		toolbarClickAreaView.setOnClickListener(null);
		toolbarClickAreaView = null;
	}
}
