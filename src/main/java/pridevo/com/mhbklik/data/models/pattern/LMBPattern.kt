/*
 * Pattern with a string id, an optional gradient and a nullable selection flag that starts false.
 */
package pridevo.com.mhbklik.data.models.pattern

import android.graphics.drawable.Drawable

data class LMBPattern(
    val id: String,
    val gradient: Drawable?,
    var isSelected: Boolean? = false,
)
