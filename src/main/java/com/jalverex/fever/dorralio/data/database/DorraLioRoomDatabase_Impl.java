/*
 * Concrete database class that builds each of its three DAO implementations on first request and
 * caches it. It also supplies the callback that creates, drops, opens and checks the
 * HighlightedDorraLio and DorraLioPreview tables. In j that callback is wrapped into the open
 * helper that the configured factory creates. In the callback, a creates the tables plus a one-row
 * room_master_table, b drops them, d turns on foreign keys for the connection, and g compares the
 * live schema column by column. The invalidation tracker from i watches the same two tables, and g
 * on the outer class empties them.
 */
package com.jalverex.fever.dorralio.data.database;

import dao.CacheDao;
import dao.CacheDao_Impl;
import dao.TransactionDao;
import dao.TransactionDao_Impl;
import dao.WalletDao;
import dao.WalletDao_Impl;

import androidx.room.InvalidationTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import q2.t_2;
import q2.w_2;

import s2.f_2;

import u2.h_2;

public final class DorraLioRoomDatabase_Impl extends DorraLioRoomDatabase {
  /**
   * Volatile so that an instance assigned inside the synchronized block is seen fully built by
   * threads taking the unlocked fast path; the other two DAO fields work the same way.
   */
  private volatile WalletDao highlightedWalletDao;

  private volatile CacheDao cacheDao;

  private volatile TransactionDao dorraLioPreviewDao;

  @Override
  public WalletDao walletDao() {
    // Double-checked locking: the unlocked read skips the monitor once the DAO exists, and the
    // second check under synchronized(this) stops two racing threads from each building a
    // WalletDao_Impl, so every caller gets one shared instance.
    if (highlightedWalletDao != null) {
      return highlightedWalletDao;
    } else {
      synchronized(this) {
        if(highlightedWalletDao == null) {
          highlightedWalletDao = new WalletDao_Impl(this);
        }
        return highlightedWalletDao;
      }
    }
  }

  @Override
  public TransactionDao transactionDao() {
    if (dorraLioPreviewDao != null) {
      return dorraLioPreviewDao;
    } else {
      synchronized(this) {
        if(dorraLioPreviewDao == null) {
          dorraLioPreviewDao = new TransactionDao_Impl(this);
        }
        return dorraLioPreviewDao;
      }
    }
  }

  @Override
  public CacheDao cacheDao() {
    if (cacheDao != null) {
      return cacheDao;
    } else {
      synchronized(this) {
        if(cacheDao == null) {
          cacheDao = new CacheDao_Impl(this);
        }
        return cacheDao;
      }
    }
  }

