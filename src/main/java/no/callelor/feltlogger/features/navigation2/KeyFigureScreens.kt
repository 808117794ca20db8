/*
 * Holds the key-figure and measurement-ticket screens; each reads one view model's flow and shows
 * it through JobResourceView. Key figures open one assortment's details by the row's product, and
 * the details open product lines by assortment id. Product lines open the measurement tickets, and
 * a ticket row opens that ticket's details by its product. KeyFiguresScreen and
 * MeasurementTicketsScreen get their view model from the caller. The other three get theirs from
 * Koin, and two of those build it with an argument made from the screen's key or string.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import no.callelor.design.components.model.table.PileRowUi
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.design.compose.components.table.DataTable
import no.callelor.feltlogger.features.job.keyfiguresdetail.KeyFiguresDetailArgument
import no.callelor.feltlogger.features.job.keyfiguresdetail.KeyFiguresDetailViewModel
import no.callelor.feltlogger.features.job.keyfiguresdetail.KeyFiguresViewModel
import no.callelor.feltlogger.features.job.keyfiguresdetail.mapping.DetailAction
import no.callelor.feltlogger.features.job.measurementticket.detail.MeasurementDetailArguments
import no.callelor.feltlogger.features.job.measurementticket.detail.MeasurementDetailViewModel
import no.callelor.feltlogger.features.job.measurementticket.list.MeasurementListArguments
import no.callelor.feltlogger.features.job.measurementticket.list.MeasurementTicketsViewModel
import no.callelor.feltlogger.features.job.measurementticket.list.model.RefreshIntent
import no.callelor.feltlogger.features.job.measurementticket.list.model.SelectIndexIntent
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/** The job's key figures; an assortment's row opens its details. */
@Composable
fun KeyFiguresScreen(viewModel: KeyFiguresViewModel, onNavigateToDetails: (String) -> Unit, onNavigateBack: () -> Unit, showJobSelectedResultCards: () -> Boolean) {
    // collectAsState starts from LoadingState until keyFigures emits.
    val state by viewModel.keyFigures.collectAsState(no.callelor.common.model.LoadingState)
    ScreenScaffold(state.title.ifEmpty { stringResource(PageStrings.keyFigures) }, onNavigateBack = onNavigateBack) {
        JobResourceView(state) { table ->
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                // Only PileRowUi rows open details, passing their product; taps on other row types
                // do nothing.
                DataTable(table, Modifier.fillMaxWidth(), onRowClick = { row -> (row as? PileRowUi)?.let { onNavigateToDetails(it.product) } })
            }
        }
    }
}

/** One assortment's key figures. */
@Composable
fun KeyFigureDetailScreen(keyFigureDetail: KeyFiguresDetailKey, onNavigateToProductLines: (String) -> Unit, onNavigateBack: () -> Unit) {
    // The view model is built with the key's assortmentId wrapped as its argument.
    val viewModel: KeyFiguresDetailViewModel = koinViewModel(parameters = { parametersOf(KeyFiguresDetailArgument(keyFigureDetail.assortmentId)) })
    val state by viewModel.state.collectAsState()
    // While the state's title is empty, the assortment id is the title.
    ScreenScaffold(state.title.ifEmpty { keyFigureDetail.assortmentId }, onNavigateBack = onNavigateBack) {
        JobResourceView(state) { details ->
            Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(details.subtitle, style = MaterialTheme.typography.titleMedium)
                details.measurement?.let { Text(it) }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Product lines gets the same assortment id; the update button sends
                    // DetailAction.MapAction to the view model instead of navigating.
                    OutlinedButton(onClick = { onNavigateToProductLines(keyFigureDetail.assortmentId) }) { Text(stringResource(PageStrings.productLines)) }
                    OutlinedButton(onClick = { viewModel.handleIntent(DetailAction.MapAction) }) { Text(stringResource(PageStrings.update)) }
                }
            }
        }
    }
}

