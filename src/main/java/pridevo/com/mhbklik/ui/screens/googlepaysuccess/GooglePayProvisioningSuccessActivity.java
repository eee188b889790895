/*
 * Shows a success screen whose only action is a close button that ends the activity. The button
 * gets a click path from the annotation binding to onViewClicked, and another from
 * initCloseButton. Because Android keeps only the last click listener set on a view, the one set
 * later is the one that runs.
 */
package pridevo.com.mhbklik.ui.screens.googlepaysuccess;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.ui.base.BaseActivity;

public class GooglePayProvisioningSuccessActivity extends BaseActivity {

    @BindView(R.id.googlePayProvisioningSuccessCloseBtn)
    ImageView closeBtn;

    private void initCloseButton() {
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_google_pay_provisioning_success);
        // Must run after setContentView so that closeBtn can be found in the layout.
        // initCloseButton relies on closeBtn being non-null.
        ButterKnife.bind(this);

        // Runs after bind, so this plain listener replaces the debounced one installed by the
        // binding. Both listeners call finish.
        initCloseButton();
    }

    @OnClick(R.id.googlePayProvisioningSuccessCloseBtn)
    public void onViewClicked() {
        finish();
    }
}
