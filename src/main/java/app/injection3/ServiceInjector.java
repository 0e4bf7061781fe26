package app.injection3;

import kotlinx.coroutines.c2_2;
import kotlinx.coroutines.g0_2;

import app.navigation2.AppNavigator;

import injection.MembersInjector;

/**
 * Static setters write fields directly, so the target fields must stay non-private and
 * package-visible.
 */
public final class ServiceInjector implements MembersInjector<DocumentListFragment> {

    public static void injectDefaultDispatcher(DocumentListFragment instance, g0_2 defaultDispatcher) {
        instance.defaultDispatcher = defaultDispatcher;
    }

    public static void injectMainDispatcher(DocumentListFragment instance, c2_2 mainDispatcher) {
        instance.mainDispatcher = mainDispatcher;
    }

    /**
     * Assigns the navigator as given; no null check is made here.
     */
    public static void injectActivityNavigator(DocumentListFragment instance, AppNavigator activityNavigator) {
        instance.activityNavigator = activityNavigator;
    }
}
