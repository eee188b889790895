// Stand-in for ViewPagerIndicator's CirclePageIndicator. The served build of that library links against the old
// android.support.v4 ViewPager, which no registry serves and which nothing here provides; the app only shows and
// hides the indicator, so this is a plain view that takes its place in the layout.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View {
    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
