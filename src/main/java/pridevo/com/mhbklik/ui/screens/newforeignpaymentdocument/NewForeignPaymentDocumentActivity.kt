/*
 * Collects a supporting document and a payment description for a foreign payment, then hands the
 * payment on to the overview screen. onCreate reads the payment data from the launching intent,
 * and initViews wires the toolbar, the next button, the document chooser and the description
 * field. Picking a type in the bottom sheet calls onDocumentTypeSelected, which starts the camera,
 * gallery or file picker and adds a document row at once. onActivityResult then Base64-encodes the
 * chosen file into the shared FileSingleton with a type label, and enables the next button or
 * rolls the row back through hiddenIcon. Back and up navigation clear FileSingleton, and a
 * successful overview result closes this screen with RESULT_OK.
 */
package pridevo.com.mhbklik.ui.screens.newforeignpaymentdocument

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import butterknife.ButterKnife

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pridevo.hbklik.R

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import pridevo.com.mhbklik.data.models.aa_dt.BankContent
import pridevo.com.mhbklik.data.models.aa_dt.FileSingleton
import pridevo.com.mhbklik.data.models.aa_dt.InternationalPaymentDT
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.NewPaymentForeignDocumentBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.foreignpaymentoverview.ForeignPaymentOverviewActivity
import pridevo.com.mhbklik.util.Constants
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.AccountsManager

/**
 * Acts as the bottom sheet's listener: the sheet reports the chosen document type through
 * onDocumentTypeSelected, and the outcome of the launched picker comes back through
 * onActivityResult.
 */
class NewForeignPaymentDocumentActivity : BaseActivity(), NewPaymentForeignDocumentBottomSheetFragment.NewForeignPaymentDocumentInterface {

    /**
     * When true, the next button starts disabled and a document must be attached to enable it.
     * When false, the button is enabled from the start and disableNextButton does nothing, so a
     * document is optional.
     */
    private var shouldMakePayment: Boolean = false
    /**
     * Receives the typed description before it is forwarded. Its recipient name, address and city
     * lengths also count toward the character limit in computeCharCount.
     */
    private var foreignPayment: InternationalPaymentDT? = null
    private var bankContent: BankContent? = null
    private var countryName: String? = null
    private var commissionAmount: Double = 0.0
    /**
     * Empty when the intent carries no such extra; it is only passed through to the overview
     * screen.
     */
    private var updatePaymentId: String = ""
    private var nextButton: AppCompatButton? = null
    private var userType: String = ""
    /**
     * Upper bound for the combined count kept in charCount, not for the description text alone.
     */
    private var maxLength: Int? = Constants.documentTextLimit
    /**
     * Assigned on each type selection to a newly inflated row. onActivityResult writes the
     * resolved name into whichever row was inflated last, so a result that arrives before any
     * selection has no row to write to.
     */
    private lateinit var documentView: View
    private var chooseDocumentView: View? = null
    private var chooseLinearLayout: LinearLayout? = null
    private var toolbar: Toolbar? = null
    private var toolbarTitle: TextView? = null
    private var hiddenIcon: ImageView? = null
    private var paymentPurposeTitle: TextView? = null
    private var hintText: TextView? = null
    private var paymentPurposeLayout: TextInputLayout? = null
    private var descriptionInput: TextInputEditText? = null
    /**
     * Sum of the description length and the recipient name, address and city lengths, refreshed by
     * computeCharCount on every edit.
     */
    private var charCount: Int = 0
    private var saveByTemplateBtnVisibility: Boolean = true
    /**
     * Holds the provider's display name of the picked file, or a timestamp when none is found. It
     * is forwarded to the overview as passedDocumentName.
     */
    private var documentName: String? = null
    /**
     * Non-null only after the camera permission was just granted and a MediaStore entry was
     * created. onActivityResult then reads the name and, if needed, the photo from this URI
     * instead of the returned intent.
     */
    private var cameraImageUri: Uri? = null

    /**
     * Route onActivityResult to the matching branch. The overview screen uses the literal code 8,
     * which differs from all three.
     */
    private val cameraRequestCode = 1002
    private val pickImageRequestCode = 1004
    private val pickDocumentRequestCode = 1003


