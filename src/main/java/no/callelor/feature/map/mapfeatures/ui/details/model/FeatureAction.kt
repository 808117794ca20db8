/*
 * Names the edit module's map action and read-only form types for the details sheet.
 */
package no.callelor.feature.map.mapfeatures.ui.details.model

typealias FeatureAction = no.callelor.feature.map.mapfeatures.edit.action.MapAction
typealias FeatureField = no.callelor.feature.map.mapfeatures.edit.action.FormReadOnly
