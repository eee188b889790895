/*
 * Assigns a ViewModelProviderFactory to the activity's field through a static helper, so injection
 * code can set it from outside the activity.
 */
package pridevo.com.mhbklik.ui.screens.cardsseeallinstalmentpurchases;

import pridevo.com.mhbklik.util.ViewModelProviderFactory;

public abstract class CardsInstalmentPurchasesSeeAllActivity_MembersInjector {

    public static void injectViewModelProviderFactory(CardsInstalmentPurchasesSeeAllActivity instance, ViewModelProviderFactory viewModelProviderFactory) {
        instance.viewModelProviderFactory = viewModelProviderFactory;
    }

}
