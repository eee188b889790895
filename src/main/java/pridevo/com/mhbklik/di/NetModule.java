/*
 * Builds the networking objects the app's dependency graph hands out: a Gson instance, a disk
 * cache, a main OkHttpClient, a long-timeout copy of it, two Retrofit instances, the endpoint
 * interfaces created from them, and the default shared preferences. The constructor fixes the base
 * URL that both Retrofit builders use and the Context that opens raw resources and runs the
 * security provider update. The cache and user manager feed createOkHttpClient. Its client feeds
 * createLongTimeoutClient or a Retrofit builder, and each Retrofit feeds its service method. The
 * NetModule_Provide* factory classes call these create methods each time their get() runs.
 */
package pridevo.com.mhbklik.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.pridevo.hbklik.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;
import pridevo.com.mhbklik.data.network.LongTimeoutEndpoints;
import pridevo.com.mhbklik.util.managers.UserManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides network-related dependencies for the application graph.
 *
 * Dagger will call the provided methods when it fulfills a dependency request.
 */
public class NetModule {

    /**
     * Root URL for both Retrofit builders; endpoint paths resolve against it, and Retrofit rejects
     * a base URL whose path does not end in a slash.
     */
    private String baseUrl;

    /**
     * Opens the certificate and keystore raw resources and runs the security provider update; the
     * module holds it for its whole lifetime.
     */
    private Context context;

    public NetModule(String baseUrl, Context context) {
        this.baseUrl = baseUrl;
        this.context = context;
    }

    private static final String host = "server.example";

    /**
     * Read by the hostname verifier in createOkHttpClient, which checks each TLS session against
     * this fixed name.
     */
    static String getHost() {
        return host;
    }

