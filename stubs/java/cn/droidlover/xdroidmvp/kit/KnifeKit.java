// Stand-in for XDroidMvp's kit.KnifeKit: binds a screen's views the way ButterKnife.bind does, by the
// generated <Class>_ViewBinding class (committed with the app) of the screen's class or the nearest
// superclass that has one; its (target, View) constructor finds and assigns the views.
package cn.droidlover.xdroidmvp.kit;

import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class KnifeKit {

    public static void bind(Object target, View source) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            String name = cls.getName();
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
                return;
            }
            Class<?> bindingClass;
            try {
                bindingClass = Class.forName(name + "_ViewBinding", true, cls.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                Constructor<?> constructor = bindingClass.getConstructor(cls, View.class);
                constructor.newInstance(target, source);
                return;
            } catch (NoSuchMethodException | IllegalAccessException | InstantiationException e) {
                throw new RuntimeException("Unable to bind views for " + name, e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new RuntimeException("Unable to bind views for " + name, cause);
            }
        }
    }
}
