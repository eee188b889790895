/*
 * Static helpers that store three presenters into a PaymentNewForeignActivity: a
 * BanksPresenterImpl, an IbanSepaPresenterImpl and a CountriesPresenterImpl. Each method sets one
 * field directly and does not depend on the others, so they can run in any order.
 */
package pridevo.com.mhbklik.ui.screens.paymentforeign;

import pridevo.com.mhbklik.ui.screens.countries.CountriesPresenterImpl;
import pridevo.com.mhbklik.ui.screens.mapdt.BanksPresenterImpl;

public abstract class PaymentNewForeignActivity_MembersInjector {
    public static void injectBanksPresenter(final PaymentNewForeignActivity instance, final BanksPresenterImpl mBanksPresenter) {
        instance.banksPresenter = mBanksPresenter;
    }

    public static void injectIbanSepaPresenter(final PaymentNewForeignActivity instance, final IbanSepaPresenterImpl mIbanSepaPresenter) {
        instance.ibanSepaPresenter = mIbanSepaPresenter;
    }

    public static void injectCountriesPresenter(final PaymentNewForeignActivity instance, final CountriesPresenterImpl mCountriesPresenter) {
        instance.countriesPresenter = mCountriesPresenter;
    }
}
