/*
 * Turns one key-figures detail record into display-ready parts for a detail screen: trend figures,
 * a line chart comparing produced and forwarded series, a bar chart, title and subtitle text
 * values, a linked figure and a summary. loadDetails is the entry point and calls each private
 * loader in turn. Each loader wraps its part in Outcome.Data, Outcome.Empty or
 * Outcome.Unavailable, and the Unavailable case carries a localized message from the string
 * repository. The line-chart path reads epoch-second doubles as Instants, places points by whole
 * days from the chart start, and pads both axis ranges.
 */
package no.callelor.feltlogger.features.job.keyfiguresdetail.mapping

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToLong
import kotlin.time.Instant

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.until

import loggerstrings.LoggerStrings
import loggerstrings.forwardedSeriesLabel
import loggerstrings.keyFiguresSummaryLabel
import loggerstrings.producedSeriesLabel
import sharedstrings.SharedStrings
import sharedstrings.dataMissing
import sharedstrings.keyFigureDetailsText
import sharedstrings.keyFiguresText
import sharedstrings.subtitleValuesMissing
import sharedstrings.titleValuesMissing

import no.callelor.common.model.strings.StringRepository
import no.callelor.common.stats.BarChartDto
import no.callelor.common.stats.ChartSeriesDto
import no.callelor.common.stats.KeyFigure
import no.callelor.feltlogger.data.ChartDto
import no.callelor.feltlogger.data.KeyFiguresDetailDto
import no.callelor.feltlogger.data.SummaryDto
import no.callelor.feltlogger.data.TextValueDto
import no.callelor.feltlogger.data.TextValuesDto
import no.callelor.feltlogger.data.TrendDto
import no.callelor.feltlogger.features.navigation.action.LinkAction
import no.callelor.feltlogger.features.navigation.action.MultiTargetAction
import no.callelor.feltlogger.features.navigation.action.SingleTargetAction
import no.callelor.ui.shared.documents.types.DocTypeMapper
import no.callelor.ui.shared.widgets.ColorMapper
import no.callelor.ui.shared.widgets.charts.bar.model.ChartData
import no.callelor.ui.shared.widgets.charts.bar.model.SeriesValue
import no.callelor.ui.shared.widgets.charts.line.model.ChartLabel
import no.callelor.ui.shared.widgets.charts.line.model.ChartPoint
import no.callelor.ui.shared.widgets.charts.line.model.ChartRange
import no.callelor.ui.shared.widgets.charts.line.model.ChartSeries
import no.callelor.ui.shared.widgets.charts.line.model.ChartSeriesType
import no.callelor.ui.shared.widgets.charts.line.model.DateLabel
import no.callelor.ui.shared.widgets.charts.line.model.LineChartData
import no.callelor.ui.shared.widgets.charts.line.model.NumberLabel

/**
 * Keeps no state beyond the string repository and the two mappers, which resolve document types
 * and colors for figures and bars.
 */
