// Stand-in for Android's EGLContextImpl, whose real class loads native GL. EGL10.EGL_NO_CONTEXT
// creates one.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;

public class EGLContextImpl extends EGLContext {
	public EGLContextImpl(long context) {}
}
