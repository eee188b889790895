/*
 * Holds one payment receiver entry as an icon, a title, a type number and an optional recent flag
 * that defaults to false.
 */
package pridevo.com.mhbklik.data.models.paymentreceiver

import android.graphics.drawable.Drawable

data class LMBReceiverItem(var receiverIcon:Drawable, var receiverTitle:String, var receiverType:Int,var isRecent : Boolean? = false)
