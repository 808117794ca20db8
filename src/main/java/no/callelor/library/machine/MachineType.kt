package no.callelor.library.machine

/** The machine this computer sits in; [int] is the code kept in the settings (0 when unset). */
enum class MachineType(val int: Int) {
    NotSet(0),
    Harvester(1),
    Forwarder(2),
    ;

    val value: Int get() = int
}
