/*
 * Declares an empty abstract type with no members or behaviour.
 */
package pridevo.com.mhbklik.ui.screens.dt_single_bulk_transaction_authorization;

public abstract class SingleBulkOverviewUI {}
