/*
 * Groups the two text column converters that FeltBoksQueries uses for status and type when reading
 * and writing.
 */
package no.callelor.library.feltboks

import no.callelor.library.database.feltboks.types.ConnectionStatus
import no.callelor.library.database.feltboks.types.FeltBoksType
import app.cash.sqldelight.ColumnAdapter

class FeltBoksAdapters(
    val statusAdapter: ColumnAdapter<ConnectionStatus, String>,
    val typeAdapter: ColumnAdapter<FeltBoksType, String>,
)
