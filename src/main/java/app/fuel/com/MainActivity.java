/*
 * Hosts the main screen: a sliding menu whose centre view holds either the home page or the Baidu
 * map, plus a menu fragment and a PhFragment container. It owns the speech synthesizer that reads
 * text aloud, acts on push-message intents when resumed and flips between home and map with a
 * two-stage 3D rotation, which this class starts and FragmentAnimListener and FragmentSwapRunnable
 * finish. Speech state (speaking, speechCallback) is shared with SpeechSynthesisListener, and
 * exitPressed with BackPressHandler, which together require two back presses within two seconds to
 * exit.
 */
package app.fuel.com;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BaiduNaviManager;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.sunflower.FlowerCollector;
import com.zalladex.api.StringUtils;
import com.zalladex.api.UserSession;
import com.zalladex.base.BaseFragment;
import com.zalladex.base.BaseFragmentActivity;
import com.zalladex.base.ToastUtil;
import com.zalladex.view.SlidingMenu;

import org.json.JSONException;
import org.json.JSONObject;

import app.com.fragment.DyFragment;
import app.com.fragment.JyzplListFragment;
import app.com.fragment.MainFragment;
import app.com.fragment.MapBaiduFragment;
import app.com.fragment.MapOfflineFragment;
import app.com.fragment.MenuFragment;
import app.com.fragment.PhFragment;
import app.com.fragment.ScFragment;
import ymz.ok619.com.common.DataLoader;
import ymz.ok619.com.common.Rotate3dAnimation;
import ymz.ok619.com.listener.ViewClickListener;
import ymz.ok619.com.baidu.BaiduHelper;

public class MainActivity extends BaseFragmentActivity {

	/**
	 * Set only by NaviEngineListener when engine start succeeds; it stays false if start fails.
	 */
	public static boolean engineReady = false;
	/** 导航数据在存储卡上的目录名 */
	public static String appFolderName = "qjy";
	/**
	 * One static listener, passed to initEngine in initViews.
	 */
	public static BNaviEngineManager.NaviEngineInitListener naviInitListener = new NaviEngineListener();
	
	private SlidingMenu slidingMenu;
	/**
	 * Centre view of the sliding menu; it is the view rotated during the flip, and its width and
	 * height give the rotation centre.
	 */
	FrameLayout contentLayout;

	/**
	 * Home and map fragments are created only when first needed, so either may be null, which
	 * toggleMenu, toggleMapFragment and MenuVisibilityListener check.
	 */
	MainFragment mainFragment;
	MapBaiduFragment mapBaiduFragment;
	private MenuFragment menuFragment;
	private PhFragment phFragment;
	private SpeechSynthesizer synthesizer;

	private InitListener initListener = new SpeechInitListener(this);

