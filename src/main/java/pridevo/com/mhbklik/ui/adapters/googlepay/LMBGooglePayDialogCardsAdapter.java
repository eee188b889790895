/*
 * Lists cards as RecyclerView rows, each with a name, number and image, and tells the listener
 * which card was tapped. For each bound row it searches the pension accounts held by
 * AccountsManager for the first CMS card whose title equals the card's name. It then decodes that
 * entry's Base64 image into the row. A tap reports the row's bound index, the model's checked flag
 * and its card.
 */
package pridevo.com.mhbklik.ui.adapters.googlepay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridevo.hbklik.R;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.CmsCardDT;
import pridevo.com.mhbklik.data.models.aa_dt.LMBCardForVerificationModel;
import pridevo.com.mhbklik.data.models.aa_dt.cards.BasicCardDT;
import pridevo.com.mhbklik.util.managers.AccountsManager;

public class LMBGooglePayDialogCardsAdapter extends RecyclerView.Adapter<LMBGooglePayDialogCardsAdapter.ViewHolder> {

    /**
     * Raw list of LMBCardForVerificationModel; each element is cast on bind.
     */
    private List cards;
    private Context context;
    private LMBGooglePayDialogCardsInterface cardsListener;

    public LMBGooglePayDialogCardsAdapter(Context context, List cards, LMBGooglePayDialogCardsInterface listener) {
        this.context = context;
        this.cardsListener = listener;
        this.cards = cards;
    }

    /**
     * Decodes a Base64 string with DEFAULT flags into a Bitmap. Base64.decode throws
     * IllegalArgumentException on bad input, and BitmapFactory returns null when the bytes are not
     * a supported image.
     */
    public static Bitmap decodeBitmap(String bitmap) {
        byte[] icon = Base64.decode(bitmap, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(icon, 0, icon.length);
    }

    /**
     * The view argument is unused; the checked flag is read from the model at tap time, so it
     * reflects changes made after binding.
     */
    private void onCardClicked(int index, LMBCardForVerificationModel model, View view) {
        this.cardsListener.onCardSelected(index, model.getIsChecked(), model.getCard());
    }

    // A CMS card belongs to a card when its title equals the card's name
    private static boolean matchesCard(LMBCardForVerificationModel model, CmsCardDT dt) {
        // Exact, case-sensitive comparison; a null title throws NullPointerException.
        return dt.getmTitle().equals(model.getCard().getName());
    }

    @Override
    public void onBindViewHolder(LMBGooglePayDialogCardsAdapter.ViewHolder holder, int position) {

        LMBCardForVerificationModel model = (LMBCardForVerificationModel) this.cards.get(position);

        String title = model.getCard().getName();
        String cardNumber = model.getCard().getNumber();
        model.getCardImage();

        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // position is captured at bind time, so the index sent is the bind-time position, not the
        // row's current one.
        holder.itemView.setOnClickListener(view -> onCardClicked(position, model, view));

        holder.cardTitle.setText(title);
        holder.cardNumber.setText(cardNumber);

        // The search runs on every bind. Each pension account element is cast to CmsCardDT, and
        // findFirst keeps the earliest match when titles repeat.
        CmsCardDT cmsCardDT = (CmsCardDT) AccountsManager.getInstance()
                        .getPensionAccounts()
                        .stream()
                        .filter(dt -> matchesCard(model, (CmsCardDT) dt))
                        .findFirst()
                        .orElse(null);

        // Without a match the image is cleared, so a recycled row does not keep its previous card
        // image.
        if (cmsCardDT != null) {
            // The stored image string is decoded again on every bind; nothing is cached.
            holder.cardImage.setImageBitmap(decodeBitmap(cmsCardDT.getmImage()));
        } else {
            holder.cardImage.setImageDrawable(null);
        }

        cards.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_google_pay_dialog_card, parent, false);
        ButterKnife.bind(this, itemView);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.cards.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_google_pay_dialog_card_image)
        ImageView cardImage;
        @BindView(R.id.item_google_pay_dialog_card_title)
        TextView cardTitle;
        @BindView(R.id.item_google_pay_dialog_card_number_text)
        TextView cardNumber;
        @BindView(R.id.item_google_pay_dialog_card_number_checkbox)
        ImageView checkbox;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the row index, the model's checked flag at tap time and the card behind the row.
     */
    public interface LMBGooglePayDialogCardsInterface {
        void onCardSelected(int index, boolean isChecked, BasicCardDT cardModel);
    }
}
