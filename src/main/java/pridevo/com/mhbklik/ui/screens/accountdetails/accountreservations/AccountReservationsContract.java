/*
 * Declares the calls the reservations presenter makes back into its screen: one hands over the
 * loaded list, the other an error.
 */
package pridevo.com.mhbklik.ui.screens.accountdetails.accountreservations;

import java.util.List;
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.ui.base.BaseView;

public interface AccountReservationsContract {

    interface View extends BaseView {
        void showReservations(List reservationsList);
        void showError(ErrorGeneralDT errorType);
    }
}
