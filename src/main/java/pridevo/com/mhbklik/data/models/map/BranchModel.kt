/*
 * Holds a branch's name and its location as plain immutable strings.
 */
package pridevo.com.mhbklik.data.models.map

data class BranchModel(
    val name: String,
    val location: String,
)
