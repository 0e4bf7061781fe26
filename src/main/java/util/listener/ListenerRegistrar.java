/*
 * Registers a c_2 handler for a given class, and register returns the self type T.
 */
package util.listener;

import v6.c_2;

public interface ListenerRegistrar<T extends ListenerRegistrar<T>> {

    <U> T register(Class<U> cls, c_2<? super U> handler);
}
