/*
 * A single-method contract; implementers return their identifying string from getUniqueId.
 */
package identity;

/**
 * Something kept by its unique id in the data managers.
 */
public interface UniqueIdentifiable {
    String getUniqueId();
}
