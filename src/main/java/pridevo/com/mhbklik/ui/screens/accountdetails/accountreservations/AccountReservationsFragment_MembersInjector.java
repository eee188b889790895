/*
 * Assigns the fragment's presenter field; it must run before onActivityCreated, or no load starts.
 */
package pridevo.com.mhbklik.ui.screens.accountdetails.accountreservations;

public abstract class AccountReservationsFragment_MembersInjector {
    public static void injectPresenter(AccountReservationsFragment instance, AccountReservationsPresenterImpl presenter) {
        instance.presenter = presenter;
    }

}
