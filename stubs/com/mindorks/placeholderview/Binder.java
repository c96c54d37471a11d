/*
 * Part of the stand-in for the PlaceHolderView library (mindorks), which no registry serves any
 * more. Inflates a resolver's @Layout, fills its @View fields and calls its annotated methods.
 */
package com.mindorks.placeholderview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class Binder {

    private Binder() {
    }

    /** Inflates the resolver's layout into parent (not attached), binds its fields, runs @Resolve. */
    static android.view.View bind(ViewGroup parent, Object resolver) {
        Layout layout = resolver.getClass().getAnnotation(Layout.class);
        if (layout == null) {
            throw new IllegalArgumentException(resolver.getClass().getName() + " has no @Layout");
        }
        android.view.View view = LayoutInflater.from(parent.getContext()).inflate(layout.value(), parent, false);
        for (Class<?> c = resolver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                View annotation = field.getAnnotation(View.class);
                if (annotation != null) {
                    field.setAccessible(true);
                    try {
                        field.set(resolver, view.findViewById(annotation.value()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        invoke(resolver, Resolve.class);
        return view;
    }

    /** Calls every no-argument method of the resolver that carries the annotation. */
    static void invoke(Object resolver, Class<? extends Annotation> annotation) {
        for (Class<?> c = resolver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(annotation)) {
                    method.setAccessible(true);
                    try {
                        method.invoke(resolver);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        throw new IllegalStateException(cause);
                    }
                }
            }
        }
    }
}
