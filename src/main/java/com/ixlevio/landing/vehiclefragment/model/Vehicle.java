/*
 * Wraps a vehicle's parsed data model, read from the "data" key, and exposes flat getters and
 * setters over it. Most getters return a default such as null, 0 or an empty string when the model
 * or a nested object is missing, and most setters then do nothing. The class also answers list
 * searches: doesSearchPresent checks the key against the vehicle number, the address, a
 * movement-status word and the state name looked up in VehicleStateDataManager. Sensor readings
 * are kept beside the model, and equals and hashCode both use the model and that list.
 */
package com.ixlevio.landing.vehiclefragment.model;

import com.ixlevio.common.base.SearchableItem;
import com.ixlevio.common.manager.data.VehicleStateDataManager;
import com.ixlevio.taltazo.model.TaltazoTransactionDetail;
import com.ixlevio.sensor.model.SensorData;
import com.ixlevio.user.data.model.UnitModel;
import com.ixlevio.vehicle1.duty.model.Company;
import com.ixlevio.vehicle1.icon.model.VehicleIconDetail;
import com.ixlevio.vehicle1.model.VehicleState;

import app.ui.Logger;

import java.util.List;

import models.BaseVehicle;

import app.extensions.ViewUtils;

import com.google.gson.annotations.SerializedName;

public class Vehicle extends BaseVehicle implements SearchableItem {
    /**
     * Movement-status codes compared with getMovementStatus in the search helpers. INACTIVE has
     * the same value 1 as HALT. NO_GPS, INTERMITTENT and DEFAULT_MOVEMENT_STATUS have no search
     * word.
     */
    public static final int NO_GPS = 0;
    public static final int HALT = 1;
    public static final int INACTIVE = 1;
    public static final int INTERMITTENT = 2;
    public static final int RUNNING = 3;
    public static final int OFF = 4;
    public static final int AWAITING_DATA = 5;
    public static final int DEVICE_OFFLINE = 6;
    public static final int TAMPERED = 7;
    public static final int DEFAULT_MOVEMENT_STATUS = 8;
    public static final int IDLE = 10;
    /**
     * Held outside the data model and set separately, but still part of equals and hashCode.
     */
    private List<SensorData> sensorDataList;

    /**
     * Search words for the movement statuses. A status matches when its word contains the
     * normalized key, so a partial word matches too.
     */
    private final String awaitingDataText = "awaitingdata";
    private final String idleText = "idle";
    private final String movingText = "moving";
    private final String offText = "off";
    private final String tamperedText = "tampered";
    private final String deviceOfflineText = "deviceoffline";

    /**
     * Holds nearly all vehicle state; the getters and setters below read and write through it.
     */
    @SerializedName("data")
    private VehicleDataModel vehicleDataModel;

    /**
     * Builds a fresh data model. Movement status and movementSince are applied only if that new
     * model already has a movement-status object, and otherwise they are dropped. In that branch a
     * non-numeric movementSince throws NumberFormatException. setVehicleNumber works here because
     * the model is assigned first.
     */
    public Vehicle(Long id, String number, VehicleMake vehicleMake, Location location, int movementStatus, Integer vehicleState, String movementSince) {
        vehicleDataModel = new VehicleDataModel();
        setVehicleNumber(number);
        vehicleDataModel.setId(id);
        vehicleDataModel.setState(vehicleState);
        if (vehicleDataModel.getVehicleMovementStatus() != null) {
            vehicleDataModel.getVehicleMovementStatus().setMovementSince(Long.parseLong(movementSince));
            vehicleDataModel.getVehicleMovementStatus().setMovementStatus(movementStatus);
        }
        vehicleDataModel.setVehicleMake(vehicleMake);
        vehicleDataModel.setLocation(location);
    }

    public Company getActiveDuty() {
        return vehicleDataModel == null ? null : vehicleDataModel.getActiveDuty();
    }

    /**
     * The first id in the driver list, or null when the list is null or empty.
     */
    public Long getDriver() {
        if (vehicleDataModel == null) {
            return null;
        } else {
            return vehicleDataModel.getDriverList() != null && vehicleDataModel.getDriverList().size() > 0 ? vehicleDataModel.getDriverList().get(0) : null;
        }
    }

    /**
     * 0 when the model or its count is missing.
     */
    public int getDtcFaultCount() {
        return vehicleDataModel == null ? 0 : vehicleDataModel.getDtcFaultCount() == null ? 0 : vehicleDataModel.getDtcFaultCount();
    }

    public String getEvvelinType() {
        return vehicleDataModel == null ? null : vehicleDataModel.getEvvelinType();
    }

    /**
     * 0L rather than null when the model or its expiry is missing.
     */
    public Long getExpires_at() {
        return vehicleDataModel == null ? 0L : vehicleDataModel.getExpiresAt() == null ? 0L : vehicleDataModel.getExpiresAt();
    }

    public TaltazoTransactionDetail getLastTaltazoTransaction() {
        return vehicleDataModel == null ? null : vehicleDataModel.getLastTaltazoTransaction();
    }

