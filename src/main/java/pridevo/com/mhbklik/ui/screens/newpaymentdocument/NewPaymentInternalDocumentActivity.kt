/*
 * Collects the description and the debit and credit model and reference numbers of a domestic
 * payment, lets the user attach one supporting document, and passes the payment on to a preview
 * screen. onCreate reads the payment, commission, user type and flags from the launching intent,
 * finds the views and calls setupViews, which fills the inputs from the payment. The bottom sheet
 * calls onItemSelected, which starts the camera, an image picker or a file chooser and adds a
 * document row. onActivityResult then Base64-encodes the chosen content into FileSingleton and
 * either keeps or undoes that row. Next validates the inputs, copies them into the payment and
 * opens the preview with request code 8; an OK result from it finishes this screen with OK.
 */
package pridevo.com.mhbklik.ui.screens.newpaymentdocument

import android.Manifest
import android.app.Activity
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
import android.text.InputFilter
import android.text.InputType
import android.util.Base64
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pridevo.hbklik.R
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentDT
import pridevo.com.mhbklik.data.models.aa_dt.FileSingleton
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.NewPaymentDocumentBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.paymentdomesticserviceoverview.PaymentDomesticPreviewActivity
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.AccountsManager

/**
 * Implements the bottom sheet's interface so the sheet can report the user's choice through
 * onItemSelected.
 */
class NewPaymentInternalDocumentActivity : BaseActivity(), NewPaymentDocumentBottomSheetFragment.NewPaymentDocumentInterface {
    private var hintToolbar: Toolbar? = null
    private var toolbarTitleView: TextView? = null
    private var nextButton: AppCompatButton? = null

    private var chooseDocumentInclude: View? = null
    private var chooseLinearLayout: LinearLayout? = null

    private var documentHintView: TextView? = null
    private var paymentPurposeTitleView: TextView? = null
    private var creditDebitNumberTitleView: TextView? = null
    private var domesticLinearLayoutOne: LinearLayout? = null
    private var domesticLinearLayoutTwo: LinearLayout? = null

    private var paymentPurposeLayout: TextInputLayout? = null
    private var paymentPurposeInput: TextInputEditText? = null
    private var debitModelLayout: TextInputLayout? = null
    private var debitNumberLayout: TextInputLayout? = null
    private var creditModelLayout: TextInputLayout? = null
    private var creditNumberLayout: TextInputLayout? = null
    private var debitModelInput: TextInputEditText? = null
    private var debitNumberInput: TextInputEditText? = null
    private var creditModelInput: TextInputEditText? = null
    private var creditNumberInput: TextInputEditText? = null

    /**
     * Read from AccountsManager in onCreate; only the value "FIOS" changes anything, and it
     * selects the other hint string in updateHintText.
     */
    private var userType: String = ""
    /**
     * Taken from the intent extra, defaulting to false, and forwarded unchanged to the preview.
     * When true, Next starts disabled and disableNextButton takes effect; when false, Next starts
     * enabled and disableNextButton does nothing.
     */
    private var shouldMakePayment: Boolean = false
    /**
     * Becomes "" when the intent carries no such extra, and is forwarded unchanged to the preview.
     */
    private var updatePaymentId: String = ""

    /**
     * Set once in onCreate from a required parcelable extra. setupViews reads it and onNextClicked
     * writes the edited fields back into it before it is sent to the preview.
     */
    private lateinit var domesticPayment: DomesticPaymentDT
    /**
     * Assigned only in onItemSelected, so onActivityResult and resetDocumentChoice rely on a
     * document having been chosen first.
     */
    private lateinit var documentView: View

    /**
     * The remove icon on the current document row. Clicking it runs resetDocumentChoice, and the
     * result handlers call performClick on it to undo a choice that failed or was cancelled.
     */
    private var hiddenIconView: ImageView? = null
    /**
     * Non-null only after the camera permission is granted in onRequestPermissionsResult, which
     * inserts a MediaStore row for the camera to write into. It is cleared when the permission was
     * already held, so the result handler reads the inline thumbnail instead.
     */
    private var cameraImageUri: Uri? = null
    private var documentName: String? = null
    /**
     * Comes from the intent, defaulting to 0.0, and is only forwarded to the preview.
     */
    private var commission: Double = 0.0

