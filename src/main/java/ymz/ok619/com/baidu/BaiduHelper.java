/*
 * Obtains the device position from LocationManager's GPS and network providers and stores it in
 * UserSession. It then resolves the city and address with Geocoder on a worker thread, pans
 * mapView and calls locationListener once. All state is static; startLocation sets pending and
 * either delivers the newest last-known fix or waits for updates under a timeout, and the handler
 * brings every result back to the main looper. Updates keep refreshing the coordinates after the
 * request completes until stop is called.
 */
package ymz.ok619.com.baidu;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.zalladex.api.UserSession;

import java.util.List;
import java.util.Locale;

import ymz.ok619.com.listener.ViewClickListener;

/**
 * 定位:从系统的LocationManager取得设备位置(GPS和网络定位),写入用户资料(x为经度,y为纬度),
 * 城市和地址由Geocoder解析;定位完成后把地图移到定位点,再通知locationListener
 */
public final class BaiduHelper {

	/** 定位完成后移到定位点的地图,页面销毁时置为null */
	public static MapView mapView;
	/** 定位完成(或超时)后调用一次 */
	public static ViewClickListener locationListener;
	/** 地址解析 */
	public static Geocoder geocoder;

	/** 等待定位结果的最长时间(毫秒) */
	private static final long TIMEOUT = 15000;
	/**
	 * Both providers are tried; the last-known fix is chosen by time, not by this order.
	 */
	private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER,
			LocationManager.NETWORK_PROVIDER };

	private static Context appContext;
	private static LocationManager locationManager;
	private static Handler handler;
	/**
	 * One shared instance, so removeUpdates in stop unregisters exactly the listener that
	 * requestLocationUpdates registered.
	 */
	private static final LocationListener updateListener = new LocationUpdateListener();
	private static final Runnable timeoutTask = new LocationTimeoutTask();
	/** 是否有等待结果的定位请求 */
	private static boolean pending = false;

	private BaiduHelper() {
	}

	/** 初始化定位,可重复调用 */
	public static void init(Context context) {
		Context app = context.getApplicationContext();
		// The same application context means init already ran; a different one rebuilds the
		// manager, geocoder and handler and clears pending.
		if (app == appContext) {
			return;
		}
		appContext = app;
		locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		geocoder = new Geocoder(app, Locale.CHINA);
		handler = new Handler(Looper.getMainLooper());
		pending = false;
	}

	/** 开始定位:先用最近一次的定位结果,同时接收位置更新 */
	public static void startLocation(Context context) {
		init(context);
		pending = true;
		// Drops any timeout left from an earlier call, so a repeated start cannot end the new
		// request early.
		handler.removeCallbacks(timeoutTask);
		Location last = null;
		boolean listening = false;
		for (String provider : PROVIDERS) {
			try {
				Location location = locationManager.getLastKnownLocation(provider);
				// Keeps the newest fix across providers, e.g. a network fix at time 2000 beats a
				// GPS fix at time 1000.
				if (location != null && (last == null || location.getTime() > last.getTime())) {
					last = location;
				}
				if (locationManager.isProviderEnabled(provider)) {
					// Asks for updates every 5000 ms or 10 m, delivered on the main looper, so
					// onLocation shares its thread with the handler tasks.
					locationManager.requestLocationUpdates(provider, 5000, 10, updateListener,
							Looper.getMainLooper());
					listening = true;
				}
			} catch (RuntimeException e) {
				// 没有该定位方式或没有定位权限
			}
		}
		// The cached fix is posted rather than applied at once; if a fresh update resolves the
		// request first, LocationFixTask finds pending false and skips the older fix.
		if (last != null) {
			handler.post(new LocationFixTask(last));
		} else {
			// With no fix and no provider listening, the timeout runs at once, so the listener is
			// still notified without a 15000 ms wait.
			handler.postDelayed(timeoutTask, listening ? TIMEOUT : 0);
		}
	}

	/** 停止接收位置更新 */
	public static void stop() {
		if (locationManager != null) {
			locationManager.removeUpdates(updateListener);
		}
	}

	/** 收到位置:写入用户资料;有等待的请求时解析地址 */
	static void onLocation(Location location) {
		final double latitude = location.getLatitude();
		final double longitude = location.getLongitude();
		UserSession.UserProfile.setLatitude(latitude);
		UserSession.UserProfile.setLongitude(longitude);
		UserSession.save();
		// Coordinates are saved on every fix, but the address is resolved only for a request still
		// waiting.
		if (!pending) {
			return;
		}
		pending = false;
		handler.removeCallbacks(timeoutTask);
		// A local copy, so the worker uses the geocoder current at this moment even if init later
		// replaces the static field.
		final Geocoder coder = geocoder;
		new Thread(new Runnable() {
			@Override
			public void run() {
				Address address = null;
				try {
					// getFromLocation blocks, which is why it runs off the main thread; its result
					// returns through AddressTask on the handler.
					List<Address> list = coder.getFromLocation(latitude, longitude, 1);
					if (list != null && !list.isEmpty()) {
						address = list.get(0);
					}
				} catch (Exception e) {
					// 地址解析不可用时保留原来的城市和地址
				}
				handler.post(new AddressTask(latitude, longitude, address));
			}
		}).start();
	}

	/** 写入城市和地址,移动地图,通知监听 */
	static void onAddress(double latitude, double longitude, Address address) {
		if (address != null) {
			// Locality is preferred and the admin area is the fallback; a null address keeps the
			// old city and address, but the map still moves and the listener is still called.
			String city = address.getLocality() != null ? address.getLocality() : address
					.getAdminArea();
			if (city != null) {
				UserSession.UserProfile.setCity(city);
			}
			if (address.getMaxAddressLineIndex() >= 0) {
				UserSession.UserProfile.setAddress(address.getAddressLine(0));
			}
			UserSession.save();
		}
		if (mapView != null) {
			mapView.getMap().animateMapStatus(
					MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
		}
		notifyListener();
	}

	/** 调用一次locationListener */
	static void notifyListener() {
		// The field is cleared before the call, so each listener fires once and any listener set
		// during the call is kept for the next result.
		ViewClickListener listener = locationListener;
		locationListener = null;
		if (listener != null) {
			listener.onClick(null);
		}
	}

	/** 位置更新监听 */
	private static final class LocationUpdateListener implements LocationListener {
		@Override
		public void onLocationChanged(Location location) {
			onLocation(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	}

	/** 交付最近一次的定位结果 */
	private static final class LocationFixTask implements Runnable {
		private final Location location;

		LocationFixTask(Location location) {
			this.location = location;
		}

		@Override
		public void run() {
			// 请求已由更新的位置完成时不再使用这个较旧的结果
			if (pending) {
				onLocation(location);
			}
		}
	}

	/** 地址解析完成 */
	private static final class AddressTask implements Runnable {
		private final double latitude;
		private final double longitude;
		private final Address address;

		AddressTask(double latitude, double longitude, Address address) {
			this.latitude = latitude;
			this.longitude = longitude;
			this.address = address;
		}

		@Override
		public void run() {
			onAddress(latitude, longitude, address);
		}
	}

	/** 定位超时:不改动用户资料,只通知监听 */
	private static final class LocationTimeoutTask implements Runnable {
		@Override
		public void run() {
			// Acts only if no fix resolved the request first; it leaves the saved coordinates and
			// address untouched.
			if (pending) {
				pending = false;
				notifyListener();
			}
		}
	}
}
