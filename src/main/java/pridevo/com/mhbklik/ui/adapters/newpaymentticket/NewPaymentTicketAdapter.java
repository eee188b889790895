/*
 * Pages a ViewPager through a list whose elements are each NewPaymentTicketFieldDescription
 * objects. Each page view is built by its element and is itself the page key, so isViewFromObject
 * compares by identity and destroyItem removes that same view.
 */
package pridevo.com.mhbklik.ui.adapters.newpaymentticket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class NewPaymentTicketAdapter extends PagerAdapter {

    private List items;
    private Context context;

    public NewPaymentTicketAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast assumes every list element is a NewPaymentTicketFieldDescription; any other
        // type throws ClassCastException when its page is created.
        View v = ((NewPaymentTicketFieldDescription) items.get(position)).createView(context, container);
        container.addView(v);
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
