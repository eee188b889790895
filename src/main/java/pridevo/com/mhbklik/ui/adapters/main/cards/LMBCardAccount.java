/*
 * Shows one account on the standard card layout. createView binds the layout's views into this
 * object, writes the account's name, number, balance and credit line into them, and sends taps on
 * the card to the listener along with the account. The context saved in createView is state that
 * setupLabels and bindData both read, so the view must be created before data is bound. The
 * interest row is always hidden here.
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

import pridevo.com.mhbklik.data.models.main.accounts.LMBAccount;
import pridevo.com.mhbklik.ui.custom.LMBStandardCardInformation;
import pridevo.com.mhbklik.util.Utils;

public class LMBCardAccount implements LMBCard, View.OnClickListener {
    private LMBAccount account;
    private OnCardClick clickListener;
    /**
     * When true, setupLabels reapplies the shared card margins; it does not reveal the interest
     * row.
     */
    private boolean showInterest;

    @BindView(R.id.lmb_standard_card_image_view)
    ImageView imageView;

    @BindView(R.id.lmb_standard_card_text_pos)
    AppCompatTextView accountLabel;

    @BindView(R.id.lmb_standard_card_account)
    AppCompatTextView accountTV;

    @BindView(R.id.lmb_standard_card_text_available)
    TextView availableLabel;

    @BindView(R.id.lmb_standard_card_amount)
    AppCompatTextView amountTV;

    @BindView(R.id.lmb_standard_card_interest_card_info)
    LMBStandardCardInformation interestCI;

    @BindView(R.id.lmb_standard_card_available_minus_card_info)
    LMBStandardCardInformation minusCI;

    @BindView(R.id.lmb_standard_card_valid_to_card_info)
    LMBStandardCardInformation validCI;

    @BindView(R.id.lmb_standard_card_card)
    CardView cardView;

    @BindView(R.id.lmb_standard_card_information_rl)
    RelativeLayout informationHolderRL;

    @BindView(R.id.lmb_standard_card_linear_minus)
    LinearLayout cardLinearMinusLL;

    /**
     * Set in createView and null until then, so bindData and setupLabels depend on it.
     */
    private Context context;

    public LMBCardAccount(LMBAccount account, OnCardClick clickListener, boolean showInterest) {
        this.account = account;
        this.clickListener = clickListener;
        this.showInterest = showInterest;
    }

    private void setupLabels() {
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icn_racuni_large));
        availableLabel.setText(context.getResources().getString(R.string.available));
        minusCI.setLabelText(context.getResources().getString(R.string.available_minus));
        validCI.setLabelText(context.getResources().getString(R.string.valid_to));
        // Hidden unconditionally for accounts, even when showInterest is true.
        interestCI.setVisibility(View.GONE);
        if(showInterest) {
            applyCardMargins(informationHolderRL, interestCI, cardLinearMinusLL, accountLabel);
        }
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View convertView = inflater.inflate(R.layout.lmb_standard_card, parent, false);
        // Binding must happen before bindData, which writes into the fields this call fills.
        ButterKnife.bind(this, convertView);
        bindData();
        cardView.setOnClickListener(this);
        return convertView;
    }

    /**
     * Public, but it needs createView to have run first, for both the context and the bound views.
     */
    public void bindData() {
        setupLabels();

        accountLabel.setText(account.getName());
        accountTV.setText(account.getNumber());
        amountTV.setText(context.getResources().getString(R.string.amount_currency_placeholder,
                Utils.formatAmount(account.getCurrentAmount()), account.getCurrency()));


        // An empty credit line, or one that parses to zero, hides both credit rows. For example,
        // "0.00" parses to 0 and hides them, while "500" shows them. A non-numeric string makes
        // parseDouble throw NumberFormatException.
        if (account.getCreditLine().isEmpty() || Double.parseDouble(account.getCreditLine()) == 0) {
            minusCI.setVisibility(View.GONE);
            validCI.setVisibility(View.GONE);
        } else {
            String dept = account.getCreditLine().isEmpty() ?
                    "-" : Utils.formatAmount(account.getCreditLine()) + " " + account.getCurrency();
            minusCI.setInformationText(dept);
            // The credit line's expiry date is reformatted between the two given patterns by
            // Utils.convertDateFormat.
            validCI.setInformationText(Utils.convertDateFormat(context,
                    "dd MMM yyyy",
                    "dd.MM.yyyy",
                    account.getCreditLineValidTo()));
        }
    }

    public interface OnCardClick {
        void onAccountClick(LMBAccount account);
    }

    @Override
    public void onClick(View view) {
        // Passes the account this card was built for. The listener given to the constructor must
        // be non-null by the time a click arrives.
        clickListener.onAccountClick(account);
    }
}
