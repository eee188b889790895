/*
 * Groups permanent account types under a name; id defaults to zero.
 */
package pridevo.com.mhbklik.data.models.mypermanentaccount

data class PermanentAccountObject(
    val name: String,
    val permanentAccountTypes: List<PermanentAccountType>,
    val id: Int=0
)
