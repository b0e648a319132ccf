/*
 * Flips a view in 3D about a vertical axis through a given centre while moving it along the depth
 * axis. Each frame interpolates the angle and the depth, builds a matrix with a Camera, and then
 * shifts that matrix so the pivot is the given centre. initialize must run before the first frame,
 * because it creates the camera.
 */
package ymz.ok619.com.common;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕Y轴的三维翻转动画
 */
public class Rotate3dAnimation extends Animation {

	/** 翻转时离开屏幕的深度 */
	private static final float DEPTH = 300.0f;

	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	/** true：边转边远离；false：边转边回到原位 */
	private final boolean reverse;
	private Camera camera;

	public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.reverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// A linear mix of the two angles: from 0 to 90 at time 0.5 gives 45 degrees.
		float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
		// With reverse set, the depth grows from 0 to 300. Otherwise it shrinks from 300 to 0, so
		// the view ends at its normal size.
		float depth = DEPTH * (reverse ? interpolatedTime : 1.0f - interpolatedTime);
		Matrix matrix = t.getMatrix();
		// save and restore keep one frame's translate and rotate from carrying over into the next
		// frame.
		camera.save();
		camera.translate(0.0f, 0.0f, depth);
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();
		// 以(centerX, centerY)为中心旋转
		matrix.preTranslate(-centerX, -centerY);
		// The pre-translate acts before the camera matrix and the post-translate after it;
		// swapping the two would not rotate about the centre.
		matrix.postTranslate(centerX, centerY);
	}
}
