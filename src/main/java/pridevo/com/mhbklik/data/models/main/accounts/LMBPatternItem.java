/*
 * Plain holder that pairs a name and a subtitle with a gradient Drawable, set through the
 * constructor and read through public fields.
 */
package pridevo.com.mhbklik.data.models.main.accounts;

import android.graphics.drawable.Drawable;

public class LMBPatternItem {

    public String name;
    public Drawable gradient;
    public String subTitle;

    public LMBPatternItem(String name, Drawable gradient, String subTitle) {
        this.name = name;
        this.gradient = gradient;
        this.subTitle = subTitle;
    }
}
