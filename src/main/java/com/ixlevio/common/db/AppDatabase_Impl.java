/*
 * Room database implementation for four tables: notification_events, permissions_response,
 * alerts_report and in_app_campaign. Each DAO getter builds its implementation lazily and only
 * once, passing this database in so the DAO runs its statements through it. createOpenHelper wires
 * a RoomOpenHelper delegate that creates, drops, validates and opens the schema at version 5.
 * createInvalidationTracker lists the same four tables so observers hear about writes to them.
 * clearAllTables empties them in one transaction and then compacts the file. The table names in
 * the CREATE, DROP, DELETE, tracker and validation code must stay in step.
 */
package com.ixlevio.common.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ai.InAppCampaignRepository;
import campaign.InAppCampaignRepository_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;

import com.ixlevio.accesscontrol.model.PermissionsDao;
import com.ixlevio.accesscontrol.model.PermissionsDao_Impl;
import com.ixlevio.alertsAndSubscriptions.model.AlertsDao;
import com.ixlevio.alertsAndSubscriptions.model.AlertsDao_Impl;
import com.ixlevio.notification.model.NotificationEventDao;
import com.ixlevio.notification.model.NotificationEventDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null, is written once under the lock on this database, and is read later
  // without the lock; volatile makes the finished object visible to those unlocked readers.
  private volatile NotificationEventDao notificationEventDao;

  private volatile PermissionsDao permissionsDao;

  private volatile AlertsDao alertsDao;

  private volatile InAppCampaignRepository inAppCampaignDao;

  @Override
  public AlertsDao getAlertsDao() {
    // Double-checked creation: the unlocked check returns at once after the first build. The
    // second check inside synchronized(this) stops two threads that both saw null from building
    // two instances. All four getters use this same lock.
    if (alertsDao != null) {
      return alertsDao;
    } else {
      synchronized(this) {
        if(alertsDao == null) {
          alertsDao = new AlertsDao_Impl(this);
        }
        return alertsDao;
      }
    }
  }

  @Override
  public InAppCampaignRepository getSecondaryDao() {
    if (inAppCampaignDao != null) {
      return inAppCampaignDao;
    } else {
      synchronized(this) {
        if(inAppCampaignDao == null) {
          inAppCampaignDao = new InAppCampaignRepository_Impl(this);
        }
        return inAppCampaignDao;
      }
    }
  }

  @Override
  public NotificationEventDao getNotificationEventDao() {
    if (notificationEventDao != null) {
      return notificationEventDao;
    } else {
      synchronized(this) {
        if(notificationEventDao == null) {
          notificationEventDao = new NotificationEventDao_Impl(this);
        }
        return notificationEventDao;
      }
    }
  }

  @Override
  public PermissionsDao getPermissionsDao() {
    if (permissionsDao != null) {
      return permissionsDao;
    } else {
      synchronized(this) {
        if(permissionsDao == null) {
          permissionsDao = new PermissionsDao_Impl(this);
        }
        return permissionsDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps are empty. The four names passed below
    // must match the tables created in createAllTables for change notifications to reach observers
    // of those tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notification_events","permissions_response","alerts_report","in_app_campaign");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Room compares version 5 with the version stored in the file to decide whether migrations
    // run. The two strings after the delegate are the identity hash and legacy hash, which Room
    // checks against room_master_table on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // uniqueId is the AUTOINCREMENT key, so several rows may share the same id value while
        // each row still gets its own key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_events` (`id` INTEGER NOT NULL, `state` INTEGER, `failure_reason` TEXT, `ts` INTEGER NOT NULL, `uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `permissions_response` (`type_id` INTEGER, `permissionsData` TEXT, PRIMARY KEY(`type_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alerts_report` (`alert_id` INTEGER, `alert_name` TEXT, `kind` TEXT, `latest_alert_epoch` INTEGER, `sub_category` TEXT, `description` TEXT, `is_sensor_based` INTEGER, `is_configurable` INTEGER, `is_configurations_present` INTEGER, `alertCount` INTEGER, `dataExpiryTime` INTEGER NOT NULL, `primary` TEXT, `secondary` TEXT, `cta` TEXT, PRIMARY KEY(`alert_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `in_app_campaign` (`campaign_id` INTEGER, `no_of_shown_session` INTEGER NOT NULL, `last_shown_at` INTEGER NOT NULL, PRIMARY KEY(`campaign_id`))");
        // room_master_table keeps one fixed-id row whose identity_hash must equal the first string
        // given to RoomOpenHelper. INSERT OR REPLACE overwrites that row rather than adding a
        // second one if this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0f1472130faab9412247de31d6c45468')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped. room_master_table stays, and createAllTables
        // overwrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `notification_events`");
        _db.execSQL("DROP TABLE IF EXISTS `permissions_response`");
        _db.execSQL("DROP TABLE IF EXISTS `alerts_report`");
        _db.execSQL("DROP TABLE IF EXISTS `in_app_campaign`");
        // mCallbacks is null when no callbacks were registered, hence the guard. Each callback
        // hears onDestructiveMigration only after all four tables are gone.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Room runs this after createAllTables, so callbacks see the new, empty tables.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is stored first so later database calls use this connection. The invalidation
        // tracker is then set up on it before any user callback receives onOpen.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears FTS content-sync triggers before migrations run; this schema declares no FTS
        // tables.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table is checked by building its expected TableInfo and comparing it with what
        // TableInfo.read finds in the file. Column arguments are name, type, NOT NULL flag,
        // primary-key position, then default value. For example, uniqueId is INTEGER, NOT NULL and
        // first in the key, giving ("uniqueId", "INTEGER", true, 1, ...). The first table that
        // differs ends validation with a false result whose message shows both forms, and later
        // tables are not checked.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsNotificationEvents = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        _columnsNotificationEvents.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsNotificationEvents.put("state", new androidx.room.util.TableInfo.Column("state", "INTEGER", false, 0, null, 1));
        _columnsNotificationEvents.put("failure_reason", new androidx.room.util.TableInfo.Column("failure_reason", "TEXT", false, 0, null, 1));
        _columnsNotificationEvents.put("ts", new androidx.room.util.TableInfo.Column("ts", "INTEGER", true, 0, null, 1));
        _columnsNotificationEvents.put("uniqueId", new androidx.room.util.TableInfo.Column("uniqueId", "INTEGER", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysNotificationEvents = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesNotificationEvents = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoNotificationEvents = new androidx.room.util.TableInfo("notification_events", _columnsNotificationEvents, _foreignKeysNotificationEvents, _indicesNotificationEvents);
        final androidx.room.util.TableInfo _existingNotificationEvents = androidx.room.util.TableInfo.read(_db, "notification_events");
        if (! _infoNotificationEvents.equals(_existingNotificationEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_events(com.ixlevio.notification.model.NotificationEvent).\n"
                  + " Expected:\n" + _infoNotificationEvents + "\n"
                  + " Found:\n" + _existingNotificationEvents);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsPermissionsResponse = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        // type_id is the sole primary key (position 1) but is declared nullable, which matches the
        // CREATE statement where it has no NOT NULL.
        _columnsPermissionsResponse.put("type_id", new androidx.room.util.TableInfo.Column("type_id", "INTEGER", false, 1, null, 1));
        _columnsPermissionsResponse.put("permissionsData", new androidx.room.util.TableInfo.Column("permissionsData", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysPermissionsResponse = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesPermissionsResponse = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoPermissionsResponse = new androidx.room.util.TableInfo("permissions_response", _columnsPermissionsResponse, _foreignKeysPermissionsResponse, _indicesPermissionsResponse);
        final androidx.room.util.TableInfo _existingPermissionsResponse = androidx.room.util.TableInfo.read(_db, "permissions_response");
        if (! _infoPermissionsResponse.equals(_existingPermissionsResponse)) {
          return new RoomOpenHelper.ValidationResult(false, "permissions_response(com.ixlevio.accesscontrol.model.PermissionsData).\n"
                  + " Expected:\n" + _infoPermissionsResponse + "\n"
                  + " Found:\n" + _existingPermissionsResponse);
        }
        // Of the fourteen columns, only alert_id (the key) and dataExpiryTime (NOT NULL) differ
        // from a nullable plain column. A change to either in the CREATE statement must be
        // mirrored here.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsAlertsReport = new HashMap<String, androidx.room.util.TableInfo.Column>(14);
        _columnsAlertsReport.put("alert_id", new androidx.room.util.TableInfo.Column("alert_id", "INTEGER", false, 1, null, 1));
        _columnsAlertsReport.put("alert_name", new androidx.room.util.TableInfo.Column("alert_name", "TEXT", false, 0, null, 1));
        _columnsAlertsReport.put("kind", new androidx.room.util.TableInfo.Column("kind", "TEXT", false, 0, null, 1));
        _columnsAlertsReport.put("latest_alert_epoch", new androidx.room.util.TableInfo.Column("latest_alert_epoch", "INTEGER", false, 0, null, 1));
        _columnsAlertsReport.put("sub_category", new androidx.room.util.TableInfo.Column("sub_category", "TEXT", false, 0, null, 1));
        _columnsAlertsReport.put("description", new androidx.room.util.TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsAlertsReport.put("is_sensor_based", new androidx.room.util.TableInfo.Column("is_sensor_based", "INTEGER", false, 0, null, 1));
        _columnsAlertsReport.put("is_configurable", new androidx.room.util.TableInfo.Column("is_configurable", "INTEGER", false, 0, null, 1));
        _columnsAlertsReport.put("is_configurations_present", new androidx.room.util.TableInfo.Column("is_configurations_present", "INTEGER", false, 0, null, 1));
        _columnsAlertsReport.put("alertCount", new androidx.room.util.TableInfo.Column("alertCount", "INTEGER", false, 0, null, 1));
        _columnsAlertsReport.put("dataExpiryTime", new androidx.room.util.TableInfo.Column("dataExpiryTime", "INTEGER", true, 0, null, 1));
        _columnsAlertsReport.put("primary", new androidx.room.util.TableInfo.Column("primary", "TEXT", false, 0, null, 1));
        _columnsAlertsReport.put("secondary", new androidx.room.util.TableInfo.Column("secondary", "TEXT", false, 0, null, 1));
        _columnsAlertsReport.put("cta", new androidx.room.util.TableInfo.Column("cta", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysAlertsReport = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesAlertsReport = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoAlertsReport = new androidx.room.util.TableInfo("alerts_report", _columnsAlertsReport, _foreignKeysAlertsReport, _indicesAlertsReport);
        final androidx.room.util.TableInfo _existingAlertsReport = androidx.room.util.TableInfo.read(_db, "alerts_report");
        if (! _infoAlertsReport.equals(_existingAlertsReport)) {
          return new RoomOpenHelper.ValidationResult(false, "alerts_report(com.ixlevio.alertsAndSubscriptions.model.Alert).\n"
                  + " Expected:\n" + _infoAlertsReport + "\n"
                  + " Found:\n" + _existingAlertsReport);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsInAppCampaign = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
          _columnsInAppCampaign.put("campaign_id", new androidx.room.util.TableInfo.Column("campaign_id", "INTEGER", false, 1, null, 1));
          // Both counters are NOT NULL, matching the CREATE statement, so a null in either would
          // fail validation.
          _columnsInAppCampaign.put("no_of_shown_session", new androidx.room.util.TableInfo.Column("no_of_shown_session", "INTEGER", true, 0, null, 1));
          _columnsInAppCampaign.put("last_shown_at", new androidx.room.util.TableInfo.Column("last_shown_at", "INTEGER", true, 0, null, 1));
          final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysInAppCampaign = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
          final HashSet<androidx.room.util.TableInfo.Index> _indicesInAppCampaign = new HashSet<androidx.room.util.TableInfo.Index>(0);
          final androidx.room.util.TableInfo _infoInAppCampaign = new androidx.room.util.TableInfo("in_app_campaign", _columnsInAppCampaign, _foreignKeysInAppCampaign, _indicesInAppCampaign);
          final androidx.room.util.TableInfo _existingInAppCampaign = androidx.room.util.TableInfo.read(_db, "in_app_campaign");
          if (! _infoInAppCampaign.equals(_existingInAppCampaign)) {
          return new RoomOpenHelper.ValidationResult(false, "in_app_campaign(com.ixlevio.notification.inAppCampaign.InAppCampaignDbModel).\n"
                  + " Expected:\n" + _infoInAppCampaign + "\n"
                  + " Found:\n" + _existingInAppCampaign);
        }

        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "0f1472130faab9412247de31d6c45468", "a4b840c87dfb0a0f6f8b2d41ca20a2ef");
    // The helper takes its file name from configuration.name and uses the RoomOpenHelper above as
    // its callback, so every create, upgrade and open passes through the delegate. The factory in
    // the configuration picks the concrete SQLite helper.
    final SupportSQLiteOpenHelper.Configuration _configuration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_configuration);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless main-thread queries are allowed, since this writes to and
    // vacuums the whole database.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs share one transaction. If a statement throws, success is never marked and
      // none of the deletions is committed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `notification_events`");
      _db.execSQL("DELETE FROM `permissions_response`");
      _db.execSQL("DELETE FROM `alerts_report`");
      _db.execSQL("DELETE FROM `in_app_campaign`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps run in finally, so they also run when a DELETE failed. A full WAL checkpoint
      // moves logged pages into the main file, then VACUUM rebuilds the file to give back freed
      // space. SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations or specs are declared, so this and the next method return empty
    // collections.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, so Room can
    // check that the required type converters were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NotificationEventDao.class, NotificationEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PermissionsDao.class, PermissionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AlertsDao.class, AlertsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InAppCampaignRepository.class, InAppCampaignRepository_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
