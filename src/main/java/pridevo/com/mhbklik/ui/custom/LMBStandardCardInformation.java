/*
 * Shows a label and an information text from an inflated layout. The label comes from the
 * labelText XML attribute at construction; callers set the information text and any later label
 * change.
 */
package pridevo.com.mhbklik.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridevo.hbklik.R;

/**
 * Bridges information from lmb_standard_card_information.xml, to be included in fragment xml
 */
public class LMBStandardCardInformation extends LinearLayout {

    @BindView(R.id.lmb_standard_card_information_label)
    TextView labelTV;
    @BindView(R.id.lmb_standard_card_information_info)
    TextView informationTV;

    View inflatedView;
    Context context;

    public LMBStandardCardInformation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * labelText is read before the TypedArray is recycled. The attribute must be present, because
     * toString is called on the result. Binding follows inflation so that both TextViews exist
     * when they are looked up.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, pridevo.com.mhbklik.R.styleable.LMBStandardCardInformation, 0, 0);
        CharSequence labelText = typedArray.getText(pridevo.com.mhbklik.R.styleable.LMBStandardCardInformation_labelText);

        typedArray.recycle();

        this.context = context;
        inflatedView = View.inflate(context, R.layout.lmb_standard_card_information, this);
        ButterKnife.bind(inflatedView);
        applyLabel(labelText.toString());
    }

    private void applyLabel(String label) {
        labelTV.setText(label);
    }

    public void setInformationText(String informationText) {
        informationTV.setText(informationText);
    }

    public void setLabelText(String labelText) {
        labelTV.setText(labelText);
    }
}
