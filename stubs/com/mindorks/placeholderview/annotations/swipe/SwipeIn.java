/*
 * Stands for com.mindorks.placeholderview.annotations.swipe.SwipeIn of the PlaceHolderView library
 * (mindorks), which no registry serves any more: a small working replacement, see
 * ../../SwipePlaceHolderView.java.
 */
package com.mindorks.placeholderview.annotations.swipe;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SwipeIn {
}
