/*
 * Shows a bottom sheet with two Visa Direct card actions: changing the connected card or
 * deactivating it. The user alias is passed in through fragment arguments in newInstance and read
 * back in onCreate, so it is still there after the fragment is recreated. Once the view exists,
 * the sheet is fully expanded and the two included layouts get their click handlers.
 */
package pridevo.com.mhbklik.ui.screens.visadirect

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectUserAliasResp
import pridevo.com.mhbklik.ui.screens.visadirect.connectedcard.VisaDirectConnectedCardActivity
import pridevo.com.mhbklik.ui.screens.visadirect.editcard.VisaDirectConnectEditCardActivity

class VisaDirectSettingsBottomSheet : BottomSheetDialogFragment() {

    private var userAlias: VisaDirectUserAliasResp? = null
    private var changeCardLayout : ConstraintLayout? = null
    private var deactivateLayout : ConstraintLayout? = null

    companion object {
        /**
         * Use this rather than the constructor, because only the arguments bundle survives the
         * system recreating the fragment.
         */
        fun newInstance(userAlias: VisaDirectUserAliasResp): VisaDirectSettingsBottomSheet {
            val fragment = VisaDirectSettingsBottomSheet()
            val args = Bundle().apply {
                putParcelable("arg_user_alias", userAlias)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet()
    }

    private fun setupBottomSheet() {
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        changeCardLayout = view?.findViewById(R.id.include_visa_plus_bottom_sheet_change_card)
        deactivateLayout = view?.findViewById(R.id.include_visa_plus_bottom_sheet_deactivate)

        changeCardLayout?.setOnClickListener {
            // Started from the host activity, so the result with request code 777 goes to the
            // activity's onActivityResult and not to this fragment. userAlias may be null if no
            // arguments were set.
            requireActivity().startActivityForResult(
                Intent(
                    requireActivity(),
                    VisaDirectConnectEditCardActivity::class.java
                )
                    .putExtra("visaDirectUserAliasResp",userAlias)
                    .putExtra("isEditCard", true),777
            )
        }

        deactivateLayout?.setOnClickListener {
            (requireActivity() as VisaDirectConnectedCardActivity). showDeactivateQuestion()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_visa_direct_settings_bottom_sheet, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Runs before onViewCreated, so the click handlers see the alias.
            userAlias = it.getParcelable("arg_user_alias")
        }
    }
}
