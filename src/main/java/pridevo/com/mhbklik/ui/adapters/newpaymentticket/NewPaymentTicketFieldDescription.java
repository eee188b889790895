/*
 * Wraps one FieldDescription and builds its pager page. createView inflates the item layout, binds
 * the three views through ButterKnife and fills the icon and title from the description.
 * applyStyle then resizes and fades the background box. It must run only after createView, because
 * the context, the bound views and marginParams are all set there and are null before it.
 */
package pridevo.com.mhbklik.ui.adapters.newpaymentticket;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.data.models.newpaymentticket.FieldDescription;
import pridevo.com.mhbklik.util.Utils;

public class NewPaymentTicketFieldDescription {

    private FieldDescription fieldDescription;
    private Context context;
    private ViewGroup.MarginLayoutParams marginParams;

    @BindView(R.id.item_new_payment_ticket_view_pager_image)
    ImageView ticketViewPagerImage;
    @BindView(R.id.item_new_payment_ticket_view_pager_label)
    TextView ticketViewPagerLabel;
    @BindView(R.id.item_new_payment_ticket_view_pager_background)
    LinearLayout ticketViewPagerBackground;

    public NewPaymentTicketFieldDescription(FieldDescription fieldDescription) {
        this.fieldDescription = fieldDescription;
    }

    private void populateViews() {
        ticketViewPagerImage.setImageResource(fieldDescription.getIcon());
        ticketViewPagerLabel.setText(fieldDescription.getTitle());

        // Kept so applyStyle can change width and height in place; the cast assumes the
        // background's parent layout supplies MarginLayoutParams.
        marginParams = (ViewGroup.MarginLayoutParams) ticketViewPagerBackground.getLayoutParams();
    }

    public FieldDescription getFieldDescription() {
        return fieldDescription;
    }

    public View createView(Context context, ViewGroup container) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_new_payment_ticket_view_pager, container, false);
        // Fills the annotated view fields from this inflated view; populateViews reads them right
        // after, so the order matters.
        ButterKnife.bind(this, view);
        populateViews();
        return view;
    }

    public void applyStyle(int sizeInDp, float imageOpacity, float layoutOpacity, float labelOpacity) {
        // The pixel value from Utils.dpToPx is truncated by the int cast, and width and height get
        // the same value, so the box is always square.
        marginParams.height = (int) Utils.dpToPx(sizeInDp, context);
        marginParams.width = (int) Utils.dpToPx(sizeInDp, context);
        // Passing the params back is what makes the new size take effect in the next layout pass.
        ticketViewPagerBackground.setLayoutParams(marginParams);
        ticketViewPagerBackground.setGravity(Gravity.CENTER);
        ticketViewPagerBackground.setAlpha(layoutOpacity);
        ticketViewPagerImage.setAlpha(layoutOpacity);
        ticketViewPagerLabel.setAlpha(labelOpacity);
    }
}
