/*
 * A bottom sheet that offers a choice between a new domestic payment and a new foreign payment. In
 * onViewCreated, setupViews expands the sheet and fills the two included rows with an icon and a
 * title. It also wires each row to start the matching payment activity. Both launches go through
 * the host activity with the extra shouldMakePayment set to true and request code 8. The sheet
 * stays open after a choice.
 */
package pridevo.com.mhbklik.ui.custom

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.ui.screens.paymentdomestic.PaymentNewDomesticActivity
import pridevo.com.mhbklik.ui.screens.paymentforeign.PaymentNewForeignActivity

class DomesticOrForeignPaymentBottomSheetFragment : BottomSheetDialogFragment() {

  /**
   * Root views of the two included rows, found in setupViews and null until then.
   */
  private var newDomesticPaymentView: ConstraintLayout? = null
  private var newForeignPaymentView: ConstraintLayout? = null



  private fun setupViews() {
    // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog, and it already
    // exists by onViewCreated. Forcing STATE_EXPANDED shows the full sheet instead of a partial
    // peek.
    val bottomSheetDialog: BottomSheetDialog = dialog as BottomSheetDialog
    bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

    newDomesticPaymentView =
      view?.findViewById(R.id.include_domestic_or_foreign_new_domestic_payment)
    newForeignPaymentView =
      view?.findViewById(R.id.include_domestic_or_foreign_new_foreign_payment)

    // The two includes expose different child ids (first_item versus last_item), so each lookup
    // must use the id that belongs to its own row.
    newDomesticPaymentView?.findViewById<ImageView>(R.id.dt_payment_receiver_first_item_icon)
      ?.setImageResource(R.drawable.dt_novo_doma_e_pla_anje_24px)
    newDomesticPaymentView?.findViewById<TextView>(R.id.dt_payment_receiver_first_item_title)
      ?.text = getString(R.string.new_domestic_payment)


    newForeignPaymentView?.findViewById<ImageView>(R.id.dt_payment_receiver_last_item_icon)
      ?.setImageResource(R.drawable.dt_novo_devizno_pla_anje_24px)
    newForeignPaymentView?.findViewById<TextView>(R.id.dt_payment_receiver_last_item_title)
      ?.text = getString(R.string.new_foreign_payment)

    newDomesticPaymentView?.setOnClickListener { onNewDomesticClicked(it) }
    newForeignPaymentView?.setOnClickListener { onNewForeignClicked(it) }
  }

  private fun onNewDomesticClicked(view: View) {
    // Started on the activity rather than the fragment, so the result arrives in the activity's
    // onActivityResult; because both options share request code 8, the code alone cannot tell
    // which screen returned.
    requireActivity().startActivityForResult(
      Intent(
        requireActivity(),
        PaymentNewDomesticActivity::class.java
      ).putExtra(
        "shouldMakePayment",
        true
      ),
      8
    )
  }

  /**
   * Mirrors onNewDomesticClicked except for the target activity.
   */
  private fun onNewForeignClicked(view: View) {
    requireActivity().startActivityForResult(
      Intent(
        requireActivity(),
        PaymentNewForeignActivity::class.java
      ).putExtra(
        "shouldMakePayment",
        true
      ),
      8
    )
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_domestic_or_foreign_payment_bottom_sheet, container, false)
  }

  companion object {
    /**
     * Takes no arguments, since every label and icon comes from resources in setupViews.
     */
    fun newInstance(): DomesticOrForeignPaymentBottomSheetFragment {
      DomesticOrForeignPaymentBottomSheetFragment()
      return DomesticOrForeignPaymentBottomSheetFragment()
    }
  }
}