    /**
     * Created with the activity and given this activity as its listener, so one sheet instance is
     * shown and dismissed again for every choice.
     */
    private val documentSheet = NewPaymentDocumentBottomSheetFragment.newInstance(this)
    private val REQUEST_CODE_CAMERA = 1002
    private val REQUEST_CODE_PICK = 1004
    /**
     * Also serves as the request code of the camera permission request, which is how
     * onRequestPermissionsResult recognises that request.
     */
    private val REQUEST_CODE_FILE = 1003

    /**
     * Handles only the camera permission request. When it is granted, the photo is captured into a
     * new MediaStore entry titled "MyPicture". When it is refused, the document row that
     * onItemSelected already added is removed again through the hidden icon.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            REQUEST_CODE_FILE -> {
                // An empty grantResults array means the request was interrupted, so it is treated
                // the same as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val values = ContentValues()
                    values.put(MediaStore.Images.Media.TITLE, "MyPicture")
                    cameraImageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
                    startActivityForResult(intent, REQUEST_CODE_CAMERA)
                } else {
                    hiddenIconView?.performClick()
                }
            }
        }
    }

    /**
     * Must run after onCreate has found the layouts and read domesticPayment, because the layouts
     * are dereferenced with !! and the inputs are filled from the payment.
     */
    private fun setupViews() {
        setupToolbar()
        updateHintText()
        nextButton = findViewById(R.id.new_payment_document_next_btn)

        nextButton?.setOnClickListener {
            onNextClicked(it)
        }
        // For example, with shouldMakePayment false the button is enabled here, and a later reset
        // leaves it enabled because disableNextButton only acts when the flag is true.
        if (!shouldMakePayment) {
            enableNextButton()
        } else {
            disableNextButton()
        }
        chooseDocumentInclude!!.setOnClickListener { showDocumentSheet(it) }

        paymentPurposeLayout?.hint = getString(R.string.payment_description)
        // Every included layout contains a child with the same id, so each lookup has to be made
        // inside its own layout to reach the right input.
        paymentPurposeInput = paymentPurposeLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        // A null field of the payment becomes an empty input rather than the text "null".
        paymentPurposeInput?.text = Editable.Factory.getInstance().newEditable(domesticPayment.description ?: "")

        debitModelLayout?.hint = "Model"
        debitModelInput = debitModelLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        debitModelInput?.text = Editable.Factory.getInstance().newEditable(domesticPayment.debitModelNumber ?: "")
        // The model inputs accept only digits and at most two characters; the reference-number
        // inputs have no such limits.
        debitModelInput?.inputType = InputType.TYPE_CLASS_NUMBER
        debitModelInput?.filters = arrayOf(InputFilter.LengthFilter(2))

        debitNumberLayout?.hint = getString(R.string.payment_reference_number)
        debitNumberInput = debitNumberLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        debitNumberInput?.text = Editable.Factory.getInstance().newEditable(domesticPayment.debitNumber ?: "")

        creditModelLayout?.hint = "Model"
        creditModelInput = creditModelLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        creditModelInput?.text = Editable.Factory.getInstance().newEditable(domesticPayment.creditModelNumber ?: "")
        creditModelInput?.inputType = InputType.TYPE_CLASS_NUMBER
        creditModelInput?.filters = arrayOf(InputFilter.LengthFilter(2))

        creditNumberLayout?.hint = getString(R.string.approval_reference_number)
        creditNumberInput = creditNumberLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        creditNumberInput?.text = Editable.Factory.getInstance().newEditable(domesticPayment.creditNumber ?: "")
    }

