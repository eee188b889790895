/*
 * Shows a list of PredefinedTemplateObject entries in dialog rows by their string-resource names,
 * and maps a displayed name back to the object's value. Rows reuse a ViewHolder kept in each
 * view's tag.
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

import pridevo.com.mhbklik.data.models.paymenttemplate.PredefinedTemplateObject;

public class PredefinedTemplateObjectsDialogAdapter extends BaseAdapter {

    private Context context;
    private List items;

    public PredefinedTemplateObjectsDialogAdapter(Context context, List items) {
        super();
        this.context = context;
        this.items = items;
    }

    /**
     * Linear scan that resolves each item's name resource in the current locale and compares it to
     * the given name, ignoring case. It returns the first match's value, or null when nothing
     * matches or the list is empty. A null name never matches, since equalsIgnoreCase returns
     * false for null.
     */
    public String findValueByName(String name) {
        for (Object item : items) {
            PredefinedTemplateObject p = (PredefinedTemplateObject) item;
            String nameResIdString = context.getResources().getString(p.getNameResId());

            if (nameResIdString.equalsIgnoreCase(name)) {
                return p.getValue();
            }
        }

        return null;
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
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_state_spinner, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Passes the resource id, so TextView.setText(int) looks up the localized string rather
        // than showing the number.
        holder.nameDialog.setText(((PredefinedTemplateObject)items.get(position)).getNameResId());

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.item_state_spinner_name)
        TextView nameDialog;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
