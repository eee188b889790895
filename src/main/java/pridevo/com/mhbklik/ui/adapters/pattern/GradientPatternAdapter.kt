/*
 * Shows a list of gradient patterns in which a tap toggles the tapped pattern, clears the others,
 * redraws the changed rows and then tells the listener. A tap leaves at most one pattern selected.
 * Selection state lives in each LMBPattern's isSelected flag, which the adapter changes on the
 * caller's own objects, and in selectedPosition.
 */
package pridevo.com.mhbklik.ui.adapters.pattern

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.pattern.LMBPattern

class GradientPatternAdapter(
    private val context: Context,
    private val patternList: List<LMBPattern>,
    private val listener: TemplateClickButtonState
) : RecyclerView.Adapter<GradientPatternAdapter.MyViewHolder>() {

    /**
     * Index of the pattern selected by the last tap, or -1 when none is.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_gradient_pattern, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val pattern = patternList[position]
        holder.bind(pattern, position)
    }

    override fun getItemCount(): Int = patternList.size

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val patternImage: ImageView = itemView.findViewById(R.id.item_gradient_pattern)
        private val checkBox: ImageView = itemView.findViewById(R.id.item_gradient_checkbox)

        fun bind(pattern: LMBPattern, position: Int) {
            patternImage.background = pattern.gradient
            // A null flag is shown as unselected.
            checkBox.visibility = if (pattern.isSelected == true) View.VISIBLE else View.GONE

            itemView.setOnClickListener {
                toggleSelection(pattern, position)
            }
        }

        /**
         * isSelected must be non-null here, since the !! calls throw otherwise. Example: with item
         * 0 selected, tapping item 2 clears all flags, sets item 2, clears item 0 again and stores
         * 2. Tapping item 2 again only clears it and stores -1.
         */
        private fun toggleSelection(pattern: LMBPattern, position: Int) {
            if (!pattern.isSelected!!) {
                patternList.forEach { it.isSelected = false }
                notifyDataSetChanged()
            }

            pattern.isSelected = !pattern.isSelected!!
            notifyItemChanged(position)

            if (selectedPosition in patternList.indices) {
                patternList[selectedPosition].isSelected = false
                notifyItemChanged(selectedPosition)
            }

            selectedPosition = if (pattern.isSelected!!) position else -1
            // The listener is called last, after every flag and selectedPosition are settled.
            listener.onSelectionChanged()
        }
    }

    interface TemplateClickButtonState {
        fun onSelectionChanged()
    }

    companion object
}
