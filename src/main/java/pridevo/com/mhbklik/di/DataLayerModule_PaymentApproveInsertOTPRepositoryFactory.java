/*
 * Builds the PaymentApproveInsertOTPRepository by handing a ready data source to DataLayerModule;
 * the abstract class offers just this static method.
 */
package pridevo.com.mhbklik.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.paymentapproveinstertotp.PaymentApproveInsertOTPRepository;
import pridevo.com.mhbklik.data.repositories.paymentapproveinstertotp.datasource.PaymentApproveInsertOTPDataSourceImpl;

public abstract class DataLayerModule_PaymentApproveInsertOTPRepositoryFactory implements Provider {
    public static PaymentApproveInsertOTPRepository providePaymentApproveInsertOTPRepository(
            DataLayerModule instance, PaymentApproveInsertOTPDataSourceImpl dataSourceImpl) {
        // The data source is passed through unchanged, and a null result from the module throws a
        // NullPointerException with the message shown.
        return Preconditions.checkNotNull(instance.providePaymentApproveInsertOTPRepository(dataSourceImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
