/*
 * Sets up the news details screen. onCreate inflates the layout, then installs the layout's
 * toolbar as the support action bar with the default title hidden and an up arrow shown, and
 * styles it through the base activity's setupToolbar. Pressing up goes through the same handling
 * as the back button.
 */
package pridevo.com.mhbklik.ui.screens.newsdetails;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.ui.base.BaseActivity;

public final class NewsDetailsActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView titleView;

    private final void setupViews() {
        this.configureToolbar();
    }

    private final void configureToolbar() {
        toolbar = (Toolbar)this.findViewById(R.id.activity_news_dt_details_toolbar);
        // If the layout has no toolbar, the title view stays null and is passed on as null.
        titleView = toolbar != null ? (TextView)toolbar.findViewById(R.id.activity_news_dt_details_toolbar_title) : null;
        this.setSupportActionBar(toolbar);
        // setSupportActionBar must run first, or getSupportActionBar would not return this
        // toolbar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.setupToolbar(toolbar, R.color.colorBackgroundPrimary, titleView, R.string.news_dt_details_dummy_title, R.color.colorHeaderPrimary, R.drawable.icn_back, Boolean.FALSE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the framework the up press was handled.
        this.onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_news_details);
        ButterKnife.bind(this);
        this.setupViews();
    }
}
