/*
 * Lets DiffUtil pair contacts by id, then compare the fields they show.
 */
package pridevo.com.mhbklik.ui.adapters.visadirect

import androidx.recyclerview.widget.DiffUtil
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectContact

class VisaDirectContactsDiffUtil: DiffUtil.ItemCallback<VisaDirectContact>() {
    override fun areContentsTheSame(
        oldItem: VisaDirectContact,
        newItem: VisaDirectContact
    ): Boolean {
        // Differences in any other field count as no change, so the row is not rebound.
        return oldItem.name == newItem.name &&
                oldItem.phoneNumbers == newItem.phoneNumbers &&
                oldItem.photoUri == newItem.photoUri
    }

    override fun areItemsTheSame(
        oldItem: VisaDirectContact,
        newItem: VisaDirectContact
    ): Boolean {
        // The same id means an edited contact updates in place.
        return oldItem.id == newItem.id
    }

    override fun getChangePayload(
        oldItem: VisaDirectContact,
        newItem: VisaDirectContact
    ): Any {
        // DiffUtil asks for this only when contents differ, and the new contact becomes the
        // payload.
        return newItem
    }
}
