package no.callelor.feltlogger.features.job.vsysid.ui

import androidx.compose.b.e.bq
import androidx.compose.d.d.j_2
import androidx.compose.d.s
import androidx.compose.material3.dm
import androidx.compose.material3.gZ
import appresources.ExportKeys
import appresources.ResourceKeys
import java.util.Locale
import org.jetbrains.a.a.aa
import app.resources.ResourceEnvironment
import sharedresources.SharedStrings

/** Lambda singletons for the login update screen. */
object LoginUpdateSingletons {
  /** Upper-cased label of the update button. */
  val titleContent: Function3<bq, s, Int, Unit> =
      j_2.a(-621891580, false) { _: bq, composer: s, need: Int ->
        renderTitle( composer, need)
      } as Function3<bq, s, Int, Unit>
  /** Upper-cased label of the cancel button. */
  val subtitleContent: Function3<bq, s, Int, Unit> =
      j_2.a(901871042, false) { _: bq, composer: s, need: Int ->
        renderSubtitle( composer, need)
      } as Function3<bq, s, Int, Unit>
  /** Body text of the login update prompt. */
  val bodyContent: Function2<s, Int, Unit> =
      j_2.a(-1117107588, false) { composer: s, need: Int ->
        renderBody( composer, need)
      } as Function2<s, Int, Unit>
  /** Update button label. */
  private fun renderTitle(
      composer: s,
      need: Int,
  ) {
    if (composer.a((need and 0x11) != 16, need and 1)) {
      // Locale.ROOT keeps the label independent of the device locale; in a Turkish locale, "i"
      // would otherwise become a dotted capital I.
      val text = aa.a(ExportKeys.updateButtonLabel(ResourceKeys), composer, 0).uppercase(Locale.ROOT)
      gZ.a(text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          dm.b(composer, 6).m(), composer, 0, 0, 131070)
    } else {
      composer.m()
    }
  }
  /** Cancel button label. */
  private fun renderSubtitle(
      composer: s,
      need: Int,
  ) {
    if (composer.a((need and 0x11) != 16, need and 1)) {
      // Uppercased with Locale.ROOT, for the same reason as the update label.
      val text = aa.a(ExportKeys.cancelButtonLabel(ResourceKeys), composer, 0).uppercase(Locale.ROOT)
      gZ.a(text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          dm.b(composer, 6).m(), composer, 0, 0, 131070)
    } else {
      composer.m()
    }
  }
  /** Explanation shown in the body of the prompt. */
  private fun renderBody(
      composer: s,
      need: Int,
  ) {
    // Unlike the two button labels, which take an extra leading bq parameter and test mask 0x11
    // against 16, this two-parameter lambda tests mask 3 against 2.
    if (composer.a((need and 3) != 2, need and 1)) {
      val text = aa.a(SharedStrings.vsysidLoginUpdatedBody(ResourceEnvironment), composer, 0)
      gZ.a(text, null, dm.a(composer, 6).q(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
          null, null, composer, 0, 0, 262138)
    } else {
      composer.m()
    }
  }
}
