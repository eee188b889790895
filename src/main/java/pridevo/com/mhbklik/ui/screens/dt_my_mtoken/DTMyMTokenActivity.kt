/*
 * Shows the token management menu, inflating its layout through view binding and wiring each row
 * to a navigation action. Back finishes the activity, and the other rows open their own screens.
 * Biometric activation reuses the PIN screen and marks the intent with a boolean extra. Token
 * deletion is launched for a result with request code 8, so its outcome returns to this activity's
 * onActivityResult.
 */
package pridevo.com.mhbklik.ui.screens.dt_my_mtoken

import android.content.Intent
import android.os.Bundle
import android.view.View

import pridevo.com.mhbklik.databinding.ActivityDtMyMtokenBinding
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dt_my_mtoken.change_pin.DTMyMTokenChangePinActivity
import pridevo.com.mhbklik.ui.screens.dt_my_mtoken.enter_pin_delete_container.OTPPublicDeleteAccountDeviceActivity
import pridevo.com.mhbklik.ui.screens.dt_my_mtoken.generate_otp.DTMyMTokenGenerateOTPActivity
import pridevo.com.mhbklik.ui.screens.dt_pin.DTPinActivity
import pridevo.com.mhbklik.ui.screens.dt_transactions_authorization.DTMyTransactionsAuthorizationActivity
import pridevo.com.mhbklik.ui.screens.dt_transactions_consent.DTConsentActivity

class DTMyMTokenActivity : BaseActivity() {

    private lateinit var binding: ActivityDtMyMtokenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before setupClickListeners runs, because reading a lateinit
        // property before it is set throws.
        binding = ActivityDtMyMtokenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // Inside apply, this is the binding, so the activity has to be named with
        // this@DTMyMTokenActivity when building intents.
        binding.apply {
            back.setOnClickListener {
                this@DTMyMTokenActivity.finish()
            }

            changePin.setOnClickListener {
                startActivity(Intent(this@DTMyMTokenActivity, DTMyMTokenChangePinActivity::class.java))
            }

            transactionsAuthorization.setOnClickListener {
                startActivity(Intent(this@DTMyMTokenActivity, DTMyTransactionsAuthorizationActivity::class.java))
            }

            generateOtp.setOnClickListener {
                startActivity(Intent(this@DTMyMTokenActivity, DTMyMTokenGenerateOTPActivity::class.java))
            }

            consent.setOnClickListener {
                startActivity(Intent(this@DTMyMTokenActivity, DTConsentActivity::class.java))
            }

            activateBiometry.setOnClickListener {
                // The extra key is a raw string, so the receiving screen must read exactly this
                // spelling to see the flag.
                startActivity(Intent(this@DTMyMTokenActivity, DTPinActivity::class.java).apply {
                    putExtra("isBiometryEnable", true)
                })
            }

            deleteToken.setOnClickListener {
                startActivityForResult(Intent(this@DTMyMTokenActivity, OTPPublicDeleteAccountDeviceActivity::class.java), 8)
            }
        }
    }

    companion object
}
