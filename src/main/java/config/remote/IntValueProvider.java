/*
 * Supplies a single int through getValue.
 */
package config.remote;

public interface IntValueProvider {
    int getValue();
}
