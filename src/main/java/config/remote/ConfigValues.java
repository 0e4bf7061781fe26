/*
 * Read access to a single value as int, long, double, string or boolean.
 */
package config.remote;

public interface ConfigValues {
    int getInt();

    long getLong();

    double getDouble();

    String getString();

    boolean getBoolean();
}
