package app.vehicle.injection;

import language.settings.LanguageRepository;

import dagger.MembersInjector;

public final class VehicleSummaryInjector implements MembersInjector<ActivityColors> {

    /**
     * Name says details but it sets the language repository.
     */
    public static void injectDetails(ActivityColors instance, LanguageRepository languageRepository) {
        instance.languageRepository = languageRepository;
    }
}