	/**
	 * Adds the menu, a start page chosen by map mode and the PhFragment, commits them together,
	 * then creates the synthesizer, starts a data load, installs the menu listener and starts
	 * navigation engine setup.
	 */
	@Override
	public final void initViews() {
		slidingMenu = (SlidingMenu) findViewById(R.id.slidingmenu);

		slidingMenu.setLeftView(getLayoutInflater().inflate(R.layout.layout_footer, null));
		slidingMenu.setRightView(getLayoutInflater().inflate(R.layout.layout_bottom, null));

		contentLayout = (FrameLayout) getLayoutInflater().inflate(
				R.layout.layout_content, null);
		slidingMenu.setCenterView(contentLayout);

		menuFragment = new MenuFragment();
		UserSession.addFragment(self, R.id.container, menuFragment);

		// Map mode opens the map with sliding disabled and otherwise home opens with sliding
		// enabled, the same pairing toggleMapFragment keeps.
		if (StringUtils.isMapMode(self)) {
			mapBaiduFragment = new MapBaiduFragment();

			slidingMenu.setSlidingEnabled(false);
			UserSession.addFragment(self, R.id.content, mapBaiduFragment);
		} else {
			mainFragment = new MainFragment();

			slidingMenu.setSlidingEnabled(true);
			UserSession.addFragment(self, R.id.content, mainFragment);
		}

		phFragment = new PhFragment();

		UserSession.addFragment(self, R.id.ph_container, phFragment);
		// Runs the three pending add transactions now.
		UserSession.commit(self);
		// Initialization errors come back through SpeechInitListener as a toast.
		synthesizer = SpeechSynthesizer
				.createSynthesizer(self, initListener);
		new DataLoader(self).load(null, false);
		 
		slidingMenu.menuStateListener = new MenuVisibilityListener(this);
		
		// getSdcardPath gives null when external storage is not mounted, and that null is passed
		// on as is.
		BaiduNaviManager.getInstance().initEngine(this, 
				getSdcardPath(), 
				naviInitListener, 
				new AuthResultListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Playback is stopped before the synthesizer is released.
		synthesizer.stopSpeaking(); 
		synthesizer.destroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent lets onResume read the push action from the latest intent, not
		// the one that first started the activity.
		setIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		FlowerCollector.onPageEnd("QjyTts");
		FlowerCollector.onPause(this);
		BaiduHelper.stop();
	}	

	@Override
	protected void onResume() {
		super.onResume();
		
		// 统计
		FlowerCollector.onResume(this);
		FlowerCollector.onPageStart("QjyTts");
		
		// The menu's user info is refreshed on every resume.
		menuFragment.refreshUserInfo();

		Intent intent = getIntent();
		String action = intent.getAction();

		if ("com.baiud.pushdemo.action.MESSAGE".equals(action)) {
			String message = intent.getStringExtra("value");
			// Renaming the action before parsing marks the push as handled, so a later resume does
			// not act on it again, even if parsing fails.
			intent.setAction("KO");

			try {
				JSONObject push = new JSONObject(message);
				String title = StringUtils.getString(push, "title");
				String content = StringUtils.getString(push, "description");

				String type = StringUtils.getString(push, "msgtype");
				String other = StringUtils.getString(push, "other");
				// The "other" field is itself a JSON string, absent from a plain notification. Its
				// jyzid is copied to "id" and the title to "name" for the list page.
				JSONObject json = new JSONObject(StringUtils.isEmpty(other) ? "{}" : other);
				json.put("id", StringUtils.getString(json, "jyzid"));
				json.put("name", title);

				if (StringUtils.isEmpty(type))
					type = "";

				// Type 3 opens ScFragment, types 12 to 16 open DyFragment, type 4 opens the
				// comment list with the converted json, and anything else, including a missing
				// type, shows title and content in a dialog.
				if (type.equals("3")) {
					self.openPage(ScFragment.class);
				} else if (",12,13,14,15,16,".indexOf("," + type + ",") >= 0) {
					self.openPage(DyFragment.class);
				} else if (type.equals("4")) {
					self.openPage(JyzplListFragment.class, json);
				} else {
					BaseFragment.createDialog(self, title, content).show();
				}

			} catch (JSONException e) {
				// Malformed JSON is only logged; no page or dialog opens.
				e.printStackTrace();
			}

		}
	}

	// ----------------------------------------------------语音合成
	boolean speaking = false;

	/**
	 * Callback run when the current speech ends or is stopped; both paths clear it after running
	 * it, so it fires at most once.
	 */
	ViewClickListener speechCallback;
	private SynthesizerListener synthListener = new SpeechSynthesisListener(
			this);
	private String voiceName = "xiaoyan";

	/**
	 * Stops any speech already flagged as playing, which fires its callback, then stores the new
	 * callback, sets the cloud voice, speed, pitch, volume and music stream, and starts synthesis
	 * with synthListener.
	 */
	public final void speak(String text, ViewClickListener callback) {
		if (speaking)
			stopSpeaking();

		speechCallback = callback;

		String mEngineType = SpeechConstant.TYPE_CLOUD;

		// A null PARAMS value clears earlier parameters before this call sets its own.
		synthesizer.setParameter(SpeechConstant.PARAMS, null);
		if (mEngineType.equals(SpeechConstant.TYPE_CLOUD)) {
			// 设置使用云端引擎
			synthesizer.setParameter(SpeechConstant.ENGINE_TYPE,
					SpeechConstant.TYPE_CLOUD);
			// 设置合成发音人
			synthesizer.setParameter(SpeechConstant.VOICE_NAME, this.voiceName);
			// 设置合成语速
			synthesizer.setParameter(SpeechConstant.SPEED, "50");
			// 设置合成音调
			synthesizer.setParameter(SpeechConstant.PITCH, "50");
			// 设置合成音量
			synthesizer.setParameter(SpeechConstant.VOLUME, "100");
			// 设置播放器音频流类型

			synthesizer.setParameter(SpeechConstant.STREAM_TYPE,
					String.valueOf(AudioManager.STREAM_MUSIC));
		} else {
			synthesizer.setParameter(SpeechConstant.ENGINE_TYPE,
					SpeechConstant.TYPE_LOCAL);
			// 设置本地合成发音人 voice_name。
			synthesizer.setParameter(SpeechConstant.VOICE_NAME, "");
		}

		// On a failed start only a toast is shown; speaking stays false and the new callback stays
		// stored.
		int code = synthesizer.startSpeaking(text, this.synthListener);
		if (code != ErrorCode.SUCCESS) {
			if (code == ErrorCode.ERROR_COMPONENT_NOT_INSTALLED) {
				// 未安装则提示
				showToast("未安装 " + code);
			} else {
				showToast("语音合成失败,错误码: " + code);
			}
		}
	}

	/**
	 * Runs and clears any pending callback with a null view, the same cleanup
	 * SpeechSynthesisListener does on completion.
	 */
	public final void stopSpeaking() {
		synthesizer.stopSpeaking();
		speaking = false;
		
		if (speechCallback != null) {
			speechCallback.onClick(null);
			speechCallback = null;
		}
	}

	/**
	 * Builds the spoken nearest-station sentence from name, distance in metres, addr and gastype;
	 * a maintype of "1" adds a phrase saying the result follows the user's preference settings.
	 */
	public static String buildGasStationMessage(JSONObject json) {
		StringBuilder sb = new StringBuilder();
		sb.append("客官，");

		String type = StringUtils.getString(json, "maintype");

		if ("1".equals(type)) {
			sb.append("根据您的偏好设置，");
		}

		sb.append("距离您最近加油站是");
		sb.append(StringUtils.getString(json, "name"));
		sb.append("，距离您");
		sb.append(StringUtils.getNumber(json, "distance"));
		sb.append("米，地址");
		sb.append(StringUtils.getString(json, "addr"));
		sb.append("，提供");
		sb.append(StringUtils.getString(json, "gastype"));
		sb.append("成品油。");

		sb.append("祝您一路顺风，请小心驾驶！");

		return sb.toString();
	}

	/**
	 * 地图和主页之间的切换
	 */
	public final void toggleMapFragment() {
		// Home being found in the fragment manager means home is showing, so the flip goes to the
		// map; otherwise it goes back to home.
		Fragment fragment = findFragment(MainFragment.class.getSimpleName());

		if (fragment == null) {
			if (this.mainFragment == null)
				this.mainFragment = new MainFragment();

			// Backward flip turns 0→-90°, after which FragmentSwapRunnable swaps in home and turns
			// from +90° to flat.
			animateFragmentSwap(false, mainFragment, -90F);

			this.slidingMenu.setSlidingEnabled(true);
		} else {
			// Speech is stopped before leaving home.
			stopSpeaking(); 
			
			if (this.mapBaiduFragment == null)
				this.mapBaiduFragment = new MapBaiduFragment();

			// Forward flip turns 0→90°, after which FragmentSwapRunnable swaps in the map and
			// turns from -90° to flat.
			animateFragmentSwap(true, mapBaiduFragment, 90F);

			this.slidingMenu.setSlidingEnabled(false);
		}
	}

	/**
	 * First half of the flip: turns the content from flat to edge-on at degree over 500 ms,
	 * accelerating, about the layout centre; FragmentAnimListener continues from the animation
	 * end.
	 */
	private void animateFragmentSwap(boolean isForward, Fragment fragment,
			float degree) {
		float centerX = contentLayout.getWidth() / 2.0f;
		float centerY = contentLayout.getHeight() / 2.0f;

		Rotate3dAnimation rotation = new Rotate3dAnimation(0F, // 起始角度
				degree, centerX, centerY, // 中心点
				true);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new FragmentAnimListener(this, isForward,
				fragment));
		contentLayout.startAnimation(rotation);
	}

