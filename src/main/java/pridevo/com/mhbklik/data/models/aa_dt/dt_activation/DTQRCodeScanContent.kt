/*
 * Bundles ten required, non-null strings under short field names; as a data class it compares and
 * copies by these values.
 */
package pridevo.com.mhbklik.data.models.aa_dt.dt_activation

data class DTQRCodeScanContent(
    val ver: String,
    val url: String,
    val uid: String,
    val did: String,
    val dty: String,
    val dir: String,
    val pch: String,
    val pth: String,
    val sec: String,
    val pss: String
)
