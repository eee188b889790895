/*
 * Compound view that shows up to two label and value pairs. It inflates its layout into itself and
 * binds four TextViews through ButterKnife. setContactInfo then fills each TextView, hiding any
 * whose text is empty.
 */
package pridevo.com.mhbklik.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridevo.hbklik.R;

public class LMBContactTextInfoWithLabel extends LinearLayout {

    View rootView;
    Context context;

    @BindView(R.id.lmb_contact_textinfo_with_label_first_label)
    TextView firstLabelTV;

    @BindView(R.id.lmb_contact_textinfo_with_label_first_info)
    TextView firstInfoTV;

    @BindView(R.id.lmb_contact_textinfo_with_label_second_label)
    TextView secondLabelTV;

    @BindView(R.id.lmb_contact_textinfo_with_label_second_info)
    TextView secondInfoTV;

    public LMBContactTextInfoWithLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated layout to this view, so rootView is this
        // view. ButterKnife.bind therefore binds its own fields from its own children.
        rootView = inflate(context, R.layout.lmb_contact_textinfo_with_label,
                this);
        ButterKnife.bind(rootView);
    }

    private void setTextOrHide(TextView view, String text) {
        // An empty string sets GONE, so the row takes no space. Non-empty text also resets
        // VISIBLE, so a view hidden by an earlier call reappears. For example, ("A", "", "B", "x")
        // hides only the first info view.
        if (text.isEmpty()) {
            view.setVisibility(GONE);
        } else {
            view.setText(text);
            view.setVisibility(VISIBLE);
        }
    }

    public void setContactInfo(String firstLabel, String firstInfo, String secondLabel, String secondInfo) {
        setTextOrHide(firstLabelTV, firstLabel);
        setTextOrHide(firstInfoTV, firstInfo);
        setTextOrHide(secondLabelTV, secondLabel);
        setTextOrHide(secondInfoTV, secondInfo);
    }

    public TextView getFirstInfoTV() {
        return firstInfoTV;
    }
}
