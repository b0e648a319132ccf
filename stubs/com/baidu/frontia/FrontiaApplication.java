// Stand-in for the closed push SDK (com.baidu.frontia): the application base class. Push is not
// rebuilt; it is a plain Application.
package com.baidu.frontia;

import android.app.Application;

/**
 * 推送SDK的Application基类
 */
public class FrontiaApplication extends Application {
}
