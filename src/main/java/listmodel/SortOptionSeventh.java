/*
 * Gives the cached list models a shared expiry stamp, and defaults that subclasses override: a
 * five-minute validity, an empty title and no search match.
 */
package listmodel;

import identity.UniqueIdentifiable;

/**
 * Base of the list models the data managers cache: each has a unique id, an expiry time set when
 * it is stored, and a title and search match for the list screens.
 */
public abstract class SortOptionSeventh implements UniqueIdentifiable {
    /**
     * 5 * 60 * 1000 ms is five minutes; the L suffix makes the product a long.
     */
    private static final long DEFAULT_EXPIRY_DURATION = 5 * 60 * 1000L;

    /**
     * Stays 0 until set, and nothing here compares it with the current time.
     */
    private long dataExpiryTime;

    public long getDataExpiryTime() {
        return dataExpiryTime;
    }

    public void setDataExpiryTime(long dataExpiryTime) {
        this.dataExpiryTime = dataExpiryTime;
    }

    /**
     * How long a stored copy stays valid, in milliseconds.
     */
    public long getExpiryDuration() {
        return DEFAULT_EXPIRY_DURATION;
    }

    public String getTitle() {
        return "";
    }

    /**
     * The default matches no search text, even an empty one.
     */
    public boolean doesSearchPresent(String searchText) {
        return false;
    }
}
