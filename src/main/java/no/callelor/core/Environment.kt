package no.callelor.core

import no.callelor.common.Logger

/**
 * Prepares the process before the app starts: an uncaught exception in any thread is logged;
 * Compose dialogs and popups get windows of their own, so the map's Swing panel can't cover them;
 * AWT's file dialogs load GTK 3, the one the JavaFX document viewer needs too.
 */
fun setUpEnvironment() {
    System.setProperty("compose.layers.type", "WINDOW")
    System.setProperty("jdk.gtk.version", "3")
    Thread.setDefaultUncaughtExceptionHandler { thread, e -> Logger.error("Uncaught", "Exception in thread ${thread.name}", e) }
}
