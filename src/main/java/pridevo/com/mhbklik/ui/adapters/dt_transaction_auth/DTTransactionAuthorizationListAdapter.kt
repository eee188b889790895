/*
 * Turns a list of DTPushTransactionUI items into RecyclerView cards, each with an accept button, a
 * decline button and, for some items, a clickable card, and reports those taps to a
 * TransAuthInterface supplied by the caller. The adapter is a ListAdapter, so new lists arrive
 * through submitList and are compared with TransAuthDiffUtilCallback. onCreateViewHolder inflates
 * one card layout per row, and onBindViewHolder passes the item at a position to
 * MyViewHolder.bind. bind first resets the row, then fills the same text views in one of several
 * ways, and finally sets up both buttons from the item's loading flags. PSD2 items are split by
 * their end date, bulk totals and recipient fields; other items are split by their type string.
 */
package pridevo.com.mhbklik.ui.adapters.dt_transaction_auth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.pridevo.hbklik.R

import pridevo.com.mhbklik.data.models.aa_dt.dt_login.DTPushTransactionUI
import pridevo.com.mhbklik.util.Utils

/**
 * One listener is held for the adapter's whole lifetime and shared by every row; the inner
 * MyViewHolder calls it directly through the outer instance.
 */
class DTTransactionAuthorizationListAdapter(
    private val listener: TransAuthInterface
) : ListAdapter<DTPushTransactionUI, DTTransactionAuthorizationListAdapter.MyViewHolder>(TransAuthDiffUtilCallback()) {

    /**
     * Callbacks the caller implements. Each receives the exact DTPushTransactionUI captured when
     * bind set the click listener, not an item looked up again by position at tap time.
     */
    interface TransAuthInterface {
        /**
         * Triggered by the accept button on rows of every branch, but not while that item's
         * isAcceptLoading is true, because bind disables the button then.
         */
        fun onAuthorize(model: DTPushTransactionUI)
        /**
         * Triggered by the decline button, which bind disables while the item's isRejectLoading is
         * true.
         */
        fun onDecline(model: DTPushTransactionUI)
        /**
         * Only the card click in the PSD2 bulk branch of bind leads here; no other path in this
         * adapter calls it.
         */
        fun onShowDetails(model: DTPushTransactionUI)
    }

    /**
     * Looks up each child view once at construction, so bind only assigns text, visibility and
     * listeners. Rows are recycled, so bind has to set every property that any branch can change;
     * otherwise the value from the previously bound item stays on screen.
     */
    inner class MyViewHolder(itemView: android.view.View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * The 3DS branch sets these views to GONE and VISIBLE, and bind resets their visibility
         * first, so visibility from an earlier item does not carry over to a recycled row.
         */
        private val titleView = itemView.findViewById<TextView>(R.id.title)
        private val dateView = itemView.findViewById<TextView>(R.id.date)
        private val amountView = itemView.findViewById<TextView>(R.id.amount)
        private val descriptionView = itemView.findViewById<TextView>(R.id.description)
        /**
         * desc3dsView is the only text view that bind hides before branching, and only the
         * AUTHORISE_3DS_PAYMENT branch shows it.
         */
        private val desc3dsView = itemView.findViewById<TextView>(R.id.desc3ds)
        private val declineButton = itemView.findViewById<AppCompatButton>(R.id.decline)
        private val authorizeButton = itemView.findViewById<AppCompatButton>(R.id.authorize)
        /**
         * Each progress bar is shown only while the matching loading flag of the bound item is
         * true.
         */
        private val authorizeProgressBar = itemView.findViewById<ProgressBar>(R.id.authorize_progress_bar)
        private val declineProgressBar = itemView.findViewById<ProgressBar>(R.id.decline_progress_bar)
        /**
         * The card is the only view whose click listener depends on the branch bind takes.
         */
        private val cardView = itemView.findViewById<CardView>(R.id.transactionAuthorizationCardView)

        /**
         * Works in three stages in a fixed order: reset visibility and the card listener, fill the
         * texts in exactly one content branch, then configure both buttons. The button stage runs
         * after every branch, including the 3DS one that hides the texts.
         */
        fun bind(dataItem: DTPushTransactionUI, position: Int) {

            cardView.setOnClickListener(null)
            // Besides the 3DS branch, the Visa branch also changes visibility by setting the
            // description to INVISIBLE, which keeps its space in the layout unlike GONE. This
            // reset makes the description visible again when the holder is bound to another item.
            titleView.visibility = View.VISIBLE
            dateView.visibility = View.VISIBLE
            amountView.visibility = View.VISIBLE
            descriptionView.visibility = View.VISIBLE
            desc3dsView.visibility = View.GONE

            // A non-null psd2NotificationData chooses the PSD2 path whatever dataItem.type holds;
            // type is read only when this is null.
            val psd2Data = dataItem.psd2NotificationData

            // ------------------------------
            //   ✔ PSD2 TRANSAKCIJA
            // ------------------------------
            if (psd2Data != null) {

                // Only a datumZav equal to exactly 0 falls through to the bulk and recipient
                // checks. A null or any non-zero value renders here with a start and end date.
                // Example: datumZav = 0 goes to the else branch, while datumZav = null stays here
                // and passes 0L for the end date. In each branch the amount text comes from
                // iznos.toString(), which turns null into the text "null". That text goes with the
                // currency to Utils.formatCurrencyAmountOrRaw, and "-" is shown when the result
                // equals the text "null".
                if(psd2Data.datumZav != 0L || psd2Data.datumZav == null) {

                    // ------------------------------
                    //   ✔ PSD2 TRANSAKCIJA S DATUMOM ZAVRŠETKA
                    // ------------------------------

                    // -----------------------------------
                    // iznos s formatiranjem
                    // -----------------------------------
                    val amount = psd2Data.iznos
                        .toString()
                        ?.let { raw ->
                            Utils.formatCurrencyAmountOrRaw(raw, psd2Data.valuta)
                        }
                        ?.takeIf { it != "null" }
                        ?: "-"

                    // -----------------------------------
                    // IME + PREZIME
                    // -----------------------------------
                    titleView.text = psd2Data.nazivPrimatelja ?: "-"

                    // -----------------------------------
                    // IZNOS
                    // -----------------------------------
                    amountView.text = amount

                    // -----------------------------------
                    // DATUM NALOGA – DATUM ZAVRŠETKA + NAZIV PISPA
                    // -----------------------------------
                    dateView.text = buildString {

                        // A null datum is passed as 0L, so formatTimestamp always receives a Long.
                        append(Utils.formatTimestamp(psd2Data.datum ?: 0L))
                        append(" - ")

                        // The date line reads: start date, " - ", end date, a space, then the
                        // provider name. The end date gets the same 0L substitution as the start.
                        append(Utils.formatTimestamp(psd2Data.datumZav ?: 0L))
                        append(" ")

                        // A null nazivPISPa becomes an empty string, which leaves only the
                        // trailing space after the dates.
                        val pispName = psd2Data.nazivPISPa ?: ""
                        // Names longer than 13 characters keep their first 13 and get "...".
                        // Example: a 20-character name becomes 16 characters on screen. A name of
                        // exactly 13 characters is shown whole.
                        if (pispName.length > 13) {
                            append(pispName.take(13))
                            append("...")
                        } else {
                            append(pispName)
                        }
                    }

                    // -----------------------------------
                    // OPIS PLAĆANJA
                    // -----------------------------------
                    descriptionView.text = psd2Data.opisPlacanja ?: "-"

                } else {

                    // ------------------------------
                    //   ✔ PSD2 BULK TRANSAKCIJA
                    // ------------------------------
                    if(psd2Data.psdScaBulkTransactionTotalList != null && psd2Data.psdScaBulkTransactionTotalList.isNotEmpty()) {

                        // -----------------------------------
                        // DATUM
                        // -----------------------------------
                        dateView.text = buildString {

                            // Bulk rows show the order_number label in the date slot instead of a
                            // date, followed by a space and the provider name.
                            append(itemView.context.getString(R.string.order_number))
                            append(" ")

                            // Uses the same 13-character cut as the other PSD2 branches; a null
                            // name leaves only the label and the trailing space.
                            val pispName = psd2Data.nazivPISPa ?: ""
                            if (pispName.length > 13) {
                                append(pispName.take(13))
                                append("...")
                            } else {
                                append(pispName)
                            }
                        }

                        // -----------------------------------
                        // ID PLAĆANJA
                        // -----------------------------------
                        titleView.text = psd2Data.paymentId

                        // -----------------------------------
                        // OTVOARANJE MODALA
                        // -----------------------------------
                        cardView.setOnClickListener {
                            // Only rows in the PSD2 bulk branch register a card click here. The
                            // listener is cleared at the start of bind, so a recycled card does
                            // not keep the listener from an earlier bulk item.
                            listener.onShowDetails(dataItem)
                        }

                        // -----------------------------------
                        // BROJ NALOGA
                        // -----------------------------------
                        descriptionView.text = psd2Data.psdScaBulkTransactionTotalList?.get(0)?.brojNaloga.toString()

                        // -----------------------------------
                        // IZNOS
                        // -----------------------------------
                        amountView.text = psd2Data.psdScaBulkTransactionTotalList?.get(0)?.iznos
                            .toString()
                            ?.let { raw ->
                                Utils.formatCurrencyAmountOrRaw(raw, psd2Data.psdScaBulkTransactionTotalList?.get(0)?.deviza.toString())
                            }
                            ?.takeIf { it != "null" }
                            ?: "-"

                    } else {

                        // ------------------------------
                        //   ✔ PSD2 TRANSAKCIJA S PODACIMA PRIMATELJA
                        // ------------------------------
                        if(psd2Data.racBroj != "" && psd2Data.ibanPrimatelja != "" && psd2Data.bicPrimatelja != "" && psd2Data.drzavaPrimatelja != "" && psd2Data.adresaPrimatelja != "") {

                            // -----------------------------------
                            // iznos s formatiranjem
                            // -----------------------------------
                            val amount = psd2Data.iznos
                                .toString()
                                ?.let { raw ->
                                    Utils.formatCurrencyAmountOrRaw(raw, psd2Data.valuta)
                                }
                                ?.takeIf { it != "null" }
                                ?: "-"

                            // -----------------------------------
                            // IME + PREZIME
                            // -----------------------------------
                            titleView.text = psd2Data.nazivPrimatelja ?: "-"

                            // -----------------------------------
                            // IZNOS
                            // -----------------------------------
                            amountView.text = amount

                            // -----------------------------------
                            // DATUM NALOGA + NAZIV PISPA
                            // -----------------------------------
                            dateView.text = buildString {

                                // Reached when datumZav is 0, there are no bulk totals, and none
                                // of the five recipient fields equals the empty string. A null
                                // field still counts as different from "". Only the order date is
                                // shown here, without the end date of the first branch.
                                append(Utils.formatTimestamp(psd2Data.datum ?: 0L))
                                append(" ")

                                // Uses the same null-to-empty and 13-character rule as the first
                                // branch.
                                val pispName = psd2Data.nazivPISPa ?: ""
                                if (pispName.length > 13) {
                                    append(pispName.take(13))
                                    append("...")
                                } else {
                                    append(pispName)
                                }
                            }

                            // -----------------------------------
                            // OPIS PLAĆANJA
                            // -----------------------------------
                            descriptionView.text = psd2Data.opisPlacanja ?: "-"

                        } else {

                            // ------------------------------
                            //   ✔ OSTALE PSD2 TRANSAKCIJE
                            // ------------------------------

                            // -----------------------------------
                            // iznos s formatiranjem
                            // -----------------------------------
                            val amount = psd2Data.iznos
                                .toString()
                                ?.let { raw ->
                                    Utils.formatCurrencyAmountOrRaw(raw, psd2Data.valuta)
                                }
                                ?.takeIf { it != "null" }
                                ?: "-"

                            // -----------------------------------
                            // IME + PREZIME
                            // -----------------------------------
                            titleView.text = psd2Data.nazivPrimatelja ?: "-"

                            // -----------------------------------
                            // IZNOS
                            // -----------------------------------
                            amountView.text = amount

                            // -----------------------------------
                            // DATUM NALOGA + NAZIV PISPA
                            // -----------------------------------
                            dateView.text = buildString {

                                // Fallback PSD2 branch, reached when any of the five recipient
                                // fields equals the empty string. It fills the title, amount, date
                                // line and description the same way as the recipient branch.
                                append(Utils.formatTimestamp(psd2Data.datum ?: 0L))
                                append(" ")

                                // Uses the same 13-character cut with "..." as the branches above.
                                val pispName = psd2Data.nazivPISPa ?: ""
                                if (pispName.length > 13) {
                                    append(pispName.take(13))
                                    append("...")
                                } else {
                                    append(pispName)
                                }
                            }

                            // -----------------------------------
                            // OPIS PLAĆANJA
                            // -----------------------------------
                            descriptionView.text = psd2Data.opisPlacanja ?: "-"

                        }
                    }
                }

            } else {

                // -----------------------------------
                //   ✔ NE-PSD2 TRANSAKCIJE
                // -----------------------------------
                when (dataItem.type) {

                    "AUTHORISE_3DS_PAYMENT" -> {
                        // -----------------------------------
                        // TITLE
                        // -----------------------------------
                        titleView.visibility = View.GONE
                        // -----------------------------------
                        // DATE
                        // -----------------------------------
                        dateView.visibility = View.GONE
                        // -----------------------------------
                        // AMOUNT
                        // -----------------------------------
                        amountView.visibility = View.GONE
                        // -----------------------------------
                        // DESCRIPTION
                        // -----------------------------------
                        descriptionView.visibility = View.GONE
                        // -----------------------------------
                        // DESCRIPTION 3DS
                        // -----------------------------------
                        desc3dsView.visibility = View.VISIBLE
                        // The 3DS row shows only this line: the message followed by " • HB", or
                        // just "• HB" with no leading space when message is null. Example: a
                        // message of "Pay 10" gives "Pay 10 • HB".
                        desc3dsView.text = dataItem.message?.let {
                            "$it • HB"
                        } ?: "• HB"
                    }
                    "AUTHORISE_VISA_DIRECT_ORDER" -> {

                        // -----------------------------------
                        // iznos s formatiranjem
                        // -----------------------------------
                        val amount = dataItem.visaDirectAuthorisationData?.paymentAmount
                            .toString()
                            ?.let { raw ->
                                Utils.formatCurrencyAmountOrRaw(raw, "978")
                            }
                            ?.takeIf { it != "null" }
                            ?: "-"

                        // -----------------------------------
                        // IME + PREZIME
                        // -----------------------------------
                        titleView.text = dataItem.visaDirectAuthorisationData?.beneficiaryName
                            ?: "-"

                        // -----------------------------------
                        // IZNOS
                        // -----------------------------------
                        amountView.text = amount

                        // -----------------------------------
                        // BROJ TELEFONA ILI MASKIRANI PAN
                        // -----------------------------------
                        dateView.text = buildString {
                            // Shows the recipient phone number when it is non-null and the masked
                            // PAN otherwise, then the " • VISA+" suffix. The description below is
                            // emptied and made INVISIBLE, so only three lines of text are shown.
                            append(dataItem.visaDirectAuthorisationData?.toPhoneNumber ?: dataItem.visaDirectAuthorisationData?.maskedPan)
                            append(" • VISA+")
                        }

                        // -----------------------------------
                        // OPIS PLAĆANJA
                        // -----------------------------------
                        descriptionView.text = ""

                        // -----------------------------------
                        // SAKRIJ OPIS PLAĆANJA
                        // -----------------------------------
                        descriptionView.visibility = View.INVISIBLE
                    }
                    "AUTHORIZE_BULK_PAYMENTS" ->  {

                        // -----------------------------------
                        // iznos s formatiranjem
                        // -----------------------------------
                        val amount = dataItem.bulkPaymentAuthorisationData?.paymentOrderCurrencyTotal?.get(0)?.totalAmount
                            .toString()
                            ?.let { raw ->
                                Utils.formatCurrencyAmountOrRaw(raw, dataItem.bulkPaymentAuthorisationData?.paymentOrderCurrencyTotal?.get(0)?.currency)
                            }
                            ?.takeIf { it != "null" }
                            ?: "-"

                        // -----------------------------------
                        // TITLE
                        // -----------------------------------
                        titleView.text = dataItem.requestId
                            ?: "-"

                        // -----------------------------------
                        // IZNOS
                        // -----------------------------------
                        amountView.text = amount

                        // -----------------------------------
                        // NATPIS BROJA NALOGA • HB
                        // -----------------------------------
                        dateView.text = buildString {
                            // Non-PSD2 bulk rows put the order_number label and " • HB" in the
                            // date slot. The title holds requestId, the description holds
                            // paymentOrderCount, and the amount uses only the first currency total
                            // with its own currency.
                            append(itemView.context.getString(R.string.order_number))
                            append(" • HB")
                        }

                        // -----------------------------------
                        // BROJ NALOGA
                        // -----------------------------------
                        descriptionView.text = dataItem.bulkPaymentAuthorisationData
                            ?.paymentOrderCount
                            ?.toString()
                    }
                    else -> {
                        // -----------------------------------
                        // iznos s formatiranjem
                        // -----------------------------------
                        val amount = dataItem.paymentAuthorisationData?.paymentAmount
                            .toString()
                            ?.let { raw ->
                                Utils.formatCurrencyAmountOrRaw(raw, dataItem.paymentAuthorisationData?.currency)
                            }
                            ?.takeIf { it != "null" }
                            ?: "-"

                        // -----------------------------------
                        // IME + PREZIME
                        // -----------------------------------
                        titleView.text = dataItem.paymentAuthorisationData?.recipientName
                            ?: "-"

                        // -----------------------------------
                        // IZNOS
                        // -----------------------------------
                        amountView.text = amount

                        // -----------------------------------
                        // DATUM VALUTE • HB
                        // -----------------------------------
                        dateView.text = buildString {

                            // The else case handles every type not matched above, including a null
                            // type. A null valueDate is formatted as 0L, and a missing
                            // paymentAuthorisationData gives "-" for the title and the
                            // description.
                            append(Utils.formatTimestamp(dataItem.paymentAuthorisationData?.valueDate ?: 0L))

                            append(" • HB")
                        }

                        // -----------------------------------
                        // OPIS PLAĆANJA
                        // -----------------------------------
                        descriptionView.text = dataItem.paymentAuthorisationData?.description ?: "-"
                    }
                }
            }

            // ------------------------------
            //   ✔ ZAJEDNIČKO
            // ------------------------------

            // -----------------------------------
            // AUTHORIZE BUTTON
            // -----------------------------------
            authorizeButton.setOnClickListener {
                // The lambda captures dataItem, so a tap reports the item from this holder's
                // latest bind. Each bind replaces the previous listener.
                listener.onAuthorize(dataItem)
            }
            // Comparing with true treats a null flag like false. While loading, the button is
            // disabled so it cannot call onAuthorize again, gets the grey background, loses its
            // text, and shows its progress bar instead.
            if (dataItem.isAcceptLoading == true) {
                authorizeButton.isEnabled = false
                authorizeButton.setBackgroundResource(R.drawable.dt_new_document_button_grey)
                authorizeProgressBar.visibility = View.VISIBLE
                authorizeButton.text = ""
            } else {
                // Every property changed in the loading state is set back here, because a recycled
                // holder may have shown a loading item before.
                authorizeButton.isEnabled = true
                authorizeButton.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
                authorizeProgressBar.visibility = View.GONE
                // The label is read again from resources because the loading state cleared the
                // text.
                authorizeButton.text = itemView.context.getString(R.string.accept)
            }
            // -----------------------------------
            // DECLINE BUTTON
            // -----------------------------------
            declineButton.setOnClickListener {
                listener.onDecline(dataItem)
            }
            // Decline loading follows the same pattern as accept but leaves the background
            // unchanged. The two flags are read separately, so both progress bars can be visible
            // at the same time.
            if (dataItem.isRejectLoading == true) {
                declineButton.isEnabled = false
                declineProgressBar.visibility = View.VISIBLE
                declineButton.text = ""
            } else {
                declineButton.isEnabled = true
                declineProgressBar.visibility = View.GONE
                declineButton.text = itemView.context.getString(R.string.decline)
            }
        }

        /**
         * Called only from the payload overload of onBindViewHolder, with the DTPushTransactionUI
         * elements of the first payload.
         */
        fun updatePayloads(payloadList: List<DTPushTransactionUI>) {
        }
    }

    /**
     * Full bind: getItem returns the item at this position in the list last submitted to the
     * ListAdapter.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position)
    }

    /**
     * RecyclerView calls this overload for every bind and passes a non-empty payloads list only
     * for partial changes.
     */
    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is read. filterIsInstance drops elements that are not
        // DTPushTransactionUI, so a list holding other objects gives an empty list that still
        // takes the updatePayloads path.
        val payloadList: List<DTPushTransactionUI>? =
            (payloads.firstOrNull() as List<*>?)?.filterIsInstance<DTPushTransactionUI>()

        // With no payloads, firstOrNull and the nullable cast both give null, so control reaches
        // super. In RecyclerView.Adapter, super calls the two-argument onBindViewHolder and
        // rebinds the whole row.
        if (payloadList != null) {
            holder.updatePayloads(payloadList)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }


    /**
     * Each row uses the same card layout whatever its viewType. attachToRoot is false so that
     * RecyclerView adds the view itself, while passing parent lets the layout's parameters be
     * built for it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = android.view.LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dt_my_transaction_authorization, parent, false)
        return MyViewHolder(view)
    }
    
}
