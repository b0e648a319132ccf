/*
 * Sets up shared services when the process starts: the image cache, user session, Baidu helpers,
 * map SDK and speech utility. It reads the installed version, requests dictionaries, loads the
 * dictionary cache and starts the ten-minute PeriodicRefreshTask loop on its handler. The static
 * instance, versionName and pendingReset are read by other classes: SplashHandler compares
 * versionName and RefreshResultCallback consumes pendingReset.
 */
package app.fuel.com;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.mapapi.SDKInitializer;
import com.iflytek.cloud.SpeechUtility;
import com.zalladex.api.ApiClient;
import com.zalladex.api.UserSession;

import java.util.Date;

import ymz.ok619.com.baidu.BaiduHelper;
import ymz.ok619.com.database.DictionaryCache;

public class QjyApp extends FrontiaApplication {
	public static QjyApp instance;

	/**
	 * These defaults stay in place if the package lookup fails.
	 */
	public String versionName = "4.0";
	public int versionCode = 36;
	/**
	 * Milliseconds since the epoch when the application object was built.
	 */
	public long launchTime = new Date().getTime();
	public boolean pendingReset = false;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so that anything called later, here or elsewhere, can reach QjyApp.instance.
		instance = this;

		ApiClient.initImageCache(this);

		UserSession.init();
		BaiduHelper.init(instance);

		com.common.core.Initializer.init();

		// Any failure in the version lookup or configuration reset is swallowed, leaving the
		// defaults.
		try {
			PackageManager pm = getPackageManager();
			PackageInfo info = pm.getPackageInfo(this.getPackageName(), 0);

			this.versionName = info.versionName;
			this.versionCode = info.versionCode;

			Resources resources = getResources();
			Configuration config = new Configuration();
			// A default Configuration is applied to the resources, replacing the current
			// configuration values.
			config.setToDefaults();
			resources.updateConfiguration(config, resources.getDisplayMetrics());
		} catch (Exception e) {
			 
		}
		
		 
		SDKInitializer.initialize(this);
		  
		// 设置你申请的应用appid
		SpeechUtility.createUtility(QjyApp.instance, "appid=" + getString(R.string.app_id)); 

		ApiClient.queryDict(new AppDataCallback(this));
		DictionaryCache.loadDictionaries();

		// 启动循环刷新任务
		this.handler.post(new PeriodicRefreshTask(this));
	}

	/**
	 * The field initializer runs when the object is built, before onCreate posts the first refresh
	 * to it.
	 */
	Handler handler = new Handler();

}
