/*
 * Binds the map screen's views into the activity's fields and wires three clicks to their handler
 * methods: the more-info text, the locate-me icon and the toolbar click area. The constructor
 * looks up each view by id in the given root and fails when one is missing or has the wrong type.
 * unbind clears those fields and listeners, and it may be called only once.
 */
package pridevo.com.mhbklik.ui.screens.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.ui.custom.LMBRoundedView;

public class MapActivity_ViewBinding implements Unbinder
{
	private MapActivity target;

	/**
	 * These views are kept only so unbind can remove the click listeners set on them.
	 */
	private View viewSource;
	private View viewSource2;
	private View viewSource3;

	public MapActivity_ViewBinding(final MapActivity target, View source)
	{
		this.target = target;

		View view;
		target.toolbarButton = Utils.findRequiredViewAsType(source, R.id.toolbar_button, "field 'toolbarButton'",
				ImageView.class);
		target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.mapCity = Utils.findRequiredViewAsType(source, R.id.activity_map_city, "field 'mapCity'", TextView.class);
		target.mapAddress = Utils.findRequiredViewAsType(source, R.id.activity_map_address, "field 'mapAddress'", TextView.class);
		// The description string names the field and method, and it is used in the error message
		// when the view is missing.
		view = Utils.findRequiredView(source, R.id.activity_map_more_info, "field 'mapMoreInfo' and method 'onViewClicked'");
		target.mapMoreInfo = Utils.castView(view, R.id.activity_map_more_info, "field 'mapMoreInfo'", TextView.class);
		viewSource = view;
		// DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a
		// double tap runs the handler only once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked();
			}
		});
		target.mapTabbar = Utils.findRequiredViewAsType(source, R.id.activity_map_tabbar, "field 'mapTabbar'", LMBRoundedView.class);
		view = Utils.findRequiredView(source,
				R.id.activity_map_locate_me,
				"field 'locateMe' and method 'onActivityMapLocateMeClicked'");
		target.locateMe = Utils.castView(view, R.id.activity_map_locate_me, "field 'locateMe'", ImageView.class);
		viewSource2 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onActivityMapLocateMeClicked();
			}
		});
		target.detailsLl = Utils.findRequiredViewAsType(source, R.id.activity_map_details_ll, "field 'detailsLl'",
				LinearLayout.class);
		// The click area has no field; only its listener is bound.
		view = Utils.findRequiredView(source, R.id.toolbar_click_area, "method 'onToolbarButtonClicked'");
		viewSource3 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onToolbarButtonClicked();
			}
		});
	}

	@Override
	public void unbind()
	{
		MapActivity target = this.target;
		// A second unbind throws, because the first one clears the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.toolbarButton = null;
		target.toolbarTitle = null;
		target.toolbar = null;
		target.mapCity = null;
		target.mapAddress = null;
		target.mapMoreInfo = null;
		target.mapTabbar = null;
		target.locateMe = null;
		target.detailsLl = null;

		// Removing the listeners drops their references to the activity.
		viewSource.setOnClickListener(null);
		viewSource = null;
		viewSource2.setOnClickListener(null);
		viewSource2 = null;
		viewSource3.setOnClickListener(null);
		viewSource3 = null;
	}
}
