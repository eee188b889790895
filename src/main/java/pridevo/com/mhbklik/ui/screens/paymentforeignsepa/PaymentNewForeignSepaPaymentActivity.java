/*
 * Screen that only inflates its layout when created. super.onCreate runs first so the activity is
 * set up before its content view is set.
 */
package pridevo.com.mhbklik.ui.screens.paymentforeignsepa;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pridevo.hbklik.R;

public final class PaymentNewForeignSepaPaymentActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_new_foreign_sepa_payment);
    }
}
