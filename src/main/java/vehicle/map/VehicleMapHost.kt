// Injection target of vehicle.injection.VehicleInjector.inject2; nothing else in the tree names it, so it has no
// members.
package vehicle.map

/**
 * Has only a public no-argument constructor, and equals compares by identity.
 */
class VehicleMapHost
