/*
 * Displays a raw list of strings, one per row, in a list-based dialog, and reuses rows through a
 * ViewHolder kept in each view's tag. It inflates the same row layout as
 * PredefinedTemplateObjectsDialogAdapter.
 */
package pridevo.com.mhbklik.ui.adapters.paymenttemplate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridevo.hbklik.R;

import java.util.List;

public class StringsDialogAdapter extends BaseAdapter {

    private Context context;
    /**
     * Each element must be a CharSequence, because getView casts it before setting the text; a
     * null element gives empty text.
     */
    private List items;

    public StringsDialogAdapter(Context context, List items) {
        super();
        this.context = context;
        this.items = items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A recycled row already carries its holder as its tag, so the views are not looked up by
        // id again.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_state_spinner, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder.stateDialog.setText((CharSequence) items.get(position));

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.item_state_spinner_name)
        TextView stateDialog;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
