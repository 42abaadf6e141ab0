// Stand-in for the xUtils click annotation (the library can't be had): own code written from the callers.
// Marks a method taking one View that ViewUtils.inject sets as the click listener of the given ids.
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {
	/** 控件 id */
	int[] value();
}
