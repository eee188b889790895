// Stand-in for MPAndroidChart (not served by any registry): only the members the app calls.
package com.github.mikephil.charting.animation;

public class Easing {
    /** Animation curves by name. */
    public enum EasingOption {
        EaseInOutCubic;

        /** Progress along the curve for a linear time fraction t in [0, 1]. */
        public float getInterpolation(float t) {
            return t < 0.5f ? 4f * t * t * t : 1f - (float) Math.pow(-2f * t + 2f, 3) / 2f;
        }
    }
}
