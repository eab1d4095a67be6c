package com.hw.android.opac;

import android.app.Application;
import android.util.DisplayMetrics;

import com.hw.android.opac.bean.LibLstBean.Lib;
import com.hw.android.opac.db.PreferenceHelper;
import com.hw.android.opac.http.JsonBeanParser;

import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * 应用程序全局状态
 */
public final class AppContext extends Application {
	/**
	 * Set first in onCreate; PreferenceHelper, PushManager and the screens read it.
	 */
	public static AppContext instance;
	/**
	 * Shared by every request thread, so it uses a pooling (thread-safe) connection manager.
	 * Made here because HttpRequest copies it once when it is first loaded.
	 */
	public static HttpClient httpClient;
	/**
	 * One parser for every screen's replies, created when the class loads.
	 */
	public static JsonBeanParser jsonParser = new JsonBeanParser();
	/**
	 * The library list; null until fetched, an empty array when the server listed none.
	 */
	public static Lib[] libs;
	/**
	 * The requestType of the screen opened from a push notice; it differs from 0, 1 and 2.
	 */
	public static final int PUSH_REQUEST_TYPE = 3;
	/**
	 * Stays null when the package lookup in onCreate fails, and then shows as "版本：null" on the
	 * About screen.
	 */
	public static String versionName;
	/**
	 * Pixel size of the display as it was in onCreate.
	 */
	public static int screenWidth;
	public static int screenHeight;

	static {
		// Only plain http is registered: the library addresses are http://, and the stray
		// org.apache.http.conn.ssl classes in the Android jar would break httpclient's SSL factory.
		PoolingHttpClientConnectionManager manager = new PoolingHttpClientConnectionManager(
				RegistryBuilder.<ConnectionSocketFactory> create()
						.register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
		// All requests go to the one library server and may overlap.
		manager.setDefaultMaxPerRoute(10);
		// Connect 15 s, waiting for a pooled connection 15 s, reading 30 s between packets.
		RequestConfig config = RequestConfig.custom().setConnectTimeout(15000)
				.setConnectionRequestTimeout(15000).setSocketTimeout(30000).build();
		httpClient = HttpClients.custom().setConnectionManager(manager)
				.setDefaultRequestConfig(config).build();
	}

	/** 服务器地址（key）与图书馆名称（value） */
	private KeyValueBean libState;
	/** 图书馆选择方式：0 未选择，1 从列表选择，2 自定义地址 */
	private CountMessageBean libSelector;
	/** 登录用户 */
	private UserBean userState;
	/** 本次运行是否已登录，不保存 */
	private boolean loggedIn;
	/**
	 * Volatile so the unsynchronized checks in the getters see the write made inside initialize.
	 */
	private volatile boolean loaded;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before anything else here, so the crash handler and later code can read it.
		instance = this;
		new CrashHandler().init();
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	/**
	 * 加载保存的状态；第一次运行时保存默认值，之后的保存都用update
	 */
	public synchronized void initialize() {
		// Runs at most once per process; later calls return at once.
		if (loaded) {
			return;
		}
		PreferenceHelper helper = PreferenceHelper.INSTANCE;
		// load gives null on the first run, so the default is saved once and later saves can
		// update it.
		libState = (KeyValueBean) helper.load("libState");
		if (libState == null) {
			libState = new KeyValueBean();
			helper.save("libState", libState);
		}
		libSelector = (CountMessageBean) helper.load("libSelector");
		if (libSelector == null) {
			libSelector = new CountMessageBean();
			helper.save("libSelector", libSelector);
		}
		userState = (UserBean) helper.load("userState");
		if (userState == null) {
			userState = new UserBean();
			helper.save("userState", userState);
		}
		// Set last, so a getter that sees true also sees all three fields filled.
		loaded = true;
	}

	/**
	 * The held object itself, which callers change and then save.
	 */
	public KeyValueBean getLibState() {
		if (!loaded) {
			initialize();
		}
		return libState;
	}

	public CountMessageBean getLibSelector() {
		if (!loaded) {
			initialize();
		}
		return libSelector;
	}

	public UserBean getUserState() {
		if (!loaded) {
			initialize();
		}
		return userState;
	}

	/**
	 * Only replaces the held object; nothing is saved here.
	 */
	public void setUserState(UserBean userState) {
		if (!loaded) {
			initialize();
		}
		this.userState = userState;
	}

	/**
	 * Not persisted, so false after every process start.
	 */
	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}
}
