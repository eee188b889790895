/*
 * Declares the HTTP routes a Retrofit client uses for accounts, cards, loans, payments, templates,
 * calculators, sign-in and content feeds. Retrofit reads each method's annotations at runtime and
 * builds the request from them. Each method returns an RxJava type that sends nothing until it is
 * subscribed to, and sends the request again on each new subscription. Completable only reports
 * whether the call succeeded, Single carries one parsed body, and Observable emits that one body
 * and then completes. Payment work is split between form-encoded routes under "payment/" that send
 * flat fields and JSON routes under "payments/" that send whole request objects.
 */
package pridevo.com.mhbklik.data.network;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import pridevo.com.mhbklik.data.models.ExpenseTypeGetDT;
import pridevo.com.mhbklik.data.models.aa_dt.AccountDT;
import pridevo.com.mhbklik.data.models.aa_dt.AccountTransactionDT;
import pridevo.com.mhbklik.data.models.aa_dt.AdvertisementDT;
import pridevo.com.mhbklik.data.models.aa_dt.AuthenticationDataDT;
import pridevo.com.mhbklik.data.models.aa_dt.AutomatedClassicPaymentDT;
import pridevo.com.mhbklik.data.models.aa_dt.AutomatedManagementPaymentCreateDT;
import pridevo.com.mhbklik.data.models.aa_dt.AutomatedManagementPaymentTypeDT;
import pridevo.com.mhbklik.data.models.aa_dt.BanksDT;
import pridevo.com.mhbklik.data.models.aa_dt.ConversionBodyDT;
import pridevo.com.mhbklik.data.models.aa_dt.CountryDT;
import pridevo.com.mhbklik.data.models.aa_dt.CreditAndCardTransactionListDT;
import pridevo.com.mhbklik.data.models.aa_dt.CreditDT;
import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentDT;
import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentUpdateDT;
import pridevo.com.mhbklik.data.models.aa_dt.EPCGCityDT;
import pridevo.com.mhbklik.data.models.aa_dt.EpcgAutomatedManagementPaymentCreateDT;
import pridevo.com.mhbklik.data.models.aa_dt.FileTransferDT;
import pridevo.com.mhbklik.data.models.aa_dt.ForeignPaymentIbanResp;
import pridevo.com.mhbklik.data.models.aa_dt.ForeignPaymentTemplateCreateDT;
import pridevo.com.mhbklik.data.models.aa_dt.ForeignPaymentTemplateUpdateDT;
import pridevo.com.mhbklik.data.models.aa_dt.GooglePayProvisionResponseDT;
import pridevo.com.mhbklik.data.models.aa_dt.GooglePayVerifyResponseDT;
import pridevo.com.mhbklik.data.models.aa_dt.GoogleVerifyRequestDT;
import pridevo.com.mhbklik.data.models.aa_dt.InstalmentDT;
import pridevo.com.mhbklik.data.models.aa_dt.InstalmentPayDT;
import pridevo.com.mhbklik.data.models.aa_dt.InternalPaymentTransferDT;
import pridevo.com.mhbklik.data.models.aa_dt.InternationalPaymentDT;
import pridevo.com.mhbklik.data.models.aa_dt.InternationalPaymentUpdateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PageAdvertisementDT;
import pridevo.com.mhbklik.data.models.aa_dt.PageCmsCardDT;
import pridevo.com.mhbklik.data.models.aa_dt.PagePredefinedTemplateFormattedDT;
import pridevo.com.mhbklik.data.models.aa_dt.PagePredefinedTemplateGroupDT;
import pridevo.com.mhbklik.data.models.aa_dt.PageScaUserIndentureResponseDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBasesGetDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkDeleteDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateApproveDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateCurrencyDateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateInitiateDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBulkUpdateStatusObjectDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentCreateResponseDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentPurposeGetDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentStatisticsWrapperDT;
import pridevo.com.mhbklik.data.models.aa_dt.RestPageAccountReservationDT;
import pridevo.com.mhbklik.data.models.aa_dt.RestPageImplAccountListDT;
import pridevo.com.mhbklik.data.models.aa_dt.RestPageImplAccountTransactionDT;
import pridevo.com.mhbklik.data.models.aa_dt.RestPageImplForeignPaymentTemplateGetDT;
import pridevo.com.mhbklik.data.models.aa_dt.RestPageImplInstalmentPurchaseDT;
import pridevo.com.mhbklik.data.models.aa_dt.RestPageImplPaymentListDT;
import pridevo.com.mhbklik.data.models.aa_dt.ScaBaseResponseDT;
import pridevo.com.mhbklik.data.models.aa_dt.ScaDeleteTokenRequest;
import pridevo.com.mhbklik.data.models.aa_dt.cards.BasicCardDT;
import pridevo.com.mhbklik.data.models.aa_dt.cards.CardDetailsDT;
import pridevo.com.mhbklik.data.models.aa_dt.cards.CardLimitDT;
import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.RestPageImplDomesticPaymentTemplateGetDT;
import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.create_domestic_template.DomesticPaymentTemplateCreateDT;
import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.update_domestic_template.DomesticPaymentTemplateUpdateDT;
import pridevo.com.mhbklik.data.models.aa_dt.dt_migrate_card.AuthCardFinalizeReq;
import pridevo.com.mhbklik.data.models.aa_dt.dt_migrate_card.AuthCardFinalizeResp;
import pridevo.com.mhbklik.data.models.aa_dt.dt_migrate_card.AuthCardInitReq;
import pridevo.com.mhbklik.data.models.aa_dt.dt_migrate_card.AuthCardInitResp;
import pridevo.com.mhbklik.data.models.aa_dt.dt_migration.DTMigrateUserToSCAResp;
import pridevo.com.mhbklik.data.models.aa_dt.otp.OtpAuthenticationRequestDT;
import pridevo.com.mhbklik.data.models.aa_dt.otp.OtpAuthenticationResponseDT;
import pridevo.com.mhbklik.data.models.aa_dt.requests.AuthenticationRequestDT;
import pridevo.com.mhbklik.data.models.aa_dt.requests.DTDoLogonReq;
import pridevo.com.mhbklik.data.models.aa_dt.requests.DTOnlineLoginReq;
import pridevo.com.mhbklik.data.models.aa_dt.requests.RefreshTokensRequestDT;
import pridevo.com.mhbklik.data.models.aa_dt.requests.UpdateLanguageRequestDT;
import pridevo.com.mhbklik.data.models.aa_dt.requests.UpdatePasswordRequestDT;
import pridevo.com.mhbklik.data.models.aa_dt.requests.UpdateUsernameRequestDT;
import pridevo.com.mhbklik.data.models.aa_dt.response.AuthenticationResponseDT;
import pridevo.com.mhbklik.data.models.aa_dt.response.AutomatedPaymentsGetDT;
import pridevo.com.mhbklik.data.models.aa_dt.response.CreditTransactionListDT;
import pridevo.com.mhbklik.data.models.aa_dt.response.CurrenciesResp;
import pridevo.com.mhbklik.data.models.aa_dt.response.CurrencyConversionRateRespDT;
import pridevo.com.mhbklik.data.models.aa_dt.response.DTDoLogonResp;
import pridevo.com.mhbklik.data.models.aa_dt.response.DTOnlineLoginResp;
import pridevo.com.mhbklik.data.models.aa_dt.response.PaymentValidationResponseDT;
import pridevo.com.mhbklik.data.models.aa_dt.response.RestPageImplAutomatedClassicObligationPreviewResponseDT;
import pridevo.com.mhbklik.data.models.aa_dt.response.RestPageImplAutomatedPaymentPreviewResponseDT;
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectAliasPaymentReq;
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectAliasPaymentResp;
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectCard;
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectCardPaymentReq;
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectCardPaymentResp;
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectCreateAliasReq;
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectCreateAliasResp;
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectDeleteAliasResp;
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectPhoneNumberAliasListReq;
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectPhoneNumberAliasListResp;
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectPhoneNumberAliasResp;
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectUpdateCardReq;
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectUpdateCardResp;
import pridevo.com.mhbklik.data.models.accountdetails.LMBInstalments;
import pridevo.com.mhbklik.data.models.accountdetails.LMBInstalmentsDetails;
import pridevo.com.mhbklik.data.models.accountdetails.LMBReservations;
import pridevo.com.mhbklik.data.models.accountdetails.LMBTransactionsResp;
import pridevo.com.mhbklik.data.models.activateaccount.LMBActivateAccountResp;
import pridevo.com.mhbklik.data.models.activatenewpassword.LMBActivateNewPasswordResp;
import pridevo.com.mhbklik.data.models.cancelpaymentorder.LMBCancelPaymentResponse;
import pridevo.com.mhbklik.data.models.carddetails.LMBCardTransactionsResp;
import pridevo.com.mhbklik.data.models.changelimit.LMBLimits;
import pridevo.com.mhbklik.data.models.creditcalculator.LMBAnnuity;
import pridevo.com.mhbklik.data.models.creditcalculator.LMBLoanAmount;
import pridevo.com.mhbklik.data.models.creditcalculator.LMBNumberOfMonths;
import pridevo.com.mhbklik.data.models.exchangerate.LMBExchangeRateResp;
import pridevo.com.mhbklik.data.models.faq.FaqQuestionsResp;
import pridevo.com.mhbklik.data.models.generalotp.LMBGeneralOtp;
import pridevo.com.mhbklik.data.models.internalpaymenttransfer.LMBInternalTransferAccounts;
import pridevo.com.mhbklik.data.models.main.cards.LMBBankCards;
import pridevo.com.mhbklik.data.models.main.payments.LMBPayments;
import pridevo.com.mhbklik.data.models.map.LMBStoreResp;
import pridevo.com.mhbklik.data.models.newpaymenttemplatemoreoptions.LMBCheckPaymentResp;
import pridevo.com.mhbklik.data.models.news.LMBNews;
import pridevo.com.mhbklik.data.models.paymentorderlist.LMBIdsPostReq;
import pridevo.com.mhbklik.data.models.paymentorderlist.LMBPaymentOrder;
import pridevo.com.mhbklik.data.models.paymentorderlist.LMBPaymentOrdersOtpResponse;
import pridevo.com.mhbklik.data.models.paymentorderlist.LMBVerificationOfPaymentOrderListResp;
import pridevo.com.mhbklik.data.models.savingscalculator.LMBDeposit;
import pridevo.com.mhbklik.data.models.support.ProblemDescription;
import pridevo.com.mhbklik.data.models.transactiondetails.LMBDoPayment;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GeneralEndpoints {

    /**
     * The boxed parameters let a caller leave any of them null, and Retrofit then drops that query
     * pair. For example, depositAmount 1000.0, numberOfMonths 12 and interestRate null produce
     * "calculators/deposit?depositAmount=1000.0&numberOfMonths=12" plus interestRateType if it is
     * set. The calculateDeposit route under "calc/" is a separate route with string inputs and a
     * model result, while this one returns a bare Double.
     */
    @GET("calculators/deposit")
    Single<Double> calculateDepositWithRate(@Query("depositAmount") Double depositAmount, @Query("numberOfMonths") Integer numberOfMonths,
                                            @Query("interestRate") Double interestRate, @Query("interestRateType") String interestRateType);

    @FormUrlEncoded
    @POST("service-activation/activate")
    Single<LMBActivateAccountResp> activateService(@Field("username") String username,
                                           @Field("oneTimePassword") String oneTimePassword);

    /**
     * The Completable carries no body: it completes on a 2xx reply and errors otherwise, so the
     * outcome is all the caller learns.
     */
    @FormUrlEncoded
    @POST("service-activation/check-secret")
    Completable checkSecret(@Field("secret") String secret);

    /**
     * The three password strings are posted exactly as given. Nothing here checks that passwordNew
     * and passwordNewRetype match, so any such check happens before the call or on the server.
     */
    @FormUrlEncoded
    @POST("service-activation/change-first-password")
    Single<LMBActivateNewPasswordResp> changeFirstPassword(@Field("password") String password, @Field("passwordNew") String passwordNew,
                                                   @Field("passwordNewRetype") String passwordNewRetype);

    /**
     * Both filters are optional, because a null String drops its query pair, so passing two nulls
     * requests "countries" with no query at all.
     */
    @GET("countries")
    Single<List<CountryDT>> getCountries(@Query("countryCode") String countryCode, @Query("countryName") String countryName);
    /**
     * The Boolean is boxed: null omits the flag entirely, while true or false is sent as the
     * literal text "true" or "false".
     */
    @GET("cards")
    Observable<List<BasicCardDT>> getCards(@Query("getGooglePayConfig") Boolean getGooglePayConfig);
    /**
     * The path is close to the one above, but this route takes no query and is parsed into a
     * different model, LMBBankCards, not a list of BasicCardDT.
     */
    @GET("cards/all")
    Observable<LMBBankCards> getAllCards();

    @GET("accounts")
    Observable<RestPageImplAccountListDT> getAccounts(
            @Query("types") List<String> types,
            @Query("status") String status,
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") List<String> sort);

    /**
     * Both path values are URL-encoded and placed into the template. For example, accountNumber
     * "123" and currency "EUR" give "accounts/123/EUR/transactions". Dates go out as the caller's
     * strings, so their format is fixed by the caller. Unlike getCardTransactions, transactionType
     * here is a list and repeats per element.
     */
    @GET("accounts/{id}/{currency}/transactions")
    Observable<RestPageImplAccountTransactionDT> getAccountCurrencyTransactions(
            @Path("id") String accountNumber,
            @Path("currency") String currency,
            @Query("transactionType") List<String> transactionType,
            @Query("payerName") String payerName,
            @Query("recipientName") String recipientName,
            @Query("dateFrom") String dateFrom,
            @Query("dateTo") String dateTo,
            @Query("amountFrom") Double amountFrom,
            @Query("amountTo") Double amountTo,
            @Query("description") String description,
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") List<String> sort
    );

    /**
     * limit and offset are primitive ints, so both are always sent, even when they are 0. For
     * example, limit 20 and offset 40 request the items that follow the first forty.
     */
    @GET("accounts/{id}/transactions")
    Observable<LMBTransactionsResp> getAccountTransactions(@Path("id") String id, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * This shares its path with getAccountReservations, but it adds paging and maps the reply into
     * RestPageAccountReservationDT. page and size are ints and are always sent, while a null sort
     * is omitted.
     */
    @GET("accounts/{id}/reservations")
    Observable<RestPageAccountReservationDT> getAccountReservationsPage(
            @Path("id") String accountNumber,
            @Query("page") int page,
            @Query("size") int size,
            @Query("sort") String sort);

    /**
     * This is the same path as getAccountReservationsPage, sent with no query parameters and
     * parsed into the LMBReservations model. A change to the path must be made in both places.
     */
    @GET("accounts/{id}/reservations")
    Observable<LMBReservations> getAccountReservations(@Path("id") String id);

    /**
     * FileTransferDT is also the result of the export routes and the body of addPaymentDocument,
     * so a change to that model affects all of these calls.
     */
    @GET("accounts/{id}/{currency}/payment-instructions")
    Single<FileTransferDT> getPaymentInstructions(@Path("id") String id, @Path("currency") String currency);


    /**
     * The card is chosen by query parameters here, unlike the path-based cards/{id}/transactions.
     * The boxed mbuKartStatBaseId is dropped when null, while limit and offset are always sent.
     */
    @GET("cards/transactions-by-id")
    Observable<LMBCardTransactionsResp> getCardTransactionsById(@Query("accountNumber") String accountNumber, @Query("mbuKartStatBaseId") Integer mbuKartStatBaseId,
                                                        @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Every filter is optional because boxed or String nulls drop their pairs. transactionType is
     * a single string here rather than a repeated list as it is for accounts.
     */
    @GET("cards/{id}/transactions")
    Observable<CreditAndCardTransactionListDT> getCardTransactions(
            @Path("id") String id,
            @Query("transactionType") String transactionType,
            @Query("recipientName") String recipientName,
            @Query("dateFrom") String dateFrom,
            @Query("dateTo") String dateTo,
            @Query("amountFrom") Double amountFrom,
            @Query("amountTo") Double amountTo,
            @Query("description") String description,
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") List<String> sort);

    /**
     * page and size are boxed, so leaving both null sends a bare "cards/{id}/reservations" and the
     * server's default paging applies.
     */
    @GET("cards/{id}/reservations")
    Observable<RestPageAccountReservationDT> getCardReservations(
            @Path("id") String id,
            @Query("page") Integer page,
            @Query("size") Integer size);

    /**
     * The reply is parsed into CardDetailsDT. The string id is the same identifier that the PUT
     * activate and deactivate routes below use.
     */
    @GET("cards/{id}")
    Observable<CardDetailsDT> getCardDetails(@Path("id") String id);
    @PUT("cards/{id}/activate")
    Completable activateCard(@Path("id") String id);
    /**
     * This is the second addressing scheme for activation: a POST with an Integer id placed in the
     * path. It is a separate server route from the PUT form above, and it also goes out with an
     * empty body.
     */
    @POST("cards/activate/{mbuKartStatBaseId}")
    Completable activateCardByBaseId(@Path("mbuKartStatBaseId") Integer mbuKartStatBaseId);
    /**
     * This mirrors activateCardByBaseId. It uses the same Integer path key under
     * "cards/deactivate/", with POST and an empty body.
     */
    @POST("cards/deactivate/{mbuKartStatBaseId}")
    Completable deactivateCardByBaseId(@Path("mbuKartStatBaseId") Integer mbuKartStatBaseId);
    /**
     * This mirrors activateCard with PUT and the string id. Calling this variant or the POST
     * variant reaches different routes.
     */
    @PUT("cards/{id}/deactivate")
    Completable deactivateCard(@Path("id") String id);
    /**
     * All three keys are optional query values, so a caller can address the card by whichever key
     * it holds. This differs from getCardAvailableLimits, which takes the id in the path and
     * returns a list.
     */
    @GET("cards/available-limits")
    Observable<LMBLimits> getAvailableLimits(
            @Query("id") String id,
            @Query("iin") String iin,
            @Query("mbuKartStatBaseId") Integer mbuKartStatBaseId);

    /**
     * Every input is a String and is sent unchanged, so the caller's number formatting, for
     * example "1000.50" or "1000,50", reaches the server as typed. This calculator and the three
     * below all share the interest and interestPeriod parameters.
     */
    @GET("calc/loan-amount")
    Single<LMBLoanAmount> calculateLoanAmount(@Query("annuity") String annuity, @Query("numberOfMonths") String numberOfMonths,
                                            @Query("interest") String interest, @Query("interestPeriod") String interestPeriod);

    /**
     * This uses the same four-string shape as calculateLoanAmount, except that loanAmount replaces
     * annuity as the known input and the result is parsed into LMBAnnuity.
     */
    @GET("calc/annuity")
    Single<LMBAnnuity> calculateAnnuity(@Query("loanAmount") String loanAmount, @Query("numberOfMonths") String numberOfMonths,
                                      @Query("interest") String interest, @Query("interestPeriod") String interestPeriod);

    /**
     * Given loanAmount and annuity, the reply is parsed into LMBNumberOfMonths. This is the third
     * arrangement of the same loan inputs.
     */
    @GET("calc/payback-period")
    Single<LMBNumberOfMonths> calculatePaybackPeriod(@Query("loanAmount") String loanAmount,
                                                   @Query("annuity") String annuity, @Query("interest") String interest,
                                                   @Query("interestPeriod") String interestPeriod);

    /**
     * This is the string-input deposit calculator under "calc/". It differs from
     * calculateDepositWithRate, which uses "calculators/", typed numbers and a bare Double result.
     */
    @GET("calc/deposit")
    Single<LMBDeposit> calculateDeposit(@Query("depositAmount") String depositAmount, @Query("numberOfMonths") String numberOfMonths,
                                      @Query("interest") String interest, @Query("interestPeriod") String interestPeriod);

    /**
     * checkPaymentDetails also posts to payment/check. This variant sends only four form fields
     * and discards any body, while the other sends twelve fields and parses LMBCheckPaymentResp.
     */
    @FormUrlEncoded
    @POST("payment/check")
    Completable validatePaymentDetails(@Field("accountNumber") String accountNumber, @Field("transferNumber") String transferNumber,
                                       @Field("amount") String amount, @Field("paymentPurpose") String paymentPurpose);


    @GET("cms/cards")
    Observable<PageCmsCardDT> getCmsCards();

    /**
     * This path is separate from the JSON "domestic-payment-templates" routes, and it returns the
     * older LMBPayments model.
     */
    @GET("templates/domestic")
    Observable<LMBPayments> getDomesticTemplates();

    /**
     * There are thirteen form fields, and any null field is skipped. With only accountNumber,
     * transferNumber, amount and paymentPurpose set, the body matches what doTransferPayment sends
     * to the same path.
     */
    @FormUrlEncoded
    @POST("payment/do")
    Single<LMBDoPayment> doPayment(@Field("currency") String currencyCode, @Field("urgency") String urgency,
                                       @Field("amount") String amount, @Field("creditsModelNumber") String creditsModelNumber,
                                       @Field("creditsNumber") String creditsNumber, @Field("currencyDate") String currencyDate,
                                       @Field("billingUser") String billingUser, @Field("accountNumber") String accountNumber,
                                       @Field("transferNumber") String transferNumber, @Field("paymentPurpose") String paymentPurpose,
                                       @Field("debitsModelNumber") String debitsModelNumber, @Field("debitsNumber") String debitsNumber, @Field("id") String id);

    /**
     * This is the four-field form of payment/do, sharing its path and result type with doPayment.
     */
    @FormUrlEncoded
    @POST("payment/do")
    Single<LMBDoPayment> doTransferPayment(@Field("accountNumber") String accountNumber, @Field("transferNumber") String transferNumber,
                                           @Field("amount") String amount, @Field("paymentPurpose") String paymentPurpose);

    /**
     * The reply is parsed with the same LMBDoPayment model that the payment/do routes use. The
     * fields are posted to "templates", and confirmTemplateOtp posts a single otp field under
     * "templates/otp".
     */
    @FormUrlEncoded
    @POST("templates")
    Single<LMBDoPayment> createTemplate(@Field("id") String id, @Field("title") String title, @Field("accountNumber") String accountNumber,
                                        @Field("creditsModelNumber") String creditsModelNumber,
                                        @Field("creditsNumber") String creditsNumber,
                                        @Field("debitsModelNumber") String debitsModelNumber, @Field("debitsNumber") String debitsNumber, @Field("paymentPurpose") String paymentPurpose, @Field("transferNumber") String transferNumber);

    @FormUrlEncoded
    @POST("templates/otp")
    Completable confirmTemplateOtp(@Field("otp") String otp);

    /**
     * The template id travels as the templateId query value on the DELETE, not in the path as it
     * does for deleteDomesticPaymentTemplate.
     */
    @DELETE("templates")
    Completable deleteTemplate(@Query("templateId") String id);


    @GET("accounts/internal-transfer")
    Observable<LMBInternalTransferAccounts> getInternalTransferAccounts();

    @GET("feed/exchange-rates")
    Observable<LMBExchangeRateResp> getExchangeRates();


    @POST("payment/cancel-signing/{id}")
    Single<LMBCancelPaymentResponse> cancelPaymentSigning(@Path("id") String id);

    /**
     * The DELETE has no body and no parameters, and the Completable reports only whether the
     * server answered with 2xx.
     */
    @DELETE("authentication/logout")
    Completable logout();

    @DELETE("domestic-payment-templates/{id}")
    Completable deleteDomesticPaymentTemplate(@Path("id") String id);

    /**
     * The ProblemDescription object is turned into the request body by the converter that the
     * Retrofit instance registers.
     */
    @POST("report-problem")
    Completable reportProblem(@Body ProblemDescription body);

    @GET("feed/branches-atms")
    Observable<LMBStoreResp> getBranchesAndAtms();

    /**
     * This is the same path as getBranchesAndAtms. If lat and lng are both null, their pairs are
     * dropped and the request is identical to the parameterless call.
     */
    @GET("feed/branches-atms")
    Observable<LMBStoreResp> getBranchesAndAtmsNearby(@Query("lat") String lat, @Query("lng") String lng);

    /**
     * locale is omitted when null, while limit and offset are always sent. For example, limit 10
     * and offset 0 request the first ten items.
     */
    @GET("feed/news")
    Observable<LMBNews> getNews(@Query("locale") String locale, @Query("limit") int limit, @Query("offset") int offset);

    @FormUrlEncoded
    @PUT("cards/{id}/change-limit")
    Completable changeCardLimit(@Path("id") String id, @Field("limitId") String limitId);

    /**
     * The password change is sent as a JSON object, and verifyPasswordUpdateOtp posts a single otp
     * form field under "user-account/".
     */
    @PUT("user-account/update-password")
    Completable updatePassword(@Body UpdatePasswordRequestDT body);

    @PUT("user-account/update-language")
    Completable updateLanguage(@Body UpdateLanguageRequestDT body);

    /**
     * This takes a JSON request object. The username has its own otp route,
     * verifyUsernameUpdateOtp, which posts a form field.
     */
    @PUT("user-account/update-username")
    Completable updateUsername(@Body UpdateUsernameRequestDT body);

    @POST("payment/cancel-verification/{id}")
    Completable cancelPaymentVerification(@Path("id") String id);

    @FormUrlEncoded
    @POST("payment/cancel-signing-otp")
    Completable confirmCancelSigningOtp(@Field("otp") String otp);

    /**
     * A single form field is sent, and the Completable reports only whether the server accepted
     * the otp.
     */
    @FormUrlEncoded
    @POST("payment/otp-verify")
    Completable verifyPaymentOtp(@Field("otp") String otp);

    /**
     * This is the otp route for authorizePaymentOrders. Unlike signPaymentOrdersOtp and
     * verifyPaymentOrdersOtp, it returns no body.
     */
    @FormUrlEncoded
    @POST("payment/orders-authorize-otp")
    Completable authorizePaymentOrdersOtp(@Field("otp") String otp);

    @POST("payments/automated/classic")
    Completable createAutomatedClassicPayment(@Body AutomatedClassicPaymentDT body);

    /**
     * The request object is sent as JSON, and the matching city list comes from getEpcgCities
     * under the same path prefix.
     */
    @POST("payments/automated/management/epcg")
    Completable createEpcgAutomatedManagementPayment(@Body EpcgAutomatedManagementPaymentCreateDT body);

    @GET("payments/automated/management/epcg/cities")
    Single<List<EPCGCityDT>> getEpcgCities();

    /**
     * Each filter is optional, and sort repeats once per list element. The reply is a page object
     * rather than a plain list.
     */
    @GET("payments/automated")
    Observable<RestPageImplAutomatedPaymentPreviewResponseDT> getAutomatedPayments(
            @Query("aim") String aim,
            @Query("recipientName") String recipientName,
            @Query("status") String status,
            @Query("type") String type,
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") List<String> sort
    );

    @GET("payments/automated/{id}")
    Single<AutomatedPaymentsGetDT> getAutomatedPayment(@Path("id") String id);

    /**
     * The payment id fills the path, and the paging values drop out when null.
     */
    @GET("payments/automated/classic/{id}/obligations/search")
    Observable<RestPageImplAutomatedClassicObligationPreviewResponseDT> searchClassicObligations(
            @Path("id") String paymentId,
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") List<String> sort
    );

    @GET("payments/automated/management/types")
    Observable<List<AutomatedManagementPaymentTypeDT>> getAutomatedManagementPaymentTypes();

    @POST("payments/automated/management")
    Completable createAutomatedManagementPayment(@Body AutomatedManagementPaymentCreateDT body);

    /**
     * The payment id is in the path, and the DELETE goes out with no body.
     */
    @DELETE("payments/automated/discard/{id}")
    Completable discardAutomatedPayment(@Path("id") String paymentId);

    /**
     * This shares the single-otp form shape with the other otp routes, but it parses an
     * LMBPaymentOrdersOtpResponse instead of completing with no value.
     */
    @FormUrlEncoded
    @POST("payment/orders-sign-otp")
    Single<LMBPaymentOrdersOtpResponse> signPaymentOrdersOtp(@Field("otp") String otp);

    @PUT("user-account/change-authentication-method-mbanking")
    Single<DTMigrateUserToSCAResp> changeAuthenticationMethodMbanking();

    /**
     * This sits under "public/" like finalizeCreateAuthenticationMethodCard. The two calls use
     * separate init and finalize request and response types.
     */
    @PUT("public/user-account/initiate-create-authentication-method-card")
    Single<AuthCardInitResp> initiateCreateAuthenticationMethodCard(@Body AuthCardInitReq body);

    /**
     * This takes an AuthCardFinalizeReq and returns an AuthCardFinalizeResp. The request object is
     * built by the caller, since nothing in this interface carries data between the two calls.
     */
    @PUT("public/user-account/finalize-create-authentication-method-card")
    Single<AuthCardFinalizeResp> finalizeCreateAuthenticationMethodCard(@Body AuthCardFinalizeReq body);

    /**
     * This is the otp counterpart of verifyPaymentOrders and returns the same response type as
     * signPaymentOrdersOtp.
     */
    @FormUrlEncoded
    @POST("payment/orders-verify-otp")
    Single<LMBPaymentOrdersOtpResponse> verifyPaymentOrdersOtp(@Field("otp") String otp);



    @FormUrlEncoded
    @POST("user-account/password-update-otp-verify")
    Completable verifyPasswordUpdateOtp(@Field("otp") String otp);

    @FormUrlEncoded
    @POST("user-account/username-update-otp-verify")
    Completable verifyUsernameUpdateOtp(@Field("otp") String otp);

    /**
     * This and the next five routes are parameterless GETs under "payment/" that share the
     * LMBVerificationOfPaymentOrderListResp model. They differ only in the path suffix, which
     * names the order state to fetch.
     */
    @GET("payment/for-signing")
    Observable<LMBVerificationOfPaymentOrderListResp> getPaymentOrdersForSigning();

    @GET("payment/for-update")
    Observable<LMBVerificationOfPaymentOrderListResp> getPaymentOrdersForUpdate();

    @GET("payment/for-authorization")
    Observable<LMBVerificationOfPaymentOrderListResp> getPaymentOrdersForAuthorization();

    @GET("payment/for-verification")
    Observable<LMBVerificationOfPaymentOrderListResp> getPaymentOrdersForVerification();

    @GET("payment/for-cancellation-of-signing")
    Observable<LMBVerificationOfPaymentOrderListResp> getPaymentOrdersForCancellationOfSigning();

    @GET("payment/for-cancellation-of-verification")
    Observable<LMBVerificationOfPaymentOrderListResp> getPaymentOrdersForCancellationOfVerification();

    /**
     * The whole LMBPaymentOrder object is serialized as the body, not just its id.
     */
    @POST("payment/cancel")
    Completable cancelPaymentOrder(@Body LMBPaymentOrder body);

    /**
     * The ids are wrapped in LMBIdsPostReq and the reply is LMBGeneralOtp. Verify and authorize
     * below follow the same shape, each with a separate otp route.
     */
    @POST("payment/orders-sign")
    Single<LMBGeneralOtp> signPaymentOrders(@Body LMBIdsPostReq body);

    @POST("payment/orders-verify")
    Single<LMBGeneralOtp> verifyPaymentOrders(@Body LMBIdsPostReq body);

    @POST("payment/orders-authorize")
    Single<LMBGeneralOtp> authorizePaymentOrders(@Body LMBIdsPostReq body);


    /**
     * The credentials go out as a JSON body, and the reply is parsed into
     * AuthenticationResponseDT.
     */
    @POST("authentication/login")
    Single<AuthenticationResponseDT> login(@Body AuthenticationRequestDT body);

    /**
     * This is a separate login route with its own otp request and response types.
     */
    @POST("authentication/otp-login")
    Single<OtpAuthenticationResponseDT> loginWithOtp(@Body OtpAuthenticationRequestDT body);

    /**
     * The dotted names are sent literally. The values list and the operators list each repeat
     * their name in order, so element i of one is matched to element i of the other only by
     * position.
     */
    @GET("cms/predefined-templates")
    Observable<PagePredefinedTemplateFormattedDT> getPredefinedTemplates(
            @Query("predefinedTemplateGroupId.values") List<String> predefinedTemplateGroupIdValues,
            @Query("predefinedTemplateGroupId.operators") List<String> predefinedTemplateGroupIdOperators,
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") List<String> sort);


    @POST("payment/check")
    @FormUrlEncoded
    Single<LMBCheckPaymentResp> checkPaymentDetails(@Field("currency") String currency, @Field("urgency") String urgency,
                                                    @Field("amount") String amount, @Field("creditsModelNumber") String creditsModelNumber,
                                                    @Field("creditsNumber") String creditsNumber, @Field("currencyDate") String currencyDate,
                                                    @Field("billingUser") String billingUser, @Field("accountNumber") String accountNumber,
                                                    @Field("transferNumber") String transferNumber, @Field("paymentPurpose") String paymentPurpose,
                                                    @Field("debitsModelNumber") String debitsModelNumber, @Field("debitsNumber") String debitsNumber);

    /**
     * This is the first of the alias routes under one path. POST creates the alias, DELETE removes
     * it, and PUT updates the linked card.
     */
    @POST("cards/visa-direct/alias")
    Single<VisaDirectCreateAliasResp> createVisaDirectAlias(@Body VisaDirectCreateAliasReq body);

    @GET("credits")
    Observable<List<CreditDT>> getCredits();

    /**
     * page and size are primitive ints here, so both are always sent. The similar account and card
     * routes use boxed Integers, which may be omitted.
     */
    @GET("credits/{id}/{currency}/transactions")
    Single<CreditTransactionListDT> getCreditTransactions(
            @Path("id") String id,
            @Path("currency") String currency,
            @Query("transactionType") String transactionType,
            @Query("recipientName") String recipientName,
            @Query("dateFrom") String dateFrom,
            @Query("dateTo") String dateTo,
            @Query("amountFrom") Double amountFrom,
            @Query("amountTo") Double amountTo,
            @Query("description") String description,
            @Query("page") int page,
            @Query("size") int size,
            @Query("sort") List<String> sort);

    /**
     * The path placeholder is named "number" and is filled from creditAccount, so the Java name
     * and the placeholder differ.
     */
    @GET("instalments/unpaid/{number}")
    Observable<LMBInstalments> getUnpaidInstalments(@Path("number") String creditAccount);

    /**
     * The instalment selection is serialized as an LMBInstalmentsDetails JSON body, and the
     * Completable carries no reply.
     */
    @POST("instalments/pay")
    Completable payInstalments(@Body LMBInstalmentsDetails body);

    @GET("instalment-purchases/{id}")
    Observable<List<InstalmentDT>> getInstalmentPurchase(@Path("id") String id);

    /**
     * getCardInstalmentPurchasesSearch uses the same path. This form filters by recipientName,
     * while that one adds companyName and searchType and leaves recipientName out.
     */
    @GET("cards/{id}/instalment-purchases")
    Observable<RestPageImplInstalmentPurchaseDT> getCardInstalmentPurchases(
            @Path("id") String cardId,
            @Query("recipientName") String recipientName,
            @Query("dateFrom") String dateFrom,
            @Query("dateTo") String dateTo,
            @Query("amountFrom") Double amountFrom,
            @Query("amountTo") Double amountTo,
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") List<String> sort
    );

    /**
     * The purchase id fills the path, and InstalmentPayDT is sent as the JSON body.
     */
    @POST("instalment-purchases/{id}/pay")
    Completable payInstalmentPurchase(@Path("id") String instalmentPurchaseId, @Body InstalmentPayDT body);

    /**
     * This is the same GET path and page type as getCardInstalmentPurchases, with a different
     * filter set. Any null filter is dropped.
     */
    @GET("cards/{id}/instalment-purchases")
    Observable<RestPageImplInstalmentPurchaseDT> getCardInstalmentPurchasesSearch(
            @Path("id") String cardId,
            @Query("dateFrom") String dateFrom,
            @Query("dateTo") String dateTo,
            @Query("amountFrom") Double amountFrom,
            @Query("amountTo") Double amountTo,
            @Query("companyName") String companyName,
            @Query("searchType") String searchType,
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") List<String> sort
    );


    /**
     * The card id goes in the path and the reply is a list of CardLimitDT. This differs from the
     * query-based getAvailableLimits.
     */
    @GET("cards/{id}/available-limits")
    Single<List<CardLimitDT>> getCardAvailableLimits(@Path("id") String id);

    /**
     * The card id goes in the path together with a JSON body, while the provision route below
     * sends no body.
     */
    @PUT("cards/{id}/google-pay/verify")
    Single<GooglePayVerifyResponseDT> verifyGooglePay(@Path("id") String id, @Body GoogleVerifyRequestDT body);

    @PUT("cards/{id}/google-pay/provision")
    Single<GooglePayProvisionResponseDT> provisionGooglePay(@Path("id") String id);

    /**
     * The export routes for payments, transactions and credit plans all return the same
     * FileTransferDT.
     */
    @GET("payments/{id}/export")
    Single<FileTransferDT> exportPayment(@Path("id") String id);

    @GET("transactions/{id}/export")
    Single<FileTransferDT> exportTransaction(@Path("id") String id);

    @GET("credits/{id}/payment-plan/export")
    Single<FileTransferDT> exportCreditPaymentPlan(@Path("id") String id);

    // start domestic payment part
    @POST("payments/domestic")
    Single<PaymentCreateResponseDT> createDomesticPayment(@Body DomesticPaymentDT domesticPayment);

    /**
     * The body type is the same DomesticPaymentDT that createDomesticPayment takes, so one object
     * can be validated and then created.
     */
    @POST("payments/domestic/validate")
    Single<PaymentValidationResponseDT> validateDomesticPayment(@Body DomesticPaymentDT domesticPayment);

    /**
     * Updates use DomesticPaymentUpdateDT rather than DomesticPaymentDT, and the call returns no
     * body.
     */
    @PUT("payments/domestic")
    Completable updateDomesticPayment(@Body DomesticPaymentUpdateDT domesticPayment);
    // end domestic payment part

    // start domestic template part
    @POST("domestic-payment-templates")
    Completable createDomesticPaymentTemplate(@Body DomesticPaymentTemplateCreateDT domesticPaymentTemplateCreateDT);

    /**
     * This PUT carries the template in its body, since the path has no id segment.
     */
    @PUT("domestic-payment-templates")
    Completable updateDomesticPaymentTemplate(@Body DomesticPaymentTemplateUpdateDT domesticPaymentTemplateUpdateDT);

    /**
     * Every filter is optional. sort repeats per element, and the source and destination accounts
     * are filtered by separate query names.
     */
    @GET("domestic-payment-templates")
    Observable<RestPageImplDomesticPaymentTemplateGetDT> getDomesticPaymentTemplates(
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") List<String> sort,
            @Query("title") String title,
            @Query("paymentPurpose") String paymentPurpose,
            @Query("sourceAccountNumber") String sourceAccountNumber,
            @Query("destinationAccountNumber") String destinationAccountNumber);
    // end domestic template part

    // start foreign template part
    @POST("foreign-payment-templates")
    Completable createForeignPaymentTemplate(@Body ForeignPaymentTemplateCreateDT foreignPaymentTemplateCreateDT);
    /**
     * This sends the template in a PUT body with no id in the path, following the same shape as
     * the domestic update.
     */
    @PUT("foreign-payment-templates")
    Completable updateForeignPaymentTemplate(@Body ForeignPaymentTemplateUpdateDT foreignPaymentTemplateUpdateDT);
    /**
     * The foreign filters name the destination by destinationAccountName, destinationIBAN and
     * destinationAccountSWIFT, instead of the destinationAccountNumber filter that domestic
     * templates use.
     */
    @GET("foreign-payment-templates")
    Observable<RestPageImplForeignPaymentTemplateGetDT> getForeignPaymentTemplates(
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") List<String> sort,
            @Query("title") String title,
            @Query("paymentPurpose") String paymentPurpose,
            @Query("sourceAccountNumber") String sourceAccountNumber,
            @Query("destinationAccountName") String destinationAccountName,
            @Query("destinationIBAN") String destinationIBAN,
            @Query("destinationAccountSWIFT") String destinationAccountSWIFT);
    /**
     * The template id is in the path, which differs from the legacy deleteTemplate that uses a
     * query value.
     */
    @DELETE("foreign-payment-templates/{id}")
    Completable deleteForeignPaymentTemplate(@Path("id") String id);
    // end foreign template part

    @GET("payments/statistics")
    Single<PaymentStatisticsWrapperDT> getPaymentStatistics();

    /**
     * The nine list routes from here to getCanceledPayments share these thirteen parameters and
     * the RestPageImplPaymentListDT result, and differ only in path. sourceAccountNumbers repeats
     * per element, and any null filter is dropped. A new filter must be added to each of them to
     * stay consistent.
     */
    @GET("payments/paid")
    Observable<RestPageImplPaymentListDT> getPaidPayments(
            @Query("id") String id,
            @Query("recipientName") String recipientName,
            @Query("destinationAccountNumber") String destinationAccountNumber,
            @Query("paymentDateFrom") String paymentDateFrom,
            @Query("paymentDateTo") String paymentDateTo,
            @Query("sourceAccountNumbers") List<String> sourceAccountNumbers,
            @Query("paymentAmountFrom") Double paymentAmountFrom,
            @Query("paymentAmountTo") Double paymentAmountTo,
            @Query("paymentType") String paymentType,
            @Query("debitNumber") String debitNumber,
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") List<String> sort);

    /**
     * This has the same parameter shape as getPaidPayments and selects the "unpaid" path.
     */
    @GET("payments/unpaid")
    Observable<RestPageImplPaymentListDT> getUnpaidPayments(
            @Query("id") String id,
            @Query("recipientName") String recipientName,
            @Query("destinationAccountNumber") String destinationAccountNumber,
            @Query("paymentDateFrom") String paymentDateFrom,
            @Query("paymentDateTo") String paymentDateTo,
            @Query("sourceAccountNumbers") List<String> sourceAccountNumbers,
            @Query("paymentAmountFrom") Double paymentAmountFrom,
            @Query("paymentAmountTo") Double paymentAmountTo,
            @Query("paymentType") String paymentType,
            @Query("debitNumber") String debitNumber,
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") List<String> sort);

    @GET("payments/pending")
    Observable<RestPageImplPaymentListDT> getPendingPayments(
            @Query("id") String id,
            @Query("recipientName") String recipientName,
            @Query("destinationAccountNumber") String destinationAccountNumber,
            @Query("paymentDateFrom") String paymentDateFrom,
            @Query("paymentDateTo") String paymentDateTo,
            @Query("sourceAccountNumbers") List<String> sourceAccountNumbers,
            @Query("paymentAmountFrom") Double paymentAmountFrom,
            @Query("paymentAmountTo") Double paymentAmountTo,
            @Query("paymentType") String paymentType,
            @Query("debitNumber") String debitNumber,
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") List<String> sort);

    /**
     * This selects payments through "payments/for-signing", which is a different route from the
     * form-era "payment/for-signing" above.
     */
    @GET("payments/for-signing")
    Observable<RestPageImplPaymentListDT> getPaymentsForSigning(
            @Query("id") String id,
            @Query("recipientName") String recipientName,
            @Query("destinationAccountNumber") String destinationAccountNumber,
            @Query("paymentDateFrom") String paymentDateFrom,
            @Query("paymentDateTo") String paymentDateTo,
            @Query("sourceAccountNumbers") List<String> sourceAccountNumbers,
            @Query("paymentAmountFrom") Double paymentAmountFrom,
            @Query("paymentAmountTo") Double paymentAmountTo,
            @Query("paymentType") String paymentType,
            @Query("debitNumber") String debitNumber,
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") List<String> sort);

    @GET("payments/for-signing-cancellation")
    Observable<RestPageImplPaymentListDT> getPaymentsForSigningCancellation(
            @Query("id") String id,
            @Query("recipientName") String recipientName,
            @Query("destinationAccountNumber") String destinationAccountNumber,
            @Query("paymentDateFrom") String paymentDateFrom,
            @Query("paymentDateTo") String paymentDateTo,
            @Query("sourceAccountNumbers") List<String> sourceAccountNumbers,
            @Query("paymentAmountFrom") Double paymentAmountFrom,
            @Query("paymentAmountTo") Double paymentAmountTo,
            @Query("paymentType") String paymentType,
            @Query("debitNumber") String debitNumber,
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") List<String> sort);

    @GET("payments/for-cancellation")
    Observable<RestPageImplPaymentListDT> getPaymentsForCancellation(
            @Query("id") String id,
            @Query("recipientName") String recipientName,
            @Query("destinationAccountNumber") String destinationAccountNumber,
            @Query("paymentDateFrom") String paymentDateFrom,
            @Query("paymentDateTo") String paymentDateTo,
            @Query("sourceAccountNumbers") List<String> sourceAccountNumbers,
            @Query("paymentAmountFrom") Double paymentAmountFrom,
            @Query("paymentAmountTo") Double paymentAmountTo,
            @Query("paymentType") String paymentType,
            @Query("debitNumber") String debitNumber,
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") List<String> sort);

    /**
     * This has the same shape as the other list routes and selects "payments/for-verification".
     */
    @GET("payments/for-verification")
    Observable<RestPageImplPaymentListDT> getPaymentsForVerification(
            @Query("id") String id,
            @Query("recipientName") String recipientName,
            @Query("destinationAccountNumber") String destinationAccountNumber,
            @Query("paymentDateFrom") String paymentDateFrom,
            @Query("paymentDateTo") String paymentDateTo,
            @Query("sourceAccountNumbers") List<String> sourceAccountNumbers,
            @Query("paymentAmountFrom") Double paymentAmountFrom,
            @Query("paymentAmountTo") Double paymentAmountTo,
            @Query("paymentType") String paymentType,
            @Query("debitNumber") String debitNumber,
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") List<String> sort);

    @GET("payments/for-documentation-check")
    Observable<RestPageImplPaymentListDT> getPaymentsForDocumentationCheck(
            @Query("id") String id,
            @Query("recipientName") String recipientName,
            @Query("destinationAccountNumber") String destinationAccountNumber,
            @Query("paymentDateFrom") String paymentDateFrom,
            @Query("paymentDateTo") String paymentDateTo,
            @Query("sourceAccountNumbers") List<String> sourceAccountNumbers,
            @Query("paymentAmountFrom") Double paymentAmountFrom,
            @Query("paymentAmountTo") Double paymentAmountTo,
            @Query("paymentType") String paymentType,
            @Query("debitNumber") String debitNumber,
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") List<String> sort);

    /**
     * This selects "payments/for-authorization". The page can feed initiateAuthorizePayments.
     */
    @GET("payments/for-authorization")
    Observable<RestPageImplPaymentListDT> getPaymentsForAuthorization(
            @Query("id") String id,
            @Query("recipientName") String recipientName,
            @Query("destinationAccountNumber") String destinationAccountNumber,
            @Query("paymentDateFrom") String paymentDateFrom,
            @Query("paymentDateTo") String paymentDateTo,
            @Query("sourceAccountNumbers") List<String> sourceAccountNumbers,
            @Query("paymentAmountFrom") Double paymentAmountFrom,
            @Query("paymentAmountTo") Double paymentAmountTo,
            @Query("paymentType") String paymentType,
            @Query("debitNumber") String debitNumber,
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") List<String> sort);

    @GET("payments/for-update")
    Observable<RestPageImplPaymentListDT> getPaymentsForUpdate(
            @Query("id") String id,
            @Query("recipientName") String recipientName,
            @Query("destinationAccountNumber") String destinationAccountNumber,
            @Query("paymentDateFrom") String paymentDateFrom,
            @Query("paymentDateTo") String paymentDateTo,
            @Query("sourceAccountNumbers") List<String> sourceAccountNumbers,
            @Query("paymentAmountFrom") Double paymentAmountFrom,
            @Query("paymentAmountTo") Double paymentAmountTo,
            @Query("paymentType") String paymentType,
            @Query("debitNumber") String debitNumber,
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") List<String> sort);

    @GET("payments/for-verification-cancellation")
    Observable<RestPageImplPaymentListDT> getPaymentsForVerificationCancellation(
            @Query("id") String id,
            @Query("recipientName") String recipientName,
            @Query("destinationAccountNumber") String destinationAccountNumber,
            @Query("paymentDateFrom") String paymentDateFrom,
            @Query("paymentDateTo") String paymentDateTo,
            @Query("sourceAccountNumbers") List<String> sourceAccountNumbers,
            @Query("paymentAmountFrom") Double paymentAmountFrom,
            @Query("paymentAmountTo") Double paymentAmountTo,
            @Query("paymentType") String paymentType,
            @Query("debitNumber") String debitNumber,
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") List<String> sort);

    /**
     * This is the last of the nine list routes that share one shape.
     */
    @GET("payments/canceled")
    Observable<RestPageImplPaymentListDT> getCanceledPayments(
            @Query("id") String id,
            @Query("recipientName") String recipientName,
            @Query("destinationAccountNumber") String destinationAccountNumber,
            @Query("paymentDateFrom") String paymentDateFrom,
            @Query("paymentDateTo") String paymentDateTo,
            @Query("sourceAccountNumbers") List<String> sourceAccountNumbers,
            @Query("paymentAmountFrom") Double paymentAmountFrom,
            @Query("paymentAmountTo") Double paymentAmountTo,
            @Query("paymentType") String paymentType,
            @Query("debitNumber") String debitNumber,
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") List<String> sort);

    /**
     * A single payment is returned as PaymentDT, with its id in the path.
     */
    @GET("payments/{id}")
    Single<PaymentDT> getPayment(@Path("id") String id);

    /**
     * The verify, authorize and sign groups each have an initiate PUT taking PaymentBulkUpdateDT
     * and returning PaymentBulkUpdateInitiateDT, and an approve PUT taking
     * PaymentBulkUpdateApproveDT and returning ScaBaseResponseDT.
     */
    @PUT("payments/verify/initiate")
    Single<PaymentBulkUpdateInitiateDT> initiateVerifyPayments(@Body PaymentBulkUpdateDT paymentBulkUpdateDT);

    /**
     * Cancelling takes the same PaymentBulkDeleteDT as discardPayments and returns a per-item
     * status object.
     */
    @PUT("payments/verify/cancel")
    Single<PaymentBulkUpdateStatusObjectDT> cancelVerifyPayments(@Body PaymentBulkDeleteDT paymentBulkDeleteDT);

    @PUT("payments/verify/approve")
    Single<ScaBaseResponseDT> approveVerifyPayments(@Body PaymentBulkUpdateApproveDT paymentBulkUpdateApproveDT);

    @PUT("payments/authorize/initiate")
    Single<PaymentBulkUpdateInitiateDT> initiateAuthorizePayments(@Body PaymentBulkUpdateDT paymentBulkUpdateDT);

    /**
     * This is the approve step of the authorize group. Unlike verify and sign, the authorize group
     * has no cancel route here.
     */
    @PUT("payments/authorize/approve")
    Single<ScaBaseResponseDT> approveAuthorizedPayments(@Body PaymentBulkUpdateApproveDT paymentBulkUpdateApproveDT);

    @HTTP(method = "DELETE", path = "payments/discard", hasBody = true)
    Single<PaymentBulkUpdateStatusObjectDT> discardPayments(@Body PaymentBulkDeleteDT paymentBulkUpdateDT);

    @PUT("payments/sign/initiate")
    Single<PaymentBulkUpdateInitiateDT> initiateSignPayments(@Body PaymentBulkUpdateDT paymentBulkUpdateDT);

    @PUT("payments/sign/approve")
    Single<ScaBaseResponseDT> approveSignedPayments(@Body PaymentBulkUpdateApproveDT paymentBulkUpdateApproveDT);

    @PUT("payments/sign/cancel")
    Single<PaymentBulkUpdateStatusObjectDT> cancelSignedPayments(@Body PaymentBulkDeleteDT paymentBulkDeleteDT);

    /**
     * The same FileTransferDT type returned by the exports is sent here as the upload body.
     */
    @PUT("payments/{id}/add-document")
    Completable addPaymentDocument(@Path("id") String id, @Body FileTransferDT fileTransferDT);

    /**
     * The currency date change is sent as one JSON object for a batch of payments, and no reply
     * body is read.
     */
    @PUT("payments/currency-date")
    Completable updatePaymentCurrencyDate(@Body PaymentBulkUpdateCurrencyDateDT paymentBulkUpdateCurrencyDateDT);

    // start international payment part
    @POST("payments/international")
    Single<PaymentCreateResponseDT> createInternationalPayment(@Body InternationalPaymentDT internationalPayment);

    @PUT("payments/international")
    Completable updateInternationalPayment(@Body InternationalPaymentUpdateDT internationalPaymentUpdateDT);

    /**
     * This validates with the same InternationalPaymentDT that createInternationalPayment takes.
     */
    @POST("payments/international/validate")
    Single<PaymentValidationResponseDT> validateInternationalPayment(@Body InternationalPaymentDT internationalPayment);

    /**
     * The IBAN fills a single path segment and is URL-encoded, so any spaces in it reach the
     * server as %20 rather than being removed.
     */
    @GET("banks/iban/{iban}")
    Single<ForeignPaymentIbanResp> getForeignPaymentIbanInfo(@Path("iban") String iban);
    // end international payment part

    @DELETE("cards/visa-direct/alias")
    Single<VisaDirectDeleteAliasResp> deleteVisaDirectAlias();
    /**
     * This PUT shares its path with the alias create and delete routes. The HTTP method alone
     * picks the action.
     */
    @PUT("cards/visa-direct/alias")
    Single<VisaDirectUpdateCardResp> updateVisaDirectCard(@Body VisaDirectUpdateCardReq body);

    @GET("cards/visa-direct/alias/cards")
    Observable<List<VisaDirectCard>> getVisaDirectCards();

    /**
     * The phone-number and card payment routes take separate request and response types, and
     * neither carries an id in its path.
     */
    @POST("cards/visa-direct/payments/to-phone-number")
    Single<VisaDirectAliasPaymentResp> payVisaDirectToPhoneNumber(@Body VisaDirectAliasPaymentReq body);

    @POST("cards/visa-direct/payments/to-card")
    Single<VisaDirectCardPaymentResp> payVisaDirectToCard(@Body VisaDirectCardPaymentReq body);

    /**
     * The phone number is URL-encoded into the path, so characters that URLs reserve reach the
     * server in encoded form.
     */
    @GET("cards/visa-direct/alias/{phoneNumber}/resolve")
    Observable<VisaDirectPhoneNumberAliasResp> resolveVisaDirectPhoneNumber(@Path("phoneNumber") String phoneNumber);

    /**
     * The search uses POST with a JSON request object, while the resolve route above takes a
     * single number in its path.
     */
    @POST("cards/visa-direct/alias/search")
    Single<VisaDirectPhoneNumberAliasListResp> searchVisaDirectPhoneNumberAliases(@Body VisaDirectPhoneNumberAliasListReq body);

    @POST("payments/internal/transfer")
    Single<PaymentCreateResponseDT> createInternalPayment(@Body InternalPaymentTransferDT internalPayment);

    /**
     * This create route and the validate route below both take ConversionBodyDT. Validation
     * returns no body, so a rejection shows up only as an error.
     */
    @POST("payments/conversion/create")
    Single<PaymentCreateResponseDT> createConversionPayment(@Body ConversionBodyDT conversionBody);
    @POST("payments/conversion/validate")
    Completable validateConversionPayment(@Body ConversionBodyDT conversionBody);

    /**
     * All four values are strings and any null is dropped, so a caller can send one amount with
     * both currencies and leave the other amount out.
     */
    @GET("currency-conversion")
    Single<CurrencyConversionRateRespDT> convertCurrency(
            @Query("sourceAmount") String sourceAmount,
            @Query("sourceCurrency") String sourceCurrency,
            @Query("destinationAmount") String destinationAmount,
            @Query("destinationCurrency") String destinationCurrency
    );

    @GET("currencies")
    Single<List<CurrenciesResp>> getCurrencies();

    /**
     * A bare String result depends on a converter that can produce one from the reply body.
     */
    @GET("payments/beneficiary-name")
    Single<String> getBeneficiaryName(@Query("recipientAccountNumber") String recipientAccountNumber);

    @GET("payment-purposes")
    Single<List<PaymentPurposeGetDT>> getPaymentPurposes();
    @GET("payment-bases")
    Single<List<PaymentBasesGetDT>> getPaymentBases();

    /**
     * Both filters drop out when null, and the reply is a single AdvertisementDT rather than a
     * page.
     */
    @GET("cms/advertisements/popup-after")
    Single<AdvertisementDT> getPopupAdvertisement(@Query("applicationType") String applicationType,
                                                  @Query("userType") String userType);

    /**
     * The otpAccessToken is sent as a query value, so it appears in the request URL, and it is
     * omitted when null.
     */
    @GET("public/user-account/get-user-indentures")
    Observable<PageScaUserIndentureResponseDT> getUserIndentures(
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") List<String> sort,
            @Query("otpAccessToken") String otpAccessToken);

    @POST("authentication/do-logon")
    Single<DTDoLogonResp> doLogon(@Body DTDoLogonReq doLogonReq);

    @POST("authentication/do-online-login")
    Single<DTOnlineLoginResp> onlineLogin(@Body DTOnlineLoginReq onlineLoginReq);

    /**
     * This sends a RefreshTokensRequestDT and parses the reply into AuthenticationDataDT, a
     * different type from the one login returns.
     */
    @POST("authentication/tokens")
    Single<AuthenticationDataDT> refreshTokens(@Body RefreshTokensRequestDT refreshTokensRequestDT);

    /**
     * This PUT under "public/" carries a ScaDeleteTokenRequest body and returns no data.
     */
    @PUT("public/user-account/delete-device")
    Completable deleteDevice(@Body ScaDeleteTokenRequest scaDeleteTokenRequest);

    /**
     * There are three parallel values and operators pairs, each expanded separately and matched
     * only by list position, in the same way as getPredefinedTemplates.
     */
    @GET("cms/advertisements")
    Observable<PageAdvertisementDT> getAdvertisements(
            @Query("title.values") List<String> titleValues,
            @Query("title.operators") List<String> titleOperators,
            @Query("applicationType.values") List<String> applicationTypeValues,
            @Query("applicationType.operators") List<String> applicationTypeOperators,
            @Query("userType.values") List<String> userTypeValues,
            @Query("userType.operators") List<String> userTypeOperators,
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") List<String> sort);

    /**
     * Every filter is optional, and the result is a page wrapper.
     */
    @GET("cms/faq/questions")
    Observable<FaqQuestionsResp> getFaqQuestions(
            @Query("question") String question,
            @Query("appType") String appType,
            @Query("userType") String userType,
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") List<String> sort);

    @GET("cms/predefined-template-groups")
    Observable<PagePredefinedTemplateGroupDT> getPredefinedTemplateGroups(
            @Query("name.values") List<String> nameValues,
            @Query("name.operators") List<String> nameOperators);

    /**
     * The GET returns nothing to read: completion means a 2xx reply, and any other status surfaces
     * as an error.
     */
    @GET("check-session")
    Completable checkSession();

    /**
     * sort is a single String here, not a repeated list, and every parameter drops out when null.
     */
    @GET("banks")
    Observable<BanksDT> getBanks(
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("sort") String sort,
            @Query("id") String id,
            @Query("name") String name,
            @Query("cityName") String cityName,
            @Query("countryName") String countryName
    );

    @GET("transactions/{id}")
    Single<AccountTransactionDT> getTransaction(@Path("id") String id);

    @GET("expense-types")
    Single<List<ExpenseTypeGetDT>> getExpenseTypes();

    /**
     * This is the same path as getAccounts. It sends only the repeated types filter, so paging,
     * status and sort are left to the server defaults.
     */
    @GET("accounts")
    Observable<RestPageImplAccountListDT> getAccountsByTypes(@Query("types") List<String> types);

    /**
     * Both path values are URL-encoded, so id "123" and currency "EUR" request "accounts/123/EUR".
     */
    @GET("accounts/{id}/{currency}")
    Single<AccountDT> getAccount(@Path("id") String id, @Path("currency") String currency);
}
