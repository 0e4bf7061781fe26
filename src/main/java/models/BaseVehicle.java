package models;

import listmodel.SortOptionSeventh;

/**
 * Base of the vehicle list model: a cached list model kept by the vehicle data manager.
 */
public abstract class BaseVehicle extends SortOptionSeventh {
}
