/*
 * Keeps the Application given at construction and returns that same object both as an Application
 * and as a Context.
 */
package pridevo.com.mhbklik.di;

import android.app.Application;
import android.content.Context;

public class AppModule {
    Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    Application getApplication() {
        return application;
    }

    Context getApplicationContext() {
        return application;
    }
}
