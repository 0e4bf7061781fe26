/*
 * Converts cached model objects to and from rows whose "data" column holds Gson JSON. The six
 * to-methods each read that column from the cursor's current row and turn it into one model type
 * through parseData. toCacheValues and toUpdateValues build ContentValues for an insert and an
 * update. The gson field is set by field injection after construction, so every method here throws
 * NullPointerException if it is called before the members injector has run.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlevio.drivers.model.base.DriverModel;
import com.ixlevio.taltazo.model.TaltaZo;
import app.fuel2.CardDetails;
import com.ixlevio.landing.dashboard.model.wallet.Wallet;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.vehicle1.model.VehicleState;

import java.lang.reflect.Type;

import javax.inject.Inject;

public class CacheEntityMapper {

  @Inject
  Gson gson;

  @Inject
  public CacheEntityMapper() {
  }

  /**
   * Reads the "data" column of the row the cursor is on, so the caller must move the cursor onto a
   * row first; the Type tells Gson which class to build, and the caller then casts to it.
   */
  private Object parseData(Cursor cursor, Type type) {
    return gson.fromJson(cursor.getString(cursor.getColumnIndex("data")), type);
  }

  public DriverModel toDriverModel(Cursor cursor) {
    return (DriverModel) parseData(cursor, new TypeToken<DriverModel>() {}.getType());
  }

  public TaltaZo toTaltaZo(Cursor cursor) {
    return (TaltaZo) parseData(cursor, new TypeToken<TaltaZo>() {}.getType());
  }

  public CardDetails toFuelModel(Cursor cursor) {
    return (CardDetails) parseData(cursor, new TypeToken<CardDetails>() {}.getType());
  }

  public Vehicle toVehicle(Cursor cursor) {
    return (Vehicle) parseData(cursor, new TypeToken<Vehicle>() {}.getType());
  }

  public VehicleState toVehicleState(Cursor cursor) {
    return (VehicleState) parseData(cursor, new TypeToken<VehicleState>() {}.getType());
  }

  public Wallet toWallet(Cursor cursor) {
    return (Wallet) parseData(cursor, new TypeToken<Wallet>() {}.getType());
  }

  /**
   * Stamps createdTime once, at insert; id and type_id identify the row and the kind of model it
   * holds.
   */
  public ContentValues toCacheValues(Object model, int typeId, String id) {
    ContentValues values = new ContentValues();

    values.put("createdTime", System.currentTimeMillis());
    values.put("id", id);
    values.put("type_id", typeId);
    values.put("data", gson.toJson(model));

    return values;
  }

  /**
   * Holds only lastUpdatedTime and data, so an update with these values leaves id, type_id and
   * createdTime as they were.
   */
  public ContentValues toUpdateValues(Object model) {
    ContentValues values = new ContentValues();
    values.put("lastUpdatedTime", System.currentTimeMillis());
    values.put("data", gson.toJson(model));
    return values;
  }
}
