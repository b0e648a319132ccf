// Stand-in for the closed map/navigation SDK (com.baidu.lbsapi.auth): listener of the key (licence)
// check; status 0 means the key passed.
package com.baidu.lbsapi.auth;

/**
 * key校验结果监听
 */
public interface LBSAuthManagerListener {

	void onAuthResult(int status, String msg);
}