    /**
     * All three required layouts are passed to validateRequired, not only the first empty one. The
     * payment is updated and the preview is started only when hasEmptyField returns exactly false.
     * The model inputs are not checked and may be left empty.
     */
    private fun onNextClicked(view: View) {
        Utils.validateRequired(this, paymentPurposeLayout)
        Utils.validateRequired(this, debitNumberLayout)
        Utils.validateRequired(this, creditNumberLayout)

        if (Utils.hasEmptyField(listOf(paymentPurposeInput, debitNumberInput, creditNumberInput)) == false) {
            domesticPayment.description = paymentPurposeInput?.text.toString()
            domesticPayment.debitModelNumber = debitModelInput?.text.toString()
            domesticPayment.debitNumber = debitNumberInput?.text.toString()
            domesticPayment.creditModelNumber = creditModelInput?.text.toString()
            domesticPayment.creditNumber = creditNumberInput?.text.toString()

            val intent = Intent(this, PaymentDomesticPreviewActivity::class.java)
                    .putExtra("updatePaymentId", updatePaymentId)
                    .putExtra("shouldMakePayment", shouldMakePayment)
            // Request code 8 is the value onActivityResult checks to finish this screen once the
            // preview returns OK. The document content is not put in this intent; it stays in
            // FileSingleton.
            startActivityForResult(intent.putExtra("domesticPayment", domesticPayment).putExtra("commission", commission), 8)
        }
    }

    private fun showDocumentSheet(view: View) {
        documentSheet.show(supportFragmentManager, documentSheet.tag)
    }

    /**
     * Has an effect only when shouldMakePayment is true, so a document is required before Next
     * only in that mode.
     */
    private fun disableNextButton() {
        if (shouldMakePayment) {
            nextButton?.isClickable = false
            nextButton?.isEnabled = false
            nextButton?.background = getDrawable(R.drawable.dt_new_document_button_grey)
        }
    }

    private fun enableNextButton() {
        nextButton?.isClickable = true
        nextButton?.isEnabled = true
        nextButton?.background = getDrawable(R.drawable.shape_dt_rect_orange_button_gradient_24_rad)
    }

