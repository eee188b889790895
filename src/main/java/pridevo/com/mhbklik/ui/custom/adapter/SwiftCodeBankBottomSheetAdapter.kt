/*
 * Drives a bottom-sheet list of banks. A single MutableList<BankContent> holds three kinds of row:
 * bank rows, shimmer placeholders and one trailing loading row. Each element's typeViewHolder
 * picks its row kind in getItemViewType. onCreateViewHolder then inflates the matching layout, and
 * onBindViewHolder fills the row or starts its shimmer. setLoadingShown changes that same list and
 * notifies the adapter, and the loadingShown flag stops repeated calls from adding a second
 * loading element. getBanks returns the same list, so a caller that changes it must send its own
 * notify calls.
 */
package pridevo.com.mhbklik.ui.custom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.BankContent

class SwiftCodeBankBottomSheetAdapter(
    private val context: Context,
    private val banks: MutableList<BankContent>,
    private val swiftCodeListener: ChosenSwiftCode
) :  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ChosenSwiftCode {
        fun onSwiftCodeChosen(swiftCode: BankContent)
    }

    /**
     * Records whether setLoadingShown has put a loading element into banks. It is checked before
     * the list is changed.
     */
    private  var loadingShown = false

    companion object {
        /**
         * These view-type codes are also the marker values stored in BankContent.typeViewHolder.
         * Any marker other than the shimmer or loading code is shown as a bank row.
         */
        const val ITEM_SWIFT_ROW = 888
        const val ITEM_SWIFT_SHIMMER = 667
        const val ITEM_LOADING = 1111
    }

    /**
     * Returns the adapter's own list reference, so callers also see the shimmer and loading
     * elements.
     */
    fun getBanks():MutableList<BankContent>{
        return  banks;
    }

    inner class ViewHolderSwiftShimmer(itemView: View) : RecyclerView.ViewHolder(itemView){
        val shimmerLayout: ShimmerFrameLayout = itemView.findViewById(R.id.shimmer_swift_item_layout)

        /**
         * Runs on every bind of a shimmer row, so the animation restarts whenever the holder is
         * reused.
         */
        fun startShimmer(){
            shimmerLayout.startShimmer()
        }
    }

    inner class ViewHolderSwift(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val idText: TextView = itemView.findViewById(R.id.item_swift_code_id)
        val cityNameText: TextView = itemView.findViewById(R.id.item_swift_code_city_name)
        val addressText: TextView = itemView.findViewById(R.id.item_swift_code_address)
        val cityCountryText: TextView = itemView.findViewById(R.id.item_swift_code_city_country)

        fun bind(item: BankContent) {
            idText.text = item.id
            // A null city sets null text, which leaves the city name and country fields empty.
            cityNameText.text = item.city?.name
            addressText.text = item.address
            cityCountryText.text = item.city?.country

            itemView.setOnClickListener {
                // absoluteAdapterPosition is read at click time, so the bank reported matches the
                // row's current position even after rows above it were inserted or removed.
                swiftCodeListener.onSwiftCodeChosen(banks.get(absoluteAdapterPosition))
            }
        }

    }

    inner class LoadingVH(itemView: View) : RecyclerView.ViewHolder(itemView){

    }

    // Appends or removes the trailing loading row
    fun setLoadingShown(isLoadingShown: Boolean) {
        // When asked for the current state, nothing changes and no notify call is made.
        if (this.loadingShown == isLoadingShown) {
            return
        }
        this.loadingShown = isLoadingShown;

        if (!isLoadingShown){
            // Scans from the end because the loading element is added last, and stops at the first
            // match. For example, with 20 banks plus loading at index 20, it removes index 20 and
            // notifies position 20, leaving 20 rows.
            for (i in banks.indices.reversed()){
                val item = banks[i]
                if (item.typeViewHolder == ITEM_LOADING){
                    banks.removeAt(i)
                    notifyItemRemoved(i)
                    break
                }
            }

        }else{
            // The loading element is added after every existing element. With 20 banks it lands at
            // index 20, which is the index passed to notifyItemInserted.
            banks.add( BankContent(ITEM_LOADING) )
            notifyItemInserted(banks.lastIndex)
        }
    }

    override fun getItemCount(): Int {
        // Counts every element, including shimmer and loading rows.
        return  banks.size;
    }

    override fun getItemViewType(position: Int): Int {
        // Maps an element's marker to a view type. For example, a marker of 667 gives a shimmer
        // row, 1111 gives the loading row, and any other value gives 888, a bank row.
        return when(banks.get(position).typeViewHolder){
            ITEM_SWIFT_SHIMMER -> {
                ITEM_SWIFT_SHIMMER
            }
            ITEM_LOADING -> ITEM_LOADING
            else -> ITEM_SWIFT_ROW
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: BankContent = banks.get(position)
        // The holder's class comes from the view type chosen in onCreateViewHolder. Only bank rows
        // use the item's data.
        if(holder is ViewHolderSwiftShimmer){
            holder.startShimmer()
        }else if(holder is ViewHolderSwift){
            holder.bind(item)
        }else if (holder is LoadingVH){
            // The loading row has nothing to bind
        }else{
            throw RuntimeException()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return  when(viewType){
            ITEM_LOADING -> {
                // Each branch inflates with attachToRoot false, because RecyclerView attaches the
                // row view itself.
                val rootView: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.progress_bar_layout,
                    parent, false
                )
                LoadingVH(rootView)
            }
            ITEM_SWIFT_ROW ->{
                val rootView: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.dt_item_choose_swift_code,
                    parent, false
                )
                ViewHolderSwift(rootView)
            }
            ITEM_SWIFT_SHIMMER ->{
                val rootView: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.dt_item_swift_shimmer,
                    parent, false
                )
                ViewHolderSwiftShimmer(rootView)
            }
            else ->{
                throw  RuntimeException()
            }
        }
    }
}
