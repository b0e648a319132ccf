/*
 * Loads the native library named ndk when the class is initialized and declares two static native
 * methods that return strings.
 */
package app.fuel.com;

public class D {

	// 定义native方法，并使之供别的模块调用
	public static native String d();
	
	public static native String e();

	static {
		System.loadLibrary("ndk");
	}
}
