package pridevo.com.mhbklik.data.models.aa_dt.dt_login

import android.os.Parcel
import android.os.Parcelable

data class PSD2Consent(
        val nazivPruziteljaUsluge: String,
        val nazivAplikacije: String,
        val ponavljajuce: Boolean,
        val vrijediDo: Long,
        val dnevno: String,
        val accountAccess: AccountAccess,
        val allAccounts: Boolean,
) : PSD2Base() {

  /**
   * Called to flatten this instance into a [Parcel].
   *
   *
   * Written values should match expectations described by [CREATOR].
   *
   * @param out The [Parcel] in which this instance should be flattened
   * @param flags Additional flags about how the instance should be flattened. May be `0`.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(nazivPruziteljaUsluge)
    out.writeString(nazivAplikacije)
    // Booleans travel as an int, 1 for true and 0 for false; the reader treats any non-zero value
    // as true.
    out.writeInt(if (ponavljajuce) 1 else 0)
    out.writeLong(vrijediDo)
    out.writeString(dnevno)
    // The nested AccountAccess writes its own fields inline, so CREATOR must call
    // AccountAccess.CREATOR at this same position.
    accountAccess.writeToParcel(out, flags)
    out.writeInt(if (allAccounts) 1 else 0)
  }

  /**
   * Always `0`
   *
   * @return `0`
   */
  override fun describeContents(): Int = 0

  /**
   * Boilerplate to generate instances of the [PSD2Consent] [android.os.Parcelable] pattern.
   */
  companion object {

    /**
     * Reads a [PSD2Consent] back from a [Parcel] in the order used by [writeToParcel].
     */
    @JvmField
    val CREATOR : Parcelable.Creator<PSD2Consent> = object : Parcelable.Creator<PSD2Consent> {

      override fun createFromParcel(parcel: Parcel): PSD2Consent {
        // Arguments are read in the exact order writeToParcel wrote them; reordering either side
        // shifts every later field. A null string here throws, since all three strings are
        // non-null.
        return PSD2Consent(parcel.readString()!!, parcel.readString()!!,
                (parcel.readInt() != 0), parcel.readLong(), parcel.readString()!!,
                AccountAccess.CREATOR.createFromParcel(parcel), (parcel.readInt() != 0))
      }

      override fun newArray(size: Int): Array<PSD2Consent?> = arrayOfNulls(size)
    }
  }
}
