/*
 * Inflates the currency purchase and sale success layout when the activity is created, then calls
 * setupViews, which has an empty body.
 */
package pridevo.com.mhbklik.ui.screens.purchaseandsaleofcurrencysuccessfully;

import android.os.Bundle;

import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.ui.base.BaseActivity;

/**
 * Klasa koja predstavlja konkretno view implementaciju za ekran uspešne konverzije valute
 */
public final class PurchaseAndSaleOfCurrencySuccessfullyActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_and_sale_of_currency_successfully);
        setupViews();
    }

    private void setupViews(){

    }

}