    /**
     * Base64.DEFAULT wraps the output with line breaks, which the callers strip before storing it.
     */
    private fun encodeBase64(bytes: ByteArray): String {
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    /**
     * A null uri returns null without querying.
     */
    private fun getDisplayName(uri: Uri?): String? {
        uri?.let {
            // When the provider gives no cursor, no rows, or no DISPLAY_NAME column, the name is
            // null. Otherwise the cursor is read at its first row.
            contentResolver.query(uri, null, null, null, null)?.use { returnCursor ->
                val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (nameIndex >= 0 && returnCursor.moveToFirst()) {
                    return returnCursor.getString(nameIndex)
                }
            }
        }
        return null
    }

    /**
     * Returns the descriptor's statSize, or 0 when the resolver gives no descriptor.
     */
    private fun getFileSize(uri: Uri): Long {
        contentResolver.openFileDescriptor(uri, "r")?.use {
            return it.statSize
        }
        return 0
    }

    /**
     * The old row is hidden, not removed, so it stays a child of chooseLinearLayout while the
     * chooser shows again.
     */
    private fun resetDocumentChoice(view: View) {
        chooseLinearLayout!!.findViewById<ConstraintLayout>(R.id.include_new_payment_document_choose_document).visibility = View.VISIBLE
        documentView.visibility = View.GONE
        disableNextButton()
    }

    /**
     * Apart from choosing the hint string, it always makes the purpose and number sections
     * visible.
     */
    private fun updateHintText() {

        if (userType == "FIOS") {
            documentHintView?.text = getString(R.string.also_need_to_deliver_document_or_reject_fios)
        } else {
            documentHintView?.text = getString(R.string.also_need_to_deliver_document_or_reject)
        }

        paymentPurposeLayout?.visibility = View.VISIBLE
        paymentPurposeTitleView?.visibility = View.VISIBLE
        creditDebitNumberTitleView?.visibility = View.VISIBLE
        domesticLinearLayoutOne?.visibility = View.VISIBLE
        domesticLinearLayoutTwo?.visibility = View.VISIBLE
    }

    private fun setupToolbar() {
        hintToolbar = findViewById(R.id.new_payment_document_hint_toolbar)
        toolbarTitleView = hintToolbar?.findViewById(R.id.new_payment_document_hint_toolbar_title)
        setSupportActionBar(hintToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The BaseActivity overload receives the toolbar, its title view and the colour, string
        // and icon resources used to style it.
        setupToolbar(hintToolbar, R.color.colorBackgroundPrimary, toolbarTitleView, R.string.required_documentation, R.color.colorHeaderPrimary, R.drawable.icn_back, false)
    }

    /**
     * The toolbar's up arrow behaves the same as the system back action.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Every touch is passed to trackTouch before normal dispatch, and that call does not change
     * the result.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        trackTouch(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Handles the preview result and the three document sources. The steps that name and encode
     * the document run inside one try block, and any exception there is printed and swallowed,
     * leaving the row and the Next button as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // finish() does not return early, so the name lines in the try block below still run for
        // code 8, but none of its source branches match.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        } else {
            // For the camera, the name comes from the MediaStore entry when one was created, and
            // otherwise from any uri the camera returned.
            if (requestCode == REQUEST_CODE_CAMERA) {
                documentName = if (cameraImageUri != null) {
                    getDisplayName(cameraImageUri)
                } else {
                    getDisplayName(data?.data)
                }
            } else {
                documentName = getDisplayName(data?.data)
            }

        }
        try {
            // When the provider gives no name, the current local time is used as the name,
            // formatted as year, month and day, an underscore, then hour, minute and second.
            if (documentName.isNullOrEmpty()) {
                documentName = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            }
            documentView.findViewById<TextView>(R.id.dt_payment_receiver_item_title).text = documentName ?: ""

            if (requestCode == REQUEST_CODE_CAMERA) {
                // A picture written to cameraImageUri is read first. Otherwise the "data" extra is
                // read, which is the small bitmap the camera returns inline.
                val uriBitmap = if (resultCode == Activity.RESULT_OK) cameraImageUri?.let { u ->
                    contentResolver.openInputStream(u)?.use { BitmapFactory.decodeStream(it) }
                } else null
                // Without a written picture and without extras, nothing is stored and the button
                // keeps the state onItemSelected gave it.
                if (uriBitmap != null || data?.extras != null) {
                    val extras = data?.extras
                    if (uriBitmap != null || extras?.containsKey("data") == true) {
                        val bitmap = uriBitmap ?: extras!!["data"] as Bitmap
                        val bytes = ByteArrayOutputStream()
                        // Bitmaps with alpha are compressed as PNG and all others as JPEG, at
                        // quality 100, which PNG ignores.
                        val format = if (bitmap.hasAlpha()) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                        bitmap.compress(format, 100, bytes)
                        val contentFile = bytes.toByteArray()
                        val encodedFile = Base64.encodeToString(contentFile, Base64.DEFAULT)
                        // Line breaks are removed so that FileSingleton holds the Base64 text as a
                        // single line.
                        val fileContentLine = encodedFile.replace("\n", "")
                        val mimeType = if (format === Bitmap.CompressFormat.PNG) "PNG" else "JPEG"
                        // The content and its type label go into FileSingleton, not into the
                        // intent, for the code that uses them after this screen.
                        FileSingleton.getInstance().setmPaymentFileContent(fileContentLine)
                        FileSingleton.getInstance().setmPaymentFileMimeType(mimeType)
                        if (encodedFile != "" && (mimeType == "PNG" || mimeType == "JPG" || mimeType == "JPEG")) {
                            enableNextButton()
                        } else {
                            hiddenIconView?.performClick()
                            disableNextButton()
                        }
                    }
                }
                // A cancelled capture removes the row added in onItemSelected.
                if (resultCode == Activity.RESULT_CANCELED) {
                    hiddenIconView?.performClick()
                }
            } else if (requestCode == REQUEST_CODE_PICK) {
                // A picked image is decoded and compressed again rather than copied. The
                // provider's type "image/png" keeps it as PNG, and any other type is stored as
                // JPEG.
                val uri: Uri? = data?.data
                uri?.let { it ->
                    try {
                        val inputStream = contentResolver.openInputStream(uri)
                        val bitmap = BitmapFactory.decodeStream(inputStream)
                        val type = contentResolver.getType(uri)
                        val format = if (type == "image/png") {
                            Bitmap.CompressFormat.PNG
                        } else {
                            Bitmap.CompressFormat.JPEG
                        }
                        val bytes = ByteArrayOutputStream()
                        bitmap.compress(format, 100, bytes)
                        val contentFile = bytes.toByteArray()
                        val encodedFile = Base64.encodeToString(contentFile, Base64.DEFAULT)
                        val fileContentLine = encodedFile.replace("\n", "")
                        FileSingleton.getInstance().setmPaymentFileContent(fileContentLine)
                        // The stored type is the enum name, so it is always "PNG" or "JPEG" here.
                        FileSingleton.getInstance().setmPaymentFileMimeType(format.name)
                        if (encodedFile != "" && (format.name == "PNG" || format.name == "JPG" || format.name == "JPEG")) {
                            enableNextButton()
                        } else {
                            hiddenIconView?.performClick()
                            disableNextButton()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                if (resultCode == Activity.RESULT_CANCELED) {
                    hiddenIconView?.performClick()
                }
            } else if (requestCode == REQUEST_CODE_FILE) {
                // Documents are checked by size and by the label that Utils.getMimeTypeLabel gives
                // for the provider's type. For example, a 12 MB PDF fails the size limit of 10 ×
                // 1024 × 1024 = 10,485,760 bytes and gets the dialog.
                val uri: Uri? = data?.data
                uri?.let { it ->
                    // Files of 10 MB or more are rejected
                    val fileSize = getFileSize(uri)
                    val mimeType = contentResolver.getType(uri)
                    val mimeTypeLabel = Utils.getMimeTypeLabel(mimeType)
                    if (fileSize < 10 * 1024 * 1024 && mimeTypeLabel in listOf("PDF", "HEIC", "HEIF",
                                    "JPG", "JPEG", "PNG",
                                    "DOCX", "XLSX")) {
                        try {
                            // Unlike the image branches, the file's raw bytes are read whole into
                            // memory and encoded without being changed.
                            val inputStream = contentResolver.openInputStream(uri)
                            val base64File = inputStream?.readBytes()
                                    ?.let { bytes ->
                                        encodeBase64(
                                                bytes
                                        )
                                    }
                            val fileContentLine = base64File?.replace("\n", "")
                            FileSingleton.getInstance().setmPaymentFileContent(fileContentLine)
                            FileSingleton.getInstance().setmPaymentFileMimeType(mimeTypeLabel)

                            documentView.findViewById<TextView>(R.id.dt_payment_receiver_item_title).text = documentName
                            // The same eight labels are checked again; Next is enabled only when
                            // the encoded content is also non-empty.
                            if (fileContentLine != null && fileContentLine != "" && mimeTypeLabel in listOf("PDF", "HEIC", "HEIF",
                                            "JPG", "JPEG", "PNG",
                                            "DOCX", "XLSX")) {
                                enableNextButton()
                            } else {
                                this.hiddenIconView?.performClick()
                                disableNextButton()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // An unsupported or oversized document shows a dialog, then the row is
                        // removed and Next is disabled.
                        standardDialog.setTitleAndMessage(getString(R.string.format_not_supported),
                                getString(R.string.choose_another_document)
                        )
                        standardDialog.setIconAndConfirm(null,
                                false,
                                getString(R.string.ok),
                                false
                        )
                        standardDialog.show()
                        this.hiddenIconView?.performClick()
                        disableNextButton()
                    }
                }
                // Cancelling the file chooser removes the row added in onItemSelected.
                if (resultCode == Activity.RESULT_CANCELED) {
                    this.hiddenIconView?.performClick()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The intent values and layout lookups must come before setupViews, which depends on all of
     * them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_payment_document)

        userType = AccountsManager.getInstance().userType
        val shouldMakePayment = intent.getBooleanExtra("shouldMakePayment", false)
        this.shouldMakePayment = shouldMakePayment
        updatePaymentId = intent.getStringExtra("updatePaymentId") ?: ""

        paymentPurposeTitleView = findViewById(R.id.payment_purpose_title_hint_text)
        creditDebitNumberTitleView = findViewById(R.id.credit_debit_number_title_hint_text)

        documentHintView = findViewById(R.id.new_payment_document_hint)
        domesticLinearLayoutOne = findViewById(R.id.new_domestic_document_linear_layout_one)
        domesticLinearLayoutTwo = findViewById(R.id.new_domestic_document_linear_layout_two)

        // Throws when the launching intent has no "domesticPayment" extra, so that extra is
        // required to open this screen.
        domesticPayment = intent.getParcelableExtra<DomesticPaymentDT>("domesticPayment")!!
        commission = intent.getDoubleExtra("commission", 0.0)

        paymentPurposeLayout = findViewById(R.id.include_new_payment_document_payment_purpose)
        debitModelLayout = findViewById(R.id.include_new_domestic_document_model_one)
        debitNumberLayout = findViewById(R.id.include_new_domestic_document_reference_number)
        creditModelLayout = findViewById(R.id.include_new_domestic_document_model_two)
        creditNumberLayout = findViewById(R.id.include_new_domestic_document_reference_number_two)

        // The same include is looked up again inside chooseLinearLayout when it is hidden or
        // shown.
        chooseDocumentInclude = (findViewById<View>(R.id.include_new_payment_document_choose_document))
        chooseLinearLayout = (findViewById<LinearLayout>(R.id.new_payment_document_choose_linear_layout))
        setupViews()
    }

    /**
     * This runs before any result arrives. It starts the chosen source, swaps the chooser for a
     * new document row, and enables Next right away. onActivityResult, or onRequestPermissionsResult
     * when the camera permission is refused, may later undo that through hiddenIconView.
     */
    override fun onItemSelected(document: String, icon: Drawable) {
        // The choice is matched against the sheet's label strings. A label matching none of the
        // three starts nothing, but the document row below is still added.
        if (document == resources.getString(R.string.create_photo)) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                // The permission request reuses REQUEST_CODE_FILE, and the capture starts later
                // from onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CODE_FILE)
            } else {
                // Clears any entry from an earlier capture so that the result handler reads the
                // inline thumbnail.
                cameraImageUri = null
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                startActivityForResult(intent, REQUEST_CODE_CAMERA)
            }
        } else if (document == resources.getString(R.string.add_photo)) {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.type = "image/*"
            // The picker is limited to images and asks for JPEG or PNG only.
            intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
            startActivityForResult(intent, REQUEST_CODE_PICK)
        } else if (document == resources.getString(R.string.add_document)) {
            // Any file type can be chosen; its size and type are checked only when the result
            // arrives.
            val intent = Intent().setType("*/*").setAction(Intent.ACTION_GET_CONTENT)
            startActivityForResult(Intent.createChooser(intent, "Select a file"), REQUEST_CODE_FILE)
        }

        // A new row is inflated for each choice and replaces documentView. The chooser can only be
        // reached again after resetDocumentChoice has hidden the previous row.
        documentView = LayoutInflater.from(this).inflate(R.layout.dt_payment_receiver_activity_item, chooseLinearLayout, false)

        documentView.findViewById<ImageView>(R.id.dt_payment_receiver_item_icon).setImageDrawable(icon)
        documentView.setBackgroundResource(R.drawable.shape_dt_rect_white_5_rad)

        chooseLinearLayout!!.findViewById<ConstraintLayout>(R.id.include_new_payment_document_choose_document).visibility = View.GONE
        // The hidden icon is shown so the user can remove the choice, which calls
        // resetDocumentChoice.
        hiddenIconView = documentView.findViewById(R.id.hidden_icon)
        hiddenIconView?.visibility = View.VISIBLE
        hiddenIconView?.setOnClickListener { view: View ->
            resetDocumentChoice(view)
        }

        nextButton?.isClickable = true
        nextButton?.isEnabled = true
        nextButton?.background = getDrawable(R.drawable.shape_dt_rect_orange_button_gradient_24_rad)

        chooseLinearLayout!!.addView(documentView)
        // The sheet is dismissed only after the row has been added and the source started.
        documentSheet.dismiss()
    }
}
