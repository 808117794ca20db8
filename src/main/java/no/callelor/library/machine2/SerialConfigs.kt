package no.callelor.library.machine2

/** No serial GNSS port and baud are set. */
object SerialConfigs : SettingsBase()
