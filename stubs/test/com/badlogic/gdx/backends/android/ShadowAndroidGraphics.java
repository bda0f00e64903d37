package com.badlogic.gdx.backends.android;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * GL/EGL stand-in for Robolectric, which has no GPU: OpenGL ES 2 is reported present, and
 * firstFrame gives the engine the frame a device's GL thread would, with a GL10 that answers
 * defaults.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	/**
	 * Surface created (its GL set up; there is no EGL context to read here) and sized, then one
	 * frame drawn, as on a device.
	 */
	public static void firstFrame(AndroidApplication app) {
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> method.getReturnType() == String.class ? "OpenGL ES 2.0" : null);
		AndroidGraphics graphics = (AndroidGraphics) app.getGraphics();
		graphics.setupGL(gl);
		graphics.onSurfaceChanged(gl, 480, 800);
		graphics.onDrawFrame(gl);
	}
}
