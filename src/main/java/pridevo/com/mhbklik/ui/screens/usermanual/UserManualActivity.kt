/*
 * Offers the user manual PDF that ships in the app's assets. The back icon finishes the activity.
 * The download button copies the asset into the cache directory, turns the copy into a content URI
 * through FileProvider, and opens a share chooser with read access granted. bindViews must run
 * after setContentView.
 */
package pridevo.com.mhbklik.ui.screens.usermanual

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.ui.base.BaseActivity
import java.io.File
import java.io.FileOutputStream

class UserManualActivity : BaseActivity() {

    private lateinit var downloadManualButton: ConstraintLayout
    private lateinit var goBackIcon: ImageView

    private fun bindViews() {
        downloadManualButton = findViewById(R.id.fragment_user_manual_download_manual_button)
        goBackIcon = findViewById(R.id.fragment_user_manual_back_icon)
        goBackIcon.setOnClickListener { onGoBackClicked(it) }
        downloadManualButton.setOnClickListener { downloadManual(it) }
    }

    private fun onGoBackClicked(view: View) {
        finish()
    }

    // Copies the bundled PDF into the cache directory and offers it for sharing
    private fun downloadManual(view: View) {
        val assets = assets
        // AssetManager.open throws IOException if this path is absent from the assets.
        val inputStream = assets.open("pdf/Uputstvo_za_novi_mHB_klik.pdf")
        // The name is fixed, so each tap overwrites the previous copy. The system may clear
        // cacheDir when storage runs low.
        val file = File(cacheDir, "korisnicko uputstvo.pdf")
        val outputStream = FileOutputStream(file)

        val buffer = ByteArray(1024)
        var length: Int
        // read returns up to 1024 bytes, or -1 at the end. Only length bytes are written, so for a
        // 2348-byte file the chunks are 1024, 1024 and then 300 bytes, and no stale buffer bytes
        // are written.
        while (inputStream.read(buffer).also { length = it } != -1) {
            outputStream.write(buffer, 0, length)
        }
        inputStream.close()
        outputStream.close()

        // The authority must match a FileProvider declared in the manifest with a path covering
        // the cache directory. Otherwise getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(this, "com.pridevo.hbklik.fileprovider", file)

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "application/pdf"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        // Without this grant, the app chosen in the chooser could not read the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        startActivity(Intent.createChooser(shareIntent, "Save/Share PDF using:"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_manual2)

        bindViews()
    }

}
