/*
 * Renders a rounded tab bar of two or three buttons inflated from a layout. The constructor reads
 * the button texts from an XML attribute, inflates and binds the child views, labels the buttons,
 * hides the third one when only two texts are given and tints the container background. A click on
 * any button goes through onViewClicked, which reports the chosen TabButton to the registered
 * listener and then recolours the texts: the selected button turns white and the other visible
 * ones use colorWhiteOpacity60. tabbarButtons holds the buttons in play and is shared by the
 * recolouring and by setButtonsText.
 */
package pridevo.com.mhbklik.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridevo.hbklik.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pridevo.com.mhbklik.util.Utils;

public class LMBRoundedView extends LinearLayout {

    @BindView(R.id.lmb_tabbar_btn1)
    Button lmbTabbarBtn1;
    @BindView(R.id.lmb_tabbar_btn2)
    Button lmbTabbarBtn2;
    @BindView(R.id.lmb_tabbar_btn3)
    Button lmbTabbarBtn3;
    @BindView(R.id.lmb_tabbar_container)
    LinearLayout tabbarContainer;

    View inflatedView;
    Context context;
    /**
     * Buttons in use, in tab order: the first two always, plus the third only when three texts
     * were supplied. It is filled by applyButtonTexts during construction, and callers cast
     * entries to Button because the list is raw.
     */
    List tabbarButtons;

    /**
     * Must be set with setOnTabbarItemSwitchedListener before any button is clicked, because
     * onViewClicked calls it without a check.
     */
    LMBTabbarSwitchedListener tabbarSwitchedListener;

    public LMBRoundedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Requires at least two texts. With exactly two, button 3 is hidden and left out of
     * tabbarButtons, so index 2 is never recoloured or relabelled. For example, texts {A, B} give
     * tabbarButtons [btn1, btn2], and btn1 and btn2 each get weight 0.4. The first tab always
     * starts selected.
     */
    private void applyButtonTexts(CharSequence[] buttonTexts) {
        tabbarButtons = new ArrayList<>(Arrays.asList(lmbTabbarBtn1, lmbTabbarBtn2));

        lmbTabbarBtn1.setText(buttonTexts[0]);
        lmbTabbarBtn2.setText(buttonTexts[1]);

        if (buttonTexts.length > 2) {
            lmbTabbarBtn3.setText(buttonTexts[2]);
            tabbarButtons.add(lmbTabbarBtn3);
        }
        else {
            hideFirstButtonAndWeightOthers(lmbTabbarBtn3, lmbTabbarBtn1, lmbTabbarBtn2);
        }

        setTextColorOfSelectedButton(0);

        Utils.setTintedBackground(context, tabbarContainer, R.drawable.rounded_view, R.color.colorHBBlue );
    }

    /**
     * The texts are copied out of the TypedArray before it is recycled. Binding has to follow
     * inflation because the bound ids exist only in the inflated layout. View.inflate with this as
     * root returns this view, so the binding fills this view's own fields.
     */
    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, pridevo.com.mhbklik.R.styleable.LMBRoundedView, 0, 0);
        CharSequence[] buttonTexts = typedArray.getTextArray(pridevo.com.mhbklik.R.styleable.LMBRoundedView_buttonTexts);

        this.context = context;
        inflatedView = View.inflate(context, R.layout.lmb_tabbar, this);
        ButterKnife.bind(inflatedView);

        applyButtonTexts(buttonTexts);

        typedArray.recycle();
    }

    /**
     * Positions index tabbarButtons, which follows tab order. GONE buttons are skipped, so a
     * hidden third button keeps whatever colour it already had.
     */
    private void setTextColorOfSelectedButton(int selectedButtonPosition) {
        for (int position = 0; position < tabbarButtons.size(); position++) {
            if (((Button) tabbarButtons.get(position)).getVisibility() == VISIBLE) {
                if (position == selectedButtonPosition) {

                    ((Button) tabbarButtons.get(position)).setTextColor(getResources().getColor(android.R.color.white));
                }
                else {
                    ((Button) tabbarButtons.get(position)).setTextColor(getResources().getColor(R.color.colorWhiteOpacity60));
                }
            }
        }
    }


    /**
     * Both remaining buttons get the same params, width 0 with weight 0.4, so they split the row
     * equally. The hidden button is whichever one is passed first.
     */
    public void hideFirstButtonAndWeightOthers(Button buttonToHide, Button weightedButton1, Button weightedButton2) {
        buttonToHide.setVisibility(GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                0.4f);
        weightedButton1.setLayoutParams(params);
        weightedButton2.setLayoutParams(params);
    }

    public Button getLmbTabbarBtn1() {
        return lmbTabbarBtn1;
    }

    public Button getLmbTabbarBtn2() {
        return lmbTabbarBtn2;
    }

    public Button getLmbTabbarBtn3() {
        return lmbTabbarBtn3;
    }

    @OnClick({R.id.lmb_tabbar_btn1, R.id.lmb_tabbar_btn2, R.id.lmb_tabbar_btn3})
    public void onViewClicked(View view) {
        // Each case reports the tab before it recolours, so if the listener throws, the old
        // selection colours stay.
        switch (view.getId()) {
            case R.id.lmb_tabbar_btn1:
                tabbarSwitchedListener.onTabSelected(TabButton.FIRST_BUTTON);

                setTextColorOfSelectedButton(0);
                break;

            case R.id.lmb_tabbar_btn2:
                tabbarSwitchedListener.onTabSelected(TabButton.SECOND_BUTTON);

                setTextColorOfSelectedButton(1);
                break;

            case R.id.lmb_tabbar_btn3:
                tabbarSwitchedListener.onTabSelected(TabButton.THIRD_BUTTON);

                setTextColorOfSelectedButton(2);
                break;
        }
    }

    /**
     * buttonTexts needs at least as many entries as tabbarButtons. Extra entries are ignored, so a
     * third text does nothing when the view was built with two.
     */
    public void setButtonsText(String[] buttonTexts) {

        for (int position = 0; position < tabbarButtons.size(); position++) {
            ((Button) tabbarButtons.get(position)).setText(buttonTexts[position]);
        }
    }

    public void setOnTabbarItemSwitchedListener(LMBTabbarSwitchedListener listener) {
        this.tabbarSwitchedListener = listener;
    }

    public interface LMBTabbarSwitchedListener {
        void onTabSelected(TabButton button);
    }

    public enum TabButton {FIRST_BUTTON, SECOND_BUTTON, THIRD_BUTTON}
}
