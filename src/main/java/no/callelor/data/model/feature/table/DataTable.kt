package no.callelor.data.model.feature.table

import no.callelor.design.components.model.table.TableUi

/** A table a form shows, as the design system's table draws it. */
typealias DataTable = TableUi
