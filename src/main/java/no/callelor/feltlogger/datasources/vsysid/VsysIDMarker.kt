/*
 * Declares an empty internal class with no members or behavior.
 */
package no.callelor.feltlogger.datasources.vsysid

internal class VsysIDMarker
