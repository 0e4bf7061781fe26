/*
 * Caches several entity kinds in one table, "miscellaneous", with each kind told apart by a fixed
 * type id: vehicles 0, wallets 2, vehicle states 3, drivers 5, TaltaZo items 7 and fuel entries 9.
 * Reads turn typeHelper.selectByType into SQL for query, and each mapper callback appends one
 * entity to a new list. Writes turn objects into ContentValues through mapper.toCacheValues or
 * toUpdateValues. Batch inserts and updates run inside runInTransaction, and the reset methods
 * delete a kind's rows before that transaction starts.
 */
package database;

import android.database.Cursor;

import com.ixlevio.drivers.model.base.DriverModel;
import com.ixlevio.taltazo.model.TaltaZo;
import app.fuel2.CardDetails;
import com.ixlevio.landing.dashboard.model.wallet.Wallet;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.vehicle1.model.VehicleState;

import java.util.ArrayList;
import java.util.List;

import app.database.CacheEntityMapper;
import app.fuel2.CardDetails;
import sql.DatabaseTypeCodes;
import javax.inject.Inject;

public class MiscellaneousDao extends BaseDao {
    /**
     * Maps cursor rows to entities and entities to ContentValues for insert and update.
     */
    @Inject
    CacheEntityMapper mapper;
    /**
     * Builds the select-by-type SQL and the where clause that matches a unique id together with a
     * type id.
     */
    @Inject
    DatabaseTypeCodes typeHelper;

    @Inject
    public MiscellaneousDao() {
    }

    /**
     * Each callback appends exactly one mapped entity, so the list grows by one for each call the
     * cursor mapper makes.
     */
    private void addTaltaZo(List<TaltaZo> list, Cursor cursor) {
        list.add(mapper.toTaltaZo(cursor));
    }

    private void addFuelEntry(List<CardDetails> list, Cursor cursor) {
        list.add(mapper.toFuelModel(cursor));
    }

    private void addVehicle(List<Vehicle> list, Cursor cursor) {
        list.add(mapper.toVehicle(cursor));
    }

    private void addDriver(List<DriverModel> list, Cursor cursor) {
        list.add(mapper.toDriverModel(cursor));
    }

    private void addVehicleState(List<VehicleState> list, Cursor cursor) {
        list.add(mapper.toVehicleState(cursor));
    }

    private void addWallet(List<Wallet> list, Cursor cursor) {
        list.add(mapper.toWallet(cursor));
    }

    /**
     * Each item becomes a row of type 7 keyed by its unique id. SQLiteDatabase.insert returns -1
     * on failure rather than throwing, so a rejected row does not roll back the batch. The 0
     * return only fits runInTransaction's supplier type.
     */
    private Long insertFasTags(List<TaltaZo> list) {
        for (TaltaZo taltaZo : list) {
            database.insert("miscellaneous", null, mapper.toCacheValues(taltaZo, 7, taltaZo.getUniqueId()));
        }
        return 0l;
    }

    private Long insertDrivers(List<DriverModel> list) {
        for (DriverModel driverModel : list) {
            database.insert("miscellaneous", null, mapper.toCacheValues(driverModel, 5, driverModel.getUniqueId()));
        }
        return 0l;
    }

    private Long insertFuelEntries(List<CardDetails> list) {
        for (CardDetails fuelModel : list) {
            database.insert("miscellaneous", null, mapper.toCacheValues(fuelModel, 9, fuelModel.getUniqueId()));
        }
        return 0l;
    }

    /**
     * Vehicle states are keyed by String.valueOf of their numeric id, so id 42 is stored under
     * "42".
     */
    private Long insertVehicleStates(List<VehicleState> list) {
        for (VehicleState vehicleState : list) {
            database.insert("miscellaneous", null, mapper.toCacheValues(vehicleState, 3, String.valueOf(vehicleState.getId())));
        }
        return 0l;
    }

    private Long insertVehicles(List<Vehicle> list) {
        for (Vehicle vehicle : list) {
            database.insert("miscellaneous", null, mapper.toCacheValues(vehicle, 0, vehicle.getUniqueId()));
        }
        return 0l;
    }

    private Long insertWallets(List<Wallet> list) {
        for (Wallet wallet : list) {
            database.insert("miscellaneous", null, mapper.toCacheValues(wallet, 2, wallet.getUniqueId()));
        }
        return 0l;
    }

    /**
     * Runs inside runInTransaction, so if any single update throws, none of the driver updates in
     * the batch are committed.
     */
    private Long applyDriverUpdates(List<DriverModel> list) {
        for (DriverModel driverModel : list) {
            updateDriver(driverModel);
        }
        return 0l;
    }

    private Long applyTaltaZoUpdates(List<TaltaZo> list) {
        for (TaltaZo taltaZo : list) {
            updateTaltaZo(taltaZo);
        }
        return 0l;
    }

    private Long applyFuelEntryUpdates(List<CardDetails> list) {
        for (CardDetails cardItem : list) {
            updateFuelEntry(cardItem);
        }
        return 0l;
    }

    private Long applyVehicleUpdates(List<Vehicle> list) {
        for (Vehicle vehicle : list) {
            updateVehicle(vehicle);
        }
        return 0l;
    }

