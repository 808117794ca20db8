package no.callelor.feltlogger.features.job.vsysid.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import appresources.ExportKeys
import appresources.ResourceKeys
import java.util.Locale
import org.jetbrains.compose.resources.stringResource
import app.resources.ResourceEnvironment
import sharedresources.SharedStrings

/** Lambda singletons for the login update screen. */
object LoginUpdateSingletons {
  /** Upper-cased label of the update button. */
  val titleContent: @Composable RowScope.() -> Unit = { renderTitle() }
  /** Upper-cased label of the cancel button. */
  val subtitleContent: @Composable RowScope.() -> Unit = { renderSubtitle() }
  /** Body text of the login update prompt. */
  val bodyContent: @Composable () -> Unit = { renderBody() }
  /** Update button label. */
  @Composable
  private fun renderTitle() {
      // Locale.ROOT keeps the label independent of the device locale; in a Turkish locale, "i"
      // would otherwise become a dotted capital I.
      val text = stringResource(ExportKeys.updateButtonLabel(ResourceKeys)).uppercase(Locale.ROOT)
      Text(text, style = MaterialTheme.typography.labelLarge)
  }
  /** Cancel button label. */
  @Composable
  private fun renderSubtitle() {
      // Uppercased with Locale.ROOT, for the same reason as the update label.
      val text = stringResource(ExportKeys.cancelButtonLabel(ResourceKeys)).uppercase(Locale.ROOT)
      Text(text, style = MaterialTheme.typography.labelLarge)
  }
  /** Explanation shown in the body of the prompt. */
  @Composable
  private fun renderBody() {
      val text = stringResource(SharedStrings.vsysidLoginUpdatedBody(ResourceEnvironment))
      Text(text, color = MaterialTheme.colorScheme.onSurface)
  }
}
