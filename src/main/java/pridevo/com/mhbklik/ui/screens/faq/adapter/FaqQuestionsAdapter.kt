/*
 * Feeds a RecyclerView with FAQ rows of three kinds: a loading row, a shimmer placeholder row, and
 * a question row with an optional category heading and a collapsible answer. The view type read
 * from each model chooses both the layout in onCreateViewHolder and the bind path in
 * onBindViewHolder. Question rows take their expanded look only from the model's expandedState and
 * report taps through FAQInterface, so the owner must update the model and resubmit the list
 * before a toggle shows. Binding the last row, whether a question or a loading row, calls
 * onReachedEnd, which the owner can use to load the next page.
 */
package pridevo.com.mhbklik.ui.screens.faq.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.faq.FaqQuestionUIModel

class FaqQuestionsAdapter(private val listener: FAQInterface, private val context: Context) : ListAdapter<FaqQuestionUIModel, RecyclerView.ViewHolder>(MyDiffUtilCallback()) {
    private var expandedItems = HashSet<Int>()

    /**
     * Callbacks for the owner: onReachedEnd fires when the last row is bound, and
     * onQuestionToggled fires when a question's header or icon is tapped, passing the row's
     * position at tap time.
     */
    interface FAQInterface{
        fun onReachedEnd()
        fun onQuestionToggled(item: FaqQuestionUIModel,position: Int)
    }
    /** Submits a copy, so later changes to the caller's list reach the adapter on the next call. */
    fun setItems(items: List<FaqQuestionUIModel>) = submitList(ArrayList(items))

    // Unknown or missing view types fall back to the question layout
    override fun getItemViewType(position: Int) = when (getItem(position).typeViewHolder) {
        1111 -> 1111
        667111 -> 667111
        667112 -> 667112
        else -> 667112
    }

    /**
     * Dispatches on the holder's class, which onCreateViewHolder picked from the view type; a
     * holder of any other class throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolderQuestionWithTitle -> {
                holder.bind(getItem(position))
            }
            is ViewHolderProgressBar -> {
                holder.checkLastItem()
            }
            is ViewHolderTransactionsShimmer -> {
                holder.startShimmer()
            }
            else -> throw RuntimeException()
        }
    }

    /**
     * Each view type maps to one layout and one holder, and getItemViewType only ever returns
     * these three values.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1111 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.progress_bar_layout2, parent, false)
                ViewHolderProgressBar(view)
            }
            667111 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.instalment_purchase_shimmer, parent, false)
                ViewHolderTransactionsShimmer(view)
            }
            667112 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.faq_question_with_title, parent, false)
                ViewHolderQuestionWithTitle(view)
            }
            else -> throw RuntimeException()
        }
    }
    
    inner class ViewHolderQuestionWithTitle(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val questionTitleView: TextView = itemView.findViewById(R.id.question_title)
        private val answerView: TextView = itemView.findViewById(R.id.answer)
        private val expandingIconView: ImageView = itemView.findViewById(R.id.expanding_icon)
        private val questionLayout : ConstraintLayout = itemView.findViewById(R.id.questionCl)
        private val marginView: View = itemView.findViewById(R.id.marginView)
        private val marginView3: View = itemView.findViewById(R.id.marginView3)
        /**
         * A null expandedState counts as collapsed. Expanding shows the answer, swaps marginView
         * for marginView3, and changes the icon from plus to minus.
         */
        private fun updateExpandIcon(model: FaqQuestionUIModel) {
            val isQuestionExpanded = model.expandedState == true
            answerView.visibility = if (isQuestionExpanded) View.VISIBLE else View.GONE
            marginView.visibility = if (isQuestionExpanded) View.GONE else View.VISIBLE
            marginView3.visibility = if (isQuestionExpanded) View.VISIBLE else View.GONE
            expandingIconView.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    if (isQuestionExpanded) R.drawable.icon_minus_sign
                    else R.drawable.ic_add
                )
            )
        }
        /**
         * Shows the category heading only where a new category starts, comparing category ids with
         * the previous row in currentList. For ids 5, 5, 7 the heading shows at rows 0 and 2. Two
         * neighbours with no category both give a null id and so count as the same category. Row 0
         * always shows the heading.
         */
        private fun updateCategoryTitle(model: FaqQuestionUIModel) {
            if (adapterPosition > 0) {
                val equalsLastTitle =
                    currentList[adapterPosition - 1].category?.id == currentList[adapterPosition].category?.id
                if (equalsLastTitle) titleView.visibility = View.GONE
                else {
                    titleView.text = model.category?.nameMne
                    titleView.visibility = View.VISIBLE
                }
            } else {
                titleView.visibility = View.VISIBLE
                titleView.text = model.category?.nameMne
            }
        }

        fun bind(item: FaqQuestionUIModel) {
            val  titleViewLayoutParams : ConstraintLayout.LayoutParams = titleView.layoutParams as ConstraintLayout.LayoutParams
            val context = itemView.context
            val titleViewTopMargin12 = context.resources.getDimensionPixelSize(R.dimen.margin_top_12dp)
            val  titleViewTopMargin24 = context.resources.getDimensionPixelSize(R.dimen.margin_top_24dp)
            // The top margin is 12dp above the first row and 24dp elsewhere. It is set on every
            // bind because a recycled view keeps its old layout params.
            titleViewLayoutParams.topMargin = if (bindingAdapterPosition == 0) titleViewTopMargin12 else  titleViewTopMargin24
            titleView.layoutParams = titleViewLayoutParams
            updateCategoryTitle(item)
            updateExpandIcon(item)
            questionTitleView.text = item.questionMne
            answerView.text = item.answerMne
            // The position is read when the tap happens, not captured at bind time, so it still
            // matches the row after rows move.
            expandingIconView.setOnClickListener {
                listener.onQuestionToggled(item,adapterPosition)
            }
            questionLayout.setOnClickListener {
                listener.onQuestionToggled(item,adapterPosition)
            }
            // Binding the last row asks the owner for more data, and this fires again every time
            // that row is rebound.
            if (bindingAdapterPosition == itemCount - 1) listener.onReachedEnd()
        }
    }
    inner class ViewHolderProgressBar(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar_layout2)

        /**
         * Runs the same end-of-list check as a question row, so a loading row placed last also
         * triggers loading.
         */
        fun checkLastItem() {
            if (bindingAdapterPosition== itemCount - 1) listener.onReachedEnd()
        }
    }
    inner class ViewHolderTransactionsShimmer(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val shimmerLayout: ShimmerFrameLayout =
            itemView.findViewById(R.id.instalment_purchase_shimmer_layout)
        fun startShimmer() {
            shimmerLayout.startShimmer()
        }
    }

    /**
     * Items match only when they are the same instance, so a rebuilt but equal model is treated as
     * a removal plus an insertion. Contents are compared with the model's equals.
     */
    class MyDiffUtilCallback : DiffUtil.ItemCallback<FaqQuestionUIModel>() {
        override fun areItemsTheSame(oldItem: FaqQuestionUIModel, newItem: FaqQuestionUIModel): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: FaqQuestionUIModel, newItem: FaqQuestionUIModel): Boolean {
            return oldItem == newItem
        }
    }
}