    /**
     * Removes every cached row of one kind. For example, typeId 5 binds "5" to type_id=? and
     * clears all drivers.
     */
    private void deleteByType(int typeId) {
        String whereClause = "type_id=?";
        String[] whereArgs = {String.valueOf(typeId)};
        database.delete("miscellaneous", whereClause, whereArgs);
    }


    /**
     * Returns a new list on each call. The list stays empty when no rows match or when query
     * swallows an exception before the mapper calls back.
     */
    public List<TaltaZo> getFasTags() {
        List<TaltaZo> taltaZoList = new ArrayList<>();
        query(typeHelper.selectByType(7), c -> addTaltaZo(taltaZoList, c));
        return taltaZoList;
    }

    public List<CardDetails> getFuelEntries() {
        List<CardDetails> fuelEntryList = new ArrayList<>();
        query(typeHelper.selectByType(9), c -> addFuelEntry(fuelEntryList, c));
        return fuelEntryList;
    }

    public List<Vehicle> getVehicles() {
        List<Vehicle> vehicleList = new ArrayList<>();
        query(typeHelper.selectByType(0), c -> addVehicle(vehicleList, c));
        return vehicleList;
    }

    public List<DriverModel> getDrivers() {
        List<DriverModel> driverList = new ArrayList<>();
        query(typeHelper.selectByType(5), c -> addDriver(driverList, c));
        return driverList;
    }

    public List<VehicleState> getVehicleStates() {
        List<VehicleState> vehicleStateList = new ArrayList<>();
        query(typeHelper.selectByType(3), c -> addVehicleState(vehicleStateList, c));
        return vehicleStateList;
    }

    public List<Wallet> getWallets() {
        List<Wallet> walletList = new ArrayList<>();
        query(typeHelper.selectByType(2), c -> addWallet(walletList, c));
        return walletList;
    }

    // insertion operations

    public void replaceFasTags(List<TaltaZo> list) {
        // Only inserts: rows already stored for type 7 are left in place, which is why the reset
        // methods delete first.
        runInTransaction(() -> insertFasTags(list));
    }

    public void replaceDrivers(List<DriverModel> list) {
        runInTransaction(() -> insertDrivers(list));
    }

    public void replaceFuelEntries(List<CardDetails> list) {
        runInTransaction(() -> insertFuelEntries(list));
    }

    public void replaceVehicleStates(List<VehicleState> list) {
        runInTransaction(() -> insertVehicleStates(list));
    }

    public void replaceVehicles(List<Vehicle> list) {
        runInTransaction(() -> insertVehicles(list));
    }

    public void replaceWallets(List<Wallet> list) {
        runInTransaction(() -> insertWallets(list));
    }

    // update operations

    public void updateDrivers(List<DriverModel> driverModelList) {
        runInTransaction(() -> applyDriverUpdates(driverModelList));
    }


    /**
     * The where clause arrives fully built from typeHelper, so no selection arguments are passed.
     * If no row matches, update changes nothing and does not throw.
     */
    public void updateTaltaZo(TaltaZo taltaZo) {
        database.update("miscellaneous", mapper.toUpdateValues(taltaZo), typeHelper.whereUniqueIdAndType(taltaZo.getUniqueId(), 7), null);
    }

    public void updateFuelEntry(CardDetails cardItem) {
        database.update("miscellaneous", mapper.toUpdateValues(cardItem), typeHelper.whereUniqueIdAndType(cardItem.getUniqueId(), 9), null);
    }

    public void updateDriver(DriverModel driverModel) {
        database.update("miscellaneous", mapper.toUpdateValues(driverModel), typeHelper.whereUniqueIdAndType(driverModel.getUniqueId(), 5), null);
    }

    public void updateFasTags(List<TaltaZo> updates) {
        runInTransaction(() -> applyTaltaZoUpdates(updates));
    }

    public void updateFuelEntries(List<CardDetails> updates) {
        runInTransaction(() -> applyFuelEntryUpdates(updates));
    }

    public void updateVehicles(List<Vehicle> updates) {
        runInTransaction(() -> applyVehicleUpdates(updates));
    }

    /**
     * Uses type 0, so it matches only vehicle rows and never vehicle-state rows that share the
     * same unique id.
     */
    public void updateVehicle(Vehicle vehicle) {
        database.update("miscellaneous", mapper.toUpdateValues(vehicle), typeHelper.whereUniqueIdAndType(vehicle.getUniqueId(), 0), null);
    }

    // reset operations

    public void resetDrivers(List<DriverModel> list) {
        // The delete commits on its own before the insert transaction starts. If the insert later
        // throws, the transaction rolls back its inserts only, and the drivers are left with no
        // rows.
        deleteByType(5);
        replaceDrivers(list);
    }

    public void resetFasTags(List<TaltaZo> list) {
        deleteByType(7);
        replaceFasTags(list);
    }

    public void resetFuelEntries(List<CardDetails> list) {
        deleteByType(9);
        replaceFuelEntries(list);
    }

    public void resetVehicles(List<Vehicle> list) {
        // Clears only type 0; cached vehicle states (type 3) need resetVehicleStates.
        deleteByType(0);
        replaceVehicles(list);
    }

    public void resetVehicleStates(List<VehicleState> list) {
        deleteByType(3);
        replaceVehicleStates(list);
    }

    public void resetWallets(List<Wallet> list) {
        deleteByType(2);
        replaceWallets(list);
    }
}
