/*
 * A contract pairing a card type code with its per-vehicle values.
 */
package config;

import java.util.List;

/**
 * A card type with one value per vehicle, as VehicleConfigAdapter lists them.
 */
public interface VehicleConfig {
    Integer getConfigType();

    List<ConfigItem> getConfigList();
}
