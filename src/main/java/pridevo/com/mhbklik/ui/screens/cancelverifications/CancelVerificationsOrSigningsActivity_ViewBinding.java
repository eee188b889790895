/*
 * Finds each required view by id in the source view, stores it in the activity's fields, and
 * routes clicks on toolbar_click_area to onViewClicked through a debouncing listener. unbind may
 * run only once: it clears the target reference, nulls each bound field and removes the click
 * listener. A second call throws IllegalStateException.
 */
package pridevo.com.mhbklik.ui.screens.cancelverifications;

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

public class CancelVerificationsOrSigningsActivity_ViewBinding implements Unbinder{

	private CancelVerificationsOrSigningsActivity target;

	/**
	 * Kept so that unbind can detach the listener set on the toolbar click area.
	 */
	private View clickArea;

	public CancelVerificationsOrSigningsActivity_ViewBinding(final CancelVerificationsOrSigningsActivity target, View source) {
		this.target = target;

		// Each lookup throws if its id is missing from the layout or its view has another type,
		// and the quoted field name is used in that message.
		target.toolbarButton = Utils.findRequiredViewAsType(source, R.id.toolbar_button, "field 'toolbarButton'", ImageView.class);
		target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.manage_reservations_recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.circleLoader = Utils.findRequiredViewAsType(source, R.id.activity_manage_reservations_circleloading, "field 'circleLoader'", LMBCircleLoading.class);
		target.circleLoaderHolder = Utils.findRequiredViewAsType(source, R.id.activity_manage_reservations_circleloading_holder, "field 'circleLoaderHolder'", RelativeLayout.class);
		target.noValidationsTV = Utils.findRequiredViewAsType(source, R.id.activity_manage_reservations_no_payments, "field 'noValidationsTV'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.toolbar_click_area, "method 'onViewClicked'");
		clickArea = view;
		// Clicks that come too soon after a previous click are ignored, so a quick double tap
		// calls finish only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
            public void doClick(View p0) { target.onViewClicked(); }
		});
	}

	@Override
	public void unbind() {
		CancelVerificationsOrSigningsActivity target = this.target;
		// A null target means bindings were already cleared, so unbind cannot run twice.
		if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
		this.target = null;

		target.toolbarButton = null;
		target.toolbarTitle = null;
		target.toolbar = null;
		target.recyclerView = null;
		target.circleLoader = null;
		target.circleLoaderHolder = null;
		target.noValidationsTV = null;

		// Removing the listener stops the click area from calling back into the activity after
		// unbind.
		clickArea.setOnClickListener(null);
		clickArea = null;
	}
}
