/*
 * Compound view that puts a Button and a ProgressBar in one layout. The button's label and caps
 * setting come from the LMBProgressLoadingButton XML attributes, read once during construction.
 * setLoading switches between two states: loading, with the button disabled and the progress bar
 * shown, and idle, with the progress bar gone and the button enabled.
 */
package pridevo.com.mhbklik.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridevo.hbklik.R;

public class LMBProgressLoadingButton extends RelativeLayout {


    View rootView;
    Context context;

    @BindView(R.id.lmb_progress_loading_button_btn)
    Button button;

    @BindView(R.id.lmb_progress_loading_button_progress)
    ProgressBar progressBar;

    @BindView(R.id.lmb_progress_loading_button_rl)
    RelativeLayout progressLoadingButtonRl;

    public LMBProgressLoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void setButtonText(String buttonText, Boolean setAllCaps) {
        button.setText(buttonText);
        button.setAllCaps(setAllCaps);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                pridevo.com.mhbklik.R.styleable.LMBProgressLoadingButton, 0, 0);
        CharSequence buttonText = typedArray.getText(pridevo.com.mhbklik.R.styleable.LMBProgressLoadingButton_buttonText);
        // When buttonAllCaps is not set in XML, the label is shown in all caps.
        Boolean setAllCaps = typedArray.getBoolean(pridevo.com.mhbklik.R.styleable.LMBProgressLoadingButton_buttonAllCaps, true);
        // Oslobađamo TypedArray za ponovnu upotrebu
        typedArray.recycle();
        this.context = context;

        rootView = inflate(context, R.layout.lmb_progress_loading_button,
                this);
        ButterKnife.bind(rootView);
        // This must follow bind, because button stays null until ButterKnife assigns it.
        setButtonText(buttonText.toString(), setAllCaps);
    }

    private void showLoading() {
        button.setEnabled(false);
        progressBar.setVisibility(VISIBLE);
    }

    private void hideLoading() {
        progressBar.setVisibility(GONE);
        button.setEnabled(true);
    }

    /**
     * true shows the progress bar and disables the button, and false hides it and enables the
     * button again. Repeated calls with the same value leave the state unchanged.
     */
    public void setLoading(boolean loadingEnabled) {
        if (loadingEnabled) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /**
     * Returns the same Button that setLoading enables and disables.
     */
    public Button getButton() {
        return button;
    }
}
