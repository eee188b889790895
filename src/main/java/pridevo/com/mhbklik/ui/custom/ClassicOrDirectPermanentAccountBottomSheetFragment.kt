/*
 * Shows a bottom sheet with two choices for opening a new permanent account, and each choice
 * launches a different activity from the host activity. onCreateView inflates the layout, then
 * onViewCreated calls setupViews. setupViews expands the sheet, fills the two included rows with
 * an icon and a title, and wires their clicks. Both choices return their result to the host
 * activity under the same request code, 8, so the code alone cannot tell the host which path was
 * taken.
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
import pridevo.com.mhbklik.ui.screens.newclassicpermanentaccount.PermanentAccountNewClassicActivity
import pridevo.com.mhbklik.ui.screens.newpermanentautomaticaccount.NewPermanentAutomaticAccountActivity

class ClassicOrDirectPermanentAccountBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * The factory takes no arguments and sets no bundle, because both rows are filled from
         * resources alone.
         */
        fun newInstance() : ClassicOrDirectPermanentAccountBottomSheetFragment {
            ClassicOrDirectPermanentAccountBottomSheetFragment()
            return ClassicOrDirectPermanentAccountBottomSheetFragment()
        }
    }


    /**
     * These hold the two included rows. They are null until setupViews runs, and they stay null if
     * an id is missing, in which case every safe call on them does nothing.
     */
    private var classicLayout: ConstraintLayout? = null
    private var directLayout: ConstraintLayout? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_clasic_or_direct_permanent_account_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun setupViews() {
        // The cast relies on the dialog being a BottomSheetDialog, which BottomSheetDialogFragment
        // creates. Forcing the expanded state stops the sheet from opening part way up.
        val bottomSheet = dialog as BottomSheetDialog
        bottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        classicLayout = this.view?.findViewById(R.id.include_classic_permanent_account)
        directLayout = this.view?.findViewById(R.id.include_direct_permanent_account)

        // The two rows use different child ids, "first_item" for the classic row and "last_item"
        // for the direct row. If a lookup uses the wrong id, it returns null and that row stays
        // blank.
        classicLayout?.findViewById<ImageView>(R.id.dt_payment_receiver_first_item_icon)?.setImageResource(R.drawable.dt_novo_doma_e_pla_anje_24px)
        classicLayout?.findViewById<TextView>(R.id.dt_payment_receiver_first_item_title)?.text = getString(R.string.classic)

        directLayout?.findViewById<ImageView>(R.id.dt_payment_receiver_last_item_icon)?.setImageResource(R.drawable.dt_novo_doma_e_pla_anje_24px)
        directLayout?.findViewById<TextView>(R.id.dt_payment_receiver_last_item_title)?.text = getString(R.string.direct)

        classicLayout?.setOnClickListener {
            openClassicAccount(it)
        }

        directLayout?.setOnClickListener {
            openDirectAccount(it)
        }

    }

    private fun openClassicAccount(view: View) {
        // The activity is started through the host activity, not this fragment, so the host
        // activity receives the result.
        requireActivity().startActivityForResult(Intent(requireActivity(), PermanentAccountNewClassicActivity::class.java), 8)
    }

    private fun openDirectAccount(view: View) {
        requireActivity().startActivityForResult(Intent(requireActivity(), NewPermanentAutomaticAccountActivity::class.java), 8)
    }


}
