/*
 * Dagger Android injector for VisaDirectSuccessActivity; its nested Factory creates one injector
 * for each activity instance it receives.
 */
package pridevo.com.mhbklik.di;

import dagger.android.AndroidInjector;

import pridevo.com.mhbklik.ui.screens.visadirect.VisaDirectSuccessActivity;

public interface AppForActivitiesModule_VisaDirectSuccessActivity$VisaDirectSuccessActivitySubcomponent extends AndroidInjector<VisaDirectSuccessActivity> {
    interface Factory extends AndroidInjector.Factory<VisaDirectSuccessActivity> {
    }
}
