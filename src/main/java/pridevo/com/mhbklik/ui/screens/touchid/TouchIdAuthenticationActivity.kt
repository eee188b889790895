/*
 * Shows a screen with accept and decline buttons. Accept opens a custom info dialog sized to 80%
 * of the screen width. Closing that dialog starts MainActivity through its dismiss listener.
 * onCreate must bind the lateinit buttons before attaching their listeners.
 */
package pridevo.com.mhbklik.ui.screens.touchid

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.main.MainActivity

class TouchIdAuthenticationActivity : BaseActivity() {

    /**
     * Lateinit fields assigned in bindViews. Reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notAcceptButton: AppCompatButton
    private lateinit var acceptButton: AppCompatButton

    private fun bindViews() {
        notAcceptButton = findViewById(R.id.activity_touch_id_authentication_dont_accept_button)
        acceptButton = findViewById(R.id.activity_touch_id_authentication_accept_button)
    }

    private fun onNotAcceptClicked(view: View) {}

    private fun onAcceptClicked(view: View) {
        showInfoDialog()
    }

    private fun showInfoDialog() {
        // Inflating with a null parent drops the root layout params from the XML, so the size is
        // set later with window.setLayout.
        val dialogView = layoutInflater.inflate(R.layout.alert_box, null)

        val dialog = Dialog(this)
        dialog.setContentView(dialogView)

        val dismissButton = dialogView.findViewById<TextView>(R.id.alert_box_dismiss)
        dismissButton.setOnClickListener { dismissDialog(dialog, it) }
        // This listener runs on every dismissal: the dismiss button, the back key, or a touch
        // outside the cancelable dialog. So MainActivity starts in each of these cases.
        dialog.setOnDismissListener { onInfoDialogDismissed(it) }

        val window = dialog.window
        val size = Point()

        // If no window or display is found, size stays (0, 0) and the width used below is 0.
        val display = window?.windowManager?.defaultDisplay
        display?.getSize(size)

        val width = size.x

        // Example: a 1080 px wide display gives a dialog 864 px wide, with the height wrapping its
        // content.
        window?.setLayout((width * 0.80).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        // The transparent window background means only the inflated layout's own background is
        // drawn.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.show()
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun onInfoDialogDismissed(di: DialogInterface?) {
        // Starts MainActivity without calling finish, so this screen stays on the back stack.
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_touch_id_authentication)

        bindViews()
        notAcceptButton.setOnClickListener { onNotAcceptClicked(it) }
        acceptButton.setOnClickListener { onAcceptClicked(it) }
    }


}
