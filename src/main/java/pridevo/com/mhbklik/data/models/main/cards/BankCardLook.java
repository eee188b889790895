/*
 * Chooses how a bank card is drawn: from the card's type code it picks a card image, two gradient
 * colours and a text colour, all as Android resource ids. The constructor stores the BasicCardDT
 * and immediately runs setupBankCardLookByBin on its getType(), which passes the chosen ids to the
 * private setupBankCardLook. Getters then return the stored ids, which callers resolve through
 * Resources before drawing.
 */
package pridevo.com.mhbklik.data.models.main.cards;

import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.data.models.aa_dt.cards.BasicCardDT;

/**
 * Model za spremanje podataka o karticama i njihovoj prezentaciji
 */
public class BankCardLook {

    /**
     * Holds an R.drawable resource id, not an image object.
     */
    private Integer cardImage; // slika kartice
    /**
     * startColor and endColor are R.color ids, not ARGB values.
     */
    private Integer startColor; // boja funkcije koja upravlja sa gradientom
    private Integer endColor; // boja funkcije koja upravlja sa gradientom
    /**
     * This is android.R.color.black only for VPF and VPG; every other code gets white.
     */
    private Integer cardTextColor; // boja teksta vlasnika kartice
    private BasicCardDT bankCard; // basicCard bankovnih kartica

    /**
     * bankCard and its getType() must be non-null, because a switch on a null String throws
     * NullPointerException. The look is fixed here and is not recomputed if the card's type
     * changes later.
     */
    public BankCardLook(BasicCardDT bankCard) {
        this.bankCard = bankCard;
        setupBankCardLookByBin(bankCard.getType());
    }

    private void setupBankCardLook(Integer cardImage, Integer startColor, Integer endColor, Integer cardTextColor) {
        this.cardImage = cardImage;
        this.startColor = startColor;
        this.endColor = endColor;
        this.cardTextColor = cardTextColor;
    }

    public BasicCardDT getBankCard() {
        return bankCard;
    }

    public Integer getCardImage() {
        return cardImage;
    }

    public Integer getCardTextColor() {
        return cardTextColor;
    }

    public Integer getEndColor() {
        return endColor;
    }

    public Integer getStartColor() {
        return startColor;
    }

    /**
     * Overwrites all four look fields but never bankCard, so calling it again with another code
     * restyles the same card.
     */
    public void setupBankCardLookByBin(String bin) {
        switch (bin) {
            // VPF and VPG map to the same gift look.
            case "VPF":
                setupBankCardLook(R.drawable.card_gift, R.color.startGiftCard, R.color.endGiftCard, android.R.color.black);
                break;
            case "VPG":
                setupBankCardLook(R.drawable.card_gift, R.color.startGiftCard, R.color.endGiftCard, android.R.color.black);
                break;
            case "MD1":
                setupBankCardLook(R.drawable.premium_card, R.color.newStartPremiumCard, R.color.newEndPremiumCard, android.R.color.white);
                break;
            case "VGR":
                setupBankCardLook(R.drawable.relax_card, R.color.startRelaxCard, R.color.endRelaxCard, android.R.color.white);
                break;
            case "VNF":
                setupBankCardLook(R.drawable.visa_infinite_card, R.color.startVisaInfiniteCard, R.color.endVisaInfiniteCard, android.R.color.white);
                break;
            case "VCD":
                setupBankCardLook(R.drawable.sprint_card, R.color.startSprintCard, R.color.endSprintCard, android.R.color.white);
                break;
            case "MG2":
                setupBankCardLook(R.drawable.gold_card, R.color.startGoldCard, R.color.endGoldCard, android.R.color.white);
                break;
            case "MPL":
                setupBankCardLook(R.drawable.super_card, R.color.startSuperCard, R.color.endSuperCard, android.R.color.white);
                break;
            case "MG1":
                setupBankCardLook(R.drawable.credit_master_card, R.color.startMasterCardCredit, R.color.endMasterCardCredit, android.R.color.white);
                break;
            // MD2 pairs the premium_sticker image with the business debit colours.
            case "MD2":
                setupBankCardLook(R.drawable.premium_sticker, R.color.startBusinessDebitCard, R.color.endBusinessDebitCard, android.R.color.white);
                break;
            case "MD3":
                setupBankCardLook(R.drawable.alter_modus_card, R.color.startAlterModusCard, R.color.endAlterModusCard, android.R.color.white);
                break;
            case "MCB":
                setupBankCardLook(R.drawable.business_credit_card, R.color.startBusinessCreditCard, R.color.endBusinessCreditCard, android.R.color.white);
                break;
            // MDT and any code not listed share the business debit look; for example, "XYZ" lands
            // here.
            case "MDT":
            default:
                setupBankCardLook(R.drawable.business_debit_card, R.color.startBusinessDebitCard, R.color.endBusinessDebitCard, android.R.color.white);
                break;
            // A case placed after default is still matched by its value, so MDP gets its own look
            // despite its position.
            case "MDP":
                setupBankCardLook(R.drawable.card_porto_montenegro, R.color.startPlatinumCard, R.color.endPlatinumCard, android.R.color.white);
                break;
        }
    }
}
