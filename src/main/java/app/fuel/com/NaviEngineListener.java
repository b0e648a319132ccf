/*
 * Records navigation engine startup: only success has an effect, setting MainActivity.engineReady;
 * start and failure are ignored.
 */
package app.fuel.com;

import com.baidu.navisdk.BNaviEngineManager.NaviEngineInitListener;

final class NaviEngineListener implements NaviEngineInitListener 
{

	@Override
	public final void engineInitFail() {

	}

	@Override
	public final void engineInitStart() {

	}

	@Override
	public final void engineInitSuccess() {
		MainActivity.engineReady = true;
	}
}
