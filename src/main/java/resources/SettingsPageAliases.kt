package resources

import org.jetbrains.compose.resources.StringResource

// The keys of the settings page's organisation groups, read through sharedresources' ResourceKeys
// (the settings builder's one ResourceKeys).
val sharedresources.ResourceKeys.vsysIdDescription: StringResource get() = ResourceKeys.vsysIdDescription
val sharedresources.ResourceKeys.dataProcessorAgreementTitle: StringResource get() = ResourceKeys.dataProcessorAgreementTitle
val sharedresources.ResourceKeys.dataProcessorAgreementDescription: StringResource get() = ResourceKeys.dataProcessorAgreementDescription
val sharedresources.ResourceKeys.sharePositionWithPlannerTitle: StringResource get() = ResourceKeys.sharePositionWithPlannerTitle
val sharedresources.ResourceKeys.sharePositionWithPlannerDescription: StringResource get() = ResourceKeys.sharePositionWithPlannerDescription
val sharedresources.ResourceKeys.settingsTitle: StringResource get() = ResourceKeys.settingsTitle

// The texts the permission rows take from app.resources' Strings, read through this Strings.
fun Strings.notificationDescription(env: app.resources.ResourceEnvironment): StringResource = app.resources.Strings.notificationDescription(env)
fun Strings.subtitle(env: app.resources.ResourceEnvironment): StringResource = app.resources.Strings.subtitle(env)

/** The account rows' locale, read through this KeyLocale. */
val KeyLocale.default: appresources.KeyLocale get() = appresources.KeyLocale.default
