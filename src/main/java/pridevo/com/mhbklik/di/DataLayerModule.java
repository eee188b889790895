/*
 * Builds the app's data layer for Dagger. Each @Provides method constructs one object, and the
 * generated component calls these methods on demand by matching requested types against their
 * return types. Most bindings come in pairs: a remote data source built from GeneralEndpoints, and
 * a repository interface built from that data source. A request for such a repository therefore
 * runs the data source provider first and passes its result in. UserManager and
 * AccountsOrderManager draw on SharedPreferences, with Gson also going to AccountsOrderManager,
 * and LMBApplicationObserver is assembled from Context, UserManager and a session-check
 * implementation. No method carries a scope annotation, so the component runs the matching
 * provider again for every injection.
 */
package pridevo.com.mhbklik.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;
import pridevo.com.mhbklik.application.LMBApplicationObserver;
import pridevo.com.mhbklik.data.dt_repositories.dt_login.DTLoginRepository;
import pridevo.com.mhbklik.data.dt_repositories.dt_migrate.DTMigrateRepository;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;
import pridevo.com.mhbklik.data.repositories.accountdetails.accounthistory.AccountHistoryRepository;
import pridevo.com.mhbklik.data.repositories.accountdetails.accounthistory.AccountHistoryRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.accountdetails.accounthistory.datasource.RemoteAccountHistoryDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.accountdetails.accountinstallments.AccountInstallmentsRepository;
import pridevo.com.mhbklik.data.repositories.accountdetails.accountinstallments.AccountInstallmentsRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.accountdetails.accountinstallments.datasource.RemoteAccountInstallmentsDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.accountdetails.accountreservations.AccountReservationsRepository;
import pridevo.com.mhbklik.data.repositories.accountdetails.accountreservations.AccountReservationsRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.accountdetails.accountreservations.datasource.RemoteAccountReservationsDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.accounts.AccountRepository;
import pridevo.com.mhbklik.data.repositories.accounts.AccountRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.accounts.datasource.AccountDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.activateaccount.datasource.RemoteActivateAccountDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.activatenewpassword.datasource.RemoteActivateNewPasswordDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.banks.BanksRepository;
import pridevo.com.mhbklik.data.repositories.banks.BanksRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.banks.datasource.BanksDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.cancelverifications.datasource.RemoteCancelVerificationsOrSigningsDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.carddetails.carddetailssettings.CardDetailsSettingsRepository;
import pridevo.com.mhbklik.data.repositories.carddetails.carddetailssettings.CardDetailsSettingsRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.carddetails.carddetailssettings.datasource.RemoteCardDetailsSettingsDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.changelimit.datasource.RemoteChangeLimitDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.checksession.CheckSessionRepository;
import pridevo.com.mhbklik.data.repositories.checksession.CheckSessionRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.checksession.datasource.RemoteCheckSessionDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.creditcalculator.datasource.RemoteCreditCalculatorDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.dashboardpermanentaccount.DashboardPermanentAccountRepository;
import pridevo.com.mhbklik.data.repositories.dashboardpermanentaccount.DashboardPermanentAccountRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.dashboardpermanentaccount.datasource.DashboardPermanentAccountDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.exhangerate.datasource.RemoteExchangeRateDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.faq.FrequentlyAskedQuestionsRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.faq.datasource.FrequentlyAskedQuestionsDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.faq.datasource.FrequentlyAskedQuestionsRepository;
import pridevo.com.mhbklik.data.repositories.instalmentdatum.datasource.RemoteInstalmentDatumDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.internalpaymenttransfer.datasource.RemoteInternalPaymentTransferDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.login.LoginRepository;
import pridevo.com.mhbklik.data.repositories.login.LoginRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.login.dataSource.LoginRemoteDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.main.cards.CardsRepository;
import pridevo.com.mhbklik.data.repositories.main.cards.CardsRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.main.cards.datasource.RemoteCardsDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.main.credits.CreditsRepository;
import pridevo.com.mhbklik.data.repositories.main.credits.CreditsRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.main.credits.datasource.RemoteCreditsDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.main.datasource.RemoteMainDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.main.payments.PaymentsRepository;
import pridevo.com.mhbklik.data.repositories.main.payments.PaymentsRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.main.payments.datasource.RemotePaymentsDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.main.savings.SavingsRepository;
import pridevo.com.mhbklik.data.repositories.main.savings.SavingsRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.main.savings.datasource.RemoteSavingsDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.map.datasource.RemoteMapDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.mypayments.MyPaymentsRepository;
import pridevo.com.mhbklik.data.repositories.mypayments.MyPaymentsRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.mypayments.datasource.MyPaymentsDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.mypermanentsaccount.MyPermanentAccountsRepository;
import pridevo.com.mhbklik.data.repositories.mypermanentsaccount.MyPermanentAccountsRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.mypermanentsaccount.datasource.MyPermanentAccountsDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.nationalpaymentstransactions.NationalPaymentsTransactionsRepository;
import pridevo.com.mhbklik.data.repositories.nationalpaymentstransactions.NationalPaymentsTransactionsRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.nationalpaymentstransactions.datasource.NationalPaymentsTransactionsDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.nationalpaymentstransactionseeall.NationalPaymentsTransactionsSeeAllRepository;
import pridevo.com.mhbklik.data.repositories.nationalpaymentstransactionseeall.NationalPaymentsTransactionsSeeAllRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.nationalpaymentstransactionseeall.datasource.NationalPaymentsTransactionsSeeAllDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.newdirectautoamtedpaymentoverview.NewDirectPermanentPaymentOverviewRepository;
import pridevo.com.mhbklik.data.repositories.newdirectautoamtedpaymentoverview.NewDirectPermanentPaymentOverviewRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.newdirectautoamtedpaymentoverview.datasource.NewDirectPermanentPaymentOverviewDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.newdirectpermanentaccount.NewDirectPermanentAccountRepository;
import pridevo.com.mhbklik.data.repositories.newdirectpermanentaccount.NewDirectPermanentAccountRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.newdirectpermanentaccount.datasource.NewDirectPermanentAccountDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.newpaymenttemplate.datasource.RemoteNewPaymentTemplateDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.newpaymenttemplatemoreoptions.datasource.RemoteNewPaymentTemplateMoreOptionsDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.news.datasource.RemoteNewsDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.otp.OTPRepository;
import pridevo.com.mhbklik.data.repositories.otp.OTPRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.otp.datasource.RemoteOTPDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.paymentapproveinstertotp.PaymentApproveInsertOTPRepository;
import pridevo.com.mhbklik.data.repositories.paymentapproveinstertotp.PaymentApproveInsertOTPRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.paymentapproveinstertotp.datasource.PaymentApproveInsertOTPDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.paymentdetails.PaymentDetailsRepository;
import pridevo.com.mhbklik.data.repositories.paymentdetails.PaymentDetailsRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.paymentdetails.datasource.PaymentDetailsDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.paymentdomesticinputamount.PaymentDomesticInputAmountRepository;
import pridevo.com.mhbklik.data.repositories.paymentdomesticinputamount.PaymentDomesticInputAmountRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.paymentdomesticinputamount.datasource.PaymentDomesticInputAmountDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.paymentdomesticpreview.PaymentDomesticPreviewRepository;
import pridevo.com.mhbklik.data.repositories.paymentdomesticpreview.PaymentDomesticPreviewRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.paymentdomesticpreview.datasource.PaymentDomesticPreviewDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.paymentforeignexchangeoveriview.datasource.PaymentForeignExchangeOverviewDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.paymentforeignexchangepickcurrency.datasource.PaymentForeignExchangePickCurrencyDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.paymentforeigninputamount.PaymentForeignInputAmountRepository;
import pridevo.com.mhbklik.data.repositories.paymentforeigninputamount.PaymentForeignInputAmountRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.paymentforeigninputamount.datasource.PaymentForeignInputAmountDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.paymentforeignpreview.PaymentForeignPreviewRepository;
import pridevo.com.mhbklik.data.repositories.paymentforeignpreview.PaymentForeignPreviewRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.paymentforeignpreview.datasource.PaymentForeignPreviewDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.paymentinstruction.AccountPaymentInstructionRepository;
import pridevo.com.mhbklik.data.repositories.paymentinstruction.AccountPaymentInstructionRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.paymentinstruction.datasource.AccountPaymentPaymentInstructionDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.paymentorderlist.datasource.RemotePaymentOrderListDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.paymentpurposes.datasource.PaymentPurposesDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.planexport.datasource.CreditsPaymentPlatExportDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.predefinedtemplategroup.PredefinedTemplateGroupRepository;
import pridevo.com.mhbklik.data.repositories.predefinedtemplategroup.PredefinedTemplateGroupRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.predefinedtemplategroup.datasoruce.PredefinedTemplateGroupDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.resetaccount.datasource.RemoteResetAccountDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.resetpassword.datasource.RemoteResetPasswordDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.savingsaccountdetails.SavingsAccountDetailsRepository;
import pridevo.com.mhbklik.data.repositories.savingsaccountdetails.SavingsAccountDetailsRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.savingsaccountdetails.datasource.SavingsAccountDetailsDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.savingscalculator.datasource.RemoteSavingsCalculatorDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.savingsorcredittransactions.SavingsOrCreditTransactionsRepository;
import pridevo.com.mhbklik.data.repositories.savingsorcredittransactions.SavingsOrCreditTransactionsRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.savingsorcredittransactions.datasource.RemoteSavingsOrCreditTransactionsDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.support.datasource.RemoteSupportDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.transactiondetails.TransactionDetailRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.transactiondetails.TransactionDetailsRepository;
import pridevo.com.mhbklik.data.repositories.transactiondetails.datasource.RemoteTransactionDetailsDataSourceImpl;
import pridevo.com.mhbklik.data.repositories.visadirect.useraliasdata.VisaDirectUserAliasDataRepository;
import pridevo.com.mhbklik.data.repositories.visadirect.useraliasdata.VisaDirectUserAliasDataRepositoryImpl;
import pridevo.com.mhbklik.data.repositories.visadirect.useraliasdata.datasource.VisaDirectUserAliasDataDataSourceImpl;
import pridevo.com.mhbklik.util.managers.AccountsOrderManager;
import pridevo.com.mhbklik.util.managers.UserManager;

