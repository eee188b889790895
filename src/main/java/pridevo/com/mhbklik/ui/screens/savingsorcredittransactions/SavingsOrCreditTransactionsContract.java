package pridevo.com.mhbklik.ui.screens.savingsorcredittransactions;

import pridevo.com.mhbklik.ui.base.BaseView;

/**
 * This specifies the contract between the view. The user implements this interface and passes
 * an class that implements the contract to the presenter.
 */

public interface SavingsOrCreditTransactionsContract$View extends BaseView {

}