	public final void showMenu() {
		this.slidingMenu.showMenu();
	}

	public final void toggleMenu() {
		this.slidingMenu.toggleMenu();

		// Home, once it exists, is reloaded each time the menu ends up closed.
		if (!this.slidingMenu.isMenuShowing() && this.mainFragment != null) {
			this.mainFragment.reload();
		}
	}

	void showToast(String message) {
		ToastUtil.showToast(self, message);
	}

	/**
	 * Returns the external storage root when it is mounted, otherwise null.
	 */
	public static String getSdcardPath() {
		String sdcardPath = null;
		String sdcardState = Environment.getExternalStorageState();
		if (sdcardState.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			sdcardPath = Environment.getExternalStorageDirectory().toString();
		}
		return sdcardPath;
	}

	// -- key pressed

	/**
	 * 是否准备点击退出
	 */
	protected boolean exitPressed = false;
	/**
	 * 退出提示重置handler
	 */
	protected Handler handler = new BackPressHandler(this);

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back key-down never reaches the default dispatch; every other event, including back
		// key-up, does.
		boolean result = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// First press shows the hint and sets the flag; BackPressHandler clears it 2000 ms
			// later, so only a second press inside that window exits.
			if (!exitPressed) {
				exitPressed = true;
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				handler.sendEmptyMessageDelayed(0, 2000); // 两秒之内再次按退出则真正退出

			} else {
				// Exit finishes the activity, destroys the offline map if one exists, then ends
				// the process.
				this.finish();
				if (MapOfflineFragment.offlineMap != null) {
					MapOfflineFragment.offlineMap.destroy();
				}
				System.exit(0);
			}
		} else {
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_main;
	}

}