/**
 * Holds no fields and no state, so the order of the provider methods has no effect on how Dagger
 * resolves them. The binding key is each method's return type, and a component may hold only one
 * binding per key. Adding a second provider that returns a type already listed here makes the
 * graph fail at compile time with a duplicate binding. Providers that return an interface hide the
 * implementation, so callers must inject the interface type to reach them.
 */
@Module
public class DataLayerModule {

    /**
     * Supplies the concrete type that provideLoginRepository asks for. Each request for
     * LoginRepository therefore runs this method first and builds a new data source around the
     * shared GeneralEndpoints binding.
     */
    @Provides
    LoginRemoteDataSourceImpl provideLoginRemoteDataSource(GeneralEndpoints generalEndpoints) {
        return new LoginRemoteDataSourceImpl(generalEndpoints);
    }

    /**
     * Delegates to UserManager.getInstance instead of calling a constructor. Whether injection
     * points share one UserManager is decided inside that factory method, not by Dagger, because
     * this provider is unscoped and runs on every request. provideLMBApplicationObserver also
     * receives its UserManager through this binding.
     */
    @Provides
    UserManager provideUserManager(SharedPreferences sharedPreferences) {
        return UserManager.getInstance(sharedPreferences);
    }

    /**
     * No provider in this module returns FrequentlyAskedQuestionsDataSourceImpl, so Dagger
     * resolves the parameter from the rest of the component graph. Because the return type is the
     * interface, an injection point that asks for FrequentlyAskedQuestionsRepositoryImpl does not
     * reach this method.
     */
    @Provides
    FrequentlyAskedQuestionsRepository provideFrequentlyAskedQuestionsRepository(FrequentlyAskedQuestionsDataSourceImpl frequentlyAskedQuestionsDataSourceImpl) {
        return new FrequentlyAskedQuestionsRepositoryImpl(frequentlyAskedQuestionsDataSourceImpl);
    }

