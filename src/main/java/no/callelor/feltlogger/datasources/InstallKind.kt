package no.callelor.feltlogger.datasources

/** How the running app was installed, as the native core is told it. */
enum class InstallKind {
    LAUNCHER,
    DEV,
    CONVEYOR;

    fun typeName(): String = name.lowercase()
}
