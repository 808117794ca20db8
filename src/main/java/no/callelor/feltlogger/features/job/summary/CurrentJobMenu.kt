/*
 * Job menu variant that carries an id, an optional sheet toggle and action items.
 */
package no.callelor.feltlogger.features.job.summary

data class CurrentJobMenu(
    val id: String,
    val sheetToggle: SheetToggle?,
    val menuItems: List<ActionItem>
): JobMenuItem()
