package no.callelor.common.platform

/** Whether the app runs on iOS; the desktop app never does, so texts meant for iOS stay hidden. */
fun isIos(): Boolean = System.getProperty("os.name").orEmpty().startsWith("iOS", ignoreCase = true)
