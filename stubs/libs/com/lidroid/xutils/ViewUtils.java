// Stand-in for the xUtils view injector (the library can't be had): own code written from the callers.
// inject fills the @ViewInject fields with the views of their ids and makes each @OnClick method the click
// listener of its ids, by reflection over the target's class and its project superclasses.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

	private ViewUtils() {
	}

	/** 在已设置内容视图的 Activity 中注入 */
	public static void inject(Activity activity) {
		inject(activity, new ViewFinder(activity, null));
	}

	/** 在给定视图 (如 Fragment 布局或列表行) 中注入 */
	public static void inject(Object target, View root) {
		inject(target, new ViewFinder(null, root));
	}

	private static void inject(final Object target, ViewFinder finder) {
		for (Class<?> cls = target.getClass(); cls != null && !isFrameworkClass(cls); cls = cls.getSuperclass()) {
			for (Field field : cls.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				View view = finder.find(inject.value());
				if (view == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(target, view);
				} catch (IllegalAccessException e) {
					throw new RuntimeException("Can't set field " + field.getName(), e);
				}
			}
			for (final Method method : cls.getDeclaredMethods()) {
				OnClick onClick = method.getAnnotation(OnClick.class);
				if (onClick == null) {
					continue;
				}
				method.setAccessible(true);
				final boolean withView = method.getParameterTypes().length == 1;
				for (int id : onClick.value()) {
					View view = finder.find(id);
					if (view == null) {
						continue;
					}
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								if (withView) {
									method.invoke(target, v);
								} else {
									method.invoke(target);
								}
							} catch (IllegalAccessException e) {
								throw new RuntimeException(e);
							} catch (InvocationTargetException e) {
								Throwable cause = e.getCause();
								if (cause instanceof RuntimeException) {
									throw (RuntimeException) cause;
								}
								throw new RuntimeException(cause);
							}
						}
					});
				}
			}
		}
	}

	private static boolean isFrameworkClass(Class<?> cls) {
		String name = cls.getName();
		return name.startsWith("android.") || name.startsWith("java.") || name.startsWith("javax.");
	}

	/** 在 Activity 或视图中查找 id */
	private static class ViewFinder {
		private final Activity activity;
		private final View root;

		ViewFinder(Activity activity, View root) {
			this.activity = activity;
			this.root = root;
		}

		View find(int id) {
			return activity != null ? activity.findViewById(id) : root.findViewById(id);
		}
	}
}
