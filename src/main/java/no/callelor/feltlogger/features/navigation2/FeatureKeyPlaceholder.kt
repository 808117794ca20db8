/*
 * Declares an empty class with no members, state or behavior.
 */
package no.callelor.feltlogger.features.navigation2

class FeatureKeyPlaceholder
