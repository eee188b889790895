/*
 * Builds the fixed list of predefined payment templates. One lazily created instance holds the
 * list, and loadTemplates empties and refills it from the given Context's resources, so titles and
 * purpose texts follow that Context's current strings.
 */
package pridevo.com.mhbklik.util.constants.main.payments;

import android.content.Context;

import com.pridevo.hbklik.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pridevo.com.mhbklik.data.models.main.payments.LMBPaymentTemplate;
import pridevo.com.mhbklik.util.Constants;

public class PredefinedPaymentsData {
    private static PredefinedPaymentsData instance;
    private List templates;

    private PredefinedPaymentsData() {
        templates = new ArrayList<>();
    }

    public static PredefinedPaymentsData getInstance() {
        // Created on first use; every later call returns that same object and its one list.
        if(instance == null) instance = new PredefinedPaymentsData();
        return instance;
    }

    public List loadTemplates(Context context) {
        // Clearing first keeps repeated calls from stacking copies, and because the same list
        // object is refilled, lists returned earlier show the new contents too.
        if(!templates.isEmpty()) templates.clear();

        // Two purpose texts are looked up by keys 1 and 49 in Constants.paymentPurposeCodes: the
        // first serves six templates, the second only the fine template.
        String jbs_payment = context.getResources().getString(Constants.paymentPurposeCodes.get(1));
        String fine_payment = context.getResources().getString(Constants.paymentPurposeCodes.get(49));

        // Seven templates in this fixed order, each pairing a title, a Constants.PaymentTemplate
        // type and an icon. Apart from purpose and title, only the fine template presets its
        // second and fourth strings, and only the parking template presets its ninth.
        templates.addAll(
            Arrays.asList(
                new LMBPaymentTemplate(
                    "", "", "","", "",
                    "", jbs_payment, context.getResources().getString(R.string.telecomunication), "",
                    Constants.PaymentTemplate.TELEPHONY,
                    R.drawable.icn_komunikacije
                ),
                new LMBPaymentTemplate(
                    "", "", "","", "",
                    "", jbs_payment, context.getResources().getString(R.string.cable), "",
                    Constants.PaymentTemplate.CABLE,
                    R.drawable.icn_televizija
                ),
                new LMBPaymentTemplate(
                    "", "", "", "", "", "",
                    jbs_payment, context.getResources().getString(R.string.electro_distribution), "",
                    Constants.PaymentTemplate.ELECTRICITY,
                    R.drawable.icn_distribucija
                ),
                new LMBPaymentTemplate(
                    "", "", "", "", "", "",
                    jbs_payment, context.getResources().getString(R.string.water_supplier), "",
                    Constants.PaymentTemplate.WATER_SUPPLY,
                    R.drawable.icn_vodovod
                ),
                new LMBPaymentTemplate(
                    "", "", "", "", "","",
                    jbs_payment,
                    context.getResources().getString(R.string.cleaning_service),
                    "",
                    Constants.PaymentTemplate.CLEANING_SERVICE,
                    R.drawable.icn_cistoca
                ),
                new LMBPaymentTemplate(
                    "", "05", "", "18", "","",
                    fine_payment, context.getResources().getString(R.string.payment_fees), "",
                    Constants.PaymentTemplate.FINE,
                    R.drawable.icn_novcane_kazne
                ),
                new LMBPaymentTemplate(
                    "", "", "", "", "",
                    "", jbs_payment, context.getResources().getString(R.string.parking), "520000000001306859",
                    Constants.PaymentTemplate.PARKING,
                    R.drawable.icn_parking
                )
            )
        );
        return templates;
    }
}