    /**
     * The parameter is produced by provideRemoteTransactionDetailsDataSource further down.
     * Injecting TransactionDetailsRepository in two places builds two data sources and two
     * repository objects.
     */
    @Provides
    TransactionDetailsRepository provideTransactionDetailsRepository(RemoteTransactionDetailsDataSourceImpl remoteTransactionDetailsDataSourceImpl) {
        return new TransactionDetailRepositoryImpl(remoteTransactionDetailsDataSourceImpl);
    }

    /**
     * DashboardPermanentAccountDataSourceImpl has no provider in this module and is resolved from
     * the rest of the component graph. Only the DashboardPermanentAccountRepository interface is
     * bound here.
     */
    @Provides
    DashboardPermanentAccountRepository provideDashboardPermanentAccountRepository(DashboardPermanentAccountDataSourceImpl dashboardPermanentAccountDataSourceImpl) {
        return new DashboardPermanentAccountRepositoryImpl(dashboardPermanentAccountDataSourceImpl);
    }

    /**
     * Pairs with provideRemoteSavingsDataSource. Because neither method is scoped, two screens
     * that each inject SavingsRepository get two SavingsRepositoryImpl objects, each with its own
     * RemoteSavingsDataSourceImpl, and no state is shared between them.
     */
    @Provides
    SavingsRepository provideSavingsRepository(RemoteSavingsDataSourceImpl remoteSavingsDataSourceImpl) {
        return new SavingsRepositoryImpl(remoteSavingsDataSourceImpl);
    }

    /**
     * Returns the concrete class, so the binding key is DTMigrateRepository itself. It is
     * constructed straight from GeneralEndpoints, with no separate data source object between
     * them.
     */
    @Provides
    DTMigrateRepository provideDTMigrateRepository(GeneralEndpoints generalEndpoints) {
        return new DTMigrateRepository(generalEndpoints);
    }

