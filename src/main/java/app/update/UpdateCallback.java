/*
 * Generic result callback: a typed value on success, a message on failure.
 */
package app.update;

public interface UpdateCallback<T> {
    void onSuccess(T response);

    void onFailure(String message);
}