class KeyFiguresLoader(
    private val repository: StringRepository,
    private val localStore: DocTypeMapper,
    private val converter: ColorMapper
) {

    suspend fun loadDetails(
        row: KeyFiguresDetailDto,
        showProduced: Boolean,
        showForwarded: Boolean
    ): KeyFiguresDetails {
        // showProduced reaches only the trend, where it is stored in TrendResult. Every other
        // loader receives showForwarded as its showAll flag.
        val trendResult = loadTrend(row.trend, showProduced)
        val chartResult = loadChart(row.chart, showForwarded)
        val barChart = row.barChart
        // A missing bar chart gives Empty, never Unavailable. The chart inside a present bar chart
        // may still be null, in which case BarChartResult wraps null.
        val barChartResult = if (barChart != null) {
            Outcome.Data(barChart.id, BarChartResult(toChartSeries(barChart.chart)))
        } else {
            Outcome.Empty
        }
        val textResult = loadSubtitle(row.subtitleValues, showForwarded)
        val titleResult = loadTitle(row.titleValues, showForwarded)
        val figureLink = row.figure
        val figure = figureLink?.figure
        val link = figureLink?.link
        // The figure needs both its figure and its link; if either is absent the whole part is
        // Empty.
        val figureResult = if (figure != null && link != null) {
            Outcome.Data(
                null,
                toFigure(figure, NavigateAction(LinkAction(link.targetId, link.targetType)))
            )
        } else {
            Outcome.Empty
        }
        val summary = loadSummary(row.summary, showForwarded)

        return KeyFiguresDetails(
            showForwarded,
            trendResult,
            chartResult,
            barChartResult,
            textResult,
            titleResult,
            figureResult,
            summary
        )
    }

    /**
     * A null summary gives Empty regardless of showAll. Otherwise the summary name becomes the
     * Data key.
     */
    private suspend fun loadSummary(summary: SummaryDto?, showAll: Boolean = false): Outcome<SummaryResult> {
        summary ?: return Outcome.Empty
        val name = summary.name
        val description = summary.description
        val unit = summary.unit

        val companyLabelResult = repository.getString(LoggerStrings.keyFiguresSummaryLabel)
        // With exactly one target id, navigation goes straight to it. With more ids it carries
        // them all only when showAll is set, and otherwise it is a MultiTargetAction with no ids.
        // When targetIds is empty the action is built but then replaced by null below.
        val navAction = NavigateAction(
            when {
                summary.targetIds.size == 1 -> SingleTargetAction(summary.targetIds.first())
                showAll -> MultiTargetAction(summary.targetIds)
                else -> MultiTargetAction()
            }
        )
        return Outcome.Data(
            name,
            SummaryResult(
                description,
                unit,
                companyLabelResult,
                if (summary.targetIds.isNotEmpty()) navAction else null
            )
        )
    }

    /**
     * A missing title gives an Unavailable message when showAll is false and Empty when it is
     * true. loadSubtitle follows the same rule with its own message.
     */
    private suspend fun loadTitle(textValues: TextValuesDto?, showAll: Boolean = false): Outcome<TextResult> {
        return if (textValues != null) {
            Outcome.Data(textValues.id, TextResult(toItems(textValues.values)))
        } else {
            if (!showAll) {
                val text = repository.getString(SharedStrings.titleValuesMissing)
                Outcome.Unavailable(text)
            } else {
                Outcome.Empty
            }
        }
    }

    private suspend fun loadSubtitle(
        textValues: TextValuesDto?,
        showAll: Boolean = false
    ): Outcome<TextResult> {
        return if (textValues != null) {
            Outcome.Data(textValues.id, TextResult(toItems(textValues.values)))
        } else {
            if (!showAll) {
                val text = repository.getString(SharedStrings.subtitleValuesMissing)
                Outcome.Unavailable(text)
            } else {
                Outcome.Empty
            }
        }
    }

    /**
     * Unlike the other loaders, a missing trend is always Unavailable, whatever showAll is. The
     * six numbered figures are required when a trend is present. The two optional figures become
     * null when absent.
     */
    private suspend fun loadTrend(trend: TrendDto?, showAll: Boolean = false): Outcome<TrendResult> {
        return if (trend != null) {
            val xNormal = toFigure(trend.firstFigure!!, null)
            val yNormal = toFigure(trend.secondFigure!!, null)
            val y2Normal = toFigure(trend.thirdFigure!!, null)
            val x2Normal = toFigure(trend.fourthFigure!!, null)
            val x3Normal = trend.optionalFirstFigure?.let { toFigure(it, null) }
            val y3Normal = trend.optionalSecondFigure?.let { toFigure(it, null) }
            val xTextual = toFigure(trend.fifthFigure!!, null)
            val textualText = toFigure(trend.sixthFigure!!, null)
            Outcome.Data(
                null,
                TrendResult(
                    showAll,
                    xNormal,
                    yNormal,
                    y2Normal,
                    x2Normal,
                    x3Normal,
                    y3Normal,
                    xTextual,
                    textualText
                )
            )
        } else {
            val text = repository.getString(SharedStrings.dataMissing)
            Outcome.Unavailable(text)
        }
    }

    /**
     * A present chart always yields Data, even when loadComparison returns null and there is
     * nothing to draw.
     */
    private suspend fun loadChart(chart: ChartDto?, showAll: Boolean = false): Outcome<ChartResult> {
        if (chart != null) {
            val producedChart = chart.produced
            val forwardedChart = chart.forwarded
            return Outcome.Data(null, ChartResult(loadComparison(producedChart, forwardedChart)))
        } else {
            return if (!showAll) {
                val text = repository.getString(SharedStrings.dataMissing)
                Outcome.Unavailable(text)
            } else {
                Outcome.Empty
            }
        }
    }

    /**
     * Returns null when both series are absent, when the date span has zero length, or when the
     * value range is flat. In every other case both axes are sized from a single reference series.
     */
    private suspend fun loadComparison(
        producedChart: ChartSeriesDto?,
        forwardedChart: ChartSeriesDto?
    ): LineChartData? {
        if (producedChart == null && forwardedChart == null) {
            return null
        }
        // Date and value ranges are taken from the produced series when there is one.
        val chart = producedChart ?: forwardedChart!!
        val startDate = chart.dateRange!!.start.toInstant()
        val endDate = chart.dateRange!!.end.toInstant()
        // Equal start and end instants would give a zero-day x range, so no chart is built.
        if (startDate == endDate) {
            return null
        }
        val startingDay = 0
        // For a thirty-day range, endingDay is 30.
        val endingDay = startDate.daysAfterStart(endDate)
        val minValue = chart.valueRange!!.start.toFloat()
        val maxValue = chart.valueRange!!.end.toFloat()
        if (minValue == maxValue) {
            return null
        }

        // Both series share startDate from the reference chart, so their x positions line up on
        // one axis.
        val produced = producedChart?.let {
            loadSeries(
                chart = it,
                type = ChartSeriesType.Produced,
                startDate = startDate,
                label = repository.getString(LoggerStrings.producedSeriesLabel)
            )
        }
        val forwarded: ChartSeries? = forwardedChart?.let {
            loadSeries(
                chart = it,
                type = ChartSeriesType.Forwarded,
                startDate = startDate,
                label = repository.getString(LoggerStrings.forwardedSeriesLabel)
            )
        }
        // Labels include a two-digit year only when the range crosses a calendar year in the
        // device time zone.
        val showYearInLabels =
            startDate.toLocalDateTime(TimeZone.currentSystemDefault()).year !=
                endDate.toLocalDateTime(TimeZone.currentSystemDefault()).year
        // Worked example: with endingDay 30, padding is 3 and the x range becomes -3 to 33. With
        // values -20 to 50, extra is 5 and the y range becomes -25 to 55.
        val padding = endingDay * 0.1F
        val extra = max(abs(minValue), abs(maxValue)) * 0.1F
        val series = listOfNotNull(produced, forwarded)
        val xAxisLabel = ChartLabel(
            DateLabel(
                chart.dateRange!!.start.toInstant(),
                repository.locale,
                if (showYearInLabels) "d. MMM yy" else "d. MMM"
            ),
            ChartRange(startingDay - padding, endingDay + padding)
        )
        val yAxisLabel = ChartLabel(
            NumberLabel,
            ChartRange(
                if (minValue == 0.0F) minValue else minValue - extra,
                maxValue + extra
            )
        )
        return LineChartData(series, yAxisLabel, xAxisLabel)
    }

    /**
     * Builds one series with the given type and localized label. Point order follows the source
     * list unchanged.
     */
    private fun loadSeries(
        chart: ChartSeriesDto,
        type: ChartSeriesType,
        startDate: Instant,
        label: String
    ): ChartSeries {
        val points = chart
            .points
            .map {
                // x is the number of days from the shared chart start, not from this series' own
                // first point. valueText travels with the point for display.
                ChartPoint(
                    startDate.daysAfterStart(it.time.toInstant()),
                    it.value.toFloat(),
                    it.valueText
                )
            }

        return ChartSeries(points, type, label)
    }

    private fun toFigure(figure: KeyFigure, action: DetailAction?): KeyFiguresDetailFigure {
        val title = figure.title
        val unit = figure.unit
        // An empty value label falls back to the title, so a figure always shows some label.
        val valueLabel = figure.valueLabel.ifEmpty { figure.title }
        val docType = localStore.fromValue(figure.docType)
        val color = converter.toColor(figure.color)
        return KeyFiguresDetailFigure(title, valueLabel, unit, docType, color, action)
    }

    private fun toItems(list: List<TextValueDto>): List<KeyFiguresDetailTextValue> {
        return list.map {
            KeyFiguresDetailTextValue(it.title, it.valueLabel, it.description, it.value)
        }
    }

    /**
     * Each bar keeps its label and amount as a float, and its color is resolved through the color
     * mapper. The showValues flag is passed through unchanged.
     */
    private fun toChartSeries(barChart: BarChartDto?): ChartData? {
        if (barChart == null) {
            return null
        }
        return ChartData(barChart.bars.map {
            SeriesValue(
                it.label,
                it.amount.toFloat(),
                converter.toColor(it.color)
            )
        }, barChart.showValues)
    }

    // Chart x positions are whole days counted from the first date.
    private fun Instant.daysAfterStart(other: Instant): Long {
        // until counts only complete days in the system time zone, so a partial day is dropped;
        // for example, thirty-six hours after the start gives 1.
        return this.until(other, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
    }

    /**
     * The receiver is read as seconds since the epoch and rounded to the nearest millisecond, so
     * 1.5 becomes 1500 ms.
     */
    private fun Double.toInstant(): Instant {
        return Instant
            .fromEpochMilliseconds((this * 1000).roundToLong())
    }

    /**
     * Fetches a localized heading string directly from the repository, with no dependency on the
     * detail data.
     */
    suspend fun fetchKeyFigures(): String {
        return repository.getString(SharedStrings.keyFiguresText)
    }

    /**
     * Fetches the localized details heading in the same way as fetchKeyFigures.
     */
    suspend fun fetchKeyFigureDetails(): String {
        return repository.getString(SharedStrings.keyFigureDetailsText)
    }
}
