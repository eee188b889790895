/*
 * Draws a three-item filter bar in which exactly one item is marked selected and coloured as the
 * header, and the others are coloured as labels. The constructor sets the buttons active and
 * creates the list; init then inflates and binds the three TextViews, and setupFilters collects
 * them in order and selects the first. When the buttons are active, a click tells the registered
 * listener which TabButton was picked and then moves the selection to that item.
 */
package pridevo.com.mhbklik.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridevo.hbklik.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LMBTabbarFilter extends LinearLayout {

    @BindView(R.id.lmb_tabbar_filter_1)
    TextView filter1;
    @BindView(R.id.lmb_tabbar_filter_2)
    TextView filter2;
    @BindView(R.id.lmb_tabbar_filter_3)
    TextView filter3;

    /**
     * When false, onViewClicked returns at once, so neither the listener nor the selection
     * changes.
     */
    boolean buttonsActive;
    /**
     * Order matters: indices 0, 1 and 2 must match filter1, filter2 and filter3, which are the
     * indices onViewClicked uses.
     */
    List<TextView> filterViews;

    Context context;
    View rootView;
    LMBTabbarFilterSwitchedListener switchedListener;

    public interface LMBTabbarFilterSwitchedListener
    {
        void onTabSelected(LMBRoundedView.TabButton tab);
    }

    public LMBTabbarFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        buttonsActive = true;
        filterViews = new ArrayList<>();
        init(context);
    }

    /**
     * Must run after binding; before that the three fields are null and the list would hold nulls.
     */
    private void setupFilters() {
        filterViews.addAll(Arrays.asList(filter1, filter2, filter3));
        setFilterSelection(0);
    }

    private void init(Context context) {
        this.context = context;

        rootView = inflate(context, R.layout.lmb_tabbar_filter, this);
        ButterKnife.bind(rootView);

        setupFilters();
    }

    /**
     * Marks only the item at selection as selected and colours it colorHeaderPrimary; every other
     * item gets colorLabelPrimary. A selection outside 0 to 2 deselects all items.
     */
    private void setFilterSelection(int selection) {
        for(int index = 0; index < filterViews.size(); index++) {
            if(index != selection) {
                filterViews.get(index).setSelected(false);
                filterViews.get(index).setTextColor(getResources().getColor(R.color.colorLabelPrimary));
            } else {
                filterViews.get(index).setSelected(true);
                filterViews.get(index).setTextColor(getResources().getColor(R.color.colorHeaderPrimary));
            }
        }
    }

    public boolean getAreButtonsActive() {
        return buttonsActive;
    }

    /**
     * The listener is called before the bar updates its own selection. It must have been set with
     * setOnTabbarFilterItemSwitchedListener, because it is called without a null check.
     */
    @OnClick({R.id.lmb_tabbar_filter_1, R.id.lmb_tabbar_filter_2, R.id.lmb_tabbar_filter_3})
    public void onViewClicked(View view) {
        if(!buttonsActive) return;
        switch (view.getId()) {
            case R.id.lmb_tabbar_filter_1:
                switchedListener.onTabSelected(LMBRoundedView.TabButton.FIRST_BUTTON);
                setFilterSelection(0);
                break;
            case R.id.lmb_tabbar_filter_2:
                switchedListener.onTabSelected(LMBRoundedView.TabButton.SECOND_BUTTON);
                setFilterSelection(1);
                break;
            case R.id.lmb_tabbar_filter_3:
                switchedListener.onTabSelected(LMBRoundedView.TabButton.THIRD_BUTTON);
                setFilterSelection(2);
                break;
        }
    }

    public void setAreButtonsActive(boolean areButtonsActive) {
        this.buttonsActive = areButtonsActive;
    }

    public void setOnTabbarFilterItemSwitchedListener(LMBTabbarFilterSwitchedListener listener) {
        switchedListener = listener;
    }
}
