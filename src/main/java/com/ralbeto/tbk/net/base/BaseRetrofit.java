/*
 * Builds the shared Retrofit client and the RxJava steps that each API call goes through. The
 * first subclass instance creates one static Retrofit on Urls.BASE_URL, and later instances reuse
 * it. Its OkHttp client adds identity headers and trusts only a certificate bundled in assets.
 * Calls wrap their Observable with filterStatus, which unwraps BaseHttpBean, turns failures into
 * ApiException or SuccessException for BaseErrorObserver, and runs the work on the io scheduler
 * with results delivered on the main thread.
 */
package com.ralbeto.tbk.net.base;

import com.ralbeto.tbk.base.BaseHttpBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.utils.Loge;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseRetrofit {
    /**
     * Shared by every subclass and built from the BASE_URL value at first construction, so later
     * Urls.setURL calls don't change it.
     */
    private static Retrofit retrofit;


    public BaseRetrofit() {
        if (retrofit == null)
            retrofit = new Retrofit.Builder().baseUrl(Urls.BASE_URL)
                    .client(setHttps())
                    .addConverterFactory(GsonConverterFactory.create())//使用gson
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
    }


    /**
     * Builds a new Retrofit for another host on each call, using Retrofit's default client, so its
     * requests carry no Userid/device headers and no bundled certificate.
     */
    public static Retrofit getBaseRetrofit(String baseurl) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseurl)
                .addConverterFactory(GsonConverterFactory.create())//使用gson
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }


    //给retrofit添加okhttp
    public OkHttpClient setHttps() {
        // If the certificate asset can't be opened, the failure is only logged and the client
        // keeps the platform's default trust store.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor());
        try {
            if (Urls.BASE_URL == Urls.BASE_URL_API) {
                setCertificates(builder, MyApp.getInstance().getApplicationContext().getAssets().open("1994447_api.taohongdou.com.pem"));
            } else {
                setCertificates(builder, MyApp.getInstance().getApplicationContext().getAssets().open("1994447_api.taohongdou.com.pem"));
            }
        } catch (IOException e) {
            Loge.log("加载证书失败");
        }
        return builder.build();
    }


    /**
     * Replaces the builder's TLS trust with a key store that holds only the given X.509
     * certificates, under aliases "0", "1", ... in argument order. Each stream is closed after it
     * is read. Any failure is printed and leaves the builder's default SSL settings in place.
     */
    public static void setCertificates(OkHttpClient.Builder builder, InputStream... certificates) {
        try {
            CertificateFactory certificateFactory = CertificateFactory
                    .getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore
                    .getDefaultType());
            // Loading with null creates an empty store, and setCertificateEntry throws on a
            // KeyStore that hasn't been loaded.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                try {
                    if (certificate != null)
                        certificate.close();
                } catch (IOException e) {
                }
            }
            //使用包含证书的秘钥库库初始化信任管理库
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory
                    .getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // builder.sslSocketFactory needs the matching X509TrustManager, so anything other than
            // exactly one such manager is rejected and ends in the catch below.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            SSLContext sslContext = null;
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            builder.sslSocketFactory(sslSocketFactory, trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds Userid, which is the logged-in user's id or -1 when there is no user, and
     * device=android to every request sent through the shared client.
     */
    private class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            if (MyApp.getInstance().getUserBean() == null) {
                builder.addHeader("Userid", "-1");
            } else {
                builder.addHeader("Userid", MyApp.getInstance().getUserBean().getUserId() + "");
            }
            builder.addHeader("device", "android");
            return chain.proceed(builder.build());
        }
    }


    public Observable filterStatus(Observable observable) {
        //调试用
        String apiName = null;
        // Element 0 of a Throwable created here is filterStatus itself, so element 1 is its
        // caller. A call from class X's getItems gives apiName "X-getItems", which is used only in
        // error text.
        try {
            Throwable ex = new Throwable();
            StackTraceElement[] stackElements = ex.getStackTrace();
            if (stackElements != null && stackElements.length > 1)
                apiName = stackElements[1].getClassName() + "-" + stackElements[1].getMethodName();
        } catch (Exception e) {
            Loge.log(e.getMessage());
        }
        // ResultFilter runs on the io thread with the request, and its exceptions reach the
        // subscriber's onError on the main thread.
        return observable.map(new ResultFilter(apiName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Wraps a JSON string, such as the output of BaseQuestBean.toJsonBean, as an application/json
     * request body.
     */
    public RequestBody getRequestBody(String json) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        return requestBody;
    }

    /**
     * Unwraps the server envelope. Code 200 with data yields the data, code 200 with null data
     * throws SuccessException, and any other code throws ApiException.
     */
    private class ResultFilter<T> implements Function<BaseHttpBean<T>, T> {

        private String apiName;

        public ResultFilter(String apiName) {
            this.apiName = apiName;
        }

        @Override
        public T apply(BaseHttpBean<T> arg) throws Exception {
            // The message is the server text, then ":" plus apiName and ":" plus userId-username
            // when known, e.g. "Out of stock:X-getItems:42-" for user 42 with no username.
            if (arg.getResMsg().getCode() != 200) {
                //调试用
                StringBuffer sb = new StringBuffer();
                //用作显示Toast
                sb.append(arg.getResMsg().getMessage());
                //用作日志打印用户信息和接口
                if (apiName != null) {
                    sb.append(":").append(apiName);
                }
                if (MyApp.getInstance().getUserBean() != null) {
                    sb.append(":").append(MyApp.getInstance().getUserBean().getUserId())
                            .append("-");
                    if (MyApp.getInstance().getUserBean().getUsername() != null) {
                        sb.append(MyApp.getInstance().getUserBean().getUsername());
                    }
                }

                Loge.log("服务器返回：" + arg.getResMsg().getMessage() + apiName);
                throw new ApiException(sb.toString());
            }
            if (arg.getDatas() == null) {
                // RxJava 2's map may not emit null, so a successful empty response is signalled
                // with this checked exception instead.
                throw new SuccessException("请求成功，数据为空");
            } else {
                return arg.getDatas();
            }
        }
    }
}
