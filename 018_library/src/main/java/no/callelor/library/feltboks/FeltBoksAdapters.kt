package no.callelor.library.feltboks

import no.callelor.library.database.feltboks.types.ConnectionStatus
import no.callelor.library.database.feltboks.types.FeltBoksType

/**
 * These convert status and type to and from their stored string form.
 */
class FeltBoksAdapters(
    val statusAdapter: b.a.a.b_2<ConnectionStatus, String>,
    val typeAdapter: b.a.a.b_2<FeltBoksType, String>,
)
