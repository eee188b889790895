package pridevo.com.mhbklik.data.models.aa_dt.dt_login

import android.os.Parcel
import android.os.Parcelable

data class PSD2Data(
        val paymentId: String,
        val paymentProduct: String,
        val paymentServiceEnum: String,
        val nazivPISPa: String,
        val datum: Long,
        val ibanPlatitelja: String,
        val redirectUrl: String,
        val redirectUrlNok: String,
        val message: String?,
        val psdScaBulkTransactionTotalList: List<PSD2BulkTotalInfo?>?
) : PSD2Base() {

  /**
   * Flatten this object in to a {@link Parcel}.
   *
   * @param dest The Parcel in which the object should be written.
   * @param flags Additional flags about how the object should be written.
   * May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(paymentId)
    dest.writeString(paymentProduct)
    dest.writeString(paymentServiceEnum)
    dest.writeString(nazivPISPa)
    dest.writeLong(datum)
    dest.writeString(ibanPlatitelja)
    dest.writeString(redirectUrl)
    dest.writeString(redirectUrlNok)
    // message is nullable, and writeString records a null so readString returns null on the other
    // side.
    dest.writeString(message)
    // The list is written as a presence flag, then its size, then a flag per element before each
    // non-null entry. A list of [a, null] becomes 1, 2, 1, a's fields, 0.
    if (psdScaBulkTransactionTotalList == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(psdScaBulkTransactionTotalList.size)
      for (value in psdScaBulkTransactionTotalList) {
        if (value == null) {
          dest.writeInt(0)
        } else {
          dest.writeInt(1)
          value.writeToParcel(dest, flags)
        }
      }
    }
  }

  /**
   * Describe the kinds of special objects contained in this Parcelable
   * instance's marshaled representation. For example, if the object will
   * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
   * the return value of this method must include the
   * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
   *
   * @return a bitmask indicating the set of special object types marshaled
   * by this Parcelable object instance.
   */
  override fun describeContents(): Int = 0

  /**
   * paymentProduct is stored as a plain String, so these constants are not enforced by this class.
   */
  enum class PaymentProduct {
    sepa_credit_transfers,
    cross_border_credit_transfers,
  }

  enum class PaymentService {
    periodic_payments,
    bulk_payments,
    payments
  }


  /**
   * Boilerplate to generate instances of the [PSD2Data] [android.os.Parcelable] pattern.
   */
  companion object {

    /**
     * Reads a [PSD2Data] back from a [Parcel] in the order used by [writeToParcel].
     */
    @JvmField
    val CREATOR : Parcelable.Creator<PSD2Data> = object : Parcelable.Creator<PSD2Data> {

      override fun createFromParcel(parcel: Parcel): PSD2Data {
        // Only message may come back null; the other strings use !! and throw if a null was
        // written.
        return PSD2Data(parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readLong(), parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                  ArrayList<PSD2BulkTotalInfo?>(count).apply {
                    for (i in 0 until count) {
                      // Each element is preceded by its own flag, so null entries in the list
                      // survive the round trip.
                      add(if (parcel.readInt() == 0) null else PSD2BulkTotalInfo.CREATOR.createFromParcel(parcel))
                    }
                  }
                })

      }

      override fun newArray(size: Int): Array<PSD2Data?> = arrayOfNulls(size)
    }
  }
}
