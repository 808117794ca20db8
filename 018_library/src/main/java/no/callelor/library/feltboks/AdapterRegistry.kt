package no.callelor.library.feltboks

import no.callelor.library.machine.feltboks.model.ConnectionStatus
import no.callelor.library.machine.feltboks.model.FeltBoksType

/**
 * Neither adapter holds state, so one shared instance of each is enough.
 */
val statusAdapter: b.a.a.b_2<ConnectionStatus, String> = StatusAdapter()

val kindAdapter: b.a.a.b_2<FeltBoksType, String> = KindAdapter()
