/*
 * Dagger members injector that fills three fields of DocumentListFragment: an I/O
 * CoroutineDispatcher, a MainCoroutineDispatcher and an AppNavigator. injectMembers takes one
 * value from each provider and assigns them in that order through the static setters.
 */
package app.injection3;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.CoroutineDispatcher;

import app.navigation2.AppNavigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ServiceInjector implements MembersInjector<DocumentListFragment> {
    /**
     * Typed as the general CoroutineDispatcher, while the main dispatcher comes through the
     * narrower MainCoroutineDispatcher type.
     */
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<MainCoroutineDispatcher> mainDispatcherProvider;
    private final Provider<AppNavigator> activityNavigatorProvider;

    public ServiceInjector(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<MainCoroutineDispatcher> mainDispatcherProvider, Provider<AppNavigator> activityNavigatorProvider) {
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.mainDispatcherProvider = mainDispatcherProvider;
        this.activityNavigatorProvider = activityNavigatorProvider;
    }

    @Override
    public void injectMembers(DocumentListFragment instance) {
        // Each provider's get() is called once per injectMembers call, so every injection receives
        // whatever those providers return at that moment.
        injectIoDispatcher(instance, ioDispatcherProvider.get());
        injectMainDispatcher(instance, mainDispatcherProvider.get());
        injectActivityNavigator(instance, activityNavigatorProvider.get());
    }


    /**
     * Static, so a caller can set just this one field on an existing fragment without building a
     * ServiceInjector.
     */
    public static void injectIoDispatcher(DocumentListFragment instance, CoroutineDispatcher ioDispatcher) {
        instance.ioDispatcher = ioDispatcher;
    }

    public static void injectMainDispatcher(DocumentListFragment instance, MainCoroutineDispatcher mainDispatcher) {
        instance.mainDispatcher = mainDispatcher;
    }

    public static void injectActivityNavigator(DocumentListFragment instance, AppNavigator activityNavigator) {
        instance.activityNavigator = activityNavigator;
    }
}
