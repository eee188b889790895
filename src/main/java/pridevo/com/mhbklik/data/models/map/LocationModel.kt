/*
 * Pairs a name with a location string, with the same shape as BranchModel.
 */
package pridevo.com.mhbklik.data.models.map

data class LocationModel(
    val name: String,
    val location: String,
)