    /**
     * Created with the activity as listener when the instance is built, and reused for every show
     * and dismiss.
     */
    private val bottomSheetFragment =
        NewPaymentForeignDocumentBottomSheetFragment.newInstance(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back callback resets the stored file content and type before closing, so the next
        // payment screen starts without this attachment.
        onBackPressedDispatcher.addCallback(this) {
            clearPaymentFile()
            finish()
        }
        setContentView(R.layout.activity_new_foreign_payment_document)
        ButterKnife.bind(this)

        // userType is read from AccountsManager here.
        userType = AccountsManager.getInstance().userType

        // Each extra falls back to a default when absent: false, an empty id, null objects, a zero
        // commission and a visible template button.
        shouldMakePayment = intent.getBooleanExtra("shouldMakePayment", false)
        updatePaymentId = intent.getStringExtra("updatePaymentId") ?: ""
        foreignPayment = intent.getParcelableExtra("foreignPayment")
        bankContent = intent.getParcelableExtra("bankContent")
        countryName = intent.getStringExtra("countryName")
        commissionAmount = intent.getDoubleExtra("commissionAmount", 0.0)
        saveByTemplateBtnVisibility = intent.getBooleanExtra("saveByTemplateBtnVisibility", true)

        // These lookups must run before initViews, which reads paymentPurposeLayout and
        // chooseDocumentView.
        paymentPurposeTitle = findViewById(R.id.payment_purpose_title_hint_text)
        hintText = findViewById(R.id.new_payment_foreign_document_hint)
        paymentPurposeLayout = findViewById(R.id.include_new_payment_foreign_document_payment_purpose)
        chooseDocumentView = findViewById(R.id.include_new_payment_foreign_document_choose_document)
        chooseLinearLayout = findViewById(R.id.new_payment_foreign_document_choose_linear_layout)

        initViews()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The camera permission is requested with pickDocumentRequestCode. On a grant, the
        // photo is written to a new MediaStore entry whose URI is kept in cameraImageUri, so its
        // display name can be read back in onActivityResult. On a refusal, the row added on
        // selection is rolled back through hiddenIcon.
        if (requestCode == pickDocumentRequestCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The entry gets only a title. Its URI is handed to the camera as EXTRA_OUTPUT, so the
            // photo is written there.
            val values = ContentValues()
            values.put(MediaStore.Images.Media.TITLE, "MyPicture")
            cameraImageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

            // With EXTRA_OUTPUT set, camera apps usually store the full image at the URI and
            // return no "data" thumbnail, which is why onActivityResult can fall back to decoding
            // cameraImageUri.
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
            startActivityForResult(intent, cameraRequestCode)
        } else if (requestCode == pickDocumentRequestCode) {
            hiddenIcon?.performClick()
        }
    }

