/*
 * Base of a screen section; the screen calls release when it goes away.
 */
package section;

/**
 * A section of a screen that builds its views into a container; release() frees what the section
 * holds once the screen goes away.
 */
public abstract class BaseSection {
    /**
     * Frees whatever the section holds.
     */
    public abstract void release();
}
