/*
 * Shows one credit on the same standard card layout that accounts use, with its slots relabelled.
 * The available row shows the total credit amount, the minus and valid-to rows show the due and
 * undue amounts, and the expiry and interest rows show the end date and the rate. createView saves
 * the context, binds the views and fills them through bindData. Taps on the card go to the
 * listener along with the credit.
 */
package pridevo.com.mhbklik.ui.adapters.main.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.data.models.aa_dt.CreditDT;
import pridevo.com.mhbklik.ui.custom.LMBStandardCardInformation;
import pridevo.com.mhbklik.util.Utils;

public class LMBCardCredit implements LMBCard, View.OnClickListener {
    private CreditDT credit;
    private OnCardClick clickListener;
    /**
     * When true, setupLabels reapplies the shared card margins; the interest row is filled either
     * way.
     */
    private boolean showInterest;

    @BindView(R.id.lmb_standard_card_image_view)
    ImageView image;

    @BindView(R.id.lmb_standard_card_text_pos)
    AppCompatTextView creditAccountLabel;

    @BindView(R.id.lmb_standard_card_account)
    AppCompatTextView accountTV;

    @BindView(R.id.lmb_standard_card_text_available)
    TextView creditAmountLabel;

    @BindView(R.id.lmb_standard_card_amount)
    AppCompatTextView creditAmountTV;

    @BindView(R.id.lmb_standard_card_interest_card_info)
    LMBStandardCardInformation interestCI;

    @BindView(R.id.lmb_standard_card_expiration_date_card_info)
    LMBStandardCardInformation creditEndDateCI;

    /**
     * This is the same view id the account card uses for its available-minus row; here it carries
     * the due amount.
     */
    @BindView(R.id.lmb_standard_card_available_minus_card_info)
    LMBStandardCardInformation payedDebtCI;

    /**
     * Bound to the account card's valid-to row id, which here carries the undue amount.
     */
    @BindView(R.id.lmb_standard_card_valid_to_card_info)
    LMBStandardCardInformation unpayedDeptCI;

    @BindView(R.id.lmb_standard_card_card)
    CardView cardView;

    @BindView(R.id.lmb_standard_card_information_rl)
    RelativeLayout informationHolderRL;

    @BindView(R.id.lmb_standard_card_linear_minus)
    LinearLayout cardLinearMinusLL;

    private Context context;

    public LMBCardCredit(CreditDT credit, OnCardClick clickListener, boolean showInterest) {
        this.credit = credit;
        this.clickListener = clickListener;
        this.showInterest = showInterest;
    }

    private void setupLabels() {
        // Shown explicitly, whatever its visibility in the inflated layout.
        creditEndDateCI.setVisibility(View.VISIBLE);
        creditEndDateCI.setLabelText(context.getResources().getString(R.string.credit_validity_date));
        image.setImageDrawable(context.getResources().getDrawable(R.drawable.icn_krediti));
        // Uses the resource-id overload of setText, while the other labels resolve their strings
        // first.
        creditAmountLabel.setText(R.string.credit_amount);
        interestCI.setLabelText(context.getResources().getString(R.string.interest_rate));
        payedDebtCI.setLabelText(context.getResources().getString(R.string.payed_dept));
        unpayedDeptCI.setLabelText(context.getResources().getString(R.string.unpayed_dept));
        if(showInterest) {
            applyCardMargins(informationHolderRL, interestCI, cardLinearMinusLL, creditAccountLabel);
        }
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View convertView = inflater.inflate(R.layout.lmb_standard_card, parent, false);
        ButterKnife.bind(this, convertView);
        bindData();
        cardView.setOnClickListener(this);
        return convertView;
    }

    /**
     * Requires createView to have run, for the context and the bound views. toString is called
     * directly on each amount, so a null total, due or undue amount throws NullPointerException.
     */
    public void bindData() {
        setupLabels();

        creditAccountLabel.setText(credit.getType());
        accountTV.setText(credit.getAccount().getNumber());
        // Each amount is converted with toString before formatting, so the formatter receives the
        // number's string form together with the currency.
        creditAmountTV.setText(Utils.formatAmountWithCurrency(context, credit.getTotalAmount().toString(), credit.getCurrency()));

        payedDebtCI.setInformationText(Utils.formatAmountWithCurrency(context, credit.getDueAmount().toString(), credit.getCurrency()));
        unpayedDeptCI.setInformationText(Utils.formatAmountWithCurrency(context, credit.getUndueAmount().toString(), credit.getCurrency()));
        creditEndDateCI.setInformationText(Utils.formatIsoDate(credit.getEndDate()));
        interestCI.setInformationText(Utils.formatPercent(credit.getInterestRate()));
    }

    public interface OnCardClick {
        void onCreditClick(CreditDT credit);
    }

    @Override
    public void onClick(View view) {
        // The listener receives the credit given to the constructor; a null listener fails only
        // when a click arrives.
        clickListener.onCreditClick(credit);
    }
}
