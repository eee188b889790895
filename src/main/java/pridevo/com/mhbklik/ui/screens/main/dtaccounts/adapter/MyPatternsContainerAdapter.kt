/*
 * Shows a fixed list of DomesticAndForeignMappedObject templates, one row each, with a one-letter
 * icon and the full title. onCreateViewHolder inflates a row, and onBindViewHolder passes the item
 * at a position to ViewHolder.bind. bind fills the text, picks the icon background and sets the
 * click handler. A click goes to MyPatternsContainerInterface with the item and its position.
 */
package pridevo.com.mhbklik.ui.screens.main.dtaccounts.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.pridevo.hbklik.R

import pridevo.com.mhbklik.data.models.main.templates.DomesticAndForeignMappedObject
import pridevo.com.mhbklik.util.Utils

class MyPatternsContainerAdapter(private val listener:MyPatternsContainerInterface, val data: List<DomesticAndForeignMappedObject>)
    : RecyclerView.Adapter<MyPatternsContainerAdapter.ViewHolder>() {

    /**
     * Implemented by the owner of the adapter to receive row clicks.
     */
    interface MyPatternsContainerInterface {
        fun onPatternClick(item: DomesticAndForeignMappedObject, position:Int)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title = itemView.findViewById<TextView>(R.id.dt_pattern_title_tv)
        private val icon = itemView.findViewById<TextView>(R.id.dt_pattern_tv_icon)

        fun bind(item: DomesticAndForeignMappedObject, position: Int) {
            // the icon shows the first letter of the title
            val letter = data[position].title.toCharArray()
            // Takes at most the first character, so an empty title shows a blank icon.
            icon.setText(letter, 0, minOf(1, letter.size))
            title.text = data[position].title

            // Utils turns the item's colour customization into an index and then into a gradient
            // drawable resource for the icon background.
            val bgDrawableAssetIndex = Utils.getColorIndex(item.colorCustomization)
            icon.background = ContextCompat.getDrawable(itemView.context, Utils.getTemplateGradientRes(bgDrawableAssetIndex))

            // Set on every bind, so a recycled row reports the item it was last bound to, not one
            // it showed earlier.
            itemView.setOnClickListener {
                Log.e("My tag", "Click na moji sabloni 2 2 2")
                listener.onPatternClick(item, position)
            }
        }



    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.dt_standard_main_fragment_pattern_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Fixed at construction, since data is a read-only List with no setter here.
        return data.size
    }
}
