/*
 * Shows one news item passed in through the launching Intent. It sets up a toolbar with a back
 * arrow, fills the date and title views, and renders the item's HTML description in a WebView by
 * splicing it into a template read from the app assets. All of this runs once in onCreate after
 * ButterKnife has bound the views, and the toolbar click area closes the screen.
 */
package pridevo.com.mhbklik.ui.screens.newsdatum;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.pridevo.hbklik.R;

import java.io.IOException;

import pridevo.com.mhbklik.data.models.news.LMBNewsDatum;
import pridevo.com.mhbklik.ui.base.BaseActivity;
import pridevo.com.mhbklik.util.Utils;

public class NewsDatumActivity extends BaseActivity {

    @BindView(R.id.activity_news_datum_content_wv)
    WebView contentWV;
    @BindView(R.id.activity_news_datum_text_date)
    TextView dateTV;
    @BindView(R.id.activity_news_datum_text_title)
    TextView titleTV;

    // Shared

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_button)
    ImageView toolbarButton;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    LMBNewsDatum newsDatum;

    String htmlTemplate = "";

    private void setupViews() {
        setupToolbarWithIcon(toolbar, android.R.color.white, toolbarTitle, R.string.news,
                R.color.colorHeaderPrimary, toolbarButton, R.drawable.icn_back, Boolean.TRUE);

        // The Intent must carry a Parcelable under "newsDatum", because its fields are read below
        // without a null check.
        newsDatum = getIntent().getParcelableExtra("newsDatum");

        contentWV.setScrollContainer(false);

        // With these patterns a stored date of 2022-05-19 is shown as 19 May 2022 in an English
        // locale.
        String date = Utils.convertDateFormat(this,"yyyy-MM-dd", "dd MMM yyyy", newsDatum.getDate());

        dateTV.setText(date);
        titleTV.setText(newsDatum.getTitle());

        try {
            htmlTemplate = Utils.readStream(getAssets().open("html/news_datum_template.html"));
        } catch (IOException e) {
            // If the asset read fails, the title and date stay filled but the WebView is left
            // empty.
            Snackbar.make(titleTV, R.string.error_title, Snackbar.LENGTH_SHORT).show();
            return;
        }

        // Add body of news datum
        StringBuilder htmlText = new StringBuilder(htmlTemplate);
        // The description goes just before the closing body tag, so the template must contain
        // "</body>": indexOf would return -1 otherwise, and inserting at -1 throws.
        htmlText.insert(htmlTemplate.indexOf("</body>"), newsDatum.getDescription());

        contentWV.getSettings().setJavaScriptEnabled(true);
        // A null base URL makes the page load as about:blank.
        contentWV.loadDataWithBaseURL(null, htmlText.toString(), "text/html", "utf-8", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_datum);
        // Binding must come after setContentView so the annotated fields find their views, and
        // before setupViews, which uses them.
        ButterKnife.bind(this);

        setupViews();
    }

    @OnClick(R.id.toolbar_click_area)
    public void onViewClicked() {
        finish();
    }
}
