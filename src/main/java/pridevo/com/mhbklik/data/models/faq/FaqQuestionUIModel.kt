/*
 * Carries one FAQ question with paired Mne and Eng texts, its category and display order; every
 * field is optional, and only expandedState, which starts false, can change.
 */
package pridevo.com.mhbklik.data.models.faq

data class FaqQuestionUIModel(
    val id: Long? = null,
    val questionMne: String? = null,
    val answerMne: String? = null,
    val questionEng: String? = null,
    val answerEng: String? = null,
    val category: FaqCategoryModel? = null,
    val appType: String? = null,
    val userType: String? = null,
    val publishedAt: String? = null,
    val displayOrder: Int? = null,
    val typeViewHolder : Int? = null,
    var expandedState : Boolean? = false
)
