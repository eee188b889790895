/*
 * Holds a payment receiver entry built from a template and lets it travel inside an Android
 * Parcel. writeToParcel writes title, type, recent flag, template type, subtitle and id in that
 * order, and the Parcel constructor reads them back in the same order, so both must change
 * together. CREATOR is the hook Android uses to rebuild instances.
 */
package pridevo.com.mhbklik.data.models.paymentreceiver

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

data class LMBReceiverItemWIthPattern(var receiverIcon:Drawable?,
                                      var receiverTitle:String?,
                                      var receiverType:Int,
                                      var isRecent : Boolean? = false,
                                      var templateType:String?,
                                      var templateSubtitle:String?,
                                      var templateGradient:Drawable?,
                                      var id:String? = "") :Parcelable{
    // Drawables are not parcelled; they come back as null
    constructor(parcel: Parcel) : this(
        null,
        parcel.readString(),
        parcel.readInt(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        null,
        parcel.readString()) {
    }

    /**
     * The empty constructor sets receiverType to 0 and every other field to null, including id,
     * which is null here rather than its "" default.
     */
    constructor():this(null,null,0,null,null,null,null,null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(receiverTitle)
        parcel.writeInt(receiverType)
        // writeValue keeps a null isRecent intact, and the reader restores it with as? Boolean.
        parcel.writeValue(isRecent)
        parcel.writeString(templateType)
        parcel.writeString(templateSubtitle)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LMBReceiverItemWIthPattern> {
        override fun createFromParcel(parcel: Parcel): LMBReceiverItemWIthPattern {
            return LMBReceiverItemWIthPattern(parcel)
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<LMBReceiverItemWIthPattern?> {
            return arrayOfNulls(size)
        }
    }
}
