package pridevo.com.mhbklik.ui.base;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridevo.hbklik.R;

import io.reactivex.disposables.CompositeDisposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.util.Utils;

/**
 * What the legacy screens built in code share: their requests (cleared when the screen goes), the
 * error dialog of a failed request, input fields, scrolling columns and the "empty text over a list" column.
 */
public abstract class LegacyBaseActivity extends BaseActivity {

    /**
     * Subclasses add their requests here. onDestroy clears them, so results arriving after the
     * screen goes are dropped.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * list and emptyView stay null until listColumn runs, so subclasses must call it before
     * touching them.
     */
    protected RecyclerView list;
    protected TextView emptyView;

    protected void showError(Throwable e) {
        ErrorGeneralDT error = new DTNetworkErrorManager(e).getErrorType();
        // Only the first sub-error's message is shown. With a null or empty list, the dialog shows
        // the title and no message.
        String message = error.getSubErrors() != null && !error.getSubErrors().isEmpty() ? error.getSubErrors().get(0).getMessage() : null;
        standardDialog.setTitleAndMessage(Utils.getErrorMessage(this, error.getCode()), message);
        standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false);
        standardDialog.show();
    }

    /**
     * Appends the field to parent after setting its hint and input type, and returns it so the
     * caller can read it later.
     */
    protected EditText field(LinearLayout parent, String hint, int inputType) {
        EditText input = new EditText(this);
        input.setHint(hint);
        input.setInputType(inputType);
        parent.addView(input);
        return input;
    }

    /** A vertical column with the screen's padding. */
    protected LinearLayout paddedColumn() {
        // 16dp in pixels, truncated by the cast: density 3.0 gives 48, and density 1.33 gives
        // 21.28, which becomes 21.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(pad, pad, pad, pad);
        return column;
    }

    /** Shows the content in a scroll view. */
    protected void setScrollContent(View content) {
        ScrollView scroll = new ScrollView(this);
        // A ScrollView takes a single direct child, so content must be one view, such as a column.
        scroll.addView(content);
        setContentView(scroll);
    }

    /** A vertical column holding the hidden "no transactions" text and the list that fills the rest. */
    protected LinearLayout listColumn() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        emptyView = new TextView(this);
        emptyView.setPadding(pad, pad, pad, pad);
        emptyView.setText(R.string.no_transactions);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView);
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Height 0 with weight 1 makes the list fill whatever space the empty text leaves, whether
        // that text is visible or gone.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    protected void onDestroy() {
        // Disposes every request still running before the activity is torn down.
        disposables.clear();
        super.onDestroy();
    }
}
