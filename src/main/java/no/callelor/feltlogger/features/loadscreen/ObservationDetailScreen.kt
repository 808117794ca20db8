/*
 * Renders a volume history screen from the Resource state of a LoadHistoryViewModel and sends taps
 * back to it as VolumeHistorySelection values. ObservationScreen collects uiState, picks a title
 * and passes the loaded model to ObservationDetailCard. That card lays out a scrolling column with
 * the total card and one card per group, and ObservationItemList draws the records inside each
 * group. Tapping the total sends SelectTotal and tapping a record sends SelectLoad with that
 * record's id, both through viewModel.handleAction. Pressing back sends ClearAction first and only
 * then calls onNavigateBack.
 */
package no.callelor.feltlogger.features.loadscreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import org.jetbrains.compose.resources.stringResource

import no.callelor.common.model.Resource
import no.callelor.design.ui.components.card.expandable.ExpandableCard
import no.callelor.design.compose.components.scrollbar.VerticalScrollbar
import no.callelor.design.ui.components.util.collectState
import no.callelor.design.ui.components.util.scrollFade
import no.callelor.core.ui.design.components.divider.ListDivider
import no.callelor.design.ui.components.widgets.layout.SimpleScaffold
import no.callelor.design.compose.components.layout.resource.ResourceContent
import no.callelor.design.ui.components.widgets.status.StatusMessageView
import no.callelor.feltlogger.viewmodels.VolumeType
import no.callelor.feltlogger.features.loaddetail.ClearAction
import no.callelor.feltlogger.features.loaddetail.SelectLoad
import no.callelor.feltlogger.features.loaddetail.SelectTotal
import no.callelor.feltlogger.features.loaddetail.VolumeHistorySelection
import no.callelor.feltlogger.features.loaddetail.VolumeHistoryUiModel
import no.callelor.feltlogger.features.loaddetail.LoadRecord
import no.callelor.feltlogger.features.forwarded.loads.history.LoadHistoryViewModel

import resources.Res
import resources.produced_volume_title
import resources.volume_title
import theme.mutedText

/**
 * Volume history screen: shows the total and the grouped loads of the view model's state.
 * Falls back to a title depending on the volume type when the state has none.
 */
@Composable
fun ObservationScreen(
  viewModel: LoadHistoryViewModel,
  onNavigateBack: () -> Unit = {},
) {
  // Reading value here ties the composable to the collected state, so a new uiState emission
  // recomposes the title and content together.
  val state: Resource<VolumeHistoryUiModel> = collectState(viewModel.uiState).value
  // A blank title (empty or whitespace only) falls back to a string resource chosen by
  // viewModel.settings: produced_volume_title when it equals VOLUME_TYPE_PRODUCED, volume_title
  // for any other value.
  val title = if (state.title.isBlank()) {
    stringResource(
      if (viewModel.settings == VolumeType.VOLUME_TYPE_PRODUCED) Res.string.produced_volume_title else Res.string.volume_title
    )
  } else {
    state.title
  }
  // In the back handler the view model receives ClearAction before onNavigateBack runs, so the
  // action is dispatched while this screen is still the current one.
  SimpleScaffold(
    title = title,
    onBackClick = {
      onAddObservationClick(viewModel)
      onNavigateBack()
    },
    containerColor = Color.White,
    showBackButton = true,
  ) {
    // The lambda receives the VolumeHistoryUiModel from ResourceContent, and
    // viewModel::handleAction becomes the single click sink for every selection made inside the
    // card.
    ResourceContent(resource = state) {
      ObservationDetailCard(it, viewModel::handleAction)
    }
  }
}


/**
 * Scrollable content: description, status message, the total card and the load groups.
 */
