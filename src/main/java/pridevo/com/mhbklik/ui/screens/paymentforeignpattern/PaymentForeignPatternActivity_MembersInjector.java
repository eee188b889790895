/*
 * Static setters that place three presenters, for countries, IbanSepa and banks, into the matching
 * package-visible fields of the foreign-pattern activity. Each one writes its argument into a
 * single field without checks, so a null argument leaves that field null. The setters touch
 * separate fields and can be called in any order.
 */
package pridevo.com.mhbklik.ui.screens.paymentforeignpattern;

import pridevo.com.mhbklik.ui.screens.countries.CountriesPresenterImpl;
import pridevo.com.mhbklik.ui.screens.mapdt.BanksPresenterImpl;
import pridevo.com.mhbklik.ui.screens.paymentforeign.IbanSepaPresenterImpl;

public abstract class PaymentForeignPatternActivity_MembersInjector {
    public static void injectCountriesPresenter(PaymentForeignPatternActivity paymentForeignPatternActivity, CountriesPresenterImpl countriesPresenterImpl) {
        paymentForeignPatternActivity.countriesPresenter = countriesPresenterImpl;
    }

    public static void injectIbanSepaPresenter(PaymentForeignPatternActivity paymentForeignPatternActivity, IbanSepaPresenterImpl ibanSepaPresenterImpl) {
        paymentForeignPatternActivity.ibanSepaPresenter = ibanSepaPresenterImpl;
    }

    public static void injectBanksPresenter(PaymentForeignPatternActivity paymentForeignPatternActivity, BanksPresenterImpl banksPresenterImpl) {
        paymentForeignPatternActivity.banksPresenter = banksPresenterImpl;
    }
}
