package com.ixlevio.common.db;

import a1.g_2;
import a1.h_2;

import ai.InAppCampaignRepository;
import campaign.InAppCampaignRepository_Impl;

import androidx.room.n_2;
import androidx.room.u0_2;
import androidx.room.x_2;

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

/**
 * Holds the schema and lazily built DAOs for the notification_events, permissions_response,
 * alerts_report and in_app_campaign tables; every table list and hash below must stay in step with
 * the others.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so the unlocked first read in each getter sees a fully built DAO published by another
  // thread.
  private volatile NotificationEventDao notificationEventDao;

  private volatile PermissionsDao permissionsDao;

  private volatile AlertsDao alertsDao;

  private volatile InAppCampaignRepository inAppCampaignDao;

  @Override
  public AlertsDao getAlertsDao() {
    // Fast path without locking once the DAO exists; the null check is repeated under the lock so
    // two racing callers still share one instance.
    if (alertsDao != null) {
      return alertsDao;
    } else {
      synchronized(this) {
        // Second check under the lock: a thread that waited here must reuse the DAO the first
        // thread built instead of replacing it.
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
  protected x_2 g() {
    // Both maps are empty because the schema has no full-text shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names are the tables watched for change notifications; a table missing here would
    // never trigger observers.
    return new x_2(this, _shadowTablesMap, _viewTables, "notification_events","permissions_response","alerts_report","in_app_campaign");
  }

  @Override
  protected h_2 h(n_2 configuration) {
    // The 5 is the schema version; raising it without a migration makes the open path fall back to
    // whatever destructive or failing handling the configuration chooses.
    final u0_2 _openCallback = new u0_2(configuration, new u0_2.a_2(5) {
      @Override
      public void a(g_2 _db) {
        // uniqueId is the autoincrement key, so id alone may repeat across rows.
        _db.v("CREATE TABLE IF NOT EXISTS `notification_events` (`id` INTEGER NOT NULL, `state` INTEGER, `failure_reason` TEXT, `ts` INTEGER NOT NULL, `uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.v("CREATE TABLE IF NOT EXISTS `permissions_response` (`type_id` INTEGER, `permissionsData` TEXT, PRIMARY KEY(`type_id`))");
        _db.v("CREATE TABLE IF NOT EXISTS `alerts_report` (`alert_id` INTEGER, `alert_name` TEXT, `kind` TEXT, `latest_alert_epoch` INTEGER, `sub_category` TEXT, `description` TEXT, `is_sensor_based` INTEGER, `is_configurable` INTEGER, `is_configurations_present` INTEGER, `alertCount` INTEGER, `dataExpiryTime` INTEGER NOT NULL, `primary` TEXT, `secondary` TEXT, `cta` TEXT, PRIMARY KEY(`alert_id`))");
        _db.v("CREATE TABLE IF NOT EXISTS `in_app_campaign` (`campaign_id` INTEGER, `no_of_shown_session` INTEGER NOT NULL, `last_shown_at` INTEGER NOT NULL, PRIMARY KEY(`campaign_id`))");
        _db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash; it must equal the first hash passed to the callback or
        // the open check reports a schema mismatch.
        _db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0f1472130faab9412247de31d6c45468')");
      }

      @Override
      public void b(g_2 _db) {
        // Drops only the four entity tables; room_master_table survives so the next create step
        // rewrites its hash.
        _db.v("DROP TABLE IF EXISTS `notification_events`");
        _db.v("DROP TABLE IF EXISTS `permissions_response`");
        _db.v("DROP TABLE IF EXISTS `alerts_report`");
        _db.v("DROP TABLE IF EXISTS `in_app_campaign`");
        // The callback list may be null when none were registered, hence the guard before each
        // loop.
        if (AppDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(g_2 _db) {
        if (AppDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(g_2 _db) {
        // The handle is stored before the callbacks run so code they trigger can already use the
        // database.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.v(_db);
        if (AppDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).c(_db);
          }
        }
      }

      @Override
      public void f(g_2 _db) {
        z0.c_2.a(_db);
      }

      // Checks each live table against the expected columns and stops at the first mismatch,
      // returning a message with both layouts.
      @Override
      protected u0_2.b_2 g(g_2 _db) {
        final HashMap<String, z0.g_2.a_2> _columnsNotificationEvents = new HashMap<String, z0.g_2.a_2>(5);
        // Arguments are name, type, not-null flag, position in the primary key (0 when not part of
        // it), default and the affinity source; they must match the CREATE statements exactly.
        _columnsNotificationEvents.put("id", new z0.g_2.a_2("id", "INTEGER", true, 0, null, 1));
        _columnsNotificationEvents.put("state", new z0.g_2.a_2("state", "INTEGER", false, 0, null, 1));
        _columnsNotificationEvents.put("failure_reason", new z0.g_2.a_2("failure_reason", "TEXT", false, 0, null, 1));
        _columnsNotificationEvents.put("ts", new z0.g_2.a_2("ts", "INTEGER", true, 0, null, 1));
        // Primary-key position 1 marks uniqueId as the sole key column.
        _columnsNotificationEvents.put("uniqueId", new z0.g_2.a_2("uniqueId", "INTEGER", true, 1, null, 1));
        final HashSet<z0.g_2.b_2> _foreignKeysNotificationEvents = new HashSet<z0.g_2.b_2>(0);
        final HashSet<z0.g_2.d_2> _indicesNotificationEvents = new HashSet<z0.g_2.d_2>(0);
        final z0.g_2 _infoNotificationEvents = new z0.g_2("notification_events", _columnsNotificationEvents, _foreignKeysNotificationEvents, _indicesNotificationEvents);
        final z0.g_2 _existingNotificationEvents = z0.g_2.a(_db, "notification_events");
        if (! _infoNotificationEvents.equals(_existingNotificationEvents)) {
          return new u0_2.b_2(false, "notification_events(com.ixlevio.notification.model.NotificationEvent).\n"
                  + " Expected:\n" + _infoNotificationEvents + "\n"
                  + " Found:\n" + _existingNotificationEvents);
        }
        final HashMap<String, z0.g_2.a_2> _columnsPermissionsResponse = new HashMap<String, z0.g_2.a_2>(2);
        // type_id is the key yet nullable, as in its CREATE statement; changing one without the
        // other fails validation.
        _columnsPermissionsResponse.put("type_id", new z0.g_2.a_2("type_id", "INTEGER", false, 1, null, 1));
        _columnsPermissionsResponse.put("permissionsData", new z0.g_2.a_2("permissionsData", "TEXT", false, 0, null, 1));
        final HashSet<z0.g_2.b_2> _foreignKeysPermissionsResponse = new HashSet<z0.g_2.b_2>(0);
        final HashSet<z0.g_2.d_2> _indicesPermissionsResponse = new HashSet<z0.g_2.d_2>(0);
        final z0.g_2 _infoPermissionsResponse = new z0.g_2("permissions_response", _columnsPermissionsResponse, _foreignKeysPermissionsResponse, _indicesPermissionsResponse);
        final z0.g_2 _existingPermissionsResponse = z0.g_2.a(_db, "permissions_response");
        if (! _infoPermissionsResponse.equals(_existingPermissionsResponse)) {
          return new u0_2.b_2(false, "permissions_response(com.ixlevio.accesscontrol.model.PermissionsData).\n"
                  + " Expected:\n" + _infoPermissionsResponse + "\n"
                  + " Found:\n" + _existingPermissionsResponse);
        }
        final HashMap<String, z0.g_2.a_2> _columnsAlertsReport = new HashMap<String, z0.g_2.a_2>(14);
        _columnsAlertsReport.put("alert_id", new z0.g_2.a_2("alert_id", "INTEGER", false, 1, null, 1));
        _columnsAlertsReport.put("alert_name", new z0.g_2.a_2("alert_name", "TEXT", false, 0, null, 1));
        _columnsAlertsReport.put("kind", new z0.g_2.a_2("kind", "TEXT", false, 0, null, 1));
        _columnsAlertsReport.put("latest_alert_epoch", new z0.g_2.a_2("latest_alert_epoch", "INTEGER", false, 0, null, 1));
        _columnsAlertsReport.put("sub_category", new z0.g_2.a_2("sub_category", "TEXT", false, 0, null, 1));
        _columnsAlertsReport.put("description", new z0.g_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsAlertsReport.put("is_sensor_based", new z0.g_2.a_2("is_sensor_based", "INTEGER", false, 0, null, 1));
        _columnsAlertsReport.put("is_configurable", new z0.g_2.a_2("is_configurable", "INTEGER", false, 0, null, 1));
        _columnsAlertsReport.put("is_configurations_present", new z0.g_2.a_2("is_configurations_present", "INTEGER", false, 0, null, 1));
        _columnsAlertsReport.put("alertCount", new z0.g_2.a_2("alertCount", "INTEGER", false, 0, null, 1));
        // dataExpiryTime is the only not-null column of alerts_report, matching its CREATE
        // statement.
        _columnsAlertsReport.put("dataExpiryTime", new z0.g_2.a_2("dataExpiryTime", "INTEGER", true, 0, null, 1));
        _columnsAlertsReport.put("primary", new z0.g_2.a_2("primary", "TEXT", false, 0, null, 1));
        _columnsAlertsReport.put("secondary", new z0.g_2.a_2("secondary", "TEXT", false, 0, null, 1));
        _columnsAlertsReport.put("cta", new z0.g_2.a_2("cta", "TEXT", false, 0, null, 1));
        final HashSet<z0.g_2.b_2> _foreignKeysAlertsReport = new HashSet<z0.g_2.b_2>(0);
        final HashSet<z0.g_2.d_2> _indicesAlertsReport = new HashSet<z0.g_2.d_2>(0);
        final z0.g_2 _infoAlertsReport = new z0.g_2("alerts_report", _columnsAlertsReport, _foreignKeysAlertsReport, _indicesAlertsReport);
        final z0.g_2 _existingAlertsReport = z0.g_2.a(_db, "alerts_report");
        if (! _infoAlertsReport.equals(_existingAlertsReport)) {
          return new u0_2.b_2(false, "alerts_report(com.ixlevio.alertsAndSubscriptions.model.Alert).\n"
                  + " Expected:\n" + _infoAlertsReport + "\n"
                  + " Found:\n" + _existingAlertsReport);
        }
        final HashMap<String, z0.g_2.a_2> _columnsInAppCampaign = new HashMap<String, z0.g_2.a_2>(3);
          _columnsInAppCampaign.put("campaign_id", new z0.g_2.a_2("campaign_id", "INTEGER", false, 1, null, 1));
          _columnsInAppCampaign.put("no_of_shown_session", new z0.g_2.a_2("no_of_shown_session", "INTEGER", true, 0, null, 1));
          _columnsInAppCampaign.put("last_shown_at", new z0.g_2.a_2("last_shown_at", "INTEGER", true, 0, null, 1));
          final HashSet<z0.g_2.b_2> _foreignKeysInAppCampaign = new HashSet<z0.g_2.b_2>(0);
          final HashSet<z0.g_2.d_2> _indicesInAppCampaign = new HashSet<z0.g_2.d_2>(0);
          final z0.g_2 _infoInAppCampaign = new z0.g_2("in_app_campaign", _columnsInAppCampaign, _foreignKeysInAppCampaign, _indicesInAppCampaign);
          final z0.g_2 _existingInAppCampaign = z0.g_2.a(_db, "in_app_campaign");
          if (! _infoInAppCampaign.equals(_existingInAppCampaign)) {
          return new u0_2.b_2(false, "in_app_campaign(com.ixlevio.notification.inAppCampaign.InAppCampaignDbModel).\n"
                  + " Expected:\n" + _infoInAppCampaign + "\n"
                  + " Found:\n" + _existingInAppCampaign);
        }

        // Reached only when all four tables match.
        return new u0_2.b_2(true, null);
      }

      @Override
      public void e(g_2 _db) {
      }
    }, "0f1472130faab9412247de31d6c45468", "a4b840c87dfb0a0f6f8b2d41ca20a2ef");
    final h_2.b_2 _configuration = h_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    // The helper factory comes from the configuration, so this class never picks the SQLite
    // implementation itself.
    final h_2 _helper = configuration.a.a(_configuration);
    return _helper;
  }

  @Override
  public List<y0.b_2> j(
      Map<Class<? extends y0.a_2>, y0.a_2> autoMigrationSpecs) {
    // No automatic migrations exist, so version changes depend on migrations supplied elsewhere.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends y0.a_2>> o() {
    return new HashSet<Class<? extends y0.a_2>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> p() {
    // Maps each DAO type to the converters its implementation declares it needs, so missing
    // converters can be detected when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NotificationEventDao.class, NotificationEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PermissionsDao.class, PermissionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AlertsDao.class, AlertsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InAppCampaignRepository.class, InAppCampaignRepository_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
