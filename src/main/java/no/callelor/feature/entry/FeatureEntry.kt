/*
 * Lets code name the feature component type FeatureEntry.
 */
package no.callelor.feature.entry

typealias FeatureEntry = no.callelor.feature.component.FeatureComponent
