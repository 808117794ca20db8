package no.callelor.common.model.settings

/** The app's settings store. */
typealias SettingsStore = no.callelor.feltlogger.features.settings.settings.SettingsRepository
