/*
 * Abstract card that combines LMBCard with click handling and declares no members of its own.
 */
package pridevo.com.mhbklik.ui.adapters.main.cards;

import android.view.View;

public abstract class LMBCardSavings implements LMBCard, View.OnClickListener {
}
