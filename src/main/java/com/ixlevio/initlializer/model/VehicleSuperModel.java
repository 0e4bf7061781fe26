/*
 * Holds the vehicles part of the initial payload as Gson maps it: two counts and the list of
 * active vehicles.
 */
package com.ixlevio.initlializer.model;

import com.google.gson.annotations.SerializedName;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import java.util.List;

public class VehicleSuperModel {

  /**
   * When the key is missing, Gson leaves these primitive counts at 0.
   */
  @SerializedName("expired_vehicles_count")
  private int expiredVehiclesCount;
  @SerializedName("expiring_next_week_count")
  private int expiringVehiclesCount;
  /**
   * Null when the payload has no active_vehicles key.
   */
  @SerializedName("active_vehicles")
  private List<Vehicle> vehicleList;

  public int getExpiredVehiclesCount() {
    return expiredVehiclesCount;
  }

  public int getExpiringVehiclesCount() {
    return expiringVehiclesCount;
  }

  public List<Vehicle> getVehicleList() {
    return vehicleList;
  }

  public void setExpiredVehiclesCount(int expiredVehiclesCount) {
    this.expiredVehiclesCount = expiredVehiclesCount;
  }

  public void setExpiringVehiclesCount(int expiringVehiclesCount) {
    this.expiringVehiclesCount = expiringVehiclesCount;
  }

  public void setVehicleList(List<Vehicle> vehicleList) {
    this.vehicleList = vehicleList;
  }
}
