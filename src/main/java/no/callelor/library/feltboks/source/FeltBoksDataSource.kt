/*
 * Wraps the FeltBoks queries and runs each one-shot read or write on the IO dispatcher. A flow
 * that watches the query for all FeltBokses feeds a derived connection state flow. Construction
 * launches a status reset that nothing awaits, so reads issued right after it may still see
 * earlier statuses.
 */
package no.callelor.library.feltboks.source

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.db.QueryResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.callelor.common.Logger
import no.callelor.library.feltboks.FeltBoks
import no.callelor.library.feltboks.FeltBoksQueries
import no.callelor.library.database.feltboks.types.ConnectionStatus

class FeltBoksDataSource(private val store: FeltBoksQueries) {
    private val tag = "FeltBoksDataSource"

    /**
     * Re-runs getFeltBokses on IO and emits a fresh list each time SQLDelight notifies this query
     * of a table change.
     */
    private val feltBoksFlow: Flow<List<FeltBoks>> =
        store.getFeltBokses().asFlow().mapToList(Dispatchers.IO)

    // Emits the ssid of the first connected FeltBoks, or Disconnected when none is connected.
    private val connectionFlow: Flow<ConnectionState> = feltBoksFlow
        .map { feltBoksList ->
            val ssid = feltBoksList.firstOrNull { feltBoks ->
                feltBoks.status == ConnectionStatus.CONNECTED
            }?.ssid
            // Example: a list where only the second row is CONNECTED with ssid "b1" gives
            // Connected("b1"), and an empty list gives Disconnected.
            if (ssid == null) Disconnected else Connected(ssid)
        }

    init {
        // Marks every FeltBoks as disconnected when the data source is created.
        GlobalScope.launch {
            // GlobalScope keeps the reset running after this instance goes away, and nothing
            // cancels or awaits it.
            withContext(Dispatchers.IO) {
                Logger.log(tag, "Disconnect all")
                store.updateStatus(ConnectionStatus.DISCONNECTED, "")
            }
        }
    }

    suspend fun remove(): QueryResult<Long> =
        withContext(Dispatchers.IO) { store.deleteAllFromFelLoggUser() }

    /**
     * Returns null when no row matches the ssid, and executeAsOneOrNull throws if more than one
     * row matches.
     */
    suspend fun fetchFeltBoks(ssid: String): FeltBoks? =
        withContext(Dispatchers.IO) { store.getFeltBoksBySsid(ssid).executeAsOneOrNull() }

    suspend fun fetchFeltBoksList(): List<FeltBoks> =
        withContext(Dispatchers.IO) { store.getFeltBokses().executeAsList() }

    suspend fun saveFeltBoks(feltBoks: FeltBoks): QueryResult<Long> =
        withContext(Dispatchers.IO) {
            Logger.log(tag, "FeltBoks save: $feltBoks")
            store.insert(feltBoks)
        }
}
