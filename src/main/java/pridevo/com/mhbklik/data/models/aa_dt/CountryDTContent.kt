/*
 * Pairs a view type with a country; the type-only constructor leaves the country null.
 */
package pridevo.com.mhbklik.data.models.aa_dt

data class CountryDTContent(
    val typeViewHolder: Int?,
    val country: CountryDT?
) {
    constructor(type: Int) : this(type, null)
}
