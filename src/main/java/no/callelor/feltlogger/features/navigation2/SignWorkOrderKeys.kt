package no.callelor.feltlogger.features.navigation2

/** The work order's customer, to change it. */
data object ChangeCustomerKey : NavScreenConfig

/** The work order's start time, to change it. */
data object ChangeWorkStartTimeKey : NavScreenConfig

/** The search for the work order's equipment. */
data object SearchEquipmentKey : NavScreenConfig

/** How the work order's signature is handled. */
data object PrivacyPolicyKey : NavScreenConfig
