/*
 * Immutable pair of a fetch timeout and a minimum interval between fetches, built through the
 * nested Builder. The builder starts at 60 for the timeout and j_2.j for the interval, rejects
 * negative values with IllegalArgumentException, and build copies both into final fields.
 */
package config.remote;

import com.google.firebase.remoteconfig.internal.j_2;

public class FirebaseRemoteConfigSettings {

    public static class Builder {
        private long fetchTimeout = 60L;
        private long minimumFetchInterval = j_2.j;

        public FirebaseRemoteConfigSettings build() {
            // Each call makes a new settings object, so later setter calls do not change objects
            // that were already built.
            return new FirebaseRemoteConfigSettings(this);
        }

        public Builder setFetchTimeout(long timeout) {
            // Zero is accepted; only values below zero throw.
            if (timeout >= 0) {
                fetchTimeout = timeout;
                return this;
            }
            throw new IllegalArgumentException(String.format("Fetch connection timeout has to be a non-negative number. %d is an invalid argument", new Object[]{Long.valueOf(timeout)}));
        }

        public Builder setMinimumFetchInterval(long interval) {
            if (interval >= 0) {
                minimumFetchInterval = interval;
                return this;
            }
            throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + interval + " is an invalid argument");
        }
    }

    private final long fetchTimeout;
    private final long minimumFetchInterval;

    private FirebaseRemoteConfigSettings(Builder builder) {
        fetchTimeout = builder.fetchTimeout;
        minimumFetchInterval = builder.minimumFetchInterval;
    }
}
