package no.callelor.feltlogger.features.job.ui2

import StatusColors

import androidx.compose.b.e.G
import androidx.compose.b.e.aY
import androidx.compose.b.e.bo
import androidx.compose.b.e.bt
import androidx.compose.d.aR
import androidx.compose.d.bs
import androidx.compose.d.cB
import androidx.compose.d.s
import androidx.compose.d.t
import androidx.compose.material3.D
import androidx.compose.material3.cZ
import androidx.compose.material3.dm
import androidx.compose.material3.gZ
import androidx.compose.ui.A_2
import androidx.compose.ui.s_2
import androidx.compose.ui.w.a.M

import designresources.DrawableAccessors
import designresources.Drawables

import no.callelor.design.compose.components.TrackScreen
import no.callelor.design.compose.components.screenTag
import no.callelor.feltlogger.features.job.summary.ConfirmDialog
import no.callelor.feltlogger.features.job.summary.DialogClose
import no.callelor.feltlogger.features.job.summary.DialogIntent
import no.callelor.feltlogger.features.job.summary.JobStatus
import no.callelor.feltlogger.features.job.summary.model.JobStatusConfirmDialog

/**
 * Shows the dialog only while dialogState holds a ConfirmDialog; null shows nothing. Confirming,
 * dismissing and the dismiss request all set the state back to null and send DialogClose.
 */
fun ConfirmJobDialog(
    dialogState: aR<ConfirmDialog>,
    onIntent: Function1<DialogIntent, Unit>,
    composer: s,
    changed: Int
) {
    val restartComposer = composer.c(-1519853716)
    var dirty = changed
    if (changed and 6 == 0) {
        dirty = dirty or if (restartComposer.b(dialogState)) 4 else 2
    }
    if (changed and 48 == 0) {
        dirty = dirty or if (restartComposer.c(onIntent)) 32 else 16
    }
    if (restartComposer.a(dirty and 19 != 18, dirty and 1)) {
        // The value is read once, so the buttons and the details all see the same dialog in this
        // pass.
        val dialog: ConfirmDialog? = dialogState.b()
        if (dialog != null) {
            restartComposer.b(-416568783)
            // The same tag string goes to TrackScreen and screenTag; keep the two in sync.
            TrackScreen("JobMenuConfirmJobDialog", restartComposer, 6)
            val tonalElevation = androidx.compose.ui.x.g_2.c(0.0F)
            val modifier = screenTag(A_2.b, "JobMenuConfirmJobDialog", restartComposer, 54)
            // The field for dialogState is 4 when it changed and the field for onIntent is 32. The
            // dismiss lambda is rebuilt only then, or when the stored slot equals t.a(). Otherwise
            // the stored instance is reused.
            val invalid = (if (dirty and 14 == 4) 1 else 0) or (if (dirty and 112 == 32) 1 else 0)
            val remembered = restartComposer.s()
            val onDismissRequest: Function0<Unit> = if (invalid != 0 || remembered === t.a()) {
                val created: Function0<Unit> = { dismissAndNotify(dialogState, onIntent) }
                // The cast picks the remember overload instead of node creation.
                restartComposer.a(created as Any)
                created
            } else {
                remembered as Function0<Unit>
            }
            androidx.compose.material3.k_2.a(
                onDismissRequest,
                androidx.compose.d.d.j_2.a(212803513, true, { buttonComposer: s, buttonChanged: Int ->
                    ConfirmButton(onIntent, dialog, dialogState, buttonComposer, buttonChanged)
                }, restartComposer, 54),
                modifier,
                androidx.compose.d.d.j_2.a(861396283, true, { buttonComposer: s, buttonChanged: Int ->
                    DismissButton(dialogState, onIntent, buttonComposer, buttonChanged)
                }, restartComposer, 54),
                null,
                null,
                androidx.compose.d.d.j_2.a(-313198210, true, { textComposer: s, textChanged: Int ->
                    JobMenuDetails(dialog, textComposer, textChanged)
                }, restartComposer, 54),
                null,
                0L,
                0L,
                0L,
                0L,
                tonalElevation,
                null,
                restartComposer,
                1575984,
                384,
                12208
            )
            restartComposer.h()
        } else {
            // The null branch still passes its own key and closes with h(), matching the other
            // branch.
            restartComposer.b(-414718858)
            restartComposer.h()
        }
    } else {
        restartComposer.m()
    }
    // l() may return null. When it does not, it is given a lambda that reruns this function with
    // the same arguments and changed or 1.
    val scope = restartComposer.l()
    if (scope != null) {
        scope.a { nextComposer: s, _: Int -> ConfirmJobDialog(dialogState, onIntent, nextComposer, bs.a(changed or 1)) }
    }
}

