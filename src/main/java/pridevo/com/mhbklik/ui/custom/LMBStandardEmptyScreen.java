/*
 * Shows an empty-state panel with an image, a title, a description and a button, all inflated from
 * one layout into this LinearLayout. The constructor marks every content id as unset and the text
 * colour as white, then init inflates and binds the child views and calls applyContent, which
 * draws nothing until all three content ids are set. setContent stores new ids and redraws once
 * the views are bound. The button's click handler opens a web page only when setEmptyScreenType
 * has been given one of three specific string resource ids.
 */
package pridevo.com.mhbklik.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridevo.hbklik.R;

public class LMBStandardEmptyScreen extends LinearLayout {
    @BindView(R.id.lmb_standard_empy_screen_image)
    ImageView imageView;
    @BindView(R.id.lmb_standard_empy_screen_title)
    TextView titleTV;
    @BindView(R.id.lmb_standard_empy_screen_description)
    TextView descriptionTV;
    @BindView(R.id.lmb_standard_empy_screen_button)
    Button button;

    /**
     * Compared against R.string ids in onViewClicked; while it still holds unsetValue, no case
     * matches and a click does nothing.
     */
    Integer emptyScreenType;

    Integer imageResId;
    Integer titleResId;
    Integer descriptionResId;
    Integer textColorResId;

    Intent intent;

    Context context;
    View rootView;

    /**
     * Sentinel meaning no resource id has been chosen yet.
     */
    static int unsetValue = -1;

    public LMBStandardEmptyScreen(Context context, AttributeSet attrs) {
        super(context, attrs);

        emptyScreenType = unsetValue;
        imageResId = unsetValue;
        titleResId = unsetValue;
        descriptionResId = unsetValue;
        // White is the only default that names a real resource; the other three ids start unset.
        textColorResId = R.color.colorWhite;

        init(context);
    }

    /**
     * Pushes the stored ids into the bound views, but only when the image, title and description
     * ids are all set; if any is unset the views are left unchanged. Title and description share
     * the colour in textColorResId.
     */
    private void applyContent() {
        if(imageResId != unsetValue &&
            titleResId != unsetValue &&
            descriptionResId != unsetValue) {

            imageView.setImageDrawable(context.getResources().getDrawable(imageResId));
            titleTV.setText(titleResId);
            descriptionTV.setText(descriptionResId);

            titleTV.setTextColor(context.getResources().getColor(textColorResId));
            descriptionTV.setTextColor(context.getResources().getColor(textColorResId));
        }
    }

    private void init(Context context){
        this.context = context;

        // Passing this as the root attaches the layout's children to this view and returns this,
        // so the bind call below fills this object's @BindView fields.
        rootView = inflate(context, R.layout.lmb_standard_empty_screen, this);
        ButterKnife.bind(rootView);

        // All ids are still unset at this point, so this call leaves the views untouched.
        applyContent();
    }

    public void setContent(Integer imageId, Integer titleId, Integer subtitleId, Integer textColorId) {
        imageResId = imageId;
        titleResId = titleId;
        descriptionResId = subtitleId;
        textColorResId = textColorId;

        // The ids are stored even when the views are not bound; drawing is skipped in that case.
        if(imageView != null && titleTV != null && descriptionTV != null) {
            applyContent();
        }
    }

    @OnClick(R.id.lmb_standard_empy_screen_button)
    public void onViewClicked() {
        // Unboxes emptyScreenType. Each of the three matched ids builds an ACTION_VIEW intent and
        // starts it through the stored context; any other value, including unsetValue, is ignored.
        switch (emptyScreenType) {
            case R.string.empty_installments:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.lender.example/"));
                context.startActivity(intent);
                break;

            case R.string.empty_savings:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.lender.example/"));
                context.startActivity(intent);
                break;

            case R.string.empty_credits:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.lender.example/"));
                context.startActivity(intent);
                break;
        }
    }

    /**
     * The value must be one of the string resource ids matched in onViewClicked, or the button
     * does nothing.
     */
    public void setEmptyScreenType(Integer tabPosition) {
        this.emptyScreenType = tabPosition;
    }
}
