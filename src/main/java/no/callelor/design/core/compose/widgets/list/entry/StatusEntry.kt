package no.callelor.design.core.compose.widgets.list.entry

import no.callelor.design.ui.kit.widgets.settings.row.ActionItem
import no.callelor.design.ui.kit.widgets.settings.row.RowValue

/** Outcome of a check: passed, or needs fixing. */
enum class CheckResult { Ok, Fix }

data class CheckResultState(val result: CheckResult) : RowValue

/** The row shows nothing at its end. */
object EmptyState : RowValue

/** An onboarding check row: (title, subtitle, value, kind, level). */
typealias StatusEntry = ActionItem
