/*
 * Finds each required view by id in the source view, stores it in the activity's field and wires
 * the toolbar click area to onViewClicked through a debouncing listener. unbind undoes this
 * exactly once: it nulls every bound field and removes the listener, and a second call throws
 * IllegalStateException.
 */
package pridevo.com.mhbklik.ui.screens.branches;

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

public class BranchesActivity_ViewBinding implements Unbinder {

	private BranchesActivity target;

	/**
	 * Kept so that unbind can remove the click listener it set.
	 */
	private View clickArea;

	public BranchesActivity_ViewBinding(final BranchesActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view has another type, and the
		// quoted name appears in that message.
		target.toolbarButton = Utils.findRequiredViewAsType(source, R.id.toolbar_button, "field 'toolbarButton'", ImageView.class);
		target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.branchesRV = Utils.findRequiredViewAsType(source, R.id.activity_branches_recyclerview, "field 'branchesRV'", RecyclerView.class);
		target.circleLoader = Utils.findRequiredViewAsType(source, R.id.activity_branches_circleloading, "field 'circleLoader'", LMBCircleLoading.class);
		target.circleLoaderHolder = Utils.findRequiredViewAsType(source, R.id.activity_branches_circleloading_holder, "field 'circleLoaderHolder'", RelativeLayout.class);
		View view;
		view = Utils.findRequiredView(source, R.id.toolbar_click_area, "method 'onViewClicked'");
		clickArea = view;
		// The debouncing listener ignores clicks that follow another click too quickly, so a
		// double tap calls finish only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
            public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind() {
		BranchesActivity target = this.target;
		// A null target means unbind already ran.
		if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
		this.target = null;

		target.toolbarButton = null;
		target.toolbarTitle = null;
		target.toolbar = null;
		target.branchesRV = null;
		target.circleLoader = null;
		target.circleLoaderHolder = null;

		clickArea.setOnClickListener(null);
		clickArea = null;
	}
}
