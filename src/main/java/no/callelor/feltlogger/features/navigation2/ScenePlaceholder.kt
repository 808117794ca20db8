/*
 * Empty class with no members, state or behaviour of its own.
 */
package no.callelor.feltlogger.features.navigation2

class ScenePlaceholder
