/*
 * Fuel-specific event bus message carrying an id string and one argument.
 */
package app.fuel2;

import com.ixlevio.common.eventbus.BusEvent;

public class FuelEvent extends BusEvent {
    public FuelEvent(String id, Object arg) {
        super(id, arg);
    }
}
