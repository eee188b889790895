/*
 * Holds one template entry's id, type, title, subtitle and an optional gradient drawable.
 */
package pridevo.com.mhbklik.data.models.mytemplates

import android.graphics.drawable.Drawable

data class TemplateItem(
    val id: Int,
    val templateType: String,
    val templateTitle: String,
    val templateSubtitle: String,
    val gradient: Drawable?,
)
