package no.callelor.common

// Messages and adapters that the message code calls by a second name.
typealias PBEditConfig = EditConfig
typealias DeviceLoginStart = DeviceLoginStartMessage
typealias RestrictedForm = PBFields
typealias PBFeatureEntry = SlimFeature
typealias PBSection = PBFieldSection
typealias FeatureSection = PBFieldSection
typealias DisplayField = PBDisplayField
typealias ValueList = PBValues
typealias ValidationTranslation = Translation
typealias EmailNotification = MailReceiver
typealias ItemAdapter = PBOverviewMapButton
typealias PBMapSearchValueAdapter = MapSearchValueAdapter
typealias PbSettingsAdapter = SettingsAdapter
