/*
 * Dagger members injector that gives ActivityColors a LanguageRepository through its
 * languageRepository field.
 */
package app.vehicle.injection;

import javax.inject.Provider;

import language.settings.LanguageRepository;

import dagger.MembersInjector;

public final class VehicleSummaryInjector implements MembersInjector<ActivityColors> {
    private final Provider<LanguageRepository> languageRepositoryProvider;

    public VehicleSummaryInjector(Provider<LanguageRepository> languageRepositoryProvider) {
        this.languageRepositoryProvider = languageRepositoryProvider;
    }

    @Override
    public void injectMembers(ActivityColors instance) {
        injectDetails(instance, languageRepositoryProvider.get());
    }


    /**
     * injectDetails sets only languageRepository and can be called on an existing ActivityColors
     * without an injector instance.
     */
    public static void injectDetails(ActivityColors instance, LanguageRepository languageRepository) {
        instance.languageRepository = languageRepository;
    }
}
