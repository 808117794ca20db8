package no.callelor.feltlogger.app.data.prefs

/** The names the app's preferences are stored under. */
class PrefKeys
