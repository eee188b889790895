/*
 * Builds a bottom sheet's option list at runtime. Once the view exists, three items are added to a
 * list, each is inflated into a row whose layout depends on its position, and the rows are
 * appended to a container in the sheet's layout. A tap on a row reports that item's title and icon
 * to the listener. The item list lives as long as the fragment but is emptied when the view is
 * destroyed, so a re-created view builds three rows again rather than six.
 */
package pridevo.com.mhbklik.ui.custom

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.paymentreceiver.LMBReceiverItem

/**
 * Bottom sheet offering three ways to attach a document to a foreign payment; the chosen option's
 * title and icon are passed to the listener. The listener comes only through the constructor, so
 * on a sheet the system re-creates the options do nothing.
 */
class NewPaymentForeignDocumentBottomSheetFragment(private val listener: NewForeignPaymentDocumentInterface? = null) :
    BottomSheetDialogFragment() {

    /**
     * Set in onViewCreated before any rows are built; while it is null, addItemViews silently
     * drops its rows.
     */
    private var containerLayout: LinearLayout? = null
    /**
     * Filled by populateReceiverItems and emptied in onDestroyView; the order of the items sets
     * both the row order and which layout each row gets.
     */
    private var receiverItems = mutableListOf<LMBReceiverItem>()

    companion object {

        fun newInstance(listener: NewForeignPaymentDocumentInterface) =
            NewPaymentForeignDocumentBottomSheetFragment(listener)
    }

    /**
     * Adds the options in display order, then fully expands the sheet and builds the rows. It must
     * run after containerLayout is set and while the dialog is a non-null BottomSheetDialog, since
     * the cast would fail otherwise.
     */
    private fun populateReceiverItems() {

        receiverItems.add(
            LMBReceiverItem(
                resources.getDrawable(R.drawable.dt_take_photo_24px),
                getString(R.string.create_photo),
                0
            )
        )

        receiverItems.add(
            LMBReceiverItem(
                resources.getDrawable(R.drawable.dt_add_image_24px),
                getString(R.string.add_photo),
                0
            )
        )

        receiverItems.add(
            LMBReceiverItem(
                resources.getDrawable(R.drawable.dt_add_document_24px),
                getString(R.string.add_document),
                0
            )
        )

        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED

        this.addItemViews()
    }

    private fun addItemViews() {
        // Example with the three items here: index 0 gives itemIndex 1 and the first-item layout;
        // index 1 gives 2, which is below 3, so it gets the middle layout; index 2 gives 3 and the
        // last-item layout.
        val totalItems = receiverItems.size

        for ((index, item) in receiverItems.withIndex()) {
            val itemIndex = index + 1

            // The first branch is checked first, so a list of one item gets only the first-item
            // layout and never the last-item one.
            val itemView = when {
                itemIndex == 1 -> createItemView(
                    item,
                    R.layout.dt_payment_receiver_activity_first_item,
                    R.id.dt_payment_receiver_first_item_title,
                    R.id.dt_payment_receiver_first_item_icon
                )

                itemIndex < totalItems -> createItemView(
                    item,
                    R.layout.dt_payment_receiver_activity_item,
                    R.id.dt_payment_receiver_item_title,
                    R.id.dt_payment_receiver_item_icon
                )

                else -> createItemView(
                    item,
                    R.layout.dt_payment_receiver_activity_last_item,
                    R.id.dt_payment_receiver_last_item_title,
                    R.id.dt_payment_receiver_last_item_icon
                )
            }
            containerLayout?.addView(itemView)
        }
    }

    private fun createItemView(
        item: LMBReceiverItem,
        itemLayoutRes: Int,
        titleId: Int,
        iconId: Int
    ): View {
        // Inflated without a parent, so the layout_ attributes on the row's root view are ignored.
        val itemView = layoutInflater.inflate(itemLayoutRes, null)
        // Each layout has its own title and icon ids, so the ids passed in must belong to
        // itemLayoutRes.
        val titleTextView: TextView = itemView.findViewById(titleId)
        val imageView: ImageView = itemView.findViewById(iconId)

        imageView?.setImageDrawable(item.receiverIcon)
        // Clears any background the layout puts on the icon view, so only the item's drawable
        // shows.
        imageView.background = null
        titleTextView?.text = item.receiverTitle

        // The whole row is the tap target, and each lambda captures its own item, so a click
        // reports the option on that row.
        itemView.setOnClickListener { view ->
            onItemClicked(item, view)
        }
        return itemView
    }

    private fun onItemClicked(item: LMBReceiverItem, view: View) {
        // The sheet stays open after a selection; this method only reports the choice.
        this.listener?.onDocumentTypeSelected(title = item.receiverTitle, icon = item.receiverIcon)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be set before populateReceiverItems runs, because that method adds the rows to this
        // container.
        this.containerLayout = view.findViewById(R.id.new_payment_foreign_document_bottom_sheet_container)

        this.populateReceiverItems()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_new_payment_foreign_document_bottom_sheet,
            container, false
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment keeps this list across view re-creation, so clearing it stops a new view
        // from receiving old rows as well as new ones.
        this.receiverItems.clear()
    }

    interface NewForeignPaymentDocumentInterface {
        fun onDocumentTypeSelected(title: String, icon: Drawable)
    }
}