    /**
     * document is compared against localized resource strings. A value matching none of them
     * launches nothing, but the row below is still added.
     */
    override fun onDocumentTypeSelected(document: String, icon: Drawable) {
        if (document == resources.getString(R.string.create_photo)) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), pickDocumentRequestCode)
            } else {
                // Clearing the URI here makes onActivityResult read the name and thumbnail from
                // the returned intent rather than from an entry created by an earlier permission
                // grant.
                cameraImageUri = null
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                startActivityForResult(cameraIntent, cameraRequestCode)
            }
        } else if (document == resources.getString(R.string.add_photo)) {
            // The gallery pick is limited to JPEG and PNG images. Their MIME type later decides
            // which format they are re-encoded in.
            val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            galleryIntent.type = "image/*"
            galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
            startActivityForResult(galleryIntent, pickImageRequestCode)
        } else if (document == resources.getString(R.string.add_document)) {
            // Any file type may be picked here; the type and size checks happen in
            // onActivityResult.
            val pickDocumentIntent = Intent().setType("*/*").setAction(Intent.ACTION_GET_CONTENT)
            startActivityForResult(Intent.createChooser(pickDocumentIntent, "Select a file"), pickDocumentRequestCode)
        }

        // The row is added before the picker returns, so any later cancellation, refusal or
        // rejection has to hide it again through hiddenIcon.
        documentView = LayoutInflater.from(this).inflate(R.layout.dt_payment_receiver_activity_item, chooseLinearLayout, false)
        documentView.findViewById<ImageView>(R.id.dt_payment_receiver_item_icon).setImageDrawable(icon)

        documentView.setBackgroundResource(R.drawable.shape_dt_rect_white_5_rad)

        // While a document row is shown, the chooser is hidden, so only one document is offered at
        // a time.
        chooseLinearLayout!!.findViewById<ConstraintLayout>(R.id.include_new_payment_foreign_document_choose_document).visibility = View.GONE
        hiddenIcon = documentView.findViewById(R.id.hidden_icon)
        hiddenIcon?.visibility = View.VISIBLE
        // Tapping the hidden icon undoes the selection in the UI by showing the chooser again and
        // hiding this row. onActivityResult calls performClick on it to roll back a rejected or
        // cancelled pick, and onRequestPermissionsResult on a refused camera permission.
        hiddenIcon?.setOnClickListener {
            chooseLinearLayout!!.findViewById<ConstraintLayout>(R.id.include_new_payment_foreign_document_choose_document).visibility = View.VISIBLE
            documentView.visibility = View.GONE

            disableNextButton()
        }
        // Rows hidden by earlier rollbacks stay in the layout as GONE children; each selection
        // appends a new one.
        chooseLinearLayout!!.addView(documentView)

        // Dismiss is called after the picker intent has already been started.
        bottomSheetFragment.dismiss()
    }

    /**
     * The counter shows the combined count against maxLength. For example, a 20-character
     * description with recipient name, address and city of 10, 15 and 5 characters shows 50 out of
     * the limit.
     */
    private fun setupMaxLengthWatcher(editText: EditText) {
        charCount = computeCharCount(editText)

        editText.addTextChangedListener(object : TextWatcher {
            // Snapshot taken before each edit, restored when the edit would push the combined
            // count past the limit.
            private var previousText: String = ""

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
                previousText = charSequence?.toString() ?: ""
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                charCount = computeCharCount(editText)
                // maxLength is initialised from Constants.documentTextLimit, and the non-null assertion
                // relies on it being non-null.
                if (charCount <= maxLength!!) {
                    val counterView = findMaxLengthView(editText)
                    counterView?.apply {
                        visibility = View.VISIBLE
                        text = "$charCount/$maxLength"
                    }
                } else {
                    // The listener is detached while the old text is restored, so setText does not
                    // trigger afterTextChanged again. The cursor is then moved to the end of the
                    // restored text.
                    editText.removeTextChangedListener(this)
                    editText.setText(previousText)
                    editText.setSelection(previousText.length)
                    editText.addTextChangedListener(this)
                }
            }
        })
        // Shows the counter for the prefilled text before the user types anything.
        val counterView = findMaxLengthView(editText)
        counterView?.apply {
            visibility = View.VISIBLE
            text = "$charCount/$maxLength"
        }
    }

    /**
     * Both values are set to empty strings, not null. Back and up navigation each call this.
     */
    private fun clearPaymentFile() {
        FileSingleton.getInstance().setmPaymentFileContent("")
        FileSingleton.getInstance().setmPaymentFileMimeType("")
    }

    private fun showDocumentHint() {
        paymentPurposeLayout?.visibility = View.VISIBLE
        paymentPurposeTitle?.visibility = View.VISIBLE
        // The hint switches to the text telling the user to attach a document or reject.
        hintText?.text = getString(R.string.also_need_to_deliver_document_or_reject)
    }

    private fun initToolbar() {
        toolbar = findViewById(R.id.new_payment_foreign_document_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.new_payment_foreign_document_toolbar_title)
        setSupportActionBar(toolbar)
        // The default title is hidden because toolbarTitle shows the screen title instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupToolbar(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            R.string.required_documentation,
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false,
        )
    }

    private fun initViews() {
        initToolbar()

        showDocumentHint()

        nextButton = findViewById(R.id.new_foreign_payment_foreign_amount_and_bill_next_btn)
        nextButton?.apply {
            setOnClickListener {
                // Earlier errors on the description layout are cleared before the fields are
                // checked again.
                Utils.clearLayoutError(this@NewForeignPaymentDocumentActivity, paymentPurposeLayout)
                // The overview opens only when the description field is not empty.
                if (Utils.hasEmptyField(listOf(descriptionInput)) == false) {
                    // The typed description is written into foreignPayment before the object is
                    // put into the intent, so the overview receives it.
                    foreignPayment?.description = descriptionInput?.text.toString()
                    startActivityForResult(
                        Intent(this@NewForeignPaymentDocumentActivity, ForeignPaymentOverviewActivity::class.java)
                            .putExtra("updatePaymentId", updatePaymentId)
                            .putExtra("shouldMakePayment", shouldMakePayment)
                            .putExtra("passedDocumentName", documentName.toString())
                            .putExtra("countryName", countryName)
                            .putExtra("bankContent", bankContent)
                            .putExtra("saveByTemplateBtnVisibility", saveByTemplateBtnVisibility)
                            .putExtra("commissionAmount", commissionAmount)
                            .putExtra("foreignPayment", foreignPayment)
                        , 8,
                    )
                }
            }
        }

        // Sets the starting button state from shouldMakePayment; later changes come from document
        // results and rollbacks.
        if (!shouldMakePayment) {
            enableNextButton()
        } else {
            disableNextButton()
        }

        chooseDocumentView!!.setOnClickListener {
            bottomSheetFragment.show(supportFragmentManager, bottomSheetFragment.tag)
        }

        paymentPurposeLayout?.hint = getString(R.string.payment_description)
        // The description field is found inside the included layout and prefilled from
        // foreignPayment. The watcher is attached after prefilling, so the first count includes
        // that text.
        descriptionInput = paymentPurposeLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        descriptionInput?.text = Editable.Factory.getInstance().newEditable(foreignPayment?.description ?: "")
        setupMaxLengthWatcher(descriptionInput!!)
    }

    private fun disableNextButton() {
        // Does nothing when shouldMakePayment is false, so rollbacks never block the button when a
        // document is optional.
        if (shouldMakePayment) {
            nextButton?.apply {
                isClickable = false
                isEnabled = false
                background = getDrawable(R.drawable.dt_new_document_button_grey)
            }
        }
    }

    private fun enableNextButton() {
        nextButton?.apply {
            isClickable = true
            isEnabled = true
            background = getDrawable(R.drawable.shape_dt_rect_orange_button_gradient_24_rad)
        }
    }

    private fun encodeToBase64(bytes: ByteArray): String {
        // DEFAULT output wraps lines, and every caller strips the newlines before storing the
        // result.
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    /**
     * Walks up at most five ancestor ViewGroups and searches each one's subtree for the counter
     * view. It returns the first match, or null when none is found within that range.
     */
    private fun findMaxLengthView(text: EditText): TextView? {
        var parent = text.parent
        var count = 0
        while (parent is ViewGroup && count < 5) {
            val view = parent.findViewById<TextView?>(R.id.maxLengthCharacter)
            if (view != null) {
                return view
            }
            parent = parent.parent
            count++
        }
        return null
    }

    /**
     * Updates the charCount field as a side effect as well as returning the sum. Missing recipient
     * fields count as zero.
     */
    private fun computeCharCount(text: EditText): Int {
        val purposeLength = text.text?.length ?: 0
        val addressLength = foreignPayment?.recipientAddress?.length ?: 0
        val cityLength = foreignPayment?.recipientCity?.length ?: 0
        val nameLength = foreignPayment?.recipientName?.length ?: 0
        charCount = purposeLength + addressLength + cityLength + nameLength
        return charCount
    }

    /**
     * Returns null when the provider gives no cursor, no row or no DISPLAY_NAME column.
     */
    private fun getFileName(uri: Uri?): String? {
        return if (uri != null) {
            val cursor = contentResolver.query(uri, null, null, null, null)
            val columnIndex = cursor?.getColumnIndex(OpenableColumns.DISPLAY_NAME) ?: -1
            // Only the first row's display name is read, and the cursor is closed whichever branch
            // was taken.
            val fileName = if (cursor != null && columnIndex >= 0 && cursor.moveToFirst()) cursor.getString(columnIndex) else null
            cursor?.close()
            fileName
        } else {
            null
        }
    }

    /**
     * Returns statSize of the opened descriptor, or 0 when the provider returns none. use closes
     * the descriptor.
     */
    private fun getFileSize(uri: Uri): Long {
        val fileDescriptor = contentResolver.openFileDescriptor(uri, "r")
        return fileDescriptor?.use { descriptor ->
            val length = descriptor.statSize
            length
        } ?: 0
    }



    override fun onSupportNavigateUp(): Boolean {
        clearPaymentFile()
        // onBackPressed goes through the dispatcher callback registered in onCreate, which clears
        // the file again and finishes.
        onBackPressed()
        return true
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch is passed to trackTouch before normal dispatch.
        trackTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the overview succeeds under request code 8, the success result is passed back to
        // this screen's caller and this screen closes. Any other overview result leaves this
        // screen as it is. Other request codes are returns from a picker, and their name is resolved.
        if (requestCode == 8 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, Intent())
            finish()
        } else if (requestCode == 8) {
            // Returning here also skips the cancellation rollback at the end, so a back press from
            // the overview keeps the chosen document row.
            return
        } else {
            documentName = if (requestCode == cameraRequestCode) {
                // A camera result takes its name from cameraImageUri only when the permission had
                // just been granted; otherwise it uses the URI in the returned intent.
                if (cameraImageUri != null) getFileName(cameraImageUri) else getFileName(data?.data)
            } else {
                getFileName(data?.data)
            }
        }
        try {
            if (documentName.isNullOrEmpty()) {
                // The fallback name follows the pattern of eight date digits, an underscore and
                // six time digits, in the device locale.
                val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                documentName = dateFormat.format(Date())
            }

            // The name is written into the most recently added row.
            documentView.findViewById<TextView>(R.id.dt_payment_receiver_item_title).text = documentName


        // This branch uses the preview bitmap in the "data" extra. When that extra is absent, the
        // photo written to cameraImageUri is read instead.
        if (requestCode == cameraRequestCode) {
            val extras = data?.extras
            val bitmap = if (extras != null && extras.containsKey("data")) extras.get("data") as Bitmap
                else if (resultCode == RESULT_OK) cameraImageUri?.let { uri -> contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } } else null
            if (bitmap != null) {
                val outputStream = ByteArrayOutputStream()
                // A bitmap with alpha is stored as PNG and any other as JPEG, both at quality 100.
                val mimeType = if (bitmap.hasAlpha()) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                bitmap.compress(mimeType, 100, outputStream)
                val byteArray = outputStream.toByteArray()
                val base64Image = Base64.encodeToString(byteArray, Base64.DEFAULT)
                // Line breaks from the DEFAULT encoding are removed before storing.
                val modifiedString = base64Image.replace("\n", "")
                val typeString = when (mimeType) {
                    Bitmap.CompressFormat.PNG -> "PNG"
                    else -> "JPEG"
                } // JPEG is the default
                FileSingleton.getInstance().setmPaymentFileContent(modifiedString)
                FileSingleton.getInstance().setmPaymentFileMimeType(typeString)
                // typeString is always PNG or JPEG here, so the result depends only on whether the
                // encoded string is empty.
                if (base64Image != "" && (typeString == "PNG" || typeString == "JPG" || typeString == "JPEG")) {
                    enableNextButton()
                } else {
                    hiddenIcon?.performClick()
                    disableNextButton()
                }
            }
        } else if (requestCode == pickImageRequestCode) {
            val selectedImageUri = data?.data
            if (selectedImageUri != null) {
                try {
                    val inputStream = contentResolver.openInputStream(selectedImageUri)
                    // The picked image is decoded and re-encoded rather than copied byte for byte.
                    val bitmap = BitmapFactory.decodeStream(inputStream)
                    // image/png maps to PNG, and every other type, including a null type, is
                    // re-encoded as JPEG.
                    val mimeType = contentResolver.getType(selectedImageUri)
                    val mimeFormat = when (mimeType) {
                        "image/png" -> Bitmap.CompressFormat.PNG
                        "image/jpeg" -> Bitmap.CompressFormat.JPEG
                        else -> Bitmap.CompressFormat.JPEG
                    } // JPEG is the default

                    val outputStream = ByteArrayOutputStream()
                    bitmap.compress(mimeFormat, 100, outputStream)
                    val byteArray = outputStream.toByteArray()
                    val base64Image = Base64.encodeToString(byteArray, Base64.DEFAULT)
                    val modifiedString = base64Image.replace("\n", "")
                    FileSingleton.getInstance().setmPaymentFileContent(modifiedString)
                    // The enum name, PNG or JPEG, is stored as the type label.
                    FileSingleton.getInstance().setmPaymentFileMimeType(mimeFormat.name)
                    if (base64Image != "" && (mimeFormat.name == "PNG" || mimeFormat.name == "JPG" || mimeFormat.name == "JPEG")) {
                        enableNextButton()
                    } else {
                        hiddenIcon?.performClick()
                        disableNextButton()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        } else if (requestCode == pickDocumentRequestCode) {
            val selectedDocumentUri = data?.data
            if (selectedDocumentUri != null) {
                // The limit is 10 × 1024 × 1024 bytes: 10485759 bytes passes and 10485760 is
                // rejected. A size of 0 from getFileSize counts as under the limit.
                val fileSize = getFileSize(selectedDocumentUri)
                // Documents of 10 MB or more are rejected
                val canBeUploaded = fileSize < 10485760L
                val mimeType = contentResolver.getType(selectedDocumentUri)
                val mimeFormat = Utils.getMimeTypeLabel(mimeType)
                // Utils.getMimeTypeLabel is expected to map the provider's MIME type to one of
                // these upper-case names. Anything else, or an oversized file, shows the dialog
                // and rolls back the selection.
                if (!listOf(
                        "PDF",
                        "HEIC",
                        "HEIF",
                        "JPG",
                        "JPEG",
                        "PNG",
                        "DOCX",
                        "XLSX",
                    ).contains(mimeFormat) ||
                    !canBeUploaded
                ) {

                    // The dialog asks the user to choose another document; the row is then rolled
                    // back.
                    standardDialog.setTitleAndMessage(getString(R.string.format_not_supported), getString(R.string.choose_another_document))
                    standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                    standardDialog.show()

                    hiddenIcon?.performClick()

                    disableNextButton()
                } else {
                    try {
                        // The whole file is read into memory before encoding. A null stream leaves
                        // the content null.
                        val inputStream = contentResolver.openInputStream(selectedDocumentUri)
                        val fileBytes = inputStream?.readBytes()
                        val base64Document = fileBytes?.let { encodeToBase64(it) }
                        val modifiedString = base64Document?.replace("\n", "")
                        FileSingleton.getInstance().setmPaymentFileContent(modifiedString)
                        FileSingleton.getInstance().setmPaymentFileMimeType(mimeFormat)
                        // The row title is written again after the content has been stored.
                        documentView.findViewById<TextView>(R.id.dt_payment_receiver_item_title).text = documentName
                        // The format part always passes here because the outer check already
                        // filtered the list, so only empty or null content rolls the row back.
                        if ((modifiedString == "" || modifiedString == null) || (mimeFormat != "PDF" &&
                                    mimeFormat != "HEIC" &&
                                    mimeFormat != "HEIF" &&
                                    mimeFormat != "JPG" &&
                                    mimeFormat != "JPEG" &&
                                    mimeFormat != "PNG" &&
                                    mimeFormat != "DOCX" &&
                                    mimeFormat != "XLSX")
                        ) {
                            hiddenIcon?.performClick()
                            disableNextButton()
                        } else {
                            enableNextButton()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        } catch(e: Exception) {
            e.printStackTrace()
        }
        // A cancelled picker or camera rolls back the row that was added on selection.
        if (resultCode == RESULT_CANCELED) {
            hiddenIcon?.performClick()
        }
    }
}
