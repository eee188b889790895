/*
 * Connects InstalmentDatumActivity to its layout. The constructor finds each annotated view in
 * source by id, checks its class and stores it in the matching field, then routes clicks on the
 * toolbar click area through a debouncing listener. unbind nulls those fields and removes the
 * listener, and it may be called only once. The confirm button is not wired here; the activity
 * looks it up itself.
 */
package pridevo.com.mhbklik.ui.screens.instalmentdatum;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.ui.custom.LMBProgressLoadingButton;

public class InstalmentDatumActivity_ViewBinding implements Unbinder {
  private InstalmentDatumActivity target;

  private View toolbarClickArea;

  public InstalmentDatumActivity_ViewBinding(final InstalmentDatumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is absent from source or the view has a different
    // class. The quoted text names the field in that error message.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.activity_installment_datum_pie_chart, "field 'pieChart'", PieChart.class);
    target.toolbarButton = Utils.findRequiredViewAsType(source, R.id.toolbar_button, "field 'toolbarButton'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.activity_installment_datum_title, "field 'titleTV'", TextView.class);
    target.installmentDatumTotalTV = Utils.findRequiredViewAsType(source, R.id.activity_installment_datum_total, "field 'installmentDatumTotalTV'", TextView.class);
    target.installmentDatumPayedTV = Utils.findRequiredViewAsType(source, R.id.activity_installment_datum_payed, "field 'installmentDatumPayedTV'", TextView.class);
    target.installmentDatumUnpaidTV = Utils.findRequiredViewAsType(source, R.id.activity_installment_datum_unpayed, "field 'installmentDatumUnpaidTV'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_installment_datum_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.payInstallmentsButton = Utils.findRequiredViewAsType(source, R.id.activity_installment_datum_button, "field 'payInstallmentsButton'", LMBProgressLoadingButton.class);
    // One view serves two annotated methods, so both are named for the error message.
    view = Utils.findRequiredView(source, R.id.toolbar_click_area, "method 'onViewClicked' and method 'onToolbarButtonClicked'");
    toolbarClickArea = view;
    // The debouncing listener suppresses repeated clicks in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both handlers run on every click, in this order.
        target.onViewClicked();
        target.onToolbarButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InstalmentDatumActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.toolbarButton = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.titleTV = null;
    target.installmentDatumTotalTV = null;
    target.installmentDatumPayedTV = null;
    target.installmentDatumUnpaidTV = null;
    target.recyclerView = null;
    target.payInstallmentsButton = null;

    // Removing the listener also drops its captured reference to target.
    toolbarClickArea.setOnClickListener(null);
    toolbarClickArea = null;
  }
}
