package app.injection3;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.CoroutineDispatcher;

import app.navigation2.AppNavigator;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static setters write fields directly, so the target fields must stay non-private and
 * package-visible.
 */
public final class ServiceInjector implements MembersInjector<DocumentListFragment> {
    private final Provider<CoroutineDispatcher> defaultDispatcherProvider;
    private final Provider<MainCoroutineDispatcher> mainDispatcherProvider;
    private final Provider<AppNavigator> activityNavigatorProvider;

    public ServiceInjector(Provider<CoroutineDispatcher> defaultDispatcherProvider, Provider<MainCoroutineDispatcher> mainDispatcherProvider, Provider<AppNavigator> activityNavigatorProvider) {
        this.defaultDispatcherProvider = defaultDispatcherProvider;
        this.mainDispatcherProvider = mainDispatcherProvider;
        this.activityNavigatorProvider = activityNavigatorProvider;
    }

    @Override
    public void injectMembers(DocumentListFragment instance) {
        injectDefaultDispatcher(instance, defaultDispatcherProvider.get());
        injectMainDispatcher(instance, mainDispatcherProvider.get());
        injectActivityNavigator(instance, activityNavigatorProvider.get());
    }


    public static void injectDefaultDispatcher(DocumentListFragment instance, CoroutineDispatcher defaultDispatcher) {
        instance.defaultDispatcher = defaultDispatcher;
    }

    public static void injectMainDispatcher(DocumentListFragment instance, MainCoroutineDispatcher mainDispatcher) {
        instance.mainDispatcher = mainDispatcher;
    }

    /**
     * Assigns the navigator as given; no null check is made here.
     */
    public static void injectActivityNavigator(DocumentListFragment instance, AppNavigator activityNavigator) {
        instance.activityNavigator = activityNavigator;
    }
}
