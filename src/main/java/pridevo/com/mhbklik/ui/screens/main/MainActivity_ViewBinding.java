/*
 * Binds MainActivity's layout views into its fields and sends clicks on the new-payment button to
 * onNewPaymentClicked; unbind clears both. Each lookup throws if its id is missing or the view has
 * the wrong type, so the layout must contain every id used here. Only the new-payment button gets
 * a listener, so it alone is kept in a field for unbind. unbind works once; a later call throws
 * because target is nulled first.
 */
package pridevo.com.mhbklik.ui.screens.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.pridevo.hbklik.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Holds the new-payment button as a plain View so unbind can still remove its listener after the
   * target's field is cleared.
   */
  private View viewNewPayment;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'", BottomNavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", NavigationView.class);
    // Fetched as a plain View because it serves both the newPaymentBttn field and the click
    // method; castView then checks that it is an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.activity_main_new_payment_btn, "field 'newPaymentBttn' and method 'onNewPaymentClicked'");
    target.newPaymentBttn = Utils.castView(view, R.id.activity_main_new_payment_btn, "field 'newPaymentBttn'", AppCompatButton.class);
    viewNewPayment = view;
    // The debouncing listener ignores a repeat tap until the pending click is handled, so a double
    // tap starts onNewPaymentClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewPaymentClicked();
      }
    });
    target.mainActivityFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mainActivityFrameLayout'", FrameLayout.class);
    target.myPaymentsActionLinearLayout = Utils.findRequiredViewAsType(source, R.id.my_payments_action_button_linear_layout, "field 'myPaymentsActionLinearLayout'", LinearLayout.class);
    target.paymentActionDate = Utils.findRequiredViewAsType(source, R.id.include_payment_action_date, "field 'paymentActionDate'", CardView.class);
    target.myPaymentsActionButton = Utils.findRequiredViewAsType(source, R.id.my_payments_action_button, "field 'myPaymentsActionButton'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.drawerLayout = null;
    target.bottomNavigationBar = null;
    target.drawer = null;
    target.newPaymentBttn = null;
    target.mainActivityFrameLayout = null;
    target.myPaymentsActionLinearLayout = null;
    target.paymentActionDate = null;
    target.myPaymentsActionButton = null;

    // Detaching the listener releases the anonymous class that refers to the activity.
    viewNewPayment.setOnClickListener(null);
    viewNewPayment = null;
  }
}