@Composable
private fun ObservationDetailCard(
  card: VolumeHistoryUiModel,
  onClick : (VolumeHistorySelection) -> Unit,
) {
  // One scrollState drives the column's scrolling, the fade effect and the scrollbar overlay, so
  // all three stay in step.
  val scrollState = rememberScrollState()
  // The Box lets the scrollbar sit over the right edge of the scrolling column instead of taking a
  // slot in its layout.
  Box(
    modifier = Modifier.fillMaxWidth(),
  ) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .verticalScroll(scrollState)
        .scrollFade(scrollState)
        .padding(16.dp),
      verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
      // Title, subtitle and footer are nullable. A null value skips the element entirely, and
      // spacedBy then adds no gap for it.
      card.title?.let {
        Text(
          text = it,
          style = MaterialTheme.typography.bodySmall,
          color = MaterialTheme.colorScheme.mutedText
        )
      }

      card.subtitle?.let {
        StatusMessageView(message = it)
      }

      // The total card reacts to taps only while totalAvailable is true. When it is false the
      // arrow icon is still drawn, but clicks do nothing.
      Card(
        modifier = Modifier
          .fillMaxWidth()
          .clickable(
            enabled = card.totalAvailable,
            onClick = {
              onAddSelectTotal(onClick)
            },
          ),
        shape = RoundedCornerShape(20.dp)
      ) {
        Row(
          modifier = Modifier.fillMaxWidth().padding(16.dp),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // weight(1f) gives this column all leftover width, so the volume text and arrow keep
          // their natural size at the right edge.
          Column(
            modifier = Modifier.weight(1f)
          ) {
            Text(
              text = card.totalLabel,
              style = MaterialTheme.typography.bodyLarge
            )

            Text(
              text = card.totalDescription,
              style = MaterialTheme.typography.bodySmall,
              color = MaterialTheme.colorScheme.mutedText
            )
          }

          Text(
            text = card.totalVolume,
            style = MaterialTheme.typography.bodyLarge,
            fontWeight = FontWeight.SemiBold
          )

          Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp)
          )
        }
      }

      card.footer?.let {
        Text(
          text = it,
          color = MaterialTheme.colorScheme.mutedText,
          modifier = Modifier.padding(8.dp)
        )
      }

      // Groups render in list order. isExpandable picks an ExpandableCard, which starts collapsed,
      // or a plain card that always shows its records. Because rememberSaveable is keyed on
      // group.id, the flag survives recreation and resets to collapsed when a group's id changes.
      card.groups.forEach { group ->
        if (group.isExpandable) {
          // Expanded state is kept per group id
          var expanded by rememberSaveable(group.id) { mutableStateOf(false) }
          ExpandableCard(
            modifier = Modifier.fillMaxWidth(),
            expanded = expanded,
            title = group.name,
            onExpandedChange = { expanded = it },
          ) {
            ObservationItemList(group.records, onClick)
          }
        } else {
          // The group name is padded on three sides only; the first record row's 10.dp vertical
          // padding supplies the space below it.
          Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(20.dp)
          ) {
            Text(
              text = group.name,
              style = MaterialTheme.typography.titleMedium,
              modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
              )
            )
            ObservationItemList(group.records, onClick)
          }
        }
      }
    }

    VerticalScrollbar(
      modifier = Modifier.align(Alignment.CenterEnd).fillMaxHeight(),
      scrollState = scrollState
    )
  }
}

@Composable
private fun ObservationItemList(
  items: List<LoadRecord>,
  onClick: (VolumeHistorySelection) -> Unit,
) {
  // Dividers go only between rows: with 3 items, lastIndex is 2, so dividers follow indices 0 and
  // 1 for two in total. A single item gets none, and an empty list draws nothing.
  items.forEachIndexed { index, item ->
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .clickable { onObservationEntryClick(onClick, item) }
        .padding(horizontal = 16.dp, vertical = 10.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Column(
        modifier = Modifier.weight(1f)
      ) {
        Text(
          text = item.title,
          style = MaterialTheme.typography.bodyLarge
        )
        // A blank description is omitted, leaving a row with just the title.
        if (item.description.isNotBlank()) {
          Text(
            text = item.description,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.mutedText
          )
        }
      }

      Text(
        text = item.volume,
        style = MaterialTheme.typography.bodyLarge,
        fontWeight = FontWeight.SemiBold
      )

      Icon(
        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
        contentDescription = null,
        modifier = Modifier.padding(start = 8.dp)
      )
    }

    if (index < items.lastIndex) {
      ListDivider(modifier = Modifier.padding(horizontal = 16.dp))
    }
  }
}

/**
 * Sends ClearAction to the view model. It is called only from the back handler in
 * ObservationScreen.
 */
private fun onAddObservationClick(viewModel: LoadHistoryViewModel) {
  viewModel.handleAction(ClearAction)
}

private fun onObservationEntryClick(
  onClick: (VolumeHistorySelection) -> Unit,
  item: LoadRecord,
) {
  // Only the record's id travels with the selection; the rest of the LoadRecord stays in the UI.
  onClick(SelectLoad(item.id))
}

private fun onAddSelectTotal(onClick: (VolumeHistorySelection) -> Unit) {
  // SelectTotal carries no payload, so every tap on the total card sends the same selection.
  onClick(SelectTotal)
}
