/*
 * Renders one bank card as an image-backed card that shows the card number, validity date and
 * holder name in the card's text color. Taps on the background image are forwarded to the
 * listener. createView stores the context and binds the views before bindData reads them, so that
 * order is required.
 */
package pridevo.com.mhbklik.ui.adapters.main.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.data.models.main.cards.BankCardLook;
import pridevo.com.mhbklik.util.Utils;

public class LMBCardBankCard implements LMBCard, View.OnClickListener {
    private BankCardLook card;
    private OnCardClick clickListener;
    private Context context;

    @BindView(R.id.item_bank_card_background)
    ImageView cardBackground;

    @BindView(R.id.item_bank_card_card_number)
    TextView cardNumber;

    @BindView(R.id.item_bank_card_date)
    TextView cardDate;

    @BindView(R.id.item_bank_card_customer_name)
    TextView cardCustomerName;

    public LMBCardBankCard(BankCardLook card, OnCardClick clickListener) {
        this.card = card;
        this.clickListener = clickListener;
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View convertView = inflater.inflate(R.layout.item_bank_card, parent, false);
        ButterKnife.bind(this, convertView);
        bindData();
        cardBackground.setOnClickListener(this);
        return convertView;
    }

    public void bindData() {
        // splits the card number into groups of four characters
        String strippedCardNumber = card.getBankCard().getNumber().replaceAll("....", "$0   ");
        // Converts the validity date with the patterns "yyyy MM" and "MM/yy" via
        // Utils.convertDateFormat.
        String date = Utils.convertDateFormat(context,
                "yyyy MM",
                "MM/yy",
                card.getBankCard().getValidTo());

        cardBackground.setImageResource(card.getCardImage());
        // getCardTextColor is treated as a color resource id and resolved through ContextCompat
        // for all three text views.
        cardNumber.setTextColor(ContextCompat.getColor(context, card.getCardTextColor()));
        cardDate.setTextColor(ContextCompat.getColor(context, card.getCardTextColor()));
        cardCustomerName.setTextColor(ContextCompat.getColor(context, card.getCardTextColor()));

        cardNumber.setText(strippedCardNumber);
        cardDate.setText(date);
        cardCustomerName.setText(card.getBankCard().getName());


    }

    @Override
    public void onClick(View view) {
        // Hands back the whole BankCardLook, not only the bank card inside it.
        clickListener.onBankCardClick(card);
    }

    public interface OnCardClick {
        void onBankCardClick(BankCardLook account);
    }
}
