/*
 * Declares the database type that exposes wallet, transaction and cache DAOs, and meets the
 * clearing contract by delegating to the inherited clearAllTables.
 */
package com.jalverex.fever.dorralio.data.database

import dao.CacheDao
import dao.TransactionDao
import dao.WalletDao
import persistence.BaseDatabase
import storage.ClearableDatabase

abstract class DorraLioRoomDatabase : BaseDatabase(), ClearableDatabase {
    abstract fun walletDao(): WalletDao

    abstract fun transactionDao(): TransactionDao

    abstract fun cacheDao(): CacheDao

    override suspend fun clearAll() {
        this.clearAllTables()
    }

    companion object
}
