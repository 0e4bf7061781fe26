/*
 * Process-wide singleton that passes driver, TaltaZo, fuel record, vehicle state, vehicle and
 * wallet data straight to an injected MiscellaneousDao. The constructor asks the application
 * component to inject dataSource, so the field is set while the first instance is being built.
 * Every method is a one-line delegation with no checks or caching. Save methods call the DAO's
 * reset operations, get methods call its queries, and the rest call its replace and update
 * operations.
 */
package com.ixlevio.common.manager;

import app.di.AppComponentHolder;

import database.MiscellaneousDao;

import com.ixlevio.drivers.model.base.DriverModel;
import com.ixlevio.taltazo.model.TaltaZo;
import app.fuel2.CardDetails;
import com.ixlevio.landing.dashboard.model.wallet.Wallet;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.vehicle1.model.VehicleState;

import java.util.List;

import javax.inject.Inject;

public class DataManager {
    private static volatile DataManager instance;
    private DataManager() {
      AppComponentHolder.getInstance().getAppComponent().inject(this);
    }
    public static DataManager getInstance() {
      // The volatile field is read once into a local, so the common path costs a single volatile
      // read. The second read under the class lock stops two racing threads from both constructing
      // an instance.
      DataManager localInstance = instance;
      if (localInstance == null) {
        synchronized (DataManager.class) {
          localInstance = instance;
          if (localInstance == null) {
            instance = localInstance = new DataManager();
          }
        }
      }
      return localInstance;
    }

    // *************************************************** //
  //    Dependency injection implementation
  // *************************************************** //

    @Inject
    MiscellaneousDao dataSource;

    public final  String className = DataManager.class.getName();

  // *************************************************** //
  //    RESET
  // *************************************************** //

    public void saveDrivers(List<DriverModel> drivers) {
        // The whole list goes to resetDrivers as given; what happens to rows already stored is
        // decided by the DAO.
        dataSource.resetDrivers(drivers);
    }

    public void saveFasTags(List<TaltaZo> fasTags) {
        dataSource.resetFasTags(fasTags);
    }

    public void saveFuelRecords(List<CardDetails> fuelRecords) {
        dataSource.resetFuelEntries(fuelRecords);
    }

    public void saveVehicleStates(List<VehicleState> vehicleStates) {
        dataSource.resetVehicleStates(vehicleStates);
    }

    public void saveVehicles(List<Vehicle> vehicles) {
        dataSource.resetVehicles(vehicles);
    }

    public void saveWallets(List<Wallet> wallets) {
        dataSource.resetWallets(wallets);
    }

  // *************************************************** //
  //    GET
  // *************************************************** //


    public List<DriverModel> getDrivers() {
        return dataSource.getDrivers();
    }

    public List<TaltaZo> getFasTags() {
        return dataSource.getFasTags();
    }

    public List<CardDetails> getFuelRecords() {
        return dataSource.getFuelEntries();
    }

    public List<VehicleState> getVehicleStates() {
        return dataSource.getVehicleStates();
    }

    public List<Vehicle> getVehicles() {
        return dataSource.getVehicles();
    }

    public List<Wallet> getWallets() {
        return dataSource.getWallets();
    }


    // *************************************************** //
  //    Replace
  // *************************************************** //

  public void replaceDrivers(List<DriverModel> drivers) {
    dataSource.replaceDrivers(drivers);
  }

  // *************************************************** //
  //    UPDATE
  // *************************************************** //

    public void updateDrivers(List<DriverModel> drivers) {
        dataSource.updateDrivers(drivers);
    }

    public void updateFuelRecords(List<CardDetails> records) {
        dataSource.updateFuelEntries(records);
    }

    public void updateVehicles(List<Vehicle> vehicles) {
        dataSource.updateVehicles(vehicles);
    }

    // *************************************************** //
    //    DELETE
    // *************************************************** //

  public void deleteDriver(DriverModel driver) {
        dataSource.updateDriver(driver);
    }

    public void deleteTaltaZo(TaltaZo tag) {
        dataSource.updateTaltaZo(tag);
    }

    public void replaceFasTags(List<TaltaZo> taltaZoList) {
        dataSource.updateFasTags(taltaZoList);
    }

    public void deleteFuelRecord(CardDetails record) {
        dataSource.updateFuelEntry(record);
    }

    public void deleteVehicle(Vehicle vehicle) {
        dataSource.updateVehicle(vehicle);
    }
}