    public TodayReport getLastOneHourReport() {
        return (vehicleDataModel == null) || (vehicleDataModel.getVehicleStats() == null) ? null :
                vehicleDataModel.getVehicleStats().getLastOneHourReport();
    }

    public Location getLocation() {
        return vehicleDataModel == null ? null : vehicleDataModel.getLocation();
    }

    /**
     * An empty string when anything on the path is missing. setMovementSince ignores an empty
     * string, so passing this value back does not clear the stored time.
     */
    public String getMovementSince() {
        return vehicleDataModel == null || vehicleDataModel.getVehicleMovementStatus() == null || vehicleDataModel.getVehicleMovementStatus().getMovementSince() == null ? "" : vehicleDataModel.getVehicleMovementStatus().getMovementSince().toString();
    }

    /**
     * 0, the NO_GPS code, when there is no movement-status object or no status in it.
     */
    public int getMovementStatus() {
        return vehicleDataModel.getVehicleMovementStatus() == null || vehicleDataModel.getVehicleMovementStatus().getMovementStatus() == null ? 0 : vehicleDataModel.getVehicleMovementStatus().getMovementStatus();
    }

    public Integer getRenewal_status() {
        return vehicleDataModel == null ? null : vehicleDataModel.getRenewalStatus();
    }

    public List<SensorData> getSensorDataList() {
        return sensorDataList;
    }

    public UnitModel getSpeed() {
        return vehicleDataModel == null || vehicleDataModel.getLocation() == null ? null : vehicleDataModel.getLocation().getSpeed();
    }

    public Integer getState() {
        return vehicleDataModel.getState();
    }

    public Long getStatusLastUpdated() {
        return vehicleDataModel == null || vehicleDataModel.getVehicleMovementStatus() == null ? null : vehicleDataModel.getVehicleMovementStatus().getLastUpdatedAt();
    }

    public TodayReport getTodayReport() {
        return vehicleDataModel == null ? null : vehicleDataModel.getTodayReport();
    }

    @Override
    public String getUniqueId() {
        return String.valueOf(vehicleDataModel.getId());
    }

    public VehicleDataModel getVehicleDataModel() {
        return vehicleDataModel;
    }

    public VehicleIconDetail getVehicleIcon() {
        return vehicleDataModel == null ? null : vehicleDataModel.getVehicleIcon();
    }

    public String getVehicleNumber() {
        return vehicleDataModel == null ? "" : vehicleDataModel.getNumber();
    }

    public Long getVehiclePermissions() {
        return vehicleDataModel == null ? null : vehicleDataModel.getPermissions();
    }

    public boolean isExpired() {
        // Boolean.TRUE.equals reads a null flag as false; isExpiring, isGpsInstalled and
        // isUsesImmobilization do the same.
        return Boolean.TRUE.equals(vehicleDataModel.isExpired());
    }

    public boolean isExpiring() {
        return vehicleDataModel == null ? false : Boolean.TRUE.equals(vehicleDataModel.isExpiring());
    }

    public boolean isGpsInstalled() {
        return Boolean.TRUE.equals(vehicleDataModel.getHasGps());
    }

    public boolean isUsesImmobilization() {
        return vehicleDataModel == null ? false : Boolean.TRUE.equals(vehicleDataModel.getUsesImmobilization());
    }

    public void setActiveDuty(Company company) {
        if (vehicleDataModel != null) {
            vehicleDataModel.setActiveDuty(company);
        }
    }

    public void setDtcFaultCount(int dtcFaultCount) {
        if (vehicleDataModel != null) {
            vehicleDataModel.setDtcFaultCount(dtcFaultCount);
        }
    }

    public void setExpired(Boolean expired) {
        if (vehicleDataModel != null) {
            vehicleDataModel.setExpired(expired);
        }
    }

    public void setGpsInstalled(boolean gpsInstalled) {
        if (vehicleDataModel != null) {
            vehicleDataModel.setHasGps(gpsInstalled);
        }
    }

    public void setLocation(Location location) {
        if (vehicleDataModel != null) {
            vehicleDataModel.setLocation(location);
        }
    }

    /**
     * Ignored when the model or its movement-status object is missing, or when the string is
     * empty; otherwise the string is parsed as a long.
     */
    public void setMovementSince(String movementSince) {
        if (vehicleDataModel != null && vehicleDataModel.getVehicleMovementStatus() != null) {
            if (movementSince.isEmpty()) return;
            vehicleDataModel.getVehicleMovementStatus().setMovementSince(Long.parseLong(movementSince));
        }
    }

    public void setMovementStatus(int movementStatus) {
        if (vehicleDataModel != null && vehicleDataModel.getVehicleMovementStatus() != null) {
            vehicleDataModel.getVehicleMovementStatus().setMovementStatus(movementStatus);
        }
    }

    public void setSensorDataList(List<SensorData> sensorDataList) {
        this.sensorDataList = sensorDataList;
    }

    public void setSpeed(UnitModel speedWithUnit) {
        if (vehicleDataModel != null && vehicleDataModel.getLocation() != null) {
            vehicleDataModel.getLocation().setSpeed(speedWithUnit);
        }
    }