/** The order's product lines with their produced and forwarded volumes. */
@Composable
fun ProductLinesScreen(productLines: String, onNavigateToMeasurementsOverview: (List<String>?) -> Unit, onNavigateBack: () -> Unit) {
    // Gets its KeyFiguresViewModel from Koin here, not from the caller, and reads its products
    // flow, starting from LoadingState.
    val viewModel: KeyFiguresViewModel = koinViewModel()
    val state by viewModel.products.collectAsState(no.callelor.common.model.LoadingState)
    ScreenScaffold(stringResource(PageStrings.productLines), onNavigateBack = onNavigateBack) {
        JobResourceView(state) { table ->
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // The table may be null even inside loaded data; then there is no header and no
                // rows, only the button.
                Text(table?.columns.orEmpty().joinToString(" · "), style = MaterialTheme.typography.titleSmall)
                // With an empty productLines every row shows; otherwise only rows with a cell
                // equal to it. For example, "A12" keeps a row with a cell "A12" but not one with
                // only "A123". Cells are joined with " · ".
                table?.rows.orEmpty().filter { productLines.isEmpty() || productLines in it }.forEach { row -> Text(row.joinToString(" · ")) }
                // Opens the measurement tickets with null as the product-line list.
                OutlinedButton(onClick = { onNavigateToMeasurementsOverview(null) }) { Text(stringResource(PageStrings.measurementTicket)) }
            }
        }
    }
}

/** The job's measurement tickets (those of [productLine] when given); a row opens the ticket. */
@Composable
fun MeasurementTicketsScreen(productLine: List<String>?, viewModel: MeasurementTicketsViewModel, onNavigateToMeasurementTicketDetails: (String) -> Unit, onNavigateBack: () -> Unit) {
    // Each time productLine changes, including on first composition, the view model is told to
    // show the list for it; null is passed through as it is.
    LaunchedEffect(productLine) { viewModel.show(MeasurementListArguments(productLine)) }
    val state by viewModel.state.collectAsState()
    ScreenScaffold(stringResource(PageStrings.measurementTicket), onNavigateBack = onNavigateBack) {
        JobResourceView(state) { list ->
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Chips are matched to selectedIndex by position, and tapping sends that index
                    // back; the test tag uses the filter's name.
                    list.filters.forEachIndexed { index, name -> FilterChip(index == list.selectedIndex, onClick = { viewModel.onIntent(SelectIndexIntent(index)) }, label = { Text(name) }, modifier = Modifier.testTag("ticket_filter:$name")) }
                    OutlinedButton(onClick = { viewModel.onIntent(RefreshIntent) }) { Text(stringResource(PageStrings.update)) }
                }
                // As on key figures, only PileRowUi rows navigate, passing their product as the
                // ticket.
                DataTable(list.table, Modifier.fillMaxWidth(), onRowClick = { row -> (row as? PileRowUi)?.let { onNavigateToMeasurementTicketDetails(it.product) } })
            }
        }
    }
}

/** One measurement ticket: its info rows and assortment tables. */
@Composable
fun MeasurementTicketDetailsScreen(measurementTicket: String, onNavigateBack: () -> Unit) {
    // The ticket string is wrapped in MeasurementDetailArguments for building the view model.
    val viewModel: MeasurementDetailViewModel = koinViewModel(parameters = { parametersOf(MeasurementDetailArguments(measurementTicket)) })
    val state by viewModel.state.collectAsState()
    ScreenScaffold(stringResource(PageStrings.measurementTicket), onNavigateBack = onNavigateBack) {
        JobResourceView(state) { ticket ->
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Info rows show the name as headline and the value trailing; each assortment
                // table follows with its title.
                ticket.info.forEach { ListItem(headlineContent = { Text(it.name) }, trailingContent = { Text(it.value) }) }
                ticket.assortmentTable.forEach { DataTable(it.tableUI, Modifier.fillMaxWidth(), title = it.title) }
            }
        }
    }
}
