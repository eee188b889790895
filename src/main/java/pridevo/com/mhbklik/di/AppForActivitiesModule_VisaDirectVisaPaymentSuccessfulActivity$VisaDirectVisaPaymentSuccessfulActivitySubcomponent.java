/*
 * Dagger Android injector for VisaDirectVisaPaymentSuccessfulActivity; its nested Factory creates
 * one injector for each activity instance it is handed.
 */
package pridevo.com.mhbklik.di;

import dagger.android.AndroidInjector;

import pridevo.com.mhbklik.ui.screens.visadirect.VisaDirectVisaPaymentSuccessfulActivity;

public interface AppForActivitiesModule_VisaDirectVisaPaymentSuccessfulActivity$VisaDirectVisaPaymentSuccessfulActivitySubcomponent extends AndroidInjector<VisaDirectVisaPaymentSuccessfulActivity> {
    interface Factory extends AndroidInjector.Factory<VisaDirectVisaPaymentSuccessfulActivity> {
    }
}
