/*
 * Shows a list of news items, filling each row's date, title and text from an LMBNewsDTModel, and
 * opens the news details screen when a row is tapped.
 */
package pridevo.com.mhbklik.ui.adapters.newsdt

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.newsdt.LMBNewsDTModel
import pridevo.com.mhbklik.ui.screens.newsdetails.NewsDetailsActivity

/**
 * The activity is used both to inflate rows and to launch the details screen, so the details
 * result comes back to that activity.
 */
class NewsDtAdapter(
    private val activity: Activity,
    private val newsList: List<LMBNewsDTModel>
) : RecyclerView.Adapter<NewsDtAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(activity).inflate(R.layout.item_news_dt_news, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val model = newsList[position]
        holder.bind(model, position)
    }

    override fun getItemCount(): Int = newsList.size

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val date: TextView = itemView.findViewById(R.id.item_news_dt_date_text)
        private val title: TextView = itemView.findViewById(R.id.item_news_dt_title)
        private val text: TextView = itemView.findViewById(R.id.item_news_dt_text)

        fun bind(model: LMBNewsDTModel, position: Int) {
            date.text = model.date
            title.text = model.title
            text.text = model.text
            // The click listener is set again on every bind because RecyclerView reuses row views
            // for other positions.
            itemView.setOnClickListener { view ->
                openDetails(view)
            }
        }

        private fun openDetails(view: View) {

            // The intent carries no extras, so the details screen gets nothing about the tapped
            // item from here. Request code 8 identifies this result in the activity's
            // onActivityResult.
            val intent = Intent(activity, NewsDetailsActivity::class.java)
            activity.startActivityForResult(intent, 8)
        }

    }
}
