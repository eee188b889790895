/*
 * Contract for card items that inflate their own view from a context and parent, plus a shared
 * default that resets margins on the standard card's containers.
 */
package pridevo.com.mhbklik.ui.adapters.main.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import pridevo.com.mhbklik.ui.custom.LMBStandardCardInformation;

public interface LMBCard {
    /**
     * The parent is passed so the layout can be inflated against it; the implementations here also
     * bind data and attach the click listener before returning.
     */
    View createView(Context context, ViewGroup parent);

    /**
     * Margins are raw pixels. Each cast needs a matching parent: minusCIHolder must sit in a
     * LinearLayout and the other two in a RelativeLayout, or a ClassCastException is thrown.
     */
    default void applyCardMargins(RelativeLayout mainLayout, LMBStandardCardInformation minusCIHolder,
                                  LinearLayout linearLayoutHolder, AppCompatTextView card_label) {
        // This replaces mainLayout's params outright, so any earlier size or rules on it are
        // dropped.
        ViewGroup.MarginLayoutParams layoutParamsMain = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsMain.setMargins(18, 24, 18, 24);
        mainLayout.setLayoutParams(layoutParamsMain);

        ViewGroup.MarginLayoutParams layoutParamsMinusCI = (LinearLayout.LayoutParams) minusCIHolder.getLayoutParams();
        layoutParamsMinusCI.setMargins(0, 4, 0, 0);
        minusCIHolder.setLayoutParams(layoutParamsMinusCI);

        ViewGroup.MarginLayoutParams layoutParamsLL = (RelativeLayout.LayoutParams) linearLayoutHolder.getLayoutParams();
        layoutParamsLL.setMargins(0, 4, 0, 0);
        linearLayoutHolder.setLayoutParams(layoutParamsLL);

        ViewGroup.MarginLayoutParams layoutParamsTV = (RelativeLayout.LayoutParams) card_label.getLayoutParams();
        layoutParamsTV.setMargins(0, 12, 0, 0);
        card_label.setLayoutParams(layoutParamsTV);
    }
}
