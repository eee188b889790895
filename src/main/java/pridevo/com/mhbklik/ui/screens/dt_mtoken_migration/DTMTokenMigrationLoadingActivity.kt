/*
 * Tapping anywhere on the layout root opens DTCreatePinActivity with no extras, reports RESULT_OK
 * to the caller and closes this screen.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_migration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import pridevo.com.mhbklik.databinding.ActivityDtMtokenMigrationLoadingBinding
import pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.create_pin.DTCreatePinActivity

class DTMTokenMigrationLoadingActivity: AppCompatActivity() {

    private lateinit var binding: ActivityDtMtokenMigrationLoadingBinding

    private fun onContinueClicked(view: View) {
        val intent = Intent(this, DTCreatePinActivity::class.java)
        startActivity(intent)
        // Set before finish so the caller that started this screen for a result receives OK.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDtMtokenMigrationLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The listener sits on the root view, so the whole screen acts as the continue button.
        binding.root.setOnClickListener(::onContinueClicked)
    }
}
