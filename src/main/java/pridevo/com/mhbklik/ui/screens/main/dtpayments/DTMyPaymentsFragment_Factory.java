/*
 * Supplies new DTMyPaymentsFragment instances through a static, no-argument create method.
 */
package pridevo.com.mhbklik.ui.screens.main.dtpayments;

import javax.inject.Provider;

public abstract class DTMyPaymentsFragment_Factory implements Provider {
    public static DTMyPaymentsFragment create() {
        return new DTMyPaymentsFragment();
    }
}
