/*
 * Supplies new reservations fragments through a static create method that calls the no-argument
 * constructor.
 */
package pridevo.com.mhbklik.ui.screens.accountdetails.accountreservations;

import javax.inject.Provider;

public abstract class AccountReservationsFragment_Factory implements Provider {

    public static AccountReservationsFragment create() {
        return new AccountReservationsFragment();
    }

}
