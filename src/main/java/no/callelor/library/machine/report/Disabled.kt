/*
 * A single, stateless ReportStatus value that is compared by identity.
 */
package no.callelor.library.machine.report

object Disabled : ReportStatus()
