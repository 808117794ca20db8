/*
 * Turns a PBVolumeHistory into UI models for one volume history screen: a list grouped by period
 * through buildReport, and a detail page through buildDetail, either for one selected load or for
 * the totals. Both methods resolve string resources through the ResourceProvider, print volumes
 * with the locale-aware formatVolume plus " m³", and take their notice text from the same
 * loadStatusLabel. Produced history shows who created each load. Every other VolumeType shows
 * pickup location and source instead. The table and the legend icon of the detail page are built
 * by the injected ReportBuilder and DetailDataSource.
 */
package no.callelor.feltlogger.features.loaddetail

import app.resources.ResourceEnvironment
import app.resources.StringResources
import resources.Strings
import resources.getForwardedHistoryLogs
import resources.getForwardedHistoryPickup
import resources.getForwardedHistorySource
import resources.getForwardedHistorySourceMap
import resources.getForwardedHistorySourceOther
import resources.getForwardedHistoryStale
import resources.getForwardedHistoryStatus
import resources.getForwardedHistoryStems
import resources.getForwardedHistoryTime
import resources.getForwardedHistoryTotalVolume
import resources.getVolumeHistoryReportCount
import resources.getVolumeHistoryUnknownUser
import resources.getVolumeHistoryUser
import java.text.NumberFormat
import kotlin.math.abs
import no.callelor.common.model.ContentWithFlag
import no.callelor.common.model.ItemContent
import no.callelor.common.model.text.ResourceProvider
import no.callelor.design.components.model.table.TableUi
import no.callelor.design.components.data.detail.DetailDataSource
import no.callelor.feltlogger.features.map.loads.WarningBuilder
import no.callelor.feltlogger.plan.ReportBuilder
import no.callelor.feltlogger.viewmodels.PBVolumeHistory
import no.callelor.feltlogger.viewmodels.VolumeHistoryEntry
import no.callelor.feltlogger.viewmodels.VolumeHistoryPeriod
import no.callelor.feltlogger.viewmodels.VolumeType
import no.callelor.library.feature.common.format.DateFormatter
import org.jetbrains.compose.resources.StringResource as Z

/**
 * Bygger UI-modeller for volumhistorikken, både for forwarded og produced.
 */
