package models;

import listmodel.SortOptionSeventh;

/**
 * Base of the card model: a cached list model kept by the prepaid card data manager.
 */
public abstract class BaseModel extends SortOptionSeventh {
}