/**
 * The state is cleared before DialogClose is sent, so a handler that reads dialogState already
 * sees null.
 */
private fun dismissAndNotify(dialogState: aR<ConfirmDialog>, onIntent: Function1<DialogIntent, Unit>) {
    dialogState.a(null as ConfirmDialog?)
    onIntent(DialogClose.instance)
}

private fun JobDetailRow(status: JobStatus, composer: s, changed: Int) {
    val restartComposer = composer.c(461386487)
    var dirty = changed
    if (changed and 6 == 0) {
        // Bit 8 of changed selects which check runs on status: c when the bit is set, b when it is
        // clear.
        dirty = dirty or if (changed and 8 == 0) (if (restartComposer.b(status)) 4 else 2) else if (restartComposer.c(status)) 4 else 2
    }
    if (restartComposer.a(dirty and 3 != 2, dirty and 1)) {
        // The type text sits above a row that holds the icon and the status message.
        val typeModifier =
            aY.a(A_2.b, 0.0F, androidx.compose.ui.x.g_2.c(16.0F), 0.0F, 0.0F, 13)
        val typeText = status.type
        val typeStyle =
            dm.b(restartComposer, 6).m()
        val typeWeight = M.f()
        gZ.a(
            typeText,
            typeModifier,
            dm.a(restartComposer, 6).q(),
            null,
            0L,
            null,
            typeWeight,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            typeStyle,
            restartComposer,
            1572912,
            0,
            131000
        )
        val rowModifier =
            aY.a(A_2.b, 0.0F, 0.0F, 0.0F, androidx.compose.ui.x.g_2.c(16.0F), 7)
        val verticalAlignment = androidx.compose.ui.f_2.k()
        val measurePolicy = bo.a(androidx.compose.b.e.a.a(), verticalAlignment, restartComposer, 48)
        val compositeKeyHash = androidx.compose.d.m.b(restartComposer, 0).hashCode()
        val localMap = restartComposer.t()
        val materializedModifier = s_2.a(restartComposer, rowModifier)
        val nodeFactory = androidx.compose.ui.o.j_2.a()
        // The row is built with nodeFactory only when b() is true; otherwise p() runs in its
        // place. Either way, o() must come first.
        if (restartComposer.a() !is androidx.compose.d.c_2) {
            androidx.compose.d.m.a()
        }
        restartComposer.o()
        if (restartComposer.b()) {
            restartComposer.a(nodeFactory)
        } else {
            restartComposer.p()
        }
        // These are the same five cB.a steps, in the same order, as in JobMenuDetails.
        cB.a(restartComposer, measurePolicy, androidx.compose.ui.o.j_2.e())
        cB.a(restartComposer, localMap, androidx.compose.ui.o.j_2.d())
        cB.a(restartComposer, compositeKeyHash, androidx.compose.ui.o.j_2.f())
        cB.a(restartComposer, androidx.compose.ui.o.j_2.g())
        cB.a(restartComposer, materializedModifier, androidx.compose.ui.o.j_2.c())
        // The icon and the message share this color: the success color when status.good, otherwise
        // w() from dm.a.
        val color: Long
        if (status.good) {
            restartComposer.b(2115710606)
            val successColor = StatusColors.getSuccess(dm.a(restartComposer, 6), restartComposer, 0)
            restartComposer.h()
            color = successColor
        } else {
            restartComposer.b(2115773040)
            val defaultColor = dm.a(restartComposer, 6).w()
            restartComposer.h()
            color = defaultColor
        }
        cZ.a(
            org.jetbrains.a.a.r.a(
                if (status.good) DrawableAccessors.getSuccessIcon(Drawables.instance) else DrawableAccessors.getFailureIcon(Drawables.instance),
                restartComposer,
                0
            ),
            null,
            bt.c(A_2.b, androidx.compose.ui.x.g_2.c(14.0F)),
            color,
            restartComposer,
            432 or androidx.compose.ui.h.e.b_2.b,
            0
        )
        gZ.a(
            status.statusMessage,
            aY.a(
                A_2.b,
                androidx.compose.ui.x.g_2.c(2.0F),
                0.0F,
                0.0F,
                0.0F,
                14
            ),
            color,
            null,
            0L,
            null,
            M.f(),
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            dm.b(restartComposer, 6).m(),
            restartComposer,
            1572912,
            0,
            131000
        )
        // q() closes what o() opened, and every path through this branch must reach it.
        restartComposer.q()
    } else {
        restartComposer.m()
    }
    val scope = restartComposer.l()
    if (scope != null) {
        scope.a { nextComposer: s, _: Int -> JobDetailRow(status, nextComposer, bs.a(changed or 1)) }
    }
}

