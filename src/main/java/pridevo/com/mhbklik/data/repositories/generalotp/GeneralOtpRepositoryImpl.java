/*
 * Sends and verifies one-time passwords through the remote data source. Both calls run on the io
 * pool and report back on the Android main thread.
 */
package pridevo.com.mhbklik.data.repositories.generalotp;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.generalotp.datasource.RemoteGeneralOtpDataSourceImpl;
import pridevo.com.mhbklik.util.Constants;

public class GeneralOtpRepositoryImpl {

    //Dependencies for GeneralOtpRepositoryImpl
    RemoteGeneralOtpDataSourceImpl dataSource;

    public GeneralOtpRepositoryImpl(RemoteGeneralOtpDataSourceImpl dataSource){
        this.dataSource = dataSource;
    }

    /**
     * The Completable signals only success or failure of sending to userPhone for the given
     * activity type.
     */
    public Completable sendOtp(Constants.OTPActivityType type, String userPhone){
        return dataSource.sendOtp(type, userPhone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns a Single carrying the verification outcome from the data source, delivered on the
     * main thread.
     */
    public Single verifyOtp(String activityType, Constants.OTPActivityType type){
        return dataSource.verifyOtp(activityType, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
