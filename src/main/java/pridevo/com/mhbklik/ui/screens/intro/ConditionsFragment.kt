/*
 * Second step of the intro flow, hosted by IntroActivity, where the user must accept the terms
 * before the activity's shared Next button works. onCreateView marks stage two of the activity's
 * progress bars as reached, greys stage three and disables Next, and the checkbox listener then
 * turns Next on or off as the box changes. Tapping the accept row toggles the box, and tapping the
 * conditions block opens the terms bottom sheet. The back icon asks IntroActivity to show the
 * language step again with step index 0.
 */
package pridevo.com.mhbklik.ui.screens.intro

import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.ui.screens.intro.bottomsheet.TermsAndConditionsBottomSheet

class ConditionsFragment : Fragment() {

    private lateinit var checkBox: CheckBox
    private lateinit var conditions: ConstraintLayout
    private lateinit var acceptTermsButton: ConstraintLayout
    private lateinit var goBackIcon: ImageView
    /**
     * Created once per fragment instance and reused, so each tap shows the same sheet object.
     */
    private val termsBottomSheet = TermsAndConditionsBottomSheet()

    private fun bindViews(v: View) {

        checkBox = v.findViewById(R.id.fragment_conditions_check_box)
        conditions = v.findViewById(R.id.fragment_conditions_conditions_container)
        acceptTermsButton = v.findViewById(R.id.fragment_conditions_check_box_container)
        goBackIcon = v.findViewById(R.id.fragment_conditions_back_icon)

    }

    private fun toggleCheckBox(view: View) {
        // Toggle the checked state of the CheckBox when the ConstraintLayout is clicked
        checkBox.isChecked = !checkBox.isChecked
    }

    /**
     * Keeps isEnabled, isClickable and the background in step. Checked gives the gradient and an
     * active button; unchecked gives the grey drawable and an inactive one. buttonView is not
     * read.
     */
    private fun updateButtonState(nextButton: Button, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked)
        {
            nextButton.isClickable = true
            nextButton.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
            nextButton.isEnabled = true
        }
        else {
            nextButton.isEnabled = false
            nextButton.isClickable = false
            nextButton.setBackgroundResource(R.drawable.dt_new_document_button_grey)
        }
    }


    private fun showTermsBottomSheet(view: View) {
        // Avoids showing the same sheet twice, since showNow on a fragment that is already added
        // throws IllegalStateException.
        if (!termsBottomSheet.isAdded) {
            termsBottomSheet.showNow(parentFragmentManager, "bottomSheet")
        }
    }

    private fun goBack(introActivity: IntroActivity, view: View) {

        introActivity.showFragment(LanguageChoiceFragment(), 0)
        // A Slide built without a gravity uses the bottom edge.
        exitTransition = Slide(Gravity.RIGHT)
        enterTransition = Slide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = Slide(Gravity.RIGHT)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(R.layout.fragment_conditions, container, false)


        val activity = activity as IntroActivity

        //PROGRESS BAR MODIFICATION
        val progressBar2 = activity.findViewById<ProgressBar>(R.id.activity_intro_progress_bar_stage_2)
        progressBar2.setBackgroundResource(R.drawable.shape_dt_rect_orange_gradient_6_rad)
        val progressBar3 = activity.findViewById<ProgressBar>(R.id.activity_intro_progress_bar_stage_3)
        progressBar3.setBackgroundResource(R.drawable.dt_shape_rect_grey_2_rad)
        val nextButton = activity.findViewById<Button>(R.id.activity_intro_button_next)
        // Next is disabled on every view creation, even if the box was ticked before. Coming back
        // from the manual step therefore means ticking it again before Next works.
        nextButton.isEnabled = false
        nextButton.isClickable = false
        nextButton.setBackgroundResource(R.drawable.dt_new_document_button_grey)




        bindViews(rootView)



        acceptTermsButton.setOnClickListener {
            toggleCheckBox(it)
        }

        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            updateButtonState(nextButton, buttonView, isChecked)
        }


        conditions.setOnClickListener {
            showTermsBottomSheet(it)
        }

        goBackIcon.setOnClickListener {
            goBack(activity, it)
        }

        return rootView
    }
}
