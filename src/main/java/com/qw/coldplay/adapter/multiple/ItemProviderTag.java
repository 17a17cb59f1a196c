/*
 * Type annotation kept at runtime, so reflection can read its required view type and layout ints
 * from a class.
 */
package com.qw.coldplay.adapter.multiple;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 类描述：Item注解
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ItemProviderTag {
    int viewType();

    int layout();
}
