/*
 * Writes a given presenter into the activity's presenter field, so the activity receives it from
 * outside.
 */
package pridevo.com.mhbklik.ui.screens.savingscalculatordt;

public abstract class SavingsCalculatorDTActivity_MembersInjector {

	public static void injectPresenter(SavingsCalculatorDTActivity savingsCalculatorDTActivity, SavingsCalculatorPresenterImpl presenter) {
		savingsCalculatorDTActivity.presenter = presenter;
	}
}
