/*
 * Holds the state for the transactions screen's presenter: a disposable container, a transaction
 * list, the repository passed in, and the view, which attachView sets.
 */
package pridevo.com.mhbklik.ui.screens.savingsorcredittransactions;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import pridevo.com.mhbklik.data.repositories.savingsorcredittransactions.SavingsOrCreditTransactionsRepository;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class SavingsOrCreditTransactionsPresenterImpl implements BasePresenter<SavingsOrCreditTransactionsContract.View> {

	private CompositeDisposable disposables;
	private SavingsOrCreditTransactionsContract.View view;
	private SavingsOrCreditTransactionsRepository repository;
	private List transactions;

	/**
	 * The repository is taken as given, while the container and the list start empty for each new
	 * presenter.
	 */
	public SavingsOrCreditTransactionsPresenterImpl(SavingsOrCreditTransactionsRepository repository) {
		disposables = new CompositeDisposable();
		transactions = new ArrayList<>();
		this.repository = repository;
	}

	public void attachView(SavingsOrCreditTransactionsContract.View view) {
		this.view = view;
	}
}
