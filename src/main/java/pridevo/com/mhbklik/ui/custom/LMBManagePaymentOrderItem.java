/*
 * Row view for a payment order. Tapping the inner layout slides it left, and tapping again slides
 * it back. The expanded flag records which position was last requested, and translationOffset,
 * computed once during init, sets how far the slide goes. The verification checkbox is hidden as
 * soon as the view is built.
 */
package pridevo.com.mhbklik.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridevo.hbklik.R;

public class LMBManagePaymentOrderItem extends RelativeLayout {

    View rootView;
    Context context;

    @BindView(R.id.item_payment_order_verification_checkbox)
    CheckBox paymentOrderVerificationCheckbox;

    @BindView(R.id.item_payment_order_verification_rl)
    RelativeLayout paymentOrderVerificationRl;

    boolean expanded = false;

    float translationOffset = 0f;

    public LMBManagePaymentOrderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void initSwipeOffset() {
        paymentOrderVerificationCheckbox.setVisibility(GONE);

        // The value is negative so that translationX moves the layout left by two button widths.
        // For example, a width of 90px gives an offset of -180px.
        translationOffset = -2 * context.getResources().getDimension(R.dimen.manage_payment_order_button_width);
    }

    private void init(Context context) {
        this.context = context;
        rootView = inflate(context, R.layout.item_payment_order_manage, this);
        ButterKnife.bind(rootView);

        // This must run after bind and after context is set, since it uses the bound checkbox and
        // the resources.
        initSwipeOffset();
    }

    @OnClick(R.id.item_payment_order_verification_rl)
    public void onItemPaymentOrderVerificationRLClicked() {

        // The state flips before animating, and animate() starts from the current translation, so
        // a tap mid-slide reverses from wherever the layout is.
        expanded = !expanded;
        if (expanded) {
            paymentOrderVerificationRl.animate().translationX(translationOffset);
        } else {
            paymentOrderVerificationRl.animate().translationX(0f);
        }
    }
}
