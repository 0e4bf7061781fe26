/*
 * Lets an item report whether it matches a given search text.
 */
package com.ixlevio.common.base;

public interface SearchableItem {
    boolean doesSearchPresent(String searchText);
}
