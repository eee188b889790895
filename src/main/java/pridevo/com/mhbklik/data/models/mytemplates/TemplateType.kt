/*
 * Groups a titled list of mapped template objects; the id is 0 when not given.
 */
package pridevo.com.mhbklik.data.models.mytemplates

import pridevo.com.mhbklik.data.models.main.templates.DomesticAndForeignMappedObject

data class TemplateType(
    val templateTitle: String,
    val templates: List<DomesticAndForeignMappedObject>,
    val id: Int = 0,
)
