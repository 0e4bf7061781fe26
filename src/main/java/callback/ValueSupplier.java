/*
 * It has a single method, so a Java lambda can stand in for it.
 */
package callback;

/**
 * Supplies a value; BaseDao runs it inside a transaction.
 */
public interface ValueSupplier<T> {
    T get();
}
