/*
 * Contract for code that sets up a SearchView passed in by the caller.
 */
package app.search;

import androidx.appcompat.widget.SearchView;

public interface SearchInitializer {

    void initSearch(SearchView searchView);
}
