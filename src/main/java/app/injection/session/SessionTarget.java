/*
 * A plain holder whose two package-visible fields the injector sets directly, with no constructor
 * or logic.
 */
package app.injection.session;

import app.navigation2.AppNavigator;

import fleet.upload.FleetUploader;

/**
 * The object SessionMembersInjector fills; nothing else in the tree names it, so it holds only the two fields that
 * injector sets.
 */
public class SessionTarget {
    AppNavigator activityNavigator;
    FleetUploader fleetUploader;
}
