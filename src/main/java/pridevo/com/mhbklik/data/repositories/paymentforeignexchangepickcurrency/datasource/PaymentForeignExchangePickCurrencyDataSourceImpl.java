/*
 * Adapts currency-picking requests to GeneralEndpoints. It unpacks the rate request into separate
 * arguments and rebuilds the conversion body before validating it. The streams are returned
 * unscheduled.
 */
package pridevo.com.mhbklik.data.repositories.paymentforeignexchangepickcurrency.datasource;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.ConversionBodyDT;
import pridevo.com.mhbklik.data.models.aa_dt.CurrencyConversionRateDT;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class PaymentForeignExchangePickCurrencyDataSourceImpl {

    GeneralEndpoints endpoints;

    public PaymentForeignExchangePickCurrencyDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    /**
     * Delegates to endpoints.getAccounts with all five arguments unchanged.
     */
    public Observable getAccounts(List types, String status, Integer page, Integer size, List sort) {
        return endpoints.getAccounts(types, status, page, size, sort);
    }

    public Single getConversionRate(CurrencyConversionRateDT data) {
        // Sends source amount and currency, then destination amount and currency, as four
        // arguments; a null data throws on the caller's thread before any Single is built.
        return endpoints.convertCurrency(data.getSourceAmount(), data.getSourceCurrency(), data.getDestinationAmount(), data.getDestinationCurrency());
    }

    public Completable submitCurrencyConversion(ConversionBodyDT data) {
        // Validates a copied ConversionBodyDT made from the same seven fields, in the same order,
        // as the overview data source uses for createConversionPayment.
        return endpoints.validateConversionPayment(new ConversionBodyDT(data.getSourceAccountNumber(),
                data.getSourceCurrency(),
                data.getDestinationAccountNumber(),
                data.getDestinationCurrency(),
                data.getAmount(),
                data.getPaymentPurpose(),
                data.getDirection()));
    }

}
