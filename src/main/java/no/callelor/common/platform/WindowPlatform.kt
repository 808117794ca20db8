package no.callelor.common.platform

/** How the main window behaves in fullscreen on this operating system. */
object WindowPlatform {
    /** macOS hides the title bar of a fullscreen window itself; elsewhere the window goes undecorated. */
    fun hidesTitleBarInFullscreen(): Boolean = !System.getProperty("os.name").orEmpty().startsWith("Mac", ignoreCase = true)

    /** AWT cannot change the decoration of a shown window, so it is made again when that changes. */
    fun recreatesWindowOnFullscreenChange(): Boolean = hidesTitleBarInFullscreen()
}
