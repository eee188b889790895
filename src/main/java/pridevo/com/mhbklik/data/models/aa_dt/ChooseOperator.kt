/*
 * Pairs a nullable id with a nullable name as plain data.
 */
package pridevo.com.mhbklik.data.models.aa_dt

data class ChooseOperator(
    val id: String?,
    val name: String?
)
