/*
 * Connects the date, title and content TextViews of a NewsAdapter row holder to the views with
 * matching ids in the row. Construction fails if any of them is absent or of another type. unbind
 * nulls all three and may run only once; a second call throws IllegalStateException.
 */
package pridevo.com.mhbklik.ui.adapters.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class NewsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NewsAdapter.ViewHolder target;

    public NewsAdapter$ViewHolder_ViewBinding(NewsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.dateTV = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'dateTV'", TextView.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleTV'", TextView.class);
        target.contentTV = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'contentTV'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dateTV = null;
        target.titleTV = null;
        target.contentTV = null;
    }
}