/**
 * This behaves the same as the dismiss request: clear the state, then send DialogClose.
 */
private fun dismissDialog(dialogState: aR<ConfirmDialog>, onIntent: Function1<DialogIntent, Unit>) {
    dismissAndNotify(dialogState, onIntent)
}

private fun confirmSelection(
    onIntent: Function1<DialogIntent, Unit>,
    dialog: ConfirmDialog,
    dialogState: aR<ConfirmDialog>
) {
    // The chosen intent is sent first, so onIntent receives dialog.intent followed by DialogClose.
    onIntent(dialog.intent)
    dismissAndNotify(dialogState, onIntent)
}

private fun ConfirmButton(
    onIntent: Function1<DialogIntent, Unit>,
    dialog: ConfirmDialog,
    dialogState: aR<ConfirmDialog>,
    composer: s,
    changed: Int
) {
    if (composer.a(changed and 3 != 2, changed and 1)) {
        // The checks are joined with or, not ||, so all three always run even when an earlier one
        // is true.
        val invalid = composer.b(onIntent) or composer.c(dialog) or composer.b(dialogState)
        val remembered = composer.s()
        val onClick: Function0<Unit> = if (invalid || remembered === t.a()) {
            val created: Function0<Unit> = { confirmSelection(onIntent, dialog, dialogState) }
            composer.a(created as Any)
            created
        } else {
            remembered as Function0<Unit>
        }
        D.e(onClick, null, false, null, null, null, null, null, null, JobMenuLambdas.getConfirmLabel(), composer, 805306368, 510)
    } else {
        composer.m()
    }
}

private fun DismissButton(
    dialogState: aR<ConfirmDialog>,
    onIntent: Function1<DialogIntent, Unit>,
    composer: s,
    changed: Int
) {
    if (composer.a(changed and 3 != 2, changed and 1)) {
        // Both checks always run for the same reason as in ConfirmButton.
        val invalid = composer.b(dialogState) or composer.b(onIntent)
        val remembered = composer.s()
        val onClick: Function0<Unit> = if (invalid || remembered === t.a()) {
            val created: Function0<Unit> = { dismissDialog(dialogState, onIntent) }
            composer.a(created as Any)
            created
        } else {
            remembered as Function0<Unit>
        }
        D.e(onClick, null, false, null, null, null, null, null, null, JobMenuLambdas.getDismissLabel(), composer, 805306368, 510)
    } else {
        composer.m()
    }
}

/**
 * The message comes first, then one row per job status when the dialog is a
 * JobStatusConfirmDialog.
 */
private fun JobMenuDetails(dialog: ConfirmDialog, composer: s, changed: Int) {
    if (composer.a(changed and 3 != 2, changed and 1)) {
        val columnModifier = A_2.b
        val measurePolicy = G.a(androidx.compose.b.e.a.c(), androidx.compose.ui.f_2.m(), composer, 0)
        val compositeKeyHash = androidx.compose.d.m.b(composer, 0).hashCode()
        val localMap = composer.t()
        val materializedModifier = s_2.a(composer, columnModifier)
        val nodeFactory = androidx.compose.ui.o.j_2.a()
        if (composer.a() !is androidx.compose.d.c_2) {
            androidx.compose.d.m.a()
        }
        composer.o()
        if (composer.b()) {
            composer.a(nodeFactory)
        } else {
            composer.p()
        }
        cB.a(composer, measurePolicy, androidx.compose.ui.o.j_2.e())
        cB.a(composer, localMap, androidx.compose.ui.o.j_2.d())
        cB.a(composer, compositeKeyHash, androidx.compose.ui.o.j_2.f())
        cB.a(composer, androidx.compose.ui.o.j_2.g())
        cB.a(composer, materializedModifier, androidx.compose.ui.o.j_2.c())
        val message = dialog.message
        val messageStyle = dm.b(composer, 6).m()
        gZ.a(
            message,
            null,
            dm.a(composer, 6).q(),
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            messageStyle,
            composer,
            0,
            0,
            131066
        )
        if (dialog is JobStatusConfirmDialog) {
            composer.b(1292995802)
            // An empty list shows only the message. Each element is cast to JobStatus, so any
            // other element type throws ClassCastException.
            for (item in dialog.jobStatuses) {
                JobDetailRow(item as JobStatus, composer, 0)
            }
            composer.h()
        } else {
            composer.b(1293203378)
            composer.h()
        }
        composer.q()
    } else {
        composer.m()
    }
}
