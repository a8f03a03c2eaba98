// Stand-in for Android's EGLContext, whose EGL needs the native EGL of a device. Its EGL10
// reports one config to eglChooseConfig, so libGDX's GL20 check passes under Robolectric; every
// other call does nothing.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

public abstract class EGLContext {
	public static EGL getEGL() {
		return (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
			if (method.getName().equals("eglChooseConfig"))
				((int[]) args[4])[0] = 1;
			return method.getReturnType() == boolean.class ? true : method.getReturnType() == int.class ? 0 : null;
		});
	}
}
