package no.callelor.feltlogger.features.settings.settings.items

// The settings page's rows under the names the calibration builder gives them.
typealias DividerItem = no.callelor.feltlogger.features.settings.settings.model.DividerItem
typealias MachineFilesSetting = no.callelor.feltlogger.features.settings.settings.model.MachineFilesSetting
typealias SettingsDraft = no.callelor.feltlogger.features.settings.settings.model.SettingsDraft
typealias SettingsEntry = no.callelor.feltlogger.features.settings.settings.model.SettingsEntry
