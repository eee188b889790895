/*
 * Empty marker type shared by LMBTransaction and LMBReservation, so both can be held through one
 * declared type.
 */
package pridevo.com.mhbklik.data.models.accountdetails;

public interface PaymentDetailsItem {
}
