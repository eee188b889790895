/*
 * First intro step: shows which language is active and opens LanguageBottomSheet to change it.
 * onAttach refuses any host that does not implement LanguageChoiceClickListener, and onCreateView
 * inflates the view binding. onViewCreated marks only stage one of the host's progress bars,
 * enables the shared Next button and fills in the language row.
 */
package pridevo.com.mhbklik.ui.screens.intro

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.databinding.FragmentLanguageChoiceBinding
import pridevo.com.mhbklik.ui.screens.intro.bottomsheet.LanguageBottomSheet

class LanguageChoiceFragment : Fragment() {

    private var _binding: FragmentLanguageChoiceBinding? = null
    private lateinit var selectedLanguage: String
    /**
     * Replaced with a fresh sheet in each onAttach, so a re-attached fragment does not reuse an
     * old one.
     */
    private var languageBottomSheet = LanguageBottomSheet()

    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private fun updateLanguageUi() {
        // Only "ME" maps to the Montenegrin label and flag; every other code falls back to
        // English.
        if (selectedLanguage == "ME") {
            binding.language.setText(getString(R.string.montenegrin))
            binding.flag.setImageResource(R.drawable.zastava_crne_gore)
        } else {
            binding.language.setText(getString(R.string.english))
            binding.flag.setImageResource(R.drawable.zastava_velike_britanije)
        }

        binding.changeLanguage.setOnClickListener {
            showLanguageBottomSheet(it)
        }
    }

    private fun showLanguageBottomSheet(it: View) {
        // Shown through childFragmentManager, so the sheet belongs to this fragment.
        languageBottomSheet.show(childFragmentManager, null)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read from resources, so it follows the locale the app is currently running with.
        selectedLanguage = getString(R.string.current_language_code)
        val activity = activity as IntroActivity

        //PROGRESS BAR MODIFICATION
        val progressBar1 = activity.findViewById<ProgressBar>(R.id.activity_intro_progress_bar_stage_1)
        progressBar1.setBackgroundResource(R.drawable.shape_dt_rect_orange_gradient_6_rad)
        val progressBar2 = activity.findViewById<ProgressBar>(R.id.activity_intro_progress_bar_stage_2)
        progressBar2.setBackgroundResource(R.drawable.dt_shape_rect_grey_2_rad)
        val progressBar3 = activity.findViewById<ProgressBar>(R.id.activity_intro_progress_bar_stage_3)
        progressBar3.setBackgroundResource(R.drawable.dt_shape_rect_grey_2_rad)
        val nextButton = activity.findViewById<AppCompatButton>(R.id.activity_intro_button_next)
        // Next is enabled here without a condition because the language step has nothing to
        // accept; ConditionsFragment disables it again.
        nextButton.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        nextButton.isClickable = true
        nextButton.isEnabled = true

        updateLanguageUi()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time if the host cannot receive the language choice.
        if (context !is LanguageBottomSheet.LanguageChoiceClickListener) {
            throw RuntimeException("$context must implement LanguageChoiceClickListener")
        }
        languageBottomSheet = LanguageBottomSheet()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLanguageChoiceBinding.inflate(layoutInflater, container, false)

        return binding.root
    }


}
