package no.callelor.data.api.model.machine

/** A row of the machine files menu. */
typealias ActionItem = no.callelor.design.ui.kit.widgets.settings.row.ActionItem
