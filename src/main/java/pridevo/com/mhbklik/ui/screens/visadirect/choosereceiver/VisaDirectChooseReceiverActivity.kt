/*
 * Lists the device's phone contacts so the user can pick a receiver for a Visa Direct payment.
 * onCreate attaches to the presenter and reads the user's alias response from the intent. It then
 * loads contacts if READ_CONTACTS is granted, or asks for it and loads once it is granted.
 * loadContacts groups phone rows into one entry per contact with normalized numbers, then sends
 * every number to the presenter. showAliasList marks each entry with isVisaDirect from the reply
 * and fills visaDirectContacts, which is what the list and the search bar work on. Tapping a
 * marked contact opens the amount screen; tapping any other contact shows a dialog.
 */
package pridevo.com.mhbklik.ui.screens.visadirect.choosereceiver

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectContact
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectPhoneNumberAliasListReq
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectPhoneNumberAliasListResp
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectUserAliasResp
import pridevo.com.mhbklik.ui.adapters.visadirect.VisaDirectContactsAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.visadirect.custommodels.VisaDirectPaymentDataClass
import pridevo.com.mhbklik.ui.screens.visadirect.enteramount.VisaDirectEnterAmountActivity
import pridevo.com.mhbklik.util.Constants
import pridevo.com.mhbklik.util.Utils

/**
 * Works as the view for the presenter, which calls back showAliasList or showError, and as the
 * adapter's listener, which calls onContactSelected.
 */
