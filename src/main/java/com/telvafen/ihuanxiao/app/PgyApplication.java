/*
 * Process-wide setup and shared state. onCreate configures the image loader, installs the HTTP
 * client that OkHttpUtils hands out, opens the MaDbHelper, and starts the push and map SDKs. The
 * public static fields hold the current user, area, database helper, and payment and navigation
 * flags. Screens read and write these fields directly, with no synchronisation.
 */
package com.telvafen.ihuanxiao.app;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.telvafen.ihuanxiao.bean.CommonAreaEntity;
import com.telvafen.ihuanxiao.bean.UserInfo;
import com.telvafen.ihuanxiao.database.MaDbHelper;
import com.torsatec.library.base.BaseApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import cn.jpush.android.api.JPushInterface;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PgyApplication extends BaseApplication {

    /**
     * Starts as an empty UserInfo, so readers get an object rather than null until something
     * replaces it.
     */
    public static UserInfo userInfo = new UserInfo();
    public static CommonAreaEntity currentArea;
    public static MaDbHelper dbHelper;
    /** 支付类型：SERVICE / MEAL / CARD / CARD_RECHARGE */
    public static String PAY_TYPE = "";
    public static String RECHARGE_SWITCH = "";
    public static String addressId;
    public static Class fromActivity;
    public static int pageState;
    public static int messageNotRead;
    public static boolean ddxxSecond;
    public static boolean LOrderIcon;

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader();
        // Must run before anything calls OkHttpUtils.getInstance(). UpdateManger downloads the APK
        // through this same client.
        OkHttpUtils.initClient(buildHttpClient());
        dbHelper = new MaDbHelper(this);
        JPushInterface.init(this);
        SDKInitializer.initialize(getApplicationContext());
    }

    private void initImageLoader() {
        // Image tasks run at priority NORM_PRIORITY - 2 and the newest request goes first.
        // Disk-cache files are named by the MD5 of the image URI, the disk cache holds up to 50
        // MB, and memory keeps only one decoded size per image.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * 设置了系统属性 api.server（如 http://127.0.0.1:8446）时，所有请求改发到该地址，路径和参数不变
     */
    private OkHttpClient buildHttpClient() {
        // Connect and read each give up after 10 seconds. The rewriting interceptor is added only
        // when api.server is set.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);
        String server = System.getProperty("api.server");
        if (server != null && !server.isEmpty()) {
            final HttpUrl target = HttpUrl.parse(server);
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // newBuilder keeps the method, headers and body, so only the URL changes.
                    // Every call through this client is rewritten, the APK download included.
                    HttpUrl url = request.url().newBuilder()
                            .scheme(target.scheme())
                            .host(target.host())
                            .port(target.port())
                            .build();
                    return chain.proceed(request.newBuilder().url(url).build());
                }
            });
        }
        return builder.build();
    }
}
