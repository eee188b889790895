/*
 * Describes which screen comes next as a closed set of routes that can pass through an Android
 * Parcel. Each subtype writes its own fields, and its CREATOR reads them back in the same order.
 * Booleans are stored as ints (1 for true, 0 for false), nullable objects get a 0/1 presence flag
 * before them, and lists get their size before them. Intro and Consent are singletons, so reading
 * one back returns the same instance.
 */
package pridevo.com.mhbklik.data.models.aa_dt.dt_login

import android.os.Parcel
import android.os.Parcelable

sealed class NextRoute : Parcelable {

    object Intro : NextRoute() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes a placeholder int 1 that carries no data; createFromParcel reads it and
            // throws it away so the parcel position stays aligned.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Intro> {
            override fun createFromParcel(parcel: Parcel): Intro {
                // Reads the placeholder int written by writeToParcel without checking its value.
                parcel.readInt()
                return Intro
            }

            override fun newArray(size: Int): Array<Intro?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Consent : NextRoute() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Uses the same placeholder scheme as Intro: one int is written, then read back and
            // discarded.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Consent> {
            override fun createFromParcel(parcel: Parcel): Consent {
                parcel.readInt()
                return Consent
            }

            override fun newArray(size: Int): Array<Consent?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Route holding ad fields and two flags; every field has a default, so Welcome() has showCmsAd
     * false, all ad strings null and both flags false.
     */
    data class Welcome(
            val showCmsAd: Boolean = false,
            val adTitle: String? = null,
            val adContent: String? = null,
            val adImageUrl: String? = null,
            val adUrl: String? = null,
            val adPreventLogin: Boolean = false,
            val googlePayVerificationInitiated: Boolean = false
    ) : NextRoute() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The order is showCmsAd, then the four strings, then the two flags, and
            // createFromParcel reads them in that order; for example, Welcome(showCmsAd = true,
            // adTitle = "x") writes 1, "x", null, null, null, 0, 0.
            out.writeInt(if (showCmsAd) 1 else 0)
            out.writeString(adTitle)
            out.writeString(adContent)
            out.writeString(adImageUrl)
            out.writeString(adUrl)
            out.writeInt(if (adPreventLogin) 1 else 0)
            out.writeInt(if (googlePayVerificationInitiated) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Welcome> {
                override fun createFromParcel(parcel: Parcel): Welcome {
                    return Welcome(
                            parcel.readInt() != 0,
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readInt() != 0,
                            parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<Welcome?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * General transactions route.
     */
    data class Transactions(
            val notificationType: String = "",
            val splashScreenOrigin: Boolean = true,
            val bulkList: ArrayList<PSD2BulkTotalInfo> = arrayListOf()
    ) : NextRoute() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // notificationType is non-null, so the reader's non-null assertion on it holds for
            // parcels written here.
            out.writeString(notificationType)
            out.writeInt(if (splashScreenOrigin) 1 else 0)
            // The size is written before the items so the reader knows how many to read; for
            // example, two items write 2 and then each item's own fields.
            out.writeInt(bulkList.size)
            bulkList.forEach { it.writeToParcel(out, flags) }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Transactions> {
                override fun createFromParcel(parcel: Parcel): Transactions {
                    val notificationType = parcel.readString()!!
                    val splashOrigin = parcel.readInt() != 0
                    val listSize = parcel.readInt()
                    // Sizes the list to the count just read; each item is then read from the
                    // current parcel position by PSD2BulkTotalInfo's CREATOR.
                    val list = ArrayList<PSD2BulkTotalInfo>(listSize)
                    repeat(listSize) { list.add(PSD2BulkTotalInfo.CREATOR.createFromParcel(parcel)) }
                    return Transactions(notificationType, splashOrigin, list)
                }

                override fun newArray(size: Int): Array<Transactions?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class VisaDirect(
            val visaData: VisaDirectAuthorisationData?
    ) : NextRoute() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // A flag of 0 with nothing after it stands for null; a flag of 1 is followed by the
            // visa data's own fields.
            if (visaData == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                visaData.writeToParcel(out, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<VisaDirect> {
                override fun createFromParcel(parcel: Parcel): VisaDirect {
                    val hasData = parcel.readInt() != 0
                    val data = if (hasData) {
                        VisaDirectAuthorisationData.CREATOR.createFromParcel(parcel)
                    } else null
                    return VisaDirect(data)
                }

                override fun newArray(size: Int): Array<VisaDirect?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
