/*
 * Keeps map settings and the map feature history in SQLite through SQLDelight. When built,
 * SettingsStore creates both tables if they are missing and hands out a single MapQueries. Each
 * query reads rows into the data classes and listens on its table. setValue writes a setting and
 * then notifies map_setting's listeners, so live baseLayers and getValue queries run again.
 */
package no.callelor.database.map.settings

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/** A stored map setting: an operation layer's opacity, or a named value. */
data class OperationLayerSetting(val id: String, val value: Double)

/** A map feature the user has looked at, newest [time] (epoch ms) first. */
data class MapFeatureHistoryItem(val id: String, val title: String, val time: Long)

/** The map settings database: settings by id and the feature history. */
class SettingsStore(driver: SqlDriver) {
    private val queries = MapQueries(driver)

    /**
     * The tables exist before any query runs. IF NOT EXISTS leaves an existing database and its
     * rows untouched.
     */
    init {
        driver.execute(null, "CREATE TABLE IF NOT EXISTS map_setting (id TEXT NOT NULL PRIMARY KEY, value REAL NOT NULL)", 0)
        driver.execute(null, "CREATE TABLE IF NOT EXISTS map_feature_history (id TEXT NOT NULL PRIMARY KEY, title TEXT NOT NULL, time INTEGER NOT NULL)", 0)
    }

    fun mapQueries(): MapQueries = queries
}

class MapQueries(driver: SqlDriver) : TransacterImpl(driver) {

    /**
     * Every stored setting, in no set order. It runs again whenever setValue notifies map_setting.
     */
    fun baseLayers(): Query<OperationLayerSetting> =
        Query(SETTINGS, arrayOf("map_setting"), driver, "MapSettings.sq", "baseLayers", "SELECT id, value FROM map_setting", ::setting)

    /**
     * Rows for one id: at most one, because id is the primary key, and none when the id was never
     * set.
     */
    fun getValue(id: String): Query<OperationLayerSetting> = ValueQuery(id, ::setting)

    /**
     * Newest first by time. The !! reads rely on the columns being NOT NULL.
     */
    fun mapFeatureHistory(): Query<MapFeatureHistoryItem> =
        Query(HISTORY, arrayOf("map_feature_history"), driver, "MapSettings.sq", "mapFeatureHistory",
            "SELECT id, title, time FROM map_feature_history ORDER BY time DESC") { cursor ->
            MapFeatureHistoryItem(cursor.getString(0)!!, cursor.getString(1)!!, cursor.getLong(2)!!)
        }

    /**
     * INSERT OR REPLACE overwrites any row with the same id, so each id keeps only its last value.
     * Listeners of map_setting are told only after the write has run.
     */
    fun setValue(id: String, value: Double): QueryResult<Long> =
        driver.execute(null, "INSERT OR REPLACE INTO map_setting (id, value) VALUES (?, ?)", 2) {
            bindString(0, id)
            bindDouble(1, value)
        }.also { notifyQueries(SETTINGS) { emit -> emit("map_setting") } }

    /** Stores [value] (a number as text) under [id]; the result is the number of rows written. */
    fun longValue(id: String, value: String): QueryResult<Long> = setValue(id, value.toDouble())

    /**
     * Column 0 is id and column 1 is value, matching the SELECT order in baseLayers and
     * ValueQuery.
     */
    private fun setting(cursor: SqlCursor) = OperationLayerSetting(cursor.getString(0)!!, cursor.getDouble(1)!!)

    /**
     * Binds the id into its SQL. It listens on the whole map_setting table, so a write to any id
     * makes it run again.
     */
    private inner class ValueQuery<T : Any>(private val id: String, mapper: (SqlCursor) -> T) : Query<T>(mapper) {
        override fun addListener(listener: Listener) = driver.addListener("map_setting", listener = listener)

        override fun removeListener(listener: Listener) = driver.removeListener("map_setting", listener = listener)

        // SETTINGS + 1 gives this SQL its own statement identifier, apart from the one baseLayers
        // uses.
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(SETTINGS + 1, "SELECT id, value FROM map_setting WHERE id = ?", mapper, 1) {
                bindString(0, id)
            }
    }

    /**
     * Statement identifiers; each distinct SQL text needs one of its own.
     */
    private companion object {
        const val SETTINGS = 1_450_001
        const val HISTORY = 1_450_101
    }
}
