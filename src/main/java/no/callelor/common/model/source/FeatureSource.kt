package no.callelor.common.model.source

/** Where the position on the map comes from: this device or the FeltBoks machine's GNSS. */
enum class FeatureSource { Device, FeltBoksMachine }
