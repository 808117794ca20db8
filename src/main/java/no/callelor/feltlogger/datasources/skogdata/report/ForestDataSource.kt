package no.callelor.feltlogger.datasources.skogdata.report

import no.callelor.common.EgenkontrollCollection

/** What the lookup of an order's deviation (self-inspection) report gave. */
sealed interface SkogDataReport

/** The lookup failed. */
object SkogDataEmpty : SkogDataReport

/** The order has no such report. */
object SkogDataNone : SkogDataReport

/** The report's collection and feature. */
data class ForestLeaf(val collection: EgenkontrollCollection) : SkogDataReport

/** An order's deviation reports: [primary] of the harvester, [secondary] of the forwarder. */
data class ForestDataSource(val primary: SkogDataReport, val secondary: SkogDataReport)
