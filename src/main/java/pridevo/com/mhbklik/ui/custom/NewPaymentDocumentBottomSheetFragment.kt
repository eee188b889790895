/*
 * Lists three actions for adding a payment document in a bottom sheet and forwards a tap to the
 * listener. onViewCreated finds the container and calls setupItems, which builds the three
 * LMBReceiverItem entries, expands the sheet and inflates one row per entry using first, middle
 * and last layouts. Each row's click hands the entry's title and icon to
 * NewPaymentDocumentInterface. The list is emptied in onDestroyView, so a new view starts from
 * three entries again.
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
 * Sheet that offers three ways to add a payment document and reports the chosen one through the
 * listener. The listener comes only through the constructor, so on a sheet the system re-creates
 * the entries do nothing.
 */
class NewPaymentDocumentBottomSheetFragment(private val listener: NewPaymentDocumentInterface? = null): BottomSheetDialogFragment() {

    /**
     * Row container from the sheet layout; it stays null until onViewCreated assigns it, and while
     * null addItemViews adds nothing.
     */
    private var container: LinearLayout? = null

    private var items = mutableListOf<LMBReceiverItem>()

    companion object {

        fun newInstance(listener: NewPaymentDocumentInterface): NewPaymentDocumentBottomSheetFragment {
            return NewPaymentDocumentBottomSheetFragment(listener)
        }
    }

    private fun setupItems() {
        // Items are appended, not replaced, so a correct list depends on onDestroyView clearing it
        // before the view is built again.
        items.add(LMBReceiverItem(resources.getDrawable(R.drawable.dt_take_photo_24px), getString(R.string.create_photo), 1))
        items.add(LMBReceiverItem(resources.getDrawable(R.drawable.dt_add_image_24px), getString(R.string.add_photo), 0))
        items.add(LMBReceiverItem(resources.getDrawable(R.drawable.dt_add_document_24px), getString(R.string.add_document), 0))

        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog by default.
        val dialog = (this.dialog as BottomSheetDialog)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        addItemViews()
    }


    private fun addItemViews() {
        val count = items.size

        // With the three entries, index 0 gets the first-item layout, index 1 (2 < 3) the middle
        // layout and index 2 the last.
        for ((index, item) in items.withIndex()) {
            if (index + 1 == 1) {
                container?.addView(createItemView(item, R.layout.dt_payment_receiver_activity_first_item, R.id.dt_payment_receiver_first_item_title, R.id.dt_payment_receiver_first_item_icon))
            }
            else if (index + 1 < count) {
                container?.addView(createItemView(item, R.layout.dt_payment_receiver_activity_item, R.id.dt_payment_receiver_item_title, R.id.dt_payment_receiver_item_icon))
            }
            else {
                container?.addView(createItemView(item, R.layout.dt_payment_receiver_activity_last_item, R.id.dt_payment_receiver_last_item_title, R.id.dt_payment_receiver_last_item_icon))
            }
        }

    }

    private fun createItemView(item: LMBReceiverItem, layout: Int, titleId: Int, iconId: Int): View {
        // With a null parent the root's layout_ attributes are dropped, and the container applies
        // default parameters.
        val view = layoutInflater.inflate(layout, null)

        val title = view.findViewById<TextView>(titleId)
        val icon = view.findViewById<ImageView>(iconId)

        icon?.setImageDrawable(item.receiverIcon)
        // Clears any background the row layout gives the icon, leaving only the drawable.
        icon.background = null
        title?.text = item.receiverTitle

        // The whole row is clickable, not just the icon or the title.
        view.setOnClickListener {
            onItemClicked(this, item, it)
        }
        return view
    }

    private fun onItemClicked(parentFragment: NewPaymentDocumentBottomSheetFragment, item: LMBReceiverItem, view: View) {
        // With no listener the tap does nothing, and the sheet stays open because nothing here
        // dismisses it.
        parentFragment.listener?.onItemSelected(item.receiverTitle, item.receiverIcon)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.container = view.findViewById(R.id.new_payment_document_bottom_sheet_container)
        setupItems()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the list here keeps a re-created view from showing six entries.
        items.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_new_payment_document_bottom_sheet, container, false)
    }

    /**
     * Callback for the chosen entry; the choice is told apart only by its title string and its
     * icon drawable.
     */
    interface NewPaymentDocumentInterface {
        fun onItemSelected(itemName: String, itemIcon: Drawable)
    }


}
