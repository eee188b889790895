package pridevo.com.mhbklik.ui.screens.instalmentdatum;

import pridevo.com.mhbklik.data.models.accountdetails.LMBInstalmentsDetails;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public interface InstalmentDatumContract$Presenter extends BasePresenter<InstalmentDatumContract$View> {
    /**
     * Submits the chosen instalments; the result arrives through the view.
     */
    void payInstalments(LMBInstalmentsDetails instalmentsDetails);


    /**
     * Called from the activity's onDestroy.
     */
    void clearDisposables();

}