    /**
     * Extracts and returns the {@link X509TrustManager} from {@code trustManagerFactory}. It will
     * throw an {@link IllegalStateException} if the factory doesn't have exactly one trust manager,
     * or this trust manager isn't an {@link X509TrustManager}.
     *
     * @param trustManagerFactory An instance of {@link TrustManagerFactory}.
     */
    private X509TrustManager getTrustManager(TrustManagerFactory trustManagerFactory) {
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected trust managers:"
                    + Arrays.toString(trustManagers));
        } else {
            return (X509TrustManager) trustManagers[0];
        }
    }

    /**
     * Gson with default settings, passed to both Retrofit builders.
     */
    Gson createGson() {
        return new GsonBuilder().create();
    }

    /**
     * newBuilder copies the main client, so the copy shares its connection pool and keeps its
     * interceptors, TLS settings, cookie jar and cache; only the connect and read timeouts change,
     * to 300 seconds. If the main client is the bare fallback, the copy is bare too, just with
     * longer timeouts.
     */
    OkHttpClient createLongTimeoutClient(OkHttpClient client) {
        return client.newBuilder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .build();
    }

    Retrofit createLongTimeoutRetrofit(OkHttpClient okHttpClient, Gson gson) {
        // Retrofit asks converter factories in the order added and uses the first one that accepts
        // a type, and the Gson converter accepts any type, so a type the plain-text factory
        // handles would never reach it if Gson came first.
        return new Retrofit.Builder()
                .addConverterFactory(TextPlainConverterFactory.Companion.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Retrofit builds the implementation from the annotations on LongTimeoutEndpoints; calls
     * through it use whatever client the given Retrofit holds.
     */
    LongTimeoutEndpoints createLongTimeoutService(Retrofit retrofit) {
        return retrofit.create(LongTimeoutEndpoints.class);
    }

    /**
     * The size is an upper bound in bytes (10,485,760); past it OkHttp evicts the least recently
     * used entries.
     */
    Cache createOkHttpCache(Application application) {
        // 10 MB cache for the OkHttpClient
        return new Cache(application.getCacheDir(), 10 * 1024 * 1024);
    }

    /**
     * Builds the main client. It trusts one bundled server certificate, presents a client
     * certificate from a bundled PKCS12 keystore, adds headers and retries a 401 once per call.
     * Every failure path below returns a bare default client with no interceptor, cache, cookie
     * jar or custom timeouts.
     */
    OkHttpClient createOkHttpClient(Cache cache, UserManager userManager) {
        // We can use a cache mechanism and an interceptor to add header items to our request.

        // Here we will configure our security:

        // First - set a hostname verifier. This class helps you verfy if the web server is the desigated.
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(NetModule.getHost(), sslSession);
            }
        };

        // CookieManager
        CookieManager cookieJarCookieManager = new CookieManager();
        // ACCEPT_ALL stores cookies from any host this client talks to; the manager keeps them in
        // memory, so they live only as long as this client and copies built from it.
        cookieJarCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        // Runs before the SSLContext is created below, so getInstance can pick up a provider that
        // Google Play services has updated. If the update fails, the stack trace is printed and
        // setup goes on with the existing provider.
        try {
            // Update the security provider through Google Play services
            ProviderInstaller.installIfNeeded(context);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }

        // Adds the auth and language headers to outgoing requests and, when the server answers
        // 401, resends the request once with the refresh flag set to true.
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                // Null on a fresh request, because only this interceptor sets the header; a
                // request that already carries it keeps its headers unchanged.
                String attemptedRefresh = request.header("X-Attempted-Refresh");

                // When the user manager has no value, Authorization gets a fixed literal and
                // HB-Language gets sr_ME.
                if (attemptedRefresh == null) {
                    request = request.newBuilder()
                            .header("Authorization", userManager.getAccountNumber() != null ? "Bearer " + userManager.getAccountNumber() : "prazno")
                            .header("HB-Language", userManager.getToken() != null ? userManager.getToken() : "sr_ME")
                            .header("X-Attempted-Refresh", "false")
                            .build();
                }

                Response response = chain.proceed(request);

                // Trace: a fresh request reads attemptedRefresh as null, goes out with the flag
                // false and, on 401, is resent with the flag true. The retry goes to the next
                // chain step, not back through this method, so each call sends at most two
                // requests.
                if (response.code() == 401) {
                    if (!"true".equals(attemptedRefresh)) {
                        // Locks on the interceptor instance, so retries from concurrent calls on
                        // this client run one at a time, and the lock is held while the retry is
                        // in flight.
                        synchronized (this) {

                            //Here the flag X-Attempted-Refresh is set to true and resubmit the failed request
                            request = request.newBuilder()
                                    .header("Authorization", "Bearer " + userManager.getAccountNumber())
                                    .header("HB-Language", "sr_ME")
                                    .header("X-Attempted-Refresh", "true")
                                    .build();

                            // The 401 response must be closed before the retry, or its connection
                            // is not released back to the pool.
                            response.close();
                            return chain.proceed(request);
                        }
                    }
                }

                return response;
            }
        };

        try {
            KeyStore trustKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) sets up an empty keystore, so the only trusted entry is the certificate
            // added next; a server whose chain does not lead to it fails the handshake.
            trustKeyStore.load(null);
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            X509Certificate certificate = (X509Certificate) certificateFactory.generateCertificate(context.getResources().openRawResource(R.raw.mbank_hbklik_server));
            // The alias is the certificate's subject name; with a single entry it only has to be
            // unique within this store.
            trustKeyStore.setCertificateEntry(certificate.getSubjectX500Principal().getName(), certificate);

            KeyStore clientKeyStore = KeyStore.getInstance("PKCS12");
            // try-with-resources closes the stream whether or not load succeeds. Any exception
            // from opening or loading, including a wrong password, leads to the second attempt.
            try (InputStream is = context.getResources().openRawResource(R.raw.mobile_client)) {
                clientKeyStore.load(is, "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray());
            } catch (Exception ex) {
                // Retry with the "BC" provider and the second client certificate
                try {
                    // Second attempt with a fresh PKCS12 store from the BC provider and the second
                    // bundled keystore. If this also fails, a bare default client is returned and
                    // none of the TLS or header setup applies.
                    clientKeyStore = KeyStore.getInstance("PKCS12", "BC");

                    try (InputStream is2 = context.getResources().openRawResource(R.raw.mobile_client2)) {
                        clientKeyStore.load(is2, "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray());
                    }
                } catch (Exception ex2) {

                    return new OkHttpClient.Builder().build();
                }
            }

            KeyManagerFactory keyManagerFactory;
            keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // The key password must unlock the keys in the loaded store, otherwise init throws and
            // the outer catch leads to a bare client.
            keyManagerFactory.init(clientKeyStore, "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray());
            KeyManager[] keyManagers = keyManagerFactory.getKeyManagers();
            TrustManagerFactory trustManagerFactory;
            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(trustKeyStore);
            // These trust managers are used twice: in the SSLContext, and through getTrustManager
            // for OkHttp, which needs the X509TrustManager that matches the socket factory.
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext sslContext;

            try {
                // Asks for TLS 1.2 by name; if the platform cannot supply it or init fails, a bare
                // client is returned. A null random source makes init use the default
                // SecureRandom.
                sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(keyManagers, trustManagers, null);
            } catch (Exception ex) {
                ex.printStackTrace();
                return new OkHttpClient.Builder().build();
            }

            SSLSocketFactory sf = sslContext.getSocketFactory();
            Log.e("myTag", "DOSLI SMO DO OVOG BLOCKA");
            // getTrustManager throws IllegalStateException unless the factory produced exactly one
            // X509TrustManager; the outer catch turns that into a bare client.
            return new OkHttpClient.Builder()
                    .sslSocketFactory(sf, getTrustManager(trustManagerFactory))
                    .addInterceptor(headerInterceptor)
                    .hostnameVerifier(hostnameVerifier)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .cookieJar(new JavaNetCookieJar(cookieJarCookieManager))
                    .cache(cache)
                    .build();
        } catch (Exception ex) {
            // Any failure while setting up TLS falls back to a default client
        }

        return new OkHttpClient.Builder().build();
    }

    /**
     * Built the same way as createLongTimeoutRetrofit; the only difference between the two comes
     * from the client each one receives.
     */
    Retrofit createRetrofit(OkHttpClient okHttpClient, Gson gson) {
        return new Retrofit.Builder()
                .addConverterFactory(TextPlainConverterFactory.Companion.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Implementation of GeneralEndpoints bound to the Retrofit passed in.
     */
    GeneralEndpoints createService(Retrofit retrofit) {
        return retrofit.create(GeneralEndpoints.class);
    }

    /**
     * Reads the application's default preferences file, so every caller sees the same stored
     * values.
     */
    SharedPreferences createSharedPreferences(Application application) {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }
}
