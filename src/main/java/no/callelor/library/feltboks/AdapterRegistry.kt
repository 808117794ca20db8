/*
 * Holds the shared column adapters that map the connection status and box type enums to and from
 * strings stored in the database.
 */
package no.callelor.library.feltboks

import app.cash.sqldelight.ColumnAdapter
import no.callelor.library.database.feltboks.types.ConnectionStatus
import no.callelor.library.database.feltboks.types.FeltBoksType

val statusAdapter: ColumnAdapter<ConnectionStatus, String> = StatusAdapter()

val kindAdapter: ColumnAdapter<FeltBoksType, String> = KindAdapter()
