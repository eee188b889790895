/*
 * Declares a sealed Parcelable base type with no members of its own.
 */
package pridevo.com.mhbklik.data.models.aa_dt.dt_login

import android.os.Parcelable

sealed class PSD2Base : Parcelable
