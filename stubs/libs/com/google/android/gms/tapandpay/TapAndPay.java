// Stand-in for Google TapAndPay (the Google Pay wallet host; not served by any registry): a plain entry point.
package com.google.android.gms.tapandpay;

import android.app.Activity;

/** Hands out the wallet client of an activity. */
public final class TapAndPay {
    private TapAndPay() {
    }

    public static TapAndPayClient getClient(Activity activity) {
        return new TapAndPayClient(activity);
    }
}
