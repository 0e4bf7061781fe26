/*
 * A single-method interface, so Kotlin and Java callers can pass a lambda.
 */
package app.callbacks;

/**
 * Receives one result of an asynchronous operation.
 */
public interface ResultCallback<T> {
    void onResponse(T result);
}
