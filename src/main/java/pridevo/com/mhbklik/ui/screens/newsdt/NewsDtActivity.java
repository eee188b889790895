/*
 * Lists news announcements in a RecyclerView under a toolbar with an up arrow. The list is built
 * in the constructor, before onCreate, and is handed to NewsDtAdapter once the layout exists.
 * setupContent then fills an empty-state card with an icon and two labels. Each view lookup is
 * null-checked, so a layout missing one of these ids skips that step instead of crashing.
 */
package pridevo.com.mhbklik.ui.screens.newsdt;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.pridevo.hbklik.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

import pridevo.com.mhbklik.data.models.newsdt.LMBNewsDTModel;
import pridevo.com.mhbklik.ui.adapters.newsdt.NewsDtAdapter;
import pridevo.com.mhbklik.ui.base.BaseActivity;

public final class NewsDtActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView titleView;
    private RecyclerView recyclerView;
    private NewsDtAdapter adapter;
    private MaterialCardView emptyStateCard;
    /**
     * Raw list of LMBNewsDTModel items. It comes from Kotlin's vararg listOf, which gives a
     * fixed-size list, so calling add or remove on it throws UnsupportedOperationException.
     */
    private List items;

    private final void setupContent() {
        this.configureToolbar();
        this.emptyStateCard = (MaterialCardView)this.findViewById(R.id.news_dt_empty_state);
        // The constructor has already filled items, so the adapter has the announcement from its
        // first layout pass.
        this.adapter = new NewsDtAdapter(this, this.items);
        this.recyclerView = (RecyclerView)this.findViewById(R.id.activity_news_rv);
        RecyclerView list = this.recyclerView;
        if (list != null) {
            list.setAdapter((RecyclerView.Adapter)this.adapter);
        }

        NewsDtAdapter newsAdapter = this.adapter;
        if (newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        }

        View card = (View)this.emptyStateCard;
        // The three children are looked up inside the card rather than the whole activity. If the
        // card is missing, all three stay null and none of the settings below run.
        ImageView emptyStateIcon = card != null ? (ImageView)card.findViewById(R.id.upcoming_payments_empty_state_image_view) : null;
        card = (View)this.emptyStateCard;
        TextView emptyStateFirstLabel = card != null ? (TextView)card.findViewById(R.id.upcoming_payments_empty_state_first_text) : null;
        card = (View)this.emptyStateCard;
        TextView emptyStateSecondLabel = card != null ? (TextView)card.findViewById(R.id.upcoming_payments_empty_state_second_text) : null;
        if (emptyStateIcon != null) {
            emptyStateIcon.setImageResource(R.drawable.no_data_empty_states);
        }

        if (emptyStateFirstLabel != null) {
            emptyStateFirstLabel.setText("Nema rezultata");
        }

        if (emptyStateSecondLabel != null) {
            emptyStateSecondLabel.setText("Trenutno nema novih vijesti");
        }

    }

    private final void configureToolbar() {
        // Same toolbar steps as NewsDetailsActivity, but with this layout's toolbar ids and the
        // R.string.news_dt title.
        this.toolbar = (Toolbar)this.findViewById(R.id.activity_news_dt_toolbar);
        this.titleView = this.toolbar != null ? (TextView)this.toolbar.findViewById(R.id.activity_news_dt_toolbar_title) : null;
        // This must come before the two getSupportActionBar calls, which would not see this
        // toolbar otherwise.
        this.setSupportActionBar(this.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.setupToolbar(this.toolbar, R.color.colorBackgroundPrimary, this.titleView, R.string.news_dt, R.color.colorHeaderPrimary, R.drawable.icn_back, Boolean.FALSE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_news_dt);
        ButterKnife.bind(this);
        this.setupContent();
    }

    /**
     * Runs before onCreate, so items is ready when setupContent passes it to the adapter.
     */
    public NewsDtActivity() {
        LMBNewsDTModel announcement = new LMBNewsDTModel("Četvrtak, 19. maj 2022", "Neradni dani povodom predstojećeg praznika", "Poštovani klijenti, Povodom predstojećeg praznika, neradni dani svih filijala Primjer…");
        // Wraps the single announcement in a one-element list.
        this.items = CollectionsKt.listOf(new LMBNewsDTModel[]{announcement});
    }
}
