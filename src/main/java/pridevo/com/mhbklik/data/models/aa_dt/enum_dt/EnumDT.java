/*
 * Groups fixed value sets (client type, language, account and transaction kinds, accounting
 * periods, standing order status and type, urgency, cost option and payment status) as nested
 * enums inside one holder class, with no fields or behavior of their own.
 */
package pridevo.com.mhbklik.data.models.aa_dt.enum_dt;

/**
 * The holder has no members beyond the enums, so it serves only as a namespace, as in
 * EnumDT.PaymentStatusTypes.PAID.
 */
public class EnumDT {

    public enum HttpClientTypeTypes {
        ANDROID,
        IOS,
        WEB
    }

    public enum UserLanguages {
        ME,
        ENG
    }

    public enum AccountTypes {
        DOMESTIC,
        FOREIGN,
        DEPOSIT,
        CREDIT,
        CREDIT_CARD
    }

    public enum AccountStatusTypes {
        ACTIVE,
        BLOCKED
    }

    public enum TransactionTypes {
        INCOME,
        EXPENSE,
        COMMISSION
    }

    public enum TransactionPaymentTypes {
        DOMESTIC,
        INTERNATIONAL,
        CURRENCY_CONVERSION
    }

    public enum IsRealized {
        YES,
        NO
    }

    public enum AccountingPeriodTypes {
        DAILY,
        MONTHLY,
        QUARTERLY,
        SEMI_ANNUAL,
        ANNUAL
    }

    public enum StandingOrderStatusTypes {
        DRAFT,
        ACTIVE,
        INACTIVE
    }

    public enum StandingOrderTypeTypes {
        CLASSIC,
        MANAGEMENT
    }

    public enum PaymentUrgencyTypes {
        URGENT,
        NORMAL
    }

    public enum CostOptionTypes {
        SHARED_EXPENSE,
        AT_THE_RECIPIENT_EXPENSE,
        AT_THE_SENDER_EXPENSE
    }

    /**
     * Constants carry no explicit values, so name() and ordinal() come from spelling and
     * declaration order; reordering or renaming changes any text or number derived from them.
     */
    public enum PaymentStatusTypes {
        FOR_PAYMENT,
        FOR_AUTHORIZATION,
        FOR_VERIFICATION,
        PAID,
        CANCELED,
        NOT_PAID,
        FOR_SIGNING,
        IN_PROGRESS,
        IN_PREDICTION
    }

}
