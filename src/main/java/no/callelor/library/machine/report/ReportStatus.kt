/*
 * The sealed base of the states a report can be in.
 */
package no.callelor.library.machine.report

sealed class ReportStatus
