/*
 * Holds one news item's date, title and text as mutable strings.
 */
package pridevo.com.mhbklik.data.models.newsdt

data class LMBNewsDTModel (
    var date:String,
    var title:String,
    var text:String)