    /**
     * The data source comes from provideRemoteSavingsOrCreditTransactionsDataSource. A new pair is
     * built on each injection of the interface.
     */
    @Provides
    SavingsOrCreditTransactionsRepository provideSavingsOrCreditTransactionsRepository(RemoteSavingsOrCreditTransactionsDataSourceImpl remoteSavingsOrCreditTransactionsDataSourceImpl) {
        return new SavingsOrCreditTransactionsRepositoryImpl(remoteSavingsOrCreditTransactionsDataSourceImpl);
    }

    /**
     * Like provideDTMigrateRepository, this binds a concrete class directly from GeneralEndpoints.
     * An injection point must request DTLoginRepository by that exact type.
     */
    @Provides
    DTLoginRepository provideDTLoginRepository(GeneralEndpoints generalEndpoints) {
        return new DTLoginRepository(generalEndpoints);
    }

    /**
     * The parameter is produced by provideSavingsAccountDetailsDataSource just below, which builds
     * it from GeneralEndpoints.
     */
    @Provides
    SavingsAccountDetailsRepository provideSavingsAccountDetailsRepository(SavingsAccountDetailsDataSourceImpl savingsAccountDetailsDataSourceImpl) {
        return new SavingsAccountDetailsRepositoryImpl(savingsAccountDetailsDataSourceImpl);
    }

    /**
     * Consumes the data source built by provideRemoteCreditsDataSource and exposes it only through
     * the CreditsRepository interface.
     */
    @Provides
    CreditsRepository provideCreditsRepository(RemoteCreditsDataSourceImpl remoteCreditsDataSourceImpl) {
        return new CreditsRepositoryImpl(remoteCreditsDataSourceImpl);
    }

    /**
     * Feeds provideSavingsAccountDetailsRepository above. It is also injectable on its own under
     * this concrete type, and each such injection creates a separate instance.
     */
    @Provides
    SavingsAccountDetailsDataSourceImpl provideSavingsAccountDetailsDataSource(GeneralEndpoints generalEndpoints) {
        return new SavingsAccountDetailsDataSourceImpl(generalEndpoints);
    }

    /**
     * No repository provider in this module takes this data source, so it is bound only under its
     * concrete type for code that injects it directly.
     */
    @Provides
    CreditsPaymentPlatExportDataSourceImpl provideCreditsPaymentPlanExportDataSource(GeneralEndpoints generalEndpoints) {
        return new CreditsPaymentPlatExportDataSourceImpl(generalEndpoints);
    }

