/*
 * Immutable value holding an advertisement's view holder type, numeric id and title.
 */
package pridevo.com.mhbklik.data.models.aa_dt.advertisement

data class MappedAdvertisement(
        val typeViewHolder: Int,
        val id: Int,
        val title: String
)
