/*
 * Builds Retrofit clients whose base URL is read at build time and whose callbacks are posted to
 * the main thread. getClient sends requests unchanged, while getClient_token and its two aliases
 * add an Authorization header from Prefs. All of them share build for the URL, the callback
 * executor and the Gson converter.
 */
package cos.easyrecovery.in;

import cos.easyrecovery.in.Utils.Prefs;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the MobileAPI, whose callbacks run on the main thread. The base URL is
 * BuildConfig.BASE_URL, unless the system property "easyrecovery.baseUrl" names another server.
 */
public class Api {

    public static final String BASE_URL_PROPERTY = "easyrecovery.baseUrl";

    /**
     * Read on every build, so setting the property affects only clients built afterward.
     */
    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, BuildConfig.BASE_URL);
    }

    /**
     * A plain OkHttpClient with no interceptor, so these requests carry no Authorization header.
     */
    public static Retrofit getClient() {
        return build(new OkHttpClient());
    }

    /**
     * Sends the jwtToken that Login stored as a bearer token.
     */
    public static Retrofit getClient_token() {
        // The token is read on each request, so a token saved after the client was built is still
        // sent. An empty token sends no header.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request.Builder request = chain.request().newBuilder();
                String token = Prefs.getKey(EasyRecoveryApp.getContext(), "jwtToken");
                if (!token.isEmpty()) {
                    request.header("Authorization", "Bearer " + token);
                }
                return chain.proceed(request.build());
            }
        }).build();
        return build(client);
    }

    /**
     * Returns the same kind of client as getClient_token, built fresh on each call.
     */
    public static Retrofit getClient_token2() {
        return getClient_token();
    }

    public static Retrofit getClient_token3() {
        return getClient_token();
    }

    private static Retrofit build(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
