package no.callelor.library.feltboks

import no.callelor.library.machine.feltboks.model.ConnectionStatus

class StatusAdapter : b.a.a.b_2<ConnectionStatus, String> {

    override fun b(status: ConnectionStatus): String {
        return status.value
    }

    /**
     * A stored string that matches no constant reads back as UNKNOWN rather than throwing. If two
     * constants share a value, the first declared wins.
     */
    override fun a(databaseValue: String): ConnectionStatus {
        return ConnectionStatus.values().find {
            it.value == databaseValue
        } ?: ConnectionStatus.UNKNOWN
    }
}
