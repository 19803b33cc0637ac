package com.android.internal.util;

/**
 * Stand-in for the platform's hidden Predicate, which Fresco 1.5.0 references and SDK 35 no longer has.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
