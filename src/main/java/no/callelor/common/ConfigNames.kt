package no.callelor.common

// The configuration messages stand under their Config-prefixed names; the config model also calls
// them by the short names of their place in the configuration.
typealias ActivatedEnvironmentCheckEmails = ConfigActivatedEnvironmentCheckEmails
typealias AlarmZone = ConfigProximityAlarm
typealias ControlCountRules = ConfigControlCountRules
typealias CreateFeatureFromIdentify = ConfigCreateFeatureFromIdentify
typealias CustomConfig = ConfigCustomConfig
typealias CustomConfigObjects = ConfigObjects
typealias DefaultOrder = ConfigDefaultOrder
typealias DoneWorkFromCount = ConfigDoneWorkFromCountsConfig
typealias DoneWorkReport = ConfigDoneWorkReportConfig
typealias EnvironmentClearedEmails = ConfigEmail
typealias FeatureSwitch = ConfigFeatureSwitch
typealias GenericReports = ConfigGenericReports
typealias IssuingInstruction = ConfigIssuingInstruction
typealias Layer = ConfigMapLayer
typealias NewFeatureCopyOperation = ConfigNewFeatureCopyOperation
typealias NewFeatureDefault = ConfigNewFeatureDefaults
typealias NewFeatureFromStand = ConfigNewFeatureFromStand
typealias SearchItem = ConfigSearch
typealias Section = ConfigSection
typealias ServerQuery = ConfigServerQuery
typealias SourceSlot = ConfigFeatureProjectionSourceSlot
typealias Sync = ConfigSync
