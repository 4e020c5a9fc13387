/*
 * Builds and caches one static Retrofit instance for the API. It is backed by an OkHttpClient with
 * 15-second timeouts, an SSL context, an in-memory cookie jar keyed by host, an auth-header
 * interceptor and a logging interceptor. getRetrofit creates the client builder once, then
 * rebuilds the client and Retrofit when no instance exists, the cached token is empty, the
 * application's token has changed, or the configured API URL has changed. createAuthInterceptor
 * records the token it used, and the next getRetrofit compares against that record.
 * applySchedulers subscribes on the IO scheduler and delivers results on the Android main thread.
 */
package com.pf.palmplanet.base2;

import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.StringUtils;

import com.pf.palmplanet.base.BaseApplication;
import com.pf.palmplanet.net.logging.HeaderInterceptor;
import com.pf.palmplanet.net.logging.LoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RetrofitManager<T> {
    private static Retrofit retrofit;
    private static SSLContext sslContext;
    private static OkHttpClient client;
    private static OkHttpClient.Builder clientBuilder;

    /**
     * The token baked into the current client's auth header; getRetrofit compares it with the
     * application's token to decide whether to rebuild.
     */
    private static String accessToken;

    /**
     * The API URL the current Retrofit instance was built with. It is read from UrlConfig on each
     * call, so a changed URL setting rebuilds the instance.
     */
    private static String baseUrl;

    /**
     * 创建携带 token 的请求头拦截器
     */
    private static HeaderInterceptor createAuthInterceptor() {
        // The token is read only when the client is built, so a later token change reaches
        // requests only through a rebuild in getRetrofit.
        String token = BaseApplication.getAccessToken();
        LogUtils.infoObj("", "", "RetrofitManager：token =" + (StringUtils.isEmptyOrNullString(token) ? "" : "******"));
        final List<String> headerLines = new ArrayList<String>();
        // Sent as the header line "X-Authorization:<token>", in name:value form.
        headerLines.add("X-Authorization:" + token);
        HeaderInterceptor.HeaderInterceptorBuilder builder = new HeaderInterceptor.HeaderInterceptorBuilder();
        builder.addHeaders(headerLines);
        HeaderInterceptor headerInterceptor = builder.build();

        accessToken = token;
        return headerInterceptor;
    }

    /**
     * init okHttpClient   这里做一些OkHttpClient的初始化配置.
     */
    private static void initClientBuilder() {
        String certificatePath = "";
        try {
            // An empty certificate path keeps the platform's default certificate checks; a
            // non-empty one loads that asset into a custom trust store.
            if (StringUtils.isEmptyOrNullString(certificatePath)) {
                //未设置证书，使用系统默认的证书校验
                initDefaultSsl();
            } else {
                //加载证书
                loadCertificate(BaseApplication.getContext().getAssets().open(certificatePath));
            }
        } catch (IOException e) {

            e.printStackTrace();
        }
        // The builder is kept in a static field and reused by every buildClient call, which adds
        // the interceptors afterwards.
        clientBuilder = new OkHttpClient.Builder()
                //设置超时时间
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                //在信任上面获取sslContext
                .sslSocketFactory(sslContext.getSocketFactory())
                .cookieJar(new CookieJar() {
                    //cookie存储
                    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        // A host with no stored cookies gets an empty list, never null.
                        List<Cookie> cookies = cookieStore.get(url.host());
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }

                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // Stored cookies are kept unless a new cookie has the same name, domain
                        // and path, then all new cookies are appended; e.g. stored [a, b] plus
                        // response [b', c] gives [a, b', c].
                        List<Cookie> merged = new ArrayList<>();
                        List<Cookie> stored = cookieStore.get(url.host());
                        if (stored != null) {
                            for (Cookie old : stored) {
                                boolean replaced = false;
                                for (Cookie c : cookies) {
                                    if (c.name().equals(old.name()) && c.domain().equals(old.domain()) && c.path().equals(old.path())) {
                                        replaced = true;
                                        break;
                                    }
                                }
                                if (!replaced) {
                                    merged.add(old);
                                }
                            }
                        }
                        merged.addAll(cookies);
                        cookieStore.put(url.host(), merged);
                    }
                });

    }

    private static void buildClient() {
        // The interceptors are cleared first because the builder is reused; without this, each
        // rebuild would stack another auth and logging interceptor and keep sending old tokens.
        clientBuilder.interceptors().clear();

        client = clientBuilder
                .addInterceptor(createAuthInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .build();
    }

    private static void initDefaultSsl() {
        try {
            sslContext = SSLContext.getInstance("SSL");
            // 不传入 TrustManager 时使用系统默认的证书校验
            sslContext.init(null, null, new SecureRandom());
        } catch (Exception e) {
            LogUtils.errorObj("", RetrofitManager.class, "ssl出现异常");
        }

    }

    /**
     * 获取 Retrofit 实例
     */
    protected static Retrofit getRetrofit() {

        if (clientBuilder == null)
            initClientBuilder();
        // 未构建 retrofit、未登录、token 或 URL 已变化时重新构建 client
        String apiUrl = UrlConfig.getInstance().getApiUrl();
        // Example: after login the application token goes from empty to a real value, the cached
        // token no longer matches, and the client is rebuilt with the new header; while the cached
        // token is empty, every call rebuilds.
        if (retrofit == null || StringUtils.isEmptyOrNullString(accessToken) || !accessToken.equals(BaseApplication.getAccessToken()) || !apiUrl.equals(baseUrl)) {
            buildClient();
            // buildClient has already updated accessToken by this point, and recording baseUrl
            // here lets the next call detect a URL change.
            baseUrl = apiUrl;


            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
            retrofit = builder.build();
        }
        return retrofit;
    }

    /**
     * 统一线程处理
     */
    protected static Observable applySchedulers(Observable observable) {

        // Callers get results on the main thread, which BaseSubscriber relies on because it
        // updates views and toasts in its callbacks.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a TLS context whose trust manager trusts only the certificate read from the stream,
     * stored under alias "0"; any failure is only printed.
     */
    private static void loadCertificate(InputStream is) {
        try {
            //获取X.509这种类型的证书工厂
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            //构造keystore
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty keystore, ready to receive the certificate entry.
            keyStore.load(null);
            //将证书指定名字然后存到keystore
            keyStore.setCertificateEntry(Integer.toString(0), certificateFactory.generateCertificate(is));
            //根据指定协议获取sslContext
            sslContext = SSLContext.getInstance("TLS");
            //获取默认的信任证书管理器
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory
                    .getDefaultAlgorithm());
            //用证书初始化管理器
            trustManagerFactory.init(keyStore);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }

}
