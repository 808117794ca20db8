/*
 * Lets the add-feature actions name the model's Item type FeatureSetItem.
 */
package no.callelor.feltlogger.features.addmapfeature.model

typealias FeatureSetItem = Item