    public void setState(Integer state) {
        if (vehicleDataModel != null) {
            vehicleDataModel.setState(state);
        }
    }

    public void setStatusLastUpdated(Long statusLastUpdated) {
        if (vehicleDataModel != null && vehicleDataModel.getVehicleMovementStatus() != null) {
            vehicleDataModel.getVehicleMovementStatus().setLastUpdatedAt(statusLastUpdated);
        }
    }

    public void setVehicleDataModel(VehicleDataModel vehicleDataModel) {
        this.vehicleDataModel = vehicleDataModel;
    }

    public void setVehicleIcon(VehicleIconDetail vehicleIconDetail) {
        if (vehicleDataModel != null) {
            vehicleDataModel.setVehicleIcon(vehicleIconDetail);
        }
    }

    public void setVehicleNumber(String vehicleNumber) {
        if (vehicleDataModel != null) {
            vehicleDataModel.setNumber(vehicleNumber);
        }
    }

    @Override
    public boolean doesSearchPresent(String searchKey) {
        // A null key never matches. The checks run in order (number, address, status, state) and
        // stop at the first match.
        return searchKey != null && (isVehicleNumberPresent(searchKey) || isLocationPresent(searchKey)
                || doesStatusMatch(searchKey) || doesStateMatches(searchKey));
    }

    /**
     * Looks up the state's name by state id in the shared manager. A null state id logs the
     * vehicle number with the state and counts as no match.
     */
    private boolean doesStateMatches(String searchKey) {
        boolean isContainedInState = false;
        Integer stateId = getState();
        if (null != stateId) {
            VehicleState vehicleState = VehicleStateDataManager.getInstance().getVehicleStateByTruckId(getState());
            isContainedInState = vehicleState != null && ViewUtils.normalize(vehicleState.getName()).contains(ViewUtils.normalize(searchKey));
        } else {
            Logger.INSTANCE.logError(getVehicleNumber() +"::"+ getState());
        }
        return isContainedInState;
    }

    /**
     * Each helper first requires the current status to equal its own code, so a key can only match
     * the word or words of the vehicle's present status. For example, a key that normalizes to
     * "mov" matches a RUNNING vehicle, since "moving" contains "mov", but not a HALT one.
     */
    private boolean doesStatusMatch(String searchKey) {
        return isHalted(searchKey) ||
                isRunning(searchKey) ||
                isOff(searchKey) ||
                isTampered(searchKey) ||
                isDeviceOffline(searchKey) ||
                isAwaitingData(searchKey) ||
                isIdle(searchKey);
    }

    private boolean isAwaitingData(String searchKey) {
        return getMovementStatus() == AWAITING_DATA
                && awaitingDataText.contains(ViewUtils.normalize(searchKey));
    }

    private boolean isDeviceOffline(String searchKey) {
        return getMovementStatus() == DEVICE_OFFLINE
                && deviceOfflineText.contains(ViewUtils.normalize(searchKey));
    }

    private boolean isHalted(String searchKey) {
        return getMovementStatus() == HALT && "halt".contains(ViewUtils.normalize(searchKey));
    }

    private boolean isIdle(String searchKey) {
        return getMovementStatus() == IDLE && idleText.contains(ViewUtils.normalize(searchKey));
    }

    private boolean isLocationPresent(String searchKey) {
        boolean isContainedInLocation = false;
        Location location = getLocation();
        if (null != location) {
            String address = getLocation().getAddress();
            isContainedInLocation = (address != null) && ViewUtils.normalize(address).contains(ViewUtils.normalize(searchKey));
        }
        return isContainedInLocation;
    }

    /**
     * An OFF vehicle matches both the off word and the tampered word.
     */
    private boolean isOff(String searchKey) {
        return getMovementStatus() == OFF
                && (ViewUtils.normalize(offText).contains(searchKey) || ViewUtils.normalize(tamperedText).contains(ViewUtils.normalize(searchKey)));
    }

    private boolean isRunning(String searchKey) {
        return getMovementStatus() == RUNNING
                && movingText.contains(ViewUtils.normalize(searchKey));
    }

    private boolean isTampered(String searchKey) {
        return getMovementStatus() == TAMPERED && tamperedText.contains(ViewUtils.normalize(searchKey));
    }

    private boolean isVehicleNumberPresent(String searchKey) {
        return getVehicleNumber() != null
                && ViewUtils.normalize(getVehicleNumber()).contains(ViewUtils.normalize(searchKey));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Vehicle vehicle = (Vehicle) o;
        if (vehicleDataModel != null ? !vehicleDataModel.equals(vehicle.vehicleDataModel) : vehicle.vehicleDataModel != null) {
            return false;
        }
        return sensorDataList != null ? sensorDataList.equals(vehicle.sensorDataList) : vehicle.sensorDataList == null;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, combined with the factor 31, so equal vehicles
        // give equal hashes.
        int result = vehicleDataModel != null ? vehicleDataModel.hashCode() : 0;
        result = 31 * result + (sensorDataList != null ? sensorDataList.hashCode() : 0);
        return result;
    }
}
