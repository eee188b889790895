/*
 * Displays account cards for a pager and shows shimmering placeholder cards while data loads.
 * getItemViewType picks the shimmer type when an item's id is the marker string, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then either starts the shimmer
 * or passes the item, the constructor listener and its position to bindAccount. bindAccount fills
 * in the amount, number and name, and sets a status label whose text, colour and dot depend on
 * status and type. It also wires taps so that the listener receives the account id and currency.
 */
package pridevo.com.mhbklik.ui.adapters.main

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import com.pridevo.hbklik.R

import pridevo.com.mhbklik.data.models.main.CommonCardListDT
import pridevo.com.mhbklik.util.Utils

class LMBAccountPagerAdapter(
    private val seeAllListener: OnSeeAllClickedInterface
) : ListAdapter<CommonCardListDT, RecyclerView.ViewHolder>(DiffUtilCallback()) {

    /**
     * Receives the adapter position, account id and currency of a tapped card. The id is never
     * null here, because notifyAccountClicked substitutes "0" for a missing one.
     */
    interface OnSeeAllClickedInterface {
        fun onSeeAllClicked(position: Int, accountId: String, accountCurrency: String)
    }

    companion object {
        /**
         * Public so other code can refer to the shimmer type. Any view type other than this one is
         * inflated as an account card in onCreateViewHolder.
         */
        const val VIEW_TYPE_SHIMMER = -99999

        private const val VIEW_TYPE_ACCOUNT = 1
    }

    class DiffUtilCallback : DiffUtil.ItemCallback<CommonCardListDT>() {
        override fun areItemsTheSame(oldItem: CommonCardListDT, newItem: CommonCardListDT): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: CommonCardListDT, newItem: CommonCardListDT): Boolean {
            return oldItem === newItem
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardView: MaterialCardView = itemView.findViewById(R.id.card_view_account)
        private val constraintLayout: ConstraintLayout = itemView.findViewById(R.id.dt_lmb_standard_account_constraint_layout)
        private val statusText: TextView = itemView.findViewById(R.id.dt_lmb_standard_account_status)
        /**
         * These three values are captured once from the freshly inflated layout, before any bind
         * changes the label, so every later bind can return the label to its layout styling.
         */
        private val defaultStatusText = statusText.text
        private val defaultStatusColors = statusText.textColors
        private val defaultStatusDrawables = statusText.compoundDrawablesRelative
        private val amountText: TextView = itemView.findViewById(R.id.dt_lmb_standard_account_amount)
        private val typeText: TextView = itemView.findViewById(R.id.dt_lmb_standard_account_type)
        private val numberText: TextView = itemView.findViewById(R.id.dt_lmb_standard_account_number)
        private val plusIcon: ImageView = itemView.findViewById(R.id.dt_item_new_account_plus_icon)
        private val titleText: TextView = itemView.findViewById(R.id.dt_item_new_account_text_title)

        companion object {
            private fun notifyAccountClicked(
                listener: OnSeeAllClickedInterface,
                position: Int,
                model: CommonCardListDT,
                view: View
            ) {
                // A missing id falls back to "0" and a missing currency to a blank default, so the
                // listener's non-null String parameters are always satisfied.
                val accountId = model.id ?: "0"
                val accountCurrency = model.currency ?: ""
                listener.onSeeAllClicked(position, accountId, accountCurrency)
            }
        }

        /**
         * The status steps run in order, and later ones overwrite earlier ones: first the general
         * active or blocked text, then the deposit wording, then the credit paid-off check. For
         * example, a CREDIT item with status ACTIVE, reservedAmount 0.0 and upcomingCollection 0.0
         * first gets the active text and ends up showing paid-off in gray.
         */
        fun bindAccount(model: CommonCardListDT, listener: OnSeeAllClickedInterface, position: Int) {
            // Only these six types show the status label. For any other type the label is gone,
            // although its text is still set below.
            if (model.type == "DOMESTIC"
                || model.type == "FOREIGN"
                || model.type == "CREDIT"
                || model.type == "CREDIT_CARD"
                || model.type == "DEPOSIT_KUM"
                || model.type == "DEPOSIT_FIX") {
                statusText.visibility = View.VISIBLE
            } else {
                statusText.visibility = View.GONE
            }

            // An item whose id, name, number and type are all null is the placeholder that
            // LMBMainViewPagerAdapter submits for an empty account list. The whole card is hidden
            // for it and nothing else is bound.
            if (model.id == null && model.transactionName == null && model.accountNumber == null && model.type == null) {
                cardView.visibility = View.GONE

            } else {
                cardView.visibility = View.VISIBLE
                // Holders are recycled, so the label starts from the layout defaults on each bind;
                // otherwise red or gray styling from a blocked or closed item would carry over to
                // the next item.
                statusText.text = defaultStatusText
                statusText.setTextColor(defaultStatusColors)
                statusText.setCompoundDrawablesRelative(
                    defaultStatusDrawables[0], defaultStatusDrawables[1],
                    defaultStatusDrawables[2], defaultStatusDrawables[3]
                )
                // Deposit types are excluded here so that their ACTIVE case gets the deposit
                // wording below instead.
                if (model.status == "ACTIVE" && model.type != "DEPOSIT_KUM" && model.type != "DEPOSIT_FIX") {
                    statusText.text = itemView.context.getString(R.string.active)
                } else if (model.status == "BLOCKED") {
                    statusText.text = itemView.context.getString(R.string.unactive)
                    // The text colour and status dot are set only in the blocked, closed and
                    // paid-off branches, so an active item keeps the layout defaults restored
                    // above.
                    statusText.setTextColor(itemView.resources.getColor(R.color.red))

                    // The circle is tinted red with SRC_IN, which keeps its shape and replaces its
                    // colour.
                    val circleDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.status_circle)
                    circleDrawable?.setColorFilter(
                        ContextCompat.getColor(itemView.context, R.color.red),
                        PorterDuff.Mode.SRC_IN
                    )
                    // The intrinsic-bounds setter is needed because a drawable just fetched has no
                    // bounds yet, whereas the restored defaults already carry the bounds they had
                    // in the layout.
                    statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(circleDrawable, null, null, null)
                }

                if (model.status == "ACTIVE" && (model.type == "DEPOSIT_KUM" || model.type == "DEPOSIT_FIX")) {
                    statusText.text = itemView.context.getString(R.string.active_aktivna)

                } else if (model.status == "CLOSED" && (model.type == "DEPOSIT_KUM" || model.type == "DEPOSIT_FIX")) {
                    statusText?.text = itemView.context.getString(R.string.closed_zatvorena)
                    statusText.setTextColor(itemView.resources.getColor(R.color.textGray))

                    val circleDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.status_circle)
                    circleDrawable?.setColorFilter(
                        ContextCompat.getColor(itemView.context, R.color.textGray),
                        PorterDuff.Mode.SRC_IN
                    )
                    statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(circleDrawable, null, null, null)

                } else if (model.status == "BLOCKED" && (model.type == "DEPOSIT_KUM" || model.type == "DEPOSIT_FIX")) {
                    statusText.text = itemView.context.getString(R.string.blocked)
                    statusText.setTextColor(itemView.resources.getColor(R.color.red))

                    val circleDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.status_circle)
                    circleDrawable?.setColorFilter(
                        ContextCompat.getColor(itemView.context, R.color.red),
                        PorterDuff.Mode.SRC_IN
                    )
                    statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(circleDrawable, null, null, null)
                }

                if (model.type == "CREDIT" || model.type == "CREDIT_CARD") {
                    // Credit types must carry non-null reservedAmount and upcomingCollection, or
                    // the !! throws a NullPointerException during binding.
                    val reservedAmount = model.reservedAmount!!
                    val upcomingCollection = model.upcomingCollection!!
                    // Nothing reserved and nothing coming due means the credit is paid off
                    if (reservedAmount + upcomingCollection <= 0.0) {
                        statusText.text = itemView.context.getString(R.string.paid_off)
                        statusText.setTextColor(itemView.resources.getColor(R.color.textGray))

                        val circleDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.status_circle)
                        circleDrawable?.setColorFilter(
                            ContextCompat.getColor(itemView.context, R.color.textGray),
                            PorterDuff.Mode.SRC_IN
                        )
                        statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(circleDrawable, null, null, null)
                    }
                }

                // The available amount is converted to text and formatted together with the
                // currency by Utils.formatCurrencyAmount.
                amountText.text = Utils.formatCurrencyAmount(model.availableAmount.toString(), model.currency)
                numberText.text = model.accountNumber
                typeText.text = model.transactionName

                // The click listener is replaced on every bind and captures this bind's position
                // and model, so a tap reports the item shown at bind time.
                constraintLayout.setOnClickListener { notifyAccountClicked(listener, position, model, it) }
            }

        }
    }

    class ShimmeringViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val shimmerLayout = itemView.findViewById<ShimmerFrameLayout>(R.id.shimmer_loading_card)

        fun startShimmer(model: CommonCardListDT) {
            shimmerLayout.startShimmer()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Items carrying this marker id are loading placeholders
        return if (currentList[position].id == "SHIMMERING_EFFECT_ITEM_STRING") VIEW_TYPE_SHIMMER else VIEW_TYPE_ACCOUNT
    }

    /**
     * Dispatches on the holder class created in onCreateViewHolder. Account cards receive the
     * adapter's listener and the current position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> {
                if (position == 0) {
                    val model = getItem(position)
                    holder.bindAccount(model, seeAllListener, position)
                } else {
                    val model = getItem(position)
                    holder.bindAccount(model, seeAllListener, position)
                }
            }
            is ShimmeringViewHolder -> {
                val model = getItem(position)
                holder.startShimmer(model)
            }
        }
    }

    /**
     * Only the shimmer type gets the placeholder layout; VIEW_TYPE_ACCOUNT and any other value
     * inflate the account card layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_SHIMMER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.test_shimmer, parent, false)
            ShimmeringViewHolder(view)
        }
        else
            when (viewType) {
                VIEW_TYPE_ACCOUNT -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.dt_standard_main_fragment_account_item, parent, false)
                    ViewHolder(view)
                }
                else -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.dt_standard_main_fragment_account_item, parent, false)
                    ViewHolder(view)
                }
            }
    }
}
