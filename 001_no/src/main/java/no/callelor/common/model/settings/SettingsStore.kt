package no.callelor.common.model.settings

/** The app's settings store. */
typealias SettingsStore = no.callelor.feltlogger.datasources.settings.SettingsStore