    /**
     * Feeds provideTransactionDetailsRepository. The data source receives the same
     * GeneralEndpoints binding as every other remote data source here.
     */
    @Provides
    RemoteTransactionDetailsDataSourceImpl provideRemoteTransactionDetailsDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteTransactionDetailsDataSourceImpl(generalEndpoints);
    }

    /**
     * Binds only the CheckSessionRepository interface. provideLMBApplicationObserver asks for
     * CheckSessionRepositoryImpl by its concrete type, so this method is not on that path. The
     * observer's instance is resolved separately through the rest of the graph.
     */
    @Provides
    CheckSessionRepository provideCheckSessionRepository(RemoteCheckSessionDataSourceImpl remoteCheckSessionDataSourceImpl) {
        return new CheckSessionRepositoryImpl(remoteCheckSessionDataSourceImpl);
    }

    /**
     * Nothing in this module consumes this data source; it is bound under its concrete type for
     * direct injection.
     */
    @Provides
    RemoteSupportDataSourceImpl provideRemoteSupportDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteSupportDataSourceImpl(generalEndpoints);
    }

    /**
     * Pairs with provideRemoteCardsDataSource, which supplies the parameter from GeneralEndpoints.
     */
    @Provides
    CardsRepository provideCardsRepository(RemoteCardsDataSourceImpl remoteCardsDataSourceImpl) {
        return new CardsRepositoryImpl(remoteCardsDataSourceImpl);
    }

    /**
     * Feeds provideSavingsOrCreditTransactionsRepository. Any extra injection of this concrete
     * type gets its own instance, separate from the one inside the repository.
     */
    @Provides
    RemoteSavingsOrCreditTransactionsDataSourceImpl provideRemoteSavingsOrCreditTransactionsDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteSavingsOrCreditTransactionsDataSourceImpl(generalEndpoints);
    }

    /**
     * The data source comes from provideRemoteCardDetailsSettingsDataSource and is wrapped behind
     * the CardDetailsSettingsRepository interface.
     */
    @Provides
    CardDetailsSettingsRepository provideCardDetailsSettingsRepository(RemoteCardDetailsSettingsDataSourceImpl remoteCardDetailsSettingsDataSourceImpl) {
        return new CardDetailsSettingsRepositoryImpl(remoteCardDetailsSettingsDataSourceImpl);
    }

    /**
     * Supplies the parameter of provideSavingsRepository.
     */
    @Provides
    RemoteSavingsDataSourceImpl provideRemoteSavingsDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteSavingsDataSourceImpl(generalEndpoints);
    }

    /**
     * Pairs with provideBanksDataSource, which builds BanksDataSourceImpl from GeneralEndpoints.
     */
    @Provides
    BanksRepository provideBanksRepository(BanksDataSourceImpl banksDataSourceImpl) {
        return new BanksRepositoryImpl(banksDataSourceImpl);
    }

    /**
     * No provider in this module consumes this calculator data source; it is bound for direct
     * injection by its concrete type.
     */
    @Provides
    RemoteSavingsCalculatorDataSourceImpl provideRemoteSavingsCalculatorDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteSavingsCalculatorDataSourceImpl(generalEndpoints);
    }

    /**
     * Combines three inputs. Context comes from the component graph, UserManager comes from
     * provideUserManager, and CheckSessionRepositoryImpl is requested by its concrete type rather
     * than through provideCheckSessionRepository. Since this provider is unscoped, each injection
     * builds a new observer and runs provideUserManager again.
     */
    @Provides
    LMBApplicationObserver provideLMBApplicationObserver(Context context, UserManager userManager, CheckSessionRepositoryImpl checkSessionRepositoryImpl) {
        return new LMBApplicationObserver(context, userManager, checkSessionRepositoryImpl);
    }

    /**
     * Bound under its concrete type with no repository wrapper in this module.
     */
    @Provides
    RemoteResetPasswordDataSourceImpl provideRemoteResetPasswordDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteResetPasswordDataSourceImpl(generalEndpoints);
    }

    /**
     * Constructed with a fresh constructor call on each request, unlike UserManager, which goes
     * through a factory method. It takes the same SharedPreferences binding as provideUserManager,
     * plus the Gson binding from the component graph.
     */
    @Provides
    AccountsOrderManager provideAccountsOrderManager(SharedPreferences sharedPreferences, Gson gson) {
        return new AccountsOrderManager(sharedPreferences, gson);
    }

    /**
     * Bound under its concrete type with no repository wrapper in this module.
     */
    @Provides
    RemoteResetAccountDataSourceImpl provideRemoteResetAccountDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteResetAccountDataSourceImpl(generalEndpoints);
    }

    /**
     * The parameter is built by provideRemoteAccountReservationsDataSource further down.
     */
    @Provides
    AccountReservationsRepository provideAccountReservationsRepository(RemoteAccountReservationsDataSourceImpl remoteAccountReservationsDataSourceImpl) {
        return new AccountReservationsRepositoryImpl(remoteAccountReservationsDataSourceImpl);
    }

    /**
     * The parameter is built by provideRemotePaymentsDataSource further down. Injection points
     * must request the PaymentsRepository interface.
     */
    @Provides
    PaymentsRepository providePaymentsRepository(RemotePaymentsDataSourceImpl remotePaymentsDataSourceImpl) {
        return new PaymentsRepositoryImpl(remotePaymentsDataSourceImpl);
    }

    /**
     * Consumes AccountDataSourceImpl from provideAccountDataSource and exposes it as
     * AccountRepository.
     */
    @Provides
    AccountRepository provideAccountRepository(AccountDataSourceImpl accountDataSourceImpl) {
        return new AccountRepositoryImpl(accountDataSourceImpl);
    }

    /**
     * AccountPaymentPaymentInstructionDataSourceImpl has no provider in this module, so Dagger
     * resolves it from the rest of the component graph.
     */
    @Provides
    AccountPaymentInstructionRepository provideAccountPaymentInstructionRepository(AccountPaymentPaymentInstructionDataSourceImpl accountPaymentPaymentInstructionDataSourceImpl) {
        return new AccountPaymentInstructionRepositoryImpl(accountPaymentPaymentInstructionDataSourceImpl);
    }

    /**
     * No provider here consumes this data source; it is injected by its concrete type.
     */
    @Provides
    RemotePaymentOrderListDataSourceImpl provideRemotePaymentOrderListDataSource(GeneralEndpoints generalEndpoints) {
        return new RemotePaymentOrderListDataSourceImpl(generalEndpoints);
    }

    /**
     * Pairs with provideRemoteOTPDataSource just below. Each OTPRepository injection creates a new
     * repository and a new data source.
     */
    @Provides
    OTPRepository provideOTPRepository(RemoteOTPDataSourceImpl remoteOTPDataSourceImpl) {
        return new OTPRepositoryImpl(remoteOTPDataSourceImpl);
    }

    /**
     * Supplies the parameter of provideOTPRepository. It can also be injected directly, which
     * yields an instance separate from the one inside any repository.
     */
    @Provides
    RemoteOTPDataSourceImpl provideRemoteOTPDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteOTPDataSourceImpl(generalEndpoints);
    }

    /**
     * The parameter is built by provideRemoteAccountInstallmentsDataSource.
     */
    @Provides
    AccountInstallmentsRepository provideAccountInstallmentsRepository(RemoteAccountInstallmentsDataSourceImpl remoteAccountInstallmentsDataSourceImpl) {
        return new AccountInstallmentsRepositoryImpl(remoteAccountInstallmentsDataSourceImpl);
    }

    /**
     * The parameter is built by provideRemoteAccountHistoryDataSource just below.
     */
    @Provides
    AccountHistoryRepository provideAccountHistoryRepository(RemoteAccountHistoryDataSourceImpl remoteAccountHistoryDataSourceImpl) {
        return new AccountHistoryRepositoryImpl(remoteAccountHistoryDataSourceImpl);
    }

    /**
     * Feeds provideAccountHistoryRepository.
     */
    @Provides
    RemoteAccountHistoryDataSourceImpl provideRemoteAccountHistoryDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteAccountHistoryDataSourceImpl(generalEndpoints);
    }

    /**
     * Feeds provideAccountInstallmentsRepository.
     */
    @Provides
    RemoteAccountInstallmentsDataSourceImpl provideRemoteAccountInstallmentsDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteAccountInstallmentsDataSourceImpl(generalEndpoints);
    }

    /**
     * PredefinedTemplateGroupDataSourceImpl has no provider in this module and is resolved from
     * the rest of the component graph.
     */
    @Provides
    PredefinedTemplateGroupRepository providePredefinedTemplateGroupRepository(PredefinedTemplateGroupDataSourceImpl predefinedTemplateGroupDataSource) {
        return new PredefinedTemplateGroupRepositoryImpl(predefinedTemplateGroupDataSource);
    }

    /**
     * Bound under its concrete type only. No repository provider in this module wraps it.
     */
    @Provides
    RemoteNewPaymentTemplateDataSourceImpl provideRemoteNewPaymentTemplateDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteNewPaymentTemplateDataSourceImpl(generalEndpoints);
    }

    /**
     * Bound under its concrete type only. No repository provider in this module wraps it.
     */
    @Provides
    RemoteNewPaymentTemplateMoreOptionsDataSourceImpl provideRemoteNewPaymentTemplateMoreOptionsDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteNewPaymentTemplateMoreOptionsDataSourceImpl(generalEndpoints);
    }
    /**
     * Supplies the parameter of providePaymentsRepository.
     */
    @Provides
    RemotePaymentsDataSourceImpl provideRemotePaymentsDataSource(GeneralEndpoints generalEndpoints) {
        return new RemotePaymentsDataSourceImpl(generalEndpoints);
    }
    /**
     * Supplies the parameter of provideAccountReservationsRepository.
     */
    @Provides
    RemoteAccountReservationsDataSourceImpl provideRemoteAccountReservationsDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteAccountReservationsDataSourceImpl(generalEndpoints);
    }
    /**
     * Supplies the parameter of provideAccountRepository.
     */
    @Provides
    AccountDataSourceImpl provideAccountDataSource(GeneralEndpoints generalEndpoints) {
        return new AccountDataSourceImpl(generalEndpoints);
    }

    /**
     * MyPaymentsDataSourceImpl has no provider in this module, so the ds argument comes from the
     * rest of the component graph.
     */
    @Provides
    MyPaymentsRepository provideMyPaymentsRepository(MyPaymentsDataSourceImpl ds) {
        return new MyPaymentsRepositoryImpl(ds);
    }

    /**
     * The data source parameter is resolved from the rest of the component graph, since this
     * module does not provide it.
     */
    @Provides
    MyPermanentAccountsRepository provideMyPermanentAccountsRepository(MyPermanentAccountsDataSourceImpl myPermanentAccountsDataSourceImpl) {
        return new MyPermanentAccountsRepositoryImpl(myPermanentAccountsDataSourceImpl);
    }

    /**
     * The data source parameter is resolved from the rest of the component graph. Only the
     * VisaDirectUserAliasDataRepository interface is bound here.
     */
    @Provides
    VisaDirectUserAliasDataRepository provideVisaDirectUserAliasDataRepository(VisaDirectUserAliasDataDataSourceImpl visaDirectUserAliasDataDataSourceImpl) {
        return new VisaDirectUserAliasDataRepositoryImpl(visaDirectUserAliasDataDataSourceImpl);
    }

    /**
     * Bound for direct injection by its concrete type.
     */
    @Provides
    RemoteNewsDataSourceImpl provideRemoteNewsDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteNewsDataSourceImpl(generalEndpoints);
    }

    /**
     * Bound for direct injection by its concrete type.
     */
    @Provides
    RemoteMainDataSourceImpl provideRemoteMainDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteMainDataSourceImpl(generalEndpoints);
    }

    /**
     * Bound for direct injection by its concrete type.
     */
    @Provides
    RemoteMapDataSourceImpl provideRemoteMapDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteMapDataSourceImpl(generalEndpoints);
    }

    /**
     * Completes the login pair started by provideLoginRemoteDataSource. Requesting LoginRepository
     * runs that method first, then wraps its result in LoginRepositoryImpl.
     */
    @Provides
    LoginRepository provideLoginRepository(LoginRemoteDataSourceImpl loginRemoteDataSource) {
        return new LoginRepositoryImpl(loginRemoteDataSource);
    }

    /**
     * Supplies the parameter of provideCreditsRepository.
     */
    @Provides
    RemoteCreditsDataSourceImpl provideRemoteCreditsDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteCreditsDataSourceImpl(generalEndpoints);
    }

    /**
     * Supplies the parameter of provideCardsRepository.
     */
    @Provides
    RemoteCardsDataSourceImpl provideRemoteCardsDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteCardsDataSourceImpl(generalEndpoints);
    }

    /**
     * Supplies the parameter of provideCardDetailsSettingsRepository.
     */
    @Provides
    RemoteCardDetailsSettingsDataSourceImpl provideRemoteCardDetailsSettingsDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteCardDetailsSettingsDataSourceImpl(generalEndpoints);
    }

    /**
     * Supplies the parameter of provideCheckSessionRepository. That repository is bound only as
     * its interface, so it does not serve the concrete CheckSessionRepositoryImpl request in
     * provideLMBApplicationObserver.
     */
    @Provides
    RemoteCheckSessionDataSourceImpl provideRemoteCheckSessionDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteCheckSessionDataSourceImpl(generalEndpoints);
    }

    /**
     * Bound under its concrete type. No repository provider in this module consumes it.
     */
    @Provides
    RemoteChangeLimitDataSourceImpl provideRemoteChangeLimitDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteChangeLimitDataSourceImpl(generalEndpoints);
    }

    /**
     * Bound under its concrete type. No repository provider in this module consumes it.
     */
    @Provides
    RemoteCancelVerificationsOrSigningsDataSourceImpl provideRemoteCancelVerificationsOrSigningsDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteCancelVerificationsOrSigningsDataSourceImpl(generalEndpoints);
    }

    /**
     * Supplies the parameter of provideBanksRepository.
     */
    @Provides
    BanksDataSourceImpl provideBanksDataSource(GeneralEndpoints generalEndpoints) {
        return new BanksDataSourceImpl(generalEndpoints);
    }

    /**
     * Bound under its concrete type for direct injection.
     */
    @Provides
    RemoteActivateAccountDataSourceImpl provideRemoteActivateAccountDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteActivateAccountDataSourceImpl(generalEndpoints);
    }

    /**
     * Bound under its concrete type for direct injection.
     */
    @Provides
    RemoteActivateNewPasswordDataSourceImpl provideRemoteActivateNewPasswordDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteActivateNewPasswordDataSourceImpl(generalEndpoints);
    }

    /**
     * NationalPaymentsTransactionsDataSourceImpl is resolved from the rest of the component graph,
     * as this module has no provider for it.
     */
    @Provides
    NationalPaymentsTransactionsRepository provideNationalPaymentsTransactionsRepository(NationalPaymentsTransactionsDataSourceImpl nationalPaymentsTransactionsDataSourceImpl) {
        return new NationalPaymentsTransactionsRepositoryImpl(nationalPaymentsTransactionsDataSourceImpl);
    }

    /**
     * Bound under its concrete type for direct injection.
     */
    @Provides
    RemoteCreditCalculatorDataSourceImpl provideRemoteCreditCalculatorDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteCreditCalculatorDataSourceImpl(generalEndpoints);
    }

    /**
     * Bound under its concrete type for direct injection.
     */
    @Provides
    PaymentForeignExchangePickCurrencyDataSourceImpl providePaymentForeignExchangePickCurrencyDataSource(GeneralEndpoints generalEndpoints) {
        return new PaymentForeignExchangePickCurrencyDataSourceImpl(generalEndpoints);
    }

    /**
     * Bound under its concrete type for direct injection.
     */
    @Provides
    PaymentForeignExchangeOverviewDataSourceImpl providePaymentForeignExchangeOverviewDataSource(GeneralEndpoints generalEndpoints) {
        return new PaymentForeignExchangeOverviewDataSourceImpl(generalEndpoints);
    }

    /**
     * The overview data source parameter is resolved from the rest of the component graph.
     */
    @Provides
    NewDirectPermanentPaymentOverviewRepository provideNewDirectPermanentPaymentOverviewRepository(NewDirectPermanentPaymentOverviewDataSourceImpl newDirectPermanentPaymentOverviewDataSource) {
        return new NewDirectPermanentPaymentOverviewRepositoryImpl(newDirectPermanentPaymentOverviewDataSource);
    }

    /**
     * The data source parameter is resolved from the rest of the component graph.
     */
    @Provides
    NewDirectPermanentAccountRepository provideNewDirectPermanentAccountRepository(NewDirectPermanentAccountDataSourceImpl newDirectPermanentAccountDataSourceImpl) {
        return new NewDirectPermanentAccountRepositoryImpl(newDirectPermanentAccountDataSourceImpl);
    }

    /**
     * PaymentDetailsDataSourceImpl is resolved from the rest of the component graph, as this
     * module has no provider for it.
     */
    @Provides
    PaymentDetailsRepository providePaymentDetailsRepository(PaymentDetailsDataSourceImpl paymentDetailsDataSourceImpl) {
        return new PaymentDetailsRepositoryImpl(paymentDetailsDataSourceImpl);
    }

    /**
     * The data source parameter is resolved from the rest of the component graph. Only the
     * interface is bound here.
     */
    @Provides
    NationalPaymentsTransactionsSeeAllRepository provideNationalPaymentsTransactionsSeeAllRepository(NationalPaymentsTransactionsSeeAllDataSourceImpl nationalPaymentsTransactionsSeeAllDataSourceImpl) {
        return new NationalPaymentsTransactionsSeeAllRepositoryImpl(nationalPaymentsTransactionsSeeAllDataSourceImpl);
    }

    /**
     * Bound under its concrete type for direct injection.
     */
    @Provides
    RemoteExchangeRateDataSourceImpl provideRemoteExchangeRateDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteExchangeRateDataSourceImpl(generalEndpoints);
    }

    /**
     * The data source parameter is resolved from the rest of the component graph.
     */
    @Provides
    PaymentForeignInputAmountRepository providePaymentForeignInputAmountRepository(PaymentForeignInputAmountDataSourceImpl paymentForeignInputAmountDataSource) {
        return new PaymentForeignInputAmountRepositoryImpl(paymentForeignInputAmountDataSource);
    }

    /**
     * The data source parameter is resolved from the rest of the component graph.
     */
    @Provides
    PaymentForeignPreviewRepository providePaymentForeignPreviewRepository(PaymentForeignPreviewDataSourceImpl paymentForeignPreviewDataSource) {
        return new PaymentForeignPreviewRepositoryImpl(paymentForeignPreviewDataSource);
    }

    /**
     * The data source parameter is resolved from the rest of the component graph.
     */
    @Provides
    PaymentDomesticInputAmountRepository providePaymentDomesticInputAmountRepository(PaymentDomesticInputAmountDataSourceImpl paymentDomesticInputAmountDataSource) {
        return new PaymentDomesticInputAmountRepositoryImpl(paymentDomesticInputAmountDataSource);
    }

    /**
     * The data source parameter is resolved from the rest of the component graph.
     */
    @Provides
    PaymentDomesticPreviewRepository providePaymentDomesticPreviewRepository(PaymentDomesticPreviewDataSourceImpl paymentDomesticPreviewDataSource) {
        return new PaymentDomesticPreviewRepositoryImpl(paymentDomesticPreviewDataSource);
    }

    /**
     * Bound under its concrete type for direct injection.
     */
    @Provides
    PaymentPurposesDataSourceImpl providePaymentPurposesDataSource(GeneralEndpoints generalEndpoints) {
        return new PaymentPurposesDataSourceImpl(generalEndpoints);
    }

    /**
     * Bound under its concrete type for direct injection.
     */
    @Provides
    RemoteInternalPaymentTransferDataSourceImpl provideRemoteInternalPaymentTransferDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteInternalPaymentTransferDataSourceImpl(generalEndpoints);
    }

    /**
     * PaymentApproveInsertOTPDataSourceImpl has no provider in this module and is resolved from
     * the rest of the component graph.
     */
    @Provides
    PaymentApproveInsertOTPRepository providePaymentApproveInsertOTPRepository(PaymentApproveInsertOTPDataSourceImpl paymentApproveInsertOTPDataSource) {
        return new PaymentApproveInsertOTPRepositoryImpl(paymentApproveInsertOTPDataSource);
    }

    /**
     * Bound under its concrete type for direct injection, and like every provider here it builds a
     * new instance on each request.
     */
    @Provides
    RemoteInstalmentDatumDataSourceImpl provideRemoteInstalmentDatumDataSource(GeneralEndpoints generalEndpoints) {
        return new RemoteInstalmentDatumDataSourceImpl(generalEndpoints);
    }

}
