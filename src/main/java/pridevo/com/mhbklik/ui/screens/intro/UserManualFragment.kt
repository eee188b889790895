/*
 * Last intro step: marks the third progress stage as reached and offers the bundled user manual
 * PDF for saving or sharing. Tapping the download row copies the asset into the app cache and
 * hands it to a share chooser through a FileProvider URI. The back icon asks IntroActivity to show
 * ConditionsFragment again as step 1.
 */
package pridevo.com.mhbklik.ui.screens.intro

import android.content.Intent
import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.pridevo.hbklik.R
import java.io.File
import java.io.FileOutputStream

class UserManualFragment : Fragment() {

    private lateinit var downloadManual: ConstraintLayout
    private lateinit var goBackIcon: ImageView

    private fun bindViews(v: View) {

        downloadManual = v.findViewById(R.id.fragment_user_manual_download_manual_button)
        goBackIcon = v.findViewById(R.id.fragment_user_manual_back_icon)
        downloadManual.setOnClickListener {
            downloadAndShareManual(it)
        }
    }

    private fun downloadAndShareManual(it: View) {
        val assetManager = requireContext().assets
        val inputStream = assetManager.open("pdf/Uputstvo_za_novi_mHB_klik.pdf")
        // Written to the same cache file each time; FileOutputStream truncates it, so a second tap
        // overwrites the earlier copy.
        val outputFile = File(requireContext().cacheDir, "korisnicko uputstvo.pdf")
        val outputStream = FileOutputStream(outputFile)
        val buffer = ByteArray(1024)
        var length: Int
        // Copies in 1024-byte chunks. read returns -1 at the end of the stream, and only length
        // bytes of the last chunk are written.
        while (inputStream.read(buffer).also { length = it } != -1) {
            outputStream.write(buffer, 0, length)
        }
        inputStream.close()
        outputStream.close()

        // The authority must match a FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        val uri = FileProvider.getUriForFile(requireContext(), "com.pridevo.hbklik.fileprovider", outputFile)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "application/pdf"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        // Lets the chosen app read the content URI without needing access to the cache directory.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(shareIntent, "Save/Share PDF using:"))
    }

    private fun goBackToConditions(introActivity: IntroActivity, view: View) {
        introActivity.showFragment(ConditionsFragment(), 1)
        // Only the exit slide is set here; ConditionsFragment sets its own enter slide from the
        // right in its onCreate.
        exitTransition = Slide(Gravity.RIGHT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = Slide(Gravity.RIGHT)
    }

            override fun onCreateView(
                inflater: LayoutInflater, container: ViewGroup?,
                savedInstanceState: Bundle?
            ): View? {

                val rootView = inflater.inflate(R.layout.fragment_user_manual, container, false)


                val activity = activity as IntroActivity

                //PROGRESS BAR MODIFICATION
                val progressBar3 = activity.findViewById<ProgressBar>(R.id.activity_intro_progress_bar_stage_3)
                progressBar3.setBackgroundResource(R.drawable.shape_dt_rect_orange_gradient_6_rad)


                bindViews(rootView)

                goBackIcon.setOnClickListener {
                    goBackToConditions(activity, it)
                }

                return rootView
            }
        }
