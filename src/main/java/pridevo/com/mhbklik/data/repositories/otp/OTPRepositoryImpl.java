/*
 * Verifies an OTP through the remote data source, subscribing on the RxJava io pool and delivering
 * the result or error on the Android main thread, so callers can react directly in UI code.
 */
package pridevo.com.mhbklik.data.repositories.otp;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.otp.datasource.RemoteOTPDataSourceImpl;

public class OTPRepositoryImpl implements OTPRepository {

    RemoteOTPDataSourceImpl remoteDataSource;

    public OTPRepositoryImpl(RemoteOTPDataSourceImpl remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Single verifyOtp(String username, String otp) {
        return remoteDataSource.verifyOtp(username, otp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
