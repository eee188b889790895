/*
 * Pairs an optional type string with a mutable card list; the secondary constructors start the
 * list empty.
 */
package pridevo.com.mhbklik.data.models.aa_dt

import pridevo.com.mhbklik.data.models.main.CommonCardListDT

data class MainViewPagerAdapterList(
    val type: String?,
    val objects: MutableList<CommonCardListDT>
) {
    constructor(): this(null, mutableListOf())
    constructor(type: String): this(type, mutableListOf())
}
