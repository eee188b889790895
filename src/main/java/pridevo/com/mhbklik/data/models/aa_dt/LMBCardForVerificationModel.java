/*
 * Pairs a card with its token and an image value and tracks whether the user checked it, as a
 * plain holder with public fields and no JSON or parcel mapping.
 */
package pridevo.com.mhbklik.data.models.aa_dt;

import pridevo.com.mhbklik.data.models.aa_dt.cards.BasicCardDT;

public class LMBCardForVerificationModel {
    public BasicCardDT card;
    public GoogleTokenDT token;
    public Integer cardImage;
    /**
     * Starts false for both constructors, so every new model is unchecked until setIsChecked is
     * called.
     */
    public Boolean isChecked = false;

    public LMBCardForVerificationModel(BasicCardDT card, GoogleTokenDT token, Integer cardImage) {
        this.card = card;
        this.token = token;
        this.cardImage = cardImage;
    }

    public LMBCardForVerificationModel() {

    }


    public BasicCardDT getCard() {
        return card;
    }

    public Integer getCardImage() {
        return cardImage;
    }

    public Boolean getIsChecked() {
        return isChecked;
    }

    public GoogleTokenDT getToken() {
        return token;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