  /**
   * Deletes every row of both tables between super.f() and super.F(), while the finally block runs
   * super.k(), the checkpoint and the conditional VACUUM whether or not a statement throws.
   */
  @Override
  public void g() {
    super.d();
    final u2.g_2 _db = super.p().i1();
    try {
      super.f();
      // With foreign key checks deferred, neither DELETE is rejected part-way over the
      // HighlightedDorraLio reference to DorraLioPreview.
      _db.y("PRAGMA defer_foreign_keys = TRUE");
      _db.y("DELETE FROM `HighlightedDorraLio`");
      _db.y("DELETE FROM `DorraLioPreview`");
      super.F();
    } finally {
      super.k();
      // A full WAL checkpoint copies logged changes into the main database file, and the object k1
      // returns is closed at once; VACUUM rebuilds the file to drop freed pages and runs only when
      // x1() is false.
      _db.k1("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.x1()) {
        _db.y("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker i() {
    // The schema has no shadow tables or views, so both maps are empty and only the two named
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HighlightedDorraLio","DorraLioPreview");
  }

  @Override
  protected h_2 j(final q2.h_2 config) {
    // The first hash string passed to w_2 after this callback is the same literal that a writes as
    // identity_hash into room_master_table.
    final w_2 _openCallback = new w_2(config, new w_2.b_2(1) {
      @Override
      public void a(final u2.g_2 _db) {
        // Deleting a DorraLioPreview row cascades to its HighlightedDorraLio rows.
        _db.y("CREATE TABLE IF NOT EXISTS `HighlightedDorraLio` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `subtitle` TEXT, `dorraLioPreviewId` TEXT NOT NULL, FOREIGN KEY(`dorraLioPreviewId`) REFERENCES `DorraLioPreview`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // HighlightedDorraLio is created before DorraLioPreview, the table its foreign key names;
        // SQLite accepts this because a referenced table is only looked up when rows are written.
        _db.y("CREATE TABLE IF NOT EXISTS `DorraLioPreview` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `thumbnailUrl` TEXT, `primaryColor` TEXT NOT NULL, `textColor` TEXT NOT NULL, `expirationString` TEXT NOT NULL, `code` BLOB, `backgroundImage` TEXT, `isRefundable` INTEGER NOT NULL, `medium` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, so running a again overwrites
        // the hash instead of adding a second row.
        _db.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f7217f6dafbd997d1c35579142333e43')");
      }

      @Override
      public void b(final u2.g_2 _db) {
        // Drops the child table first, then passes the connection to the b method of every entry
        // in h; a null h skips the loop.
        _db.y("DROP TABLE IF EXISTS `HighlightedDorraLio`");
        _db.y("DROP TABLE IF EXISTS `DorraLioPreview`");
        final List<? extends t_2.b_2> _callbacks = DorraLioRoomDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (t_2.b_2 _callback : DorraLioRoomDatabase_Impl.this.h) {
            _callback.b(_db);
          }
        }
      }

      @Override
      public void c(final u2.g_2 _db) {
        final List<? extends t_2.b_2> _callbacks = DorraLioRoomDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (t_2.b_2 _callback : DorraLioRoomDatabase_Impl.this.h) {
            _callback.a(_db);
          }
        }
      }

      @Override
      public void d(final u2.g_2 _db) {
        DorraLioRoomDatabase_Impl.this.a = _db;
        _db.y("PRAGMA foreign_keys = ON");
        DorraLioRoomDatabase_Impl.this.z(_db);
        final List<? extends t_2.b_2> _callbacks = DorraLioRoomDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (t_2.b_2 _callback : DorraLioRoomDatabase_Impl.this.h) {
            _callback.c(_db);
          }
        }
      }

      @Override
      public void e(final u2.g_2 _db) {
      }

      @Override
      public void f(final u2.g_2 _db) {
        s2.b_2.b(_db);
      }

      @Override
      public w_2.c_2 g(final u2.g_2 _db) {
        // Each table's expected description is compared with what f_2.a reads from the connection.
        // The first table that differs returns c_2(false, ...) with expected and found text, so
        // DorraLioPreview is checked only after HighlightedDorraLio passes. The boolean argument
        // mirrors NOT NULL in the CREATE statements in a, and the number after it is 1 only on
        // each primary key column.
        final HashMap<String, f_2.a_2> _columnsHighlightedDorraLio = new HashMap<String, f_2.a_2>(4);
        _columnsHighlightedDorraLio.put("id", new f_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsHighlightedDorraLio.put("title", new f_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsHighlightedDorraLio.put("subtitle", new f_2.a_2("subtitle", "TEXT", false, 0, null, 1));
        _columnsHighlightedDorraLio.put("dorraLioPreviewId", new f_2.a_2("dorraLioPreviewId", "TEXT", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysHighlightedDorraLio = new HashSet<f_2.c_2>(1);
        // Arguments run referenced table, delete action, update action, then local and referenced
        // column lists, matching the FOREIGN KEY clause in a.
        _foreignKeysHighlightedDorraLio.add(new f_2.c_2("DorraLioPreview", "CASCADE", "NO ACTION", Arrays.asList("dorraLioPreviewId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesHighlightedDorraLio = new HashSet<f_2.e_2>(0);
        final f_2 _infoHighlightedDorraLio = new f_2("HighlightedDorraLio", _columnsHighlightedDorraLio, _foreignKeysHighlightedDorraLio, _indicesHighlightedDorraLio);
        final f_2 _existingHighlightedDorraLio = f_2.a(_db, "HighlightedDorraLio");
        if (!_infoHighlightedDorraLio.equals(_existingHighlightedDorraLio)) {
          return new w_2.c_2(false, "HighlightedDorraLio(com.jalverex.fever.dorralio.data.database.model.HighlightedDorraLioEntity).\n"
                  + " Expected:\n" + _infoHighlightedDorraLio + "\n"
                  + " Found:\n" + _existingHighlightedDorraLio);
        }
        final HashMap<String, f_2.a_2> _columnsDorraLioPreview = new HashMap<String, f_2.a_2>(10);
        _columnsDorraLioPreview.put("id", new f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsDorraLioPreview.put("name", new f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsDorraLioPreview.put("thumbnailUrl", new f_2.a_2("thumbnailUrl", "TEXT", false, 0, null, 1));
        _columnsDorraLioPreview.put("primaryColor", new f_2.a_2("primaryColor", "TEXT", true, 0, null, 1));
        _columnsDorraLioPreview.put("textColor", new f_2.a_2("textColor", "TEXT", true, 0, null, 1));
        _columnsDorraLioPreview.put("expirationString", new f_2.a_2("expirationString", "TEXT", true, 0, null, 1));
        _columnsDorraLioPreview.put("code", new f_2.a_2("code", "BLOB", false, 0, null, 1));
        _columnsDorraLioPreview.put("backgroundImage", new f_2.a_2("backgroundImage", "TEXT", false, 0, null, 1));
        _columnsDorraLioPreview.put("isRefundable", new f_2.a_2("isRefundable", "INTEGER", true, 0, null, 1));
        _columnsDorraLioPreview.put("medium", new f_2.a_2("medium", "TEXT", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysDorraLioPreview = new HashSet<f_2.c_2>(0);
        final HashSet<f_2.e_2> _indicesDorraLioPreview = new HashSet<f_2.e_2>(0);
        final f_2 _infoDorraLioPreview = new f_2("DorraLioPreview", _columnsDorraLioPreview, _foreignKeysDorraLioPreview, _indicesDorraLioPreview);
        final f_2 _existingDorraLioPreview = f_2.a(_db, "DorraLioPreview");
        if (!_infoDorraLioPreview.equals(_existingDorraLioPreview)) {
          return new w_2.c_2(false, "DorraLioPreview(com.jalverex.fever.dorralio.data.database.model.DorraLioPreviewEntity).\n"
                  + " Expected:\n" + _infoDorraLioPreview + "\n"
                  + " Found:\n" + _existingDorraLioPreview);
        }
        return new w_2.c_2(true, null);
      }
    }, "f7217f6dafbd997d1c35579142333e43", "04c576e5bdbf8b6db5a77d34b4da1e2b");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    final h_2 _db = config.c.a(_sqliteConfig);
    return _db;
  }

  @Override
  public List<r2.b_2> l(final Map<Class<? extends r2.a_2>, r2.a_2> autoMigrationSpecs) {
    // No automatic migrations are declared: any spec map yields an empty list, and r likewise
    // returns an empty set.
    return new ArrayList<>();
  }

  @Override
  public Set<Class<? extends r2.a_2>> r() {
    return new HashSet<>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> s() {
    // Each DAO interface maps to the list returned by a static method on its implementation; a new
    // map is built on every call.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WalletDao.class, WalletDao_Impl.o());
    _typeConvertersMap.put(CacheDao.class, CacheDao_Impl.q());
    _typeConvertersMap.put(TransactionDao.class, TransactionDao_Impl.g());
    return _typeConvertersMap;
  }
}