class VolumeReportBuilder(
    private val api: ResourceProvider,
    private val durationFormatter: DateFormatter,
    private val mapper: ReportBuilder,
    private val detailMapper: DetailDataSource,
) {

    /**
     * A getter, so ResourceEnvironment.instance is read again on each use instead of being
     * captured when the builder is constructed.
     */
    private val env get() = ResourceEnvironment.instance

    private companion object {
        /**
         * Fixes the order of the list groups. Entries whose period is not in this list still land
         * in byPeriod but never become a group.
         */
        val PERIODS = listOf(
            VolumeHistoryPeriod.VOLUME_HISTORY_PERIOD_THIS_WEEK,
            VolumeHistoryPeriod.VOLUME_HISTORY_PERIOD_LAST_WEEK,
            VolumeHistoryPeriod.VOLUME_HISTORY_PERIOD_TWO_WEEKS_AGO,
            VolumeHistoryPeriod.VOLUME_HISTORY_PERIOD_EARLIER,
        )
    }

    /** Tekstressurser for skjermtypen. */
    private class VolumeTexts(
        val title: Z,
        val empty: Z,
    )

    /**
     * Only VOLUME_TYPE_PRODUCED gets the produced texts; any other type falls through to the
     * forwarded texts.
     */
    private fun textsFor(type: VolumeType): VolumeTexts = when (type) {
        VolumeType.VOLUME_TYPE_PRODUCED -> VolumeTexts(
            title = Strings.getProducedTitle(env),
            empty = Strings.getProducedEmptyMessage(env),
        )
        else -> VolumeTexts(
            title = StringResources.getForwardedLoadHistoryTitle(env),
            empty = StringResources.getForwardedLoadHistoryEmpty(env),
        )
    }

    /** Skjermtittelen for [type]. */
    suspend fun loadTypeTitle(type: VolumeType): String =
        api.resolve(textsFor(type).title)

    /**
     * Listemodell for historikken.
     */
    suspend fun buildReport(
        history: PBVolumeHistory,
        selectedId: String?,
        content: ItemContent?,
        type: VolumeType,
    ): VolumeHistoryUiModel {
        val texts = textsFor(type)
        // Keeps each period's entries in the order of history.entries. Entries without a load are
        // left out here, and that is what makes the later non-null assertion on load hold.
        val byPeriod = mutableMapOf<VolumeHistoryPeriod, MutableList<VolumeHistoryEntry>>()
        history.entries.forEach { e ->
            val l = e.load ?: return@forEach
            byPeriod.getOrPut(l.period) { mutableListOf() }.add(e)
        }

        val title = api.resolve(StringResources.getForwardedLoadTotalReported(env))
        // The resolved text is used as a format pattern and filled with confirmedGroupCount.
        val subtitle = api.resolve(getVolumeHistoryReportCount(env))
            .format(history.confirmedGroupCount)
        // An unavailable history shows a dash instead of the total. Otherwise, for example, 12.5
        // becomes "12.5 m³" in an English locale.
        val valueText = if (!history.vhAvailable) "—"
            else formatVolume(history.vhTotalVolume) + " m³"

        val statusText = loadStatusLabel(history, content)

        val overlapWarning = WarningBuilder.buildWarning(api, history.overlaps)

        val groups = mutableListOf<VolumeHistoryGroup>()
        PERIODS.forEach { p ->
            val ls = byPeriod[p] ?: emptyList()
            // Periods with no entries produce no group, so a history with no loads yields an empty
            // group list.
            if (ls.isEmpty()) return@forEach
            groups.add(
                VolumeHistoryGroup(
                    period = p,
                    title = api.resolve(periodTitle(p)),
                    collapsible = p != VolumeHistoryPeriod.VOLUME_HISTORY_PERIOD_THIS_WEEK,
                    loads = ls.map { lh ->
                        val l = lh.load!!
                        // Produced rows show the creator's name, or the unknown-user text when the
                        // name is blank. Other types show the pickup location name unchanged, even
                        // when blank.
                        val sub = if (type == VolumeType.VOLUME_TYPE_PRODUCED) {
                            lh.createdByName.ifBlank {
                                api.resolve(getVolumeHistoryUnknownUser(env))
                            }
                        } else {
                            l.pickupLocationName
                        }
                        // A row is marked selected only when its id equals selectedId, so a null
                        // selection marks none.
                        VolumeHistoryRow(
                            id = lh.id,
                            primaryText = delaySeconds(l.createdUnix),
                            secondaryText = sub,
                            valueText = formatVolume(l.volume) + " m³",
                            isSelected = (lh.id == selectedId),
                        )
                    },
                )
            )
        }

        // The empty message needs zero entries and an available history, because an unavailable
        // one already gets the unavailable notice. A history holding only entries without a load
        // gets neither groups nor this message.
        val empty = if (history.entries.isEmpty() && history.vhAvailable) {
            api.resolve(texts.empty)
        } else null

        return VolumeHistoryUiModel(
            title,
            subtitle,
            valueText,
            groups,
            empty,
            statusText,
            history.vhAvailable,
            overlapWarning
        )
    }

    /**
     * Detaljmodell for én last, eller for hele historikken når [selectedId] er null.
     * Gir null når den valgte lasten ikke finnes eller historikken ikke er tilgjengelig.
     */
    suspend fun buildDetail(
        history: PBVolumeHistory,
        selectedId: String?,
        content: ItemContent?,
        type: VolumeType,
    ): VolumeHistoryDetailUiModel? {
        // An id that matches no entry ends the whole call with null through the elvis return
        // inside this branch.
        val found: VolumeHistoryEntry? = if (selectedId != null) {
            history.entries.firstOrNull { it.id == selectedId }
                ?: return null
        } else null
        val load = found?.load
        // A matched entry without a load also gives null, so from here on a non-null selectedId
        // means load is set.
        if (selectedId != null && load == null) return null
        // The totals view is built only when the history is available.
        if (selectedId == null && !history.vhAvailable) return null

        // A selected load uses its own table and legend, and the totals view uses the history's.
        val table = if (found != null) found.dataTable else history.totalsTable
        val legend = if (found != null) found.volumeLegend else history.totalVolumeLegend
        // Falls back to the history total only when nothing is selected, because a selected id
        // without a load returned earlier.
        val volume = load?.volume ?: history.vhTotalVolume

        val facts = mutableListOf<Pair<String,String>>()
        facts.add(api.resolve(getForwardedHistoryTotalVolume(env)) to (formatVolume(volume) + " m³"))
        if (found != null && load != null) {
            // Unlike delaySeconds, formatTimestamp gets the raw value without multiplying by 1000.
            // A value of zero or below shows the unknown-date text.
            val time = if (load.createdUnix > 0)
                durationFormatter.formatTimestamp(load.createdUnix)
            else api.resolve(StringResources.getForwardedHistoryUnknownDate(env))
            facts.add(api.resolve(getForwardedHistoryTime(env)) to time)
            if (type == VolumeType.VOLUME_TYPE_PRODUCED) {
                val user = found.createdByName.ifBlank {
                    api.resolve(getVolumeHistoryUnknownUser(env))
                }
                facts.add(api.resolve(getVolumeHistoryUser(env)) to user)
            } else {
                // The source reads as map when the entry has stem counts, and as other otherwise.
                val sourceKey = if (found.hasStemCounts) getForwardedHistorySourceMap(env)
                    else getForwardedHistorySourceOther(env)
                facts.add(api.resolve(getForwardedHistorySource(env)) to api.resolve(sourceKey))
                val pickupText = load.pickupLocationName
                    .ifBlank { "—" }
                facts.add(api.resolve(getForwardedHistoryPickup(env)) to pickupText)
            }
            if (found.hasStemCounts) {
                facts.add(api.resolve(getForwardedHistoryStems(env)) to load.numStems.toString())
                facts.add(api.resolve(getForwardedHistoryLogs(env)) to load.numLogs.toString())
                // Ved likt volum og status «sent» eller «carried» utelates VH-radene.
                val sameVolume = !(abs(load.volume - load.vhReportedVolume) > 1e-6)
                // Only the exact lowercase strings "sent" and "carried" count. The VH volume and
                // status rows are hidden only when both tests hold, so 10.0 against 9.5 with
                // "sent" still shows them.
                val statusBreaks = listOf("sent", "carried").contains(load.vhStatus)
                if (!(sameVolume && statusBreaks)) {
                    facts.add(api.resolve(StringResources.getForwardedHistoryVhVolume(env))
                        to (formatVolume(load.vhReportedVolume) + " m³"))
                    facts.add(api.resolve(getForwardedHistoryStatus(env)) to api.resolve(vhStatusLabel(load.vhStatus)))
                }
            }
        }

        // Tittel for detaljsiden.
        val detailTitle = if (load != null)
            // A selected load is titled with its formatted creation time, and the totals view with
            // the total-reported text.
            delaySeconds(load.createdUnix)
        else
            api.resolve(StringResources.getForwardedLoadTotalReported(env))

        // Legenden.
        val legendTitle = legend?.title ?: ""
        // Without a legend the title is an empty string and the icon is null.
        val legendIcon = if (legend != null)
            detailMapper.docType(legend.docTypeId) else null

        // Volumtabellen; uten tabell brukes en tom.
        val detail = if (table != null) mapper.buildReport(table) else TableUi("", null, emptyList())

        // The same notice logic as the list, so both screens agree on unavailable, updating or
        // stale.
        val statusText = loadStatusLabel(history, content)

        // facts keeps insertion order: total volume first, then time, then user or source and
        // pickup, then stems, logs and the optional VH rows.
        return VolumeHistoryDetailUiModel(
            title = detailTitle,
            facts = facts,
            table = detail,
            legend = legendTitle,
            legendIcon = legendIcon,
            notice = statusText
        )
    }

    /**
     * Any period other than the three named ones, including values outside PERIODS, gets the
     * earlier text.
     */
    private fun periodTitle(p: VolumeHistoryPeriod): Z = when (p) {
        VolumeHistoryPeriod.VOLUME_HISTORY_PERIOD_THIS_WEEK -> StringResources.getForwardedLoadThisWeek(env)
        VolumeHistoryPeriod.VOLUME_HISTORY_PERIOD_LAST_WEEK -> StringResources.getForwardedLoadLastWeek(env)
        VolumeHistoryPeriod.VOLUME_HISTORY_PERIOD_TWO_WEEKS_AGO ->
            StringResources.getForwardedLoadTwoWeeksAgo(env)
        else ->
            StringResources.getForwardedLoadEarlier(env)
    }

    /**
     * Any status not listed, including an empty string or another casing, shows the waiting label.
     */
    private fun vhStatusLabel(status: String): Z =
        when (status) {
            "manual" -> StringResources.getForwardedLoadVhStatusManual(env)
            "sent" -> StringResources.getForwardedLoadVhStatusSent(env)
            "retry" -> StringResources.getForwardedLoadVhStatusRetry(env)
            "carried" -> StringResources.getForwardedLoadVhStatusCarried(env)
            "notQueued" -> StringResources.getForwardedLoadVhStatusNotQueued(env)
            else -> StringResources.getForwardedLoadVhStatusWaiting(env)
        }

    /**
     * Builds a new formatter for api.locale on each call: at most two decimals, with no trailing
     * zeros. For example, 3.456 becomes "3.46" and 3.0 becomes "3" in an English locale.
     */
    private fun formatVolume(d: Double): String {
        val fmt = NumberFormat.getNumberInstance(api.locale)
        fmt.maximumFractionDigits = 2
        fmt.minimumFractionDigits = 0
        return fmt.format(d)
    }

    /**
     * toLong cuts off anything below a millisecond, so 12.3456 becomes 12345 before it is
     * formatted.
     */
    private suspend fun delaySeconds(ts: Double): String {
        // Tidsstempelet ganges med 1000 før formatering; 0 eller mindre gir teksten for ukjent dato.
        return if (ts > 0) durationFormatter.format((ts * 1000.0).toLong())
        else api.resolve(StringResources.getForwardedHistoryUnknownDate(env))
    }

    /**
     * Statusmelding for historikken: utilgjengelig, oppdateres eller utdatert,
     * eller null når det ikke er noe å melde.
     */
    private suspend fun loadStatusLabel(
        history: PBVolumeHistory,
        content: ItemContent?,
    ): String? {
        // Unavailability is checked first and wins over any flag state in content.
        if (!history.vhAvailable)
            return api.resolve(StringResources.getForwardedHistoryUnavailable(env))
        // Flagged content reads as updating and unflagged content as stale. Null or any other
        // content type gives no notice.
        if (content is ContentWithFlag<*>)
            return if (content.isFlagged) api.resolve(StringResources.getForwardedHistoryUpdating(env))
            else api.resolve(getForwardedHistoryStale(env))
        return null
    }

}