class VisaDirectChooseReceiverActivity: BaseActivity(),
    VisaDirectContactsAdapter.TemplateInterface , VisaDirectChooseReceiverContract.View{
    /**
     * The list that is shown and searched. It is filled only in showAliasList, so a search typed
     * before the alias reply arrives shows the no-contacts empty state.
     */
    private val visaDirectContacts: MutableList<VisaDirectContact> = mutableListOf()
    /**
     * Raw device contacts, rebuilt by loadContacts and read by requestPhoneNumberAliases and
     * showAliasList.
     */
    private val contacts = mutableListOf<VisaDirectContact>()
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: VisaDirectContactsAdapter
    private lateinit var emptyState: MaterialCardView
    private var paymentData: VisaDirectPaymentDataClass? = null
    /**
     * Nullable and set from outside; if it is still null in onCreate, attachView and
     * fetchAliasList are skipped through safe calls, and showAliasList is never triggered from
     * here.
     */
    @JvmField
    var presenter: VisaDirectChooseReceiverPresenterImpl?= null
    private lateinit var visaDirectUserAliasResp: VisaDirectUserAliasResp
    private lateinit var userHasNoAliasDialog :UserHasNoVisaPlusAlisDialog
    private var toolbar: MaterialToolbar? = null
    companion object {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_visa_direct_choose_receiver)
        this.adapter = VisaDirectContactsAdapter(this, this)
        presenter?.attachView(this)
        // The !! throws when the extra is missing; onContactSelected later copies this value into
        // the payment data.
        visaDirectUserAliasResp = intent.getParcelableExtra<VisaDirectUserAliasResp>("visaDirectUserAliasResp")!!
        toolbar = findViewById<MaterialToolbar>(R.id.toolbar_collapsing)
        toolbar?.setNavigationOnClickListener { view: View ->
            onNavigationClick(view)
        }

        emptyState = findViewById<MaterialCardView>(R.id.visa_direct_empty_state)
        setupRecyclerView()
        setupSearchBar()
        // Contacts are read only after the permission is granted; otherwise the result arrives in
        // onRequestPermissionsResult.
        if (!hasContactsPermission()) {
            requestContactsPermission()
        } else {
            loadContacts()
        }
    }

    private fun onNavigationClick(it: View) {
        onBackPressed()
    }


    private fun hasContactsPermission(): Boolean {
        return  (ContextCompat.checkSelfPermission(this,
            Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED)
    }

    private fun requestContactsPermission() {
        ActivityCompat.requestPermissions(this,
            arrayOf(Manifest.permission.READ_CONTACTS),
            1001)
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Loads only for request code 1001 with a first grant result; a denial or an empty result
        // (a cancelled request) leaves the list as it is.
        if (requestCode == 1001 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts()
        }
    }


    private fun setupRecyclerView() {
        recyclerView = findViewById<RecyclerView>(R.id.contactsRv)
        adapter = VisaDirectContactsAdapter(this, this)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun setupSearchBar() {
        val searchBar = findViewById<EditText>(R.id.fragment_payments_receiver_search_bar)
        searchBar.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // The whole query is lowercased for name matching, and normalizedQuery keeps only
                // its digits for number matching.
                val query = editable?.toString()?.lowercase(java.util.Locale.ROOT) ?: ""
                val normalizedQuery = query.filter { ch -> ch.isDigit() }

                // An empty query shows every contact; otherwise a contact matches when any
                // space-separated word of its name starts with the full query, or when any stored
                // number contains the query's digits. For example, "mar" matches "Ana Marić"
                // through its second word. Stored numbers are normalized, so a local "067123" is
                // kept as "38267123": the query "067" finds nothing, but "67123" finds it.
                val filteredTemplates = if (query.isEmpty()) {
                    visaDirectContacts
                } else {
                    visaDirectContacts.filter { template ->
                        val matchesName = template.name?.lowercase(java.util.Locale.ROOT)
                            ?.split(" ")
                            ?.any { it.startsWith(query) } == true

                        // A query with no digits, such as "ana", never matches by number because
                        // normalizedQuery is then empty.
                        val matchesPan = !normalizedQuery.isNullOrEmpty() &&
                                (template.phoneNumbers?.any { it.contains(normalizedQuery) } == true)

                        matchesName || matchesPan
                    }
                }

                // toList hands the adapter a separate snapshot rather than the list that later
                // calls mutate.
                adapter.submitList(filteredTemplates.toList())

                // Empty state handling
                if (visaDirectContacts.isEmpty()) {
                    emptyState.setVisibility(View.VISIBLE)

                    emptyState
                        .findViewById<ImageView>(R.id.upcoming_payments_empty_state_image_view)
                        .setImageResource(R.drawable.no_data_empty_states)

                    emptyState
                        .findViewById<TextView>(R.id.upcoming_payments_empty_state_first_text)
                        .setText(this@VisaDirectChooseReceiverActivity.getString(R.string.no_contacts))

                    emptyState
                        .findViewById<TextView>(R.id.upcoming_payments_empty_state_second_text)
                        .setText(this@VisaDirectChooseReceiverActivity.getString(R.string.no_contacts_description))
                } else if (filteredTemplates.isEmpty()) {
                    emptyState.setVisibility(View.VISIBLE)

                    emptyState
                        .findViewById<ImageView>(R.id.upcoming_payments_empty_state_image_view)
                        .setImageResource(R.drawable.search_no_result_empty_state)

                    emptyState
                        .findViewById<TextView>(R.id.upcoming_payments_empty_state_first_text)
                        .setText(this@VisaDirectChooseReceiverActivity.getString(R.string.no_contacts))

                    emptyState
                        .findViewById<TextView>(R.id.upcoming_payments_empty_state_second_text)
                        .setText(this@VisaDirectChooseReceiverActivity.getString(R.string.try_again_with_different_name))
                } else {
                    emptyState.setVisibility(View.GONE)
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun onContactSelected(template: VisaDirectContact) {
        val isVisaPlus = template.isVisaDirect
        if (isVisaPlus){
            // fromCardId is the contact id parsed as an Int, so "42" becomes 42, and an empty or
            // non-numeric id becomes 0. The target is the contact's first number, or "" if it has
            // none.
            paymentData = VisaDirectPaymentDataClass(
                fromCardId = template.id?.toIntOrNull() ?: 0,
                paymentAmount = 0.0,
                toPanOrPhoneNumber = template.phoneNumbers?.getOrNull(0).orEmpty()
            )

            // Attaches the logged-in user's alias data read in onCreate, so the next screen
            // receives it inside the payment object.
            paymentData?.loggedUserVisaData = visaDirectUserAliasResp

            startActivity(Intent(this, VisaDirectEnterAmountActivity::class.java)
                .putExtra("VISA_DIRECT_CONTACT", template)
                .putExtra(Constants.visaDirectPaymentObjectIdKey,paymentData)
                .putExtra("phoneNumber", template.phoneNumbers?.getOrNull(0))
                .putExtra(Constants.visaDirectFlowKey, Constants.visaDirectAliasFlow))
        }else{
            // Contacts not marked by the alias reply cannot be paid; a new dialog instance is
            // created on each tap.
            userHasNoAliasDialog = UserHasNoVisaPlusAlisDialog.newInstance()
            userHasNoAliasDialog.show(getSupportFragmentManager(), "TAG")
        }
    }

    /**
     * With the default empty query, there is no selection and every phone row is read, sorted by
     * display name. A non-empty query would limit rows to names containing it through LIKE
     * %query%.
     */
    private fun loadContacts(query: String = "") {

        contacts.clear()
        // Until the alias reply arrives, the adapter shows only this single placeholder entry with
        // isVisaDirect false. showAliasList later replaces the whole list.
        val hardcodedContact = VisaDirectContact(
            id = "",
            name = "",
            phoneNumbers = emptyList(),
            photoUri = "",
            null,
            777,
            isVisaDirect = false,
        )


        adapter.submitList(contacts.toList()+ hardcodedContact)

        contacts.clear()


        // use closes the cursor. A null cursor skips the loop, but the alias request below still
        // runs, with an empty number list.
        contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.PHOTO_URI
            ),
            if (query.isNotEmpty()) "${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME} LIKE ?" else null,
            if (query.isNotEmpty()) arrayOf("%$query%") else null,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
        )?.use { cursor ->
            val idIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
            val nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
            val phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            val photoIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI)

            while (cursor.moveToNext()) {
                val id = cursor.getLong(idIndex)
                val name = cursor.getString(nameIndex)
                val phone = cursor.getString(phoneIndex)
                val photo = cursor.getString(photoIndex)

                // Rows whose number contains no digits are skipped.
                val normalizedPhone = normalizePhoneNumber(phone) ?: continue

                // The Phone table has one row per number, so rows with the same contact id are
                // merged into one entry. distinct drops repeats: "067 123" and "+382 67 123" both
                // normalize to "38267123" and are kept once.
                val existingIndex = contacts.indexOfFirst { it.id == id.toString() }
                if (existingIndex >= 0) {
                    val existing = contacts[existingIndex]
                    val updatedPhones = ((existing.phoneNumbers ?: emptyList()) + normalizedPhone).distinct()
                    contacts[existingIndex] = existing.copy(phoneNumbers = updatedPhones)
                } else {
                    // New entries start with isVisaDirect false; only showAliasList sets the real
                    // value.
                    contacts.add(
                        VisaDirectContact(
                            id = id.toString(),
                            name = name,
                            phoneNumbers = listOf(normalizedPhone),
                            photoUri = photo,
                            null,
                            555,
                            isVisaDirect = false
                        )
                    )
                }
            }
        }

        // Runs after the cursor is fully read, so the request carries every collected number.
        requestPhoneNumberAliases()

    }
    /**
     * Keeps only the digits. If the result starts with 0 and not with countryPrefix, the 0 is
     * replaced by the prefix: "067 123" becomes "38267123". Null input, or input with no digits,
     * gives null. A second pass leaves a normalized number unchanged, so the later
     * re-normalization of stored numbers does not alter them.
     */
    private fun normalizePhoneNumber(raw: String?, countryPrefix: String = "382"): String? {
        if (raw == null) return null
        var cleaned = raw.trim().filter { it.isDigit() }
        if (cleaned.isEmpty()) return null

        if (!cleaned.startsWith(countryPrefix) && cleaned.startsWith("0")) {
            cleaned = countryPrefix + cleaned.drop(1)
        }

        return cleaned
    }
    /**
     * toSet removes duplicate numbers across contacts while keeping first-seen order before the
     * list is sent.
     */
    private fun requestPhoneNumberAliases(){
        presenter?.fetchAliasList(
            VisaDirectPhoneNumberAliasListReq(phoneNumbers = contacts.flatMap { it.phoneNumbers ?: emptyList() }
                .mapNotNull { normalizePhoneNumber(it) }
                .toSet()
                .toList())
        )
    }

    override fun showError(errorResponse: ErrorGeneralDT?) {
        // Code "401" sends the user to the welcome screen. Any other code, or a null response,
        // shows the standard dialog.
        if (errorResponse?.code == "401") {
            val switchActivityIntent = Intent(this, WelcomeActivity::class.java)
            // CLEAR_TASK with NEW_TASK empties the back stack, so back cannot return to this
            // screen.
            switchActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(switchActivityIntent)
            finish()
        } else {
            standardDialog.setTitleAndMessage(Utils.getErrorMessage(this, errorResponse?.code),
                errorResponse?.message)
            standardDialog.setIconAndConfirm(null, false,getString(R.string.ok), false)
            standardDialog.show()
        }
    }
    override fun showAliasList(aliasList: VisaDirectPhoneNumberAliasListResp?) {
        aliasList?.inquiries?.let { inquiries ->
            // Create a new list based on the inquiries
            val updatedTemplates = mutableListOf<VisaDirectContact>()

            for (contact in contacts) {
                // Only a contact's first number is compared, so a contact whose matching number is
                // its second stays unmarked.
                val contactPhone = normalizePhoneNumber(contact.phoneNumbers?.firstOrNull())

                // The first inquiry with the same normalized number decides the flag; contacts
                // with no matching inquiry get false.
                val inquiry = inquiries.firstOrNull { inquiry ->
                    val inquiryPhone = normalizePhoneNumber(inquiry.phoneNumber)
                    inquiryPhone != null && inquiryPhone == contactPhone
                }

                val isVisaDirect = inquiry?.hasVisaDirect ?: false
                updatedTemplates.add(contact.copy(isVisaDirect = isVisaDirect))
            }

            // The shown list is replaced as a whole. If the reply or its inquiries are null, it
            // keeps its previous content and is resubmitted below.
            visaDirectContacts.clear()
            visaDirectContacts.addAll(updatedTemplates)

        }

        // This replaces the placeholder entry submitted in loadContacts.
        adapter.submitList(visaDirectContacts.toList())

        // Shows the no-data message only when the list is empty and hides the empty state
        // otherwise; the search bar reapplies this on each edit.
        if (visaDirectContacts.isEmpty()) {
            emptyState.setVisibility(View.VISIBLE)

            emptyState
                .findViewById<ImageView>(R.id.upcoming_payments_empty_state_image_view)
                .setImageResource(R.drawable.no_data_empty_states)

            emptyState
                .findViewById<TextView>(R.id.upcoming_payments_empty_state_first_text)
                .setText(getString(R.string.no_contacts))

            emptyState
                .findViewById<TextView>(R.id.upcoming_payments_empty_state_second_text)
                .setText(getString(R.string.no_contacts_description))
        } else {
            emptyState.setVisibility(View.GONE)
        }
    }




}
