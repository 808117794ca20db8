package no.callelor.library.connection

import java.net.InetAddress

/**
 * The machine the files come from. On the desktop the app runs on the machine's own computer, so
 * the machine is named by the computer's host name.
 */
class MachineConnection {
    val hostname: String by lazy { runCatching { InetAddress.getLocalHost().hostName }.getOrDefault("") }
    val ssid: String get() = hostname
}
