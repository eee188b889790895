/*
 * Sets the activity's presenter field from outside; no other shown code assigns it.
 */
package pridevo.com.mhbklik.ui.screens.savingsorcredittransactions;

public abstract class SavingsOrCreditTransactionsActivity_MembersInjector {


	public static void injectPresenter(SavingsOrCreditTransactionsActivity savingsOrCreditTransactionsActivity, SavingsOrCreditTransactionsPresenterImpl presenter) {
		savingsOrCreditTransactionsActivity.presenter = presenter;
	}
}
