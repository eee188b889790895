/*
 * Stores the given presenter in the branches activity's package-visible presenter field.
 */
package pridevo.com.mhbklik.ui.screens.branches;

public abstract class BranchesActivity_MembersInjector {

	public static void injectPresenter(BranchesActivity instance, BranchesPresenterImpl branchesPresenter) {
		instance.presenter = branchesPresenter;
	}
}
