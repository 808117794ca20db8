/*
 * Counts from one user data reset; deletedFiles and preservedFiles just return the two constructor
 * values.
 */
package no.callelor.feltlogger.datasources.settings

internal data class ResetResult(val deletedCount: Int, val preservedCount: Int) {
    val deletedFiles: Int get() = deletedCount
    val preservedFiles: Int get() = preservedCount
}
