/*
 * Holds one static helper that stores the given GetAccountPresenterImpl in the activity's
 * package-visible presenter field, replacing any earlier value.
 */
package pridevo.com.mhbklik.ui.screens.advancedfiltersmypayments;

import pridevo.com.mhbklik.ui.screens.paymentdomesticpattern.GetAccountPresenterImpl;

public abstract class AdvancedFiltersMyPaymentsActivity_MembersInjector {

	public static void injectPresenter(AdvancedFiltersMyPaymentsActivity instance, GetAccountPresenterImpl presenter) {
		instance.presenter = presenter;
	}
}
