/*
 * Shows a dialog with a title, a description, an optional image and an optional link button, all
 * read from the arguments Bundle that newInstance fills. onViewCreated reads the four values,
 * hides the image when its string is null or empty, hides the link button when the url is null or
 * blank, and makes the OK button dismiss the dialog. Because the values live in the arguments, a
 * re-created dialog shows the same content, and creating it without arguments makes
 * requireArguments throw.
 */
package pridevo.com.mhbklik.ui.custom

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.google.android.material.imageview.ShapeableImageView
import com.pridevo.hbklik.R

class PopUpNotificationImageTitleDescriptionFragmentDialog : DialogFragment() {

    /**
     * Decodes the string as base64 into bytes and then into a Bitmap; Base64.decode throws
     * IllegalArgumentException on malformed input, and nothing here catches it.
     */
    fun decodeBase64Image(encodedString: String): Bitmap {
        val decodedBytes = Base64.decode(encodedString, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.item_popup_notification_image_title_description_dialog,
            container,
            false
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing title or description becomes an empty string, so the text views are cleared
        // rather than keeping the layout's text.
        val title = requireArguments().getString(ARG_TITLE) ?: ""
        val content = requireArguments().getString(ARG_CONTENT) ?: ""
        val imageUrl = requireArguments().getString(ARG_IMAGE_URL)
        val url = requireArguments().getString(ARG_URL)

        // Inside apply the receiver is the image view, so the bare visibility and setImageBitmap
        // below act on the image and not on the text views.
        view.findViewById<ShapeableImageView>(R.id.itemPopUpImage).apply {

            val titleText = view.findViewById<TextView>(R.id.itemPopUpTitle)
            val contentText = view.findViewById<TextView>(R.id.itemPopUpDescription)

            val findOutMoreButton = view.findViewById<TextView>(R.id.itemPopUpFindOutMoreTextBtn)
            val okButton = view.findViewById<AppCompatButton>(R.id.itemPopUpOkBtn)

            titleText.setText(title)
            contentText.setText(content)

            // Only null or empty skips decoding; a string made only of spaces is still decoded.
            if(imageUrl != null && imageUrl.isNotEmpty()){
                visibility = View.VISIBLE
                setImageBitmap(decodeBase64Image(imageUrl))
            }else{
                visibility = View.GONE
            }

            // Uses isNotBlank, so a url made only of spaces hides the button.
            if(url != null && url.isNotBlank()){
                findOutMoreButton.visibility = View.VISIBLE
                findOutMoreButton.setOnClickListener {
                    // Any failure to start the view intent, such as no app handling the uri, is
                    // swallowed and the tap does nothing.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                    } catch (e: Exception) {
                    }
                }
            } else {
                findOutMoreButton.visibility = View.GONE
            }

            okButton.setOnClickListener {
                // Allows state loss so the dialog can still close after the host's state has been
                // saved.
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {

        /**
         * Argument keys shared by newInstance and onViewCreated; a null passed to newInstance is
         * stored and read back as null.
         */
        private const val ARG_TITLE = "arg_title"
        private const val ARG_CONTENT = "arg_content"
        private const val ARG_IMAGE_URL = "arg_image_url"
        private const val ARG_URL = "arg_url"


        @JvmStatic
        fun newInstance(title: String?, content: String?, imageUrl: String?, url: String?) =
            PopUpNotificationImageTitleDescriptionFragmentDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_CONTENT, content)
                    putString(ARG_IMAGE_URL, imageUrl)
                    putString(ARG_URL, url)
                }
            }
    }
}
