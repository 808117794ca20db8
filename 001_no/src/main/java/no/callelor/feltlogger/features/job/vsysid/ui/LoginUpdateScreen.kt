package no.callelor.feltlogger.features.job.vsysid.ui

import androidx.compose.d.bs
import androidx.compose.d.d.j_2
import androidx.compose.d.s
import androidx.compose.d.t
import androidx.compose.material3.D
import androidx.compose.material3.dm
import androidx.compose.material3.gZ
import androidx.compose.material3.k_2
import androidx.compose.ui.w.a.M
import androidx.compose.ui.x.g_2
import no.callelor.feltlogger.features.job.vsysid.LoginUpdateJob
import org.jetbrains.a.a.aa
import app.resources.ResourceEnvironment
import sharedresources.SharedStrings

/**
 * Shows the login update prompt for [job]: the title names the client, the update button starts
 * the update, and the cancel button or dismissing the prompt resets it.
 * @param job The job instance holding the login update args.
 * @param composer The current composer.
 * @param changed Change flags of the arguments.
 */
fun showLoginUpdate(
    job: LoginUpdateJob,
    composer: s,
    changed: Int,
) {
  val current = composer.c(-375358615)
  var dirty = changed
  // When mask 6 of changed is clear, the job's flag is computed here: bit 8 selects current.c over
  // current.b, and a true result records 4, otherwise 2.
  if ((changed and 6) == 0) {
    val jobDiffers = if ((changed and 8) == 0) current.b(job) else current.c(job)
    dirty = dirty or (if (jobDiffers) 4 else 2)
  }
  if (current.a((dirty and 3) != 2, dirty and 1)) {
    val tonalElevation = g_2.c(0.0F)
    // This decides whether the stored dismiss callback can be reused. A callback kept across a job
    // change would call reset on the previous job.
    val jobChanged = (dirty and 0xe) == 4 || ((dirty and 8) != 0 && current.c(job))
    // Reuse the remembered dismiss callback unless the job changed.
    val cached = current.s()
    val onDismiss: Function0<Unit> =
        if (!jobChanged && cached !== t.a()) {
          cached as Function0<Unit>
        } else {
          // Dismissing calls reset, just as cancel does. Because LoginUpdateJob acts only once, a
          // dismiss after the update button was pressed does nothing.
          val created: Function0<Unit> = { onResetButton(job) }
          current.a(created as Any)
          created
        }

    val primaryButton =
        j_2.a(-631546847, true, { buttonComposer: s, buttonChanged: Int ->
          renderUpdateButton( job, buttonComposer, buttonChanged)
        }, current, 54) as Function2<s, Int, Unit>
    val secondaryButton =
        j_2.a(892215775, true, { buttonComposer: s, buttonChanged: Int ->
          renderCancelButton( job, buttonComposer, buttonChanged)
        }, current, 54) as Function2<s, Int, Unit>
    val title =
        j_2.a(-1878988899, true, { titleComposer: s, titleChanged: Int ->
          renderClientName( job, titleComposer, titleChanged)
        }, current, 54) as Function2<s, Int, Unit>

    k_2.a(onDismiss, primaryButton, null, secondaryButton, null, title, LoginUpdateSingletons.bodyContent, null,
        0L, 0L, 0L, 0L, tonalElevation, null, current, 1772592, 384, 12180)
  } else {
    current.m()
  }
  // The re-run passes the original changed value, not dirty, with bit 1 forced on.
  current.l()?.a { scopeComposer: s, _: Int ->
    showLoginUpdate(job, scopeComposer, bs.a(changed or 1))
  }
}

/** Handle dismissing the prompt by resetting the login update. */
private fun onResetButton(job: LoginUpdateJob) {
  job.reset()
}
/** Handle the update button press. */
private fun onUpdateButton(job: LoginUpdateJob) {
  job.startUpdate()
}
/** Handle the cancel button press. */
private fun onCancelButton(job: LoginUpdateJob) {
  job.reset()
}
/**
 * Renders the primary button for updating the login.
 * Triggers the [onUpdateButton] callback when pressed.
 * @param job The job instance.
 * @param composer The current composer.
 * @param changed Change flags of the caller.
 */
private fun renderUpdateButton(job: LoginUpdateJob, composer: s, changed: Int) {
  if (composer.a((changed and 3) != 2, changed and 1)) {
    // Same reuse rule as the dismiss callback: a new lambda is created whenever job differs, so
    // the click never reaches a stale job.
    val jobChanged = composer.c(job)
    val cached = composer.s()
    val onClick: Function0<Unit> =
        if (!jobChanged && cached !== t.a()) {
          cached as Function0<Unit>
        } else {
          val created: Function0<Unit> = { onUpdateButton(job) }
          composer.a(created as Any)
          created
        }
    // The label lambda is a val in LoginUpdateSingletons, so the same instance is passed on every
    // pass.
    D.e(onClick, null, false, null, null, null, null, null, null, LoginUpdateSingletons.titleContent, composer,
        805306368, 510)
  } else {
    composer.m()
  }
}
/**
 * Renders the secondary button for cancelling the login update.
 * Triggers the [onCancelButton] callback when pressed.
 * @param job The job instance.
 * @param composer The current composer.
 * @param changed Change flags of the caller.
 */
private fun renderCancelButton(job: LoginUpdateJob, composer: s, changed: Int) {
  if (composer.a((changed and 3) != 2, changed and 1)) {
    val jobChanged = composer.c(job)
    val cached = composer.s()
    val onClick: Function0<Unit> =
        if (!jobChanged && cached !== t.a()) {
          cached as Function0<Unit>
        } else {
          val created: Function0<Unit> = { onCancelButton(job) }
          composer.a(created as Any)
          created
        }
    D.e(onClick, null, false, null, null, null, null, null, null, LoginUpdateSingletons.subtitleContent, composer,
        805306368, 510)
  } else {
    composer.m()
  }
}
/**
 * Renders the localized title containing the client's name.
 * @param job The job instance used to extract the client name argument.
 * @param composer The current composer.
 * @param changed Change flags of the caller.
 */
private fun renderClientName(job: LoginUpdateJob, composer: s, changed: Int) {
  if (composer.a((changed and 3) != 2, changed and 1)) {
    // The client name is the single format argument of the title string.
    val text = aa.a(SharedStrings.vsysidLoginUpdatedTitle(ResourceEnvironment), arrayOf<Any>(job.arguments.clientName),
        composer, 0)
    val style = dm.b(composer, 6).m()
    val fontWeight = M.f()
    gZ.a(text, null, dm.a(composer, 6).q(), null, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
        null, style, composer, 1572864, 0, 131002)
  } else {
    composer.m()
  }
}
