package model

// The names MapBridge gives the feature and export messages.

/** A feature of a collection as the native core gives it. */
typealias Feature = no.callelor.common.FeatureRecord

typealias ExportServiceOrderResponse = serviceorder.ExportServiceOrderResponse
