/*
 * It has a single abstract method, so Kotlin and Java callers can pass a lambda.
 */
package com.ixlevio.common.base;

/**
 * A condition on list items; lists keep the items it matches.
 */
public interface ItemFilter<T> {
    boolean matches(T item);
}
