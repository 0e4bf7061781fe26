/*
 * A holder without behaviour.
 */
package app.vehicle.injection;

import language.settings.LanguageRepository;

/**
 * Injection target of VehicleSummaryInjector, named nowhere else: holds the language repository it
 * sets.
 */
public class ActivityColors {
    /**
     * Package-private, so only code in app.vehicle.injection sets it directly.
     */
    LanguageRepository languageRepository;
}
