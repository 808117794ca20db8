/*
 * Makes the edit module's DismissEdit available under the identify edit package.
 */
package no.callelor.feature.map.mapfeatures.identify.edit.model

typealias DismissEdit = no.callelor.feature.map.mapfeatures.edit.action.DismissEdit
