package no.callelor.feature.map.mapfeatures.search2

import androidx.compose.a.o
import androidx.compose.b.Z
import androidx.compose.b.bK
import androidx.compose.b.e.A
import androidx.compose.b.e.B
import androidx.compose.b.e.G
import androidx.compose.b.e.I
import androidx.compose.b.e.aY
import androidx.compose.b.e.bH
import androidx.compose.b.e.bT
import androidx.compose.b.e.bt
import androidx.compose.b.e.cj
import androidx.compose.b.l.af
import androidx.compose.d.D
import androidx.compose.d.W
import androidx.compose.d.X
import androidx.compose.d.aR
import androidx.compose.d.ab
import androidx.compose.d.bs
import androidx.compose.d.cB
import androidx.compose.d.ci
import androidx.compose.d.cw
import androidx.compose.d.d.j_2
import androidx.compose.d.m
import androidx.compose.d.s
import androidx.compose.d.t
import androidx.compose.material3.O
import androidx.compose.material3.dm
import androidx.compose.material3.el
import androidx.compose.material3.eu
import androidx.compose.material3.gZ
import androidx.compose.material3.gm
import androidx.compose.ui.Modifier
import androidx.compose.ui.f.S
import androidx.compose.ui.f_2
import androidx.compose.ui.h.aA
import androidx.compose.ui.p.bm
import androidx.compose.ui.s_2
import androidx.compose.ui.w.a.M
import androidx.compose.ui.w.b.v
import androidx.compose.ui.x.g
import kotlinx.coroutines.CoroutineScope
import no.callelor.common.model.ViewState
import no.callelor.design.ui.components.chips.ChipGroup
import no.callelor.design.ui.components.chips.ChipGroupState
import no.callelor.design.ui.components.rememberKeyboardVisible
import no.callelor.design.ui.components.traceRecomposition
import no.callelor.design.ui.components.traceTag
import no.callelor.design.ui.components.util.BorderLine
import no.callelor.design.ui.components.util.collectState
import no.callelor.core.ui.compose.units.dpToPx
import no.callelor.design.ui.components.scrollbar.scrollbar
import no.callelor.design.compose.components.modifier.sideBorders
import no.callelor.design.ui.components.widgets.buttons.PrimaryButton
import no.callelor.design.ui.components.widgets.layout.ErrorMessage
import no.callelor.design.ui.components.widgets.layout.InfoMessage
import no.callelor.design.ui.components.widgets.layout.ViewStateLayout
import no.callelor.feature.map.mapfeatures.search.SearchStore
import no.callelor.feature.map.mapfeatures.search.query.ChipSelected
import no.callelor.feature.map.mapfeatures.search.query.ErrorResult
import no.callelor.feature.map.mapfeatures.search.query.FieldTextChanged
import no.callelor.feature.map.mapfeatures.query.FieldType
import no.callelor.feature.map.mapfeatures.search.query.InfoResult
import no.callelor.feature.map.mapfeatures.search.query.MapSearchState
import no.callelor.feature.map.mapfeatures.search.query.ResultIdle
import no.callelor.feature.map.mapfeatures.search.query.ResultList
import no.callelor.feature.map.mapfeatures.search.query.ResultLoading
import no.callelor.feature.map.mapfeatures.search.query.ResultState
import no.callelor.feature.map.mapfeatures.search.query.SearchAction
import no.callelor.feature.map.mapfeatures.query.SearchField
import no.callelor.feature.map.mapfeatures.search.query.SearchForm

/**
 * Hosts the search UI for one SearchStore. Each parameter has a two-bit slot in `dirty`: the store
 * uses bits 1-2 and the modifier bits 4-5. A value of 4/32 means the argument changed and 2/16
 * means it did not.
 */
fun MapSearchScreen(store: SearchStore, modifier: Modifier?, composer: s, changed: Int, defaults: Int) {
    var currentModifier = modifier
    val restart = composer.c(1168129287)
    var dirty = changed
    if ((changed and 6) == 0) {
        // If the caller has not already said whether `store` changed, it is compared with the last
        // value. Bit 8 picks which of the two comparisons is used.
        dirty = dirty or (if (if ((changed and 8) == 0) restart.b(store) else restart.c(store)) 4 else 2)
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restart.b(currentModifier)) 32 else 16)
    }
    // The body is skipped only when both slots are unchanged. For example, 2 | 16 = 18 = dirty and
    // 0x13.
    if (restart.a((dirty and 0x13) != 18, dirty and 1)) {
        if ((defaults and 2) != 0) {
            currentModifier = Modifier
        }
        val viewState = collectState(store.state, restart, 0).b() as ViewState
        ViewStateLayout(
            viewState, currentModifier, null, null, 0L,
            j_2.a(-1872628466, true, { _: A, content: s, contentChanged: Int ->
                if (content.a((contentChanged and 0x11) != 16, contentChanged and 1)) {
                    val state = viewState.content as MapSearchState
                    // The dispatch lambda is cached and rebuilt only when the store changes.
                    // Otherwise the same instance reaches MapSearchContent and it can skip.
                    val storeChanged = content.c(store)
                    var dispatch: Any? = content.s()
                    if (storeChanged || dispatch === t.a()) {
                        val created: (SearchAction) -> Unit = { action -> store.dispatch(action) }
                        content.a(created as Any)
                        dispatch = created
                    }
                    MapSearchContent(
                        null, state, dispatch as (SearchAction) -> Any?, content,
                        MapSearchState.`$stable` shl 3, 1
                    )
                } else {
                    content.m()
                }
            }, restart, 54),
            restart, 0x30000 or (ViewState.`$stable` or MapSearchState.`$stable`) or (0x70 and dirty), 28
        )

        // The effect block is rebuilt when the store changes. Its key is a constant string, so it
        // is launched once on entering composition and is not relaunched by recomposition.
        val autopanChanged = (dirty and 0xe) == 4 || ((dirty and 8) != 0 && restart.c(store))
        var autopanEffect: Any? = restart.s()
        if (autopanChanged || autopanEffect === t.a()) {
            autopanEffect = DisableAutopanEffect(store, null)
            restart.a(autopanEffect)
        }
        ab.a("map_search_disable_autopan", autopanEffect as suspend CoroutineScope.() -> Unit, restart, 6)

        // The disposable is recreated under the same store condition. It is also keyed by a
        // constant string, so MapSearchDisposable runs once per entry into composition.
        val disposeChanged = (dirty and 0xe) == 4 || ((dirty and 8) != 0 && restart.c(store))
        var disposable: Any? = restart.s()
        if (disposeChanged || disposable === t.a()) {
            val created: (X) -> W = { MapSearchDisposable(store) }
            restart.a(created as Any)
            disposable = created
        }
        ab.a("map_search", disposable as (X) -> W, restart, 6)
    } else {
        restart.m()
    }
    // The restart scope reruns this function with the same arguments. Bit 1 is set on `changed`
    // for that call.
    val scope = restart.l()
    if (scope != null) {
        val finalModifier = currentModifier
        scope.a { updated: s, _: Int ->
            MapSearchScreen(store, finalModifier, updated, bs.a(changed or 1), defaults)
        }
    }
}

/**
 * Lays out chips, form fields, the submit button and the result area in one scrollable column.
 * Slots: modifier is bits 1-2, state bits 4-5, onAction bits 7-8.
 */
private fun MapSearchContent(
    modifier: Modifier?,
    state: MapSearchState,
    onAction: (SearchAction) -> Any?,
    composer: s,
    changed: Int,
    defaults: Int,
) {
    var currentModifier = modifier
    val restart = composer.c(1233535963)
    var dirty = changed
    if ((defaults and 1) != 0) {
        dirty = dirty or 6
    } else if ((changed and 6) == 0) {
        dirty = dirty or (if (restart.b(currentModifier)) 4 else 2)
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (if ((changed and 0x40) == 0) restart.b(state) else restart.c(state)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restart.c(onAction)) 256 else 128)
    }
    // 146 = 2 | 16 | 128 means all three slots are unchanged, and only then is the body skipped.
    if (restart.a((dirty and 0x93) != 146, dirty and 1)) {
        if ((defaults and 1) != 0) {
            currentModifier = Modifier
        }
        // The scroll position is remembered, so it survives recomposition, and starts at 0.
        val scrollState = bK.a(0, restart, 0, 1)
        traceRecomposition("MapSearchContent", restart, 6)
        val columnModifier = scrollbar(
            bK.a(
                aY.a(
                    traceTag(
                        bt.a(currentModifier, 0.0F, g.c(480.0F), 0.0F, 0.0F, 13),
                        "MapSearchContent", restart, 48
                    ),
                    0.0F, 0.0F, 0.0F, g.c(16.0F), 7
                ),
                scrollState, false, null, false, 14
            ),
            scrollState, null, restart, 0, 2
        )

        // Column node
        val columnPolicy = G.a(androidx.compose.b.e.a.c(), f_2.m(), restart, 0)
        val columnKeyHash = m.b(restart, 0).hashCode()
        val columnLocals = restart.t()
        val columnMaterialized = s_2.a(restart, columnModifier)
        val columnFactory = androidx.compose.ui.o.j_2.a()
        if (restart.a() !is androidx.compose.d.c) {
            m.a()
        }
        restart.o()
        // A new node is created with the factory only while inserting; otherwise the existing node
        // is reused. The setters below then apply policy, locals, key hash and modifier.
        if (restart.b()) {
            restart.a(columnFactory)
        } else {
            restart.p()
        }
        cB.a(restart, columnPolicy, androidx.compose.ui.o.j_2.e())
        cB.a(restart, columnLocals, androidx.compose.ui.o.j_2.d())
        cB.a(restart, columnKeyHash, androidx.compose.ui.o.j_2.f())
        cB.a(restart, androidx.compose.ui.o.j_2.g())
        cB.a(restart, columnMaterialized, androidx.compose.ui.o.j_2.c())

        // With null chips, an empty group is still opened. This way both branches keep the same
        // group structure.
        if (state.chips != null) {
            restart.b(268082124)
            val chipModifier = aY.a(aY.a(Modifier, g.c(16.0F), 0.0F, 2), 0.0F, 0.0F, 0.0F, g.c(16.0F), 7)
            val chips = state.chips
            // 256 in the onAction slot means onAction changed. The chip callback is rebuilt only
            // then, or when nothing is cached.
            val selectChanged = (dirty and 0x380) == 256
            var onChipSelected: Any? = restart.s()
            if (selectChanged || onChipSelected === t.a()) {
                val created: (Int) -> Unit = { index -> onAction(ChipSelected(index)) }
                restart.a(created as Any)
                onChipSelected = created
            }
            ChipGroup(
                chipModifier, chips, false, true, onChipSelected as (Int) -> Unit, restart,
                0xd86 or (ChipGroupState.`$stable` shl 3), 0
            )
            restart.h()
        } else {
            restart.b(268517457)
            restart.h()
        }

        val form = state.form
        restart.b(-406976252)
        form.fields.forEachIndexed { index, field ->
            restart.a(-827404961, field.value)
            SearchFieldItem(
                form, field, index,
                aY.a(aY.a(bt.a(Modifier, 0.0F, 1), g.c(16.0F), 0.0F, 2), 0.0F, 0.0F, 0.0F, g.c(12.0F), 7),
                onAction, restart,
                0xc00 or (SearchField.`$stable` shl 3) or (0xe000 and (dirty shl 6))
            )
            restart.i()
        }
        restart.h()

        val button = form.submit
        val label = button.label
        val buttonModifier = bt.a(
            bt.b(
                aY.a(
                    aY.a(aY.a(Modifier, g.c(16.0F), 0.0F, 2), 0.0F, g.c(8.0F), 0.0F, 0.0F, 13),
                    0.0F, 0.0F, 0.0F, g.c(8.0F), 7
                ),
                g.c(56.0F)
            ),
            0.0F, 1
        )
        val enabled = button.enabled
        // The submit callback captures `button.action`, so it is also rebuilt when the button
        // instance changes.
        val submitChanged = ((dirty and 0x380) == 256) or restart.c(button)
        var onSubmit: Any? = restart.s()
        if (submitChanged || onSubmit === t.a()) {
            val created: () -> Unit = { onAction(button.action) }
            restart.a(created as Any)
            onSubmit = created
        }
        PrimaryButton(label, enabled, buttonModifier, null, onSubmit as () -> Unit, restart, 384, 8)
        // This moves onAction's slot down into ResultContent's second slot. For example, 0x100 shr
        // 3 = 0x20.
        ResultContent(state.result, onAction, restart, ResultState.`$stable` or (0x70 and (dirty shr 3)))
        restart.q()
    } else {
        restart.m()
    }
    val scope = restart.l()
    if (scope != null) {
        val finalModifier = currentModifier
        scope.a { updated: s, _: Int ->
            MapSearchContent(finalModifier, state, onAction, updated, bs.a(changed or 1), defaults)
        }
    }
}

/**
 * Shows one ResultState as loading, list, info, error or idle. It also runs a keyboard effect that
 * restarts whenever the result changes.
 */
private fun ResultContent(
    result: ResultState,
    onAction: (SearchAction) -> Any?,
    composer: s,
    changed: Int,
) {
    val restart = composer.c(-2014112640)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = dirty or (if (if ((changed and 8) == 0) restart.b(result) else restart.c(result)) 4 else 2)
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restart.c(onAction)) 32 else 16)
    }
    if (restart.a((dirty and 0x13) != 18, dirty and 1)) {
        val keyboardController = restart.a(androidx.compose.ui.p.r.i() as D<*>) as bm
        // The effect block captures both the result and the keyboard controller, so a change in
        // either rebuilds it.
        val effectChanged =
            ((dirty and 0xe) == 4 || ((dirty and 8) != 0 && restart.c(result))) or restart.b(keyboardController)
        var keyboardEffect: Any? = restart.s()
        if (effectChanged || keyboardEffect === t.a()) {
            keyboardEffect = ResultKeyboardEffect(result, keyboardController, null)
            restart.a(keyboardEffect)
        }
        // The effect is keyed on `result` itself, so every new result relaunches
        // ResultKeyboardEffect.
        ab.a(
            result, keyboardEffect as suspend CoroutineScope.() -> Unit, restart,
            ResultState.`$stable` or (0xe and dirty)
        )

        if (result is ResultLoading) {
            restart.b(-1736109658)
            val boxModifier = aY.a(bt.b(bt.a(Modifier, 0.0F, 1), g.c(72.0F)), g.c(16.0F))

            // Box node
            val boxPolicy = androidx.compose.b.e.x.a(f_2.a(), false)
            val boxKeyHash = m.b(restart, 0).hashCode()
            val boxLocals = restart.t()
            val boxMaterialized = s_2.a(restart, boxModifier)
            val boxFactory = androidx.compose.ui.o.j_2.a()
            if (restart.a() !is androidx.compose.d.c) {
                m.a()
            }
            restart.o()
            if (restart.b()) {
                restart.a(boxFactory)
            } else {
                restart.p()
            }
            cB.a(restart, boxPolicy, androidx.compose.ui.o.j_2.e())
            cB.a(restart, boxLocals, androidx.compose.ui.o.j_2.d())
            cB.a(restart, boxKeyHash, androidx.compose.ui.o.j_2.f())
            cB.a(restart, androidx.compose.ui.o.j_2.g())
            cB.a(restart, boxMaterialized, androidx.compose.ui.o.j_2.c())

            val boxScope = B.a as A
            eu.a(boxScope.a(Modifier, f_2.e()), dm.a(restart, 6).q(), 0.0F, 0L, 0, 0.0F, restart, 0, 60)
            restart.q()
            restart.h()
        } else if (result is ResultList) {
            restart.b(-1735649184)
            O.b(
                aY.a(Modifier, g.c(16.0F)), null, null, null, null,
                j_2.a(1585288779, true, { _: I, card: s, cardChanged: Int ->
                    if (card.a((cardChanged and 0x11) != 16, cardChanged and 1)) {
                        // Each option row is clickable across the full width and dispatches that
                        // option's own action.
                        result.options.mapIndexed { index, option ->
                            val isLast = index == result.options.lastIndex
                            val clickModifier = bt.a(Modifier, 0.0F, 1)
                            // The click lambda is rebuilt when onAction or the option changes,
                            // since it captures both.
                            val clickChanged = card.b(onAction) or card.c(option)
                            var onClick: Any? = card.s()
                            if (clickChanged || onClick === t.a()) {
                                val created: () -> Unit = { onAction(option.action) }
                                card.a(created as Any)
                                onClick = created
                            }
                            val rowModifier = aY.a(
                                bt.a(
                                    Z.a(clickModifier, false, null, null, null, onClick as () -> Unit, 15),
                                    0.0F, g.c(72.0F), 0.0F, 0.0F, 13
                                ),
                                g.c(16.0F), 0.0F, 2
                            )
                            // Every row but the last gets a divider at the bottom
                            val divider: BorderLine?
                            if (isLast) {
                                card.b(-2119187790)
                                card.h()
                                divider = null
                            } else {
                                card.b(-622549853)
                                val line = BorderLine(0.0F, dm.a(card, 6).B(), 1)
                                card.h()
                                divider = line
                            }
                            val itemModifier = aY.a(sideBorders(rowModifier, null, null, null, divider, 7), 0.0F, g.c(8.0F), 1)

                            // Box node
                            val boxPolicy = androidx.compose.b.e.x.a(f_2.a(), false)
                            val boxKeyHash = m.b(card, 0).hashCode()
                            val boxLocals = card.t()
                            val boxMaterialized = s_2.a(card, itemModifier)
                            val boxFactory = androidx.compose.ui.o.j_2.a()
                            if (card.a() !is androidx.compose.d.c) {
                                m.a()
                            }
                            card.o()
                            if (card.b()) {
                                card.a(boxFactory)
                            } else {
                                card.p()
                            }
                            cB.a(card, boxPolicy, androidx.compose.ui.o.j_2.e())
                            cB.a(card, boxLocals, androidx.compose.ui.o.j_2.d())
                            cB.a(card, boxKeyHash, androidx.compose.ui.o.j_2.f())
                            cB.a(card, androidx.compose.ui.o.j_2.g())
                            cB.a(card, boxMaterialized, androidx.compose.ui.o.j_2.c())

                            val boxScope = B.a as A
                            val textColumnModifier = boxScope.a(Modifier, f_2.d())

                            // Column node
                            val columnPolicy = G.a(androidx.compose.b.e.a.c(), f_2.m(), card, 0)
                            val columnKeyHash = m.b(card, 0).hashCode()
                            val columnLocals = card.t()
                            val columnMaterialized = s_2.a(card, textColumnModifier)
                            val columnFactory = androidx.compose.ui.o.j_2.a()
                            if (card.a() !is androidx.compose.d.c) {
                                m.a()
                            }
                            card.o()
                            if (card.b()) {
                                card.a(columnFactory)
                            } else {
                                card.p()
                            }
                            cB.a(card, columnPolicy, androidx.compose.ui.o.j_2.e())
                            cB.a(card, columnLocals, androidx.compose.ui.o.j_2.d())
                            cB.a(card, columnKeyHash, androidx.compose.ui.o.j_2.f())
                            cB.a(card, androidx.compose.ui.o.j_2.g())
                            cB.a(card, columnMaterialized, androidx.compose.ui.o.j_2.c())

                            gZ.a(
                                option.title, null, 0L, null, 0L, null, M.f(), null, 0L, null, null, 0L, 0, false,
                                0, 0, null, null, card, 1572864, 0, 262078
                            )
                            // A blank or empty subtitle produces no second line of text.
                            if (!option.subtitle.isBlank()) {
                                card.b(-1427270748)
                                val subtitle = option.subtitle
                                val fontSize = androidx.compose.ui.x.G.a(14)
                                gZ.a(
                                    subtitle, null, subtitleColor(dm.a(card, 6), card, 0), null, fontSize, null,
                                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, card, 24576, 0,
                                    262122
                                )
                                card.h()
                            } else {
                                card.b(-1427011309)
                                card.h()
                            }
                            // These close the inner column first, then the row's box.
                            card.q()
                            card.q()
                        }
                    } else {
                        card.m()
                    }
                }, restart, 54),
                restart, 196614, 30
            )
            restart.h()
        } else if (result is InfoResult) {
            restart.b(-1734236049)
            InfoMessage(aY.a(Modifier, g.c(16.0F)), result.message, restart, 6, 0)
            restart.h()
        } else if (result is ErrorResult) {
            restart.b(-1734038610)
            ErrorMessage(aY.a(Modifier, g.c(16.0F)), result.message, restart, 6, 0)
            restart.h()
        } else {
            // Only ResultIdle is left after the branches above. Any other ResultState subtype
            // throws here, so a new subtype needs its own branch.
            if (result != ResultIdle) {
                restart.b(1468016869)
                restart.h()
                throw NoWhenBranchMatchedException()
            }
            restart.b(-1733847619)
            bH.a(bt.b(bt.a(Modifier, 0.0F, 1), g.c(72.0F)), restart, 6)
            restart.h()
        }
    } else {
        restart.m()
    }
    val scope = restart.l()
    if (scope != null) {
        scope.a { updated: s, _: Int ->
            ResultContent(result, onAction, updated, bs.a(changed or 1))
        }
    }
}

/**
 * One form field with its label, keyboard options and an optional suggestions popup. Slots: form
 * 1-2, field 4-5, index 7-8, modifier 10-11, onAction 13-14. 9362 = 0x2492 means all five are
 * unchanged.
 */
private fun SearchFieldItem(
    form: SearchForm,
    field: SearchField,
    index: Int,
    modifier: Modifier?,
    onAction: (SearchAction) -> Any?,
    composer: s,
    changed: Int,
) {
    val restart = composer.c(2028378421)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = dirty or (if (if ((changed and 8) == 0) restart.b(form) else restart.c(form)) 4 else 2)
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (if ((changed and 0x40) == 0) restart.b(field) else restart.c(field)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restart.d(index)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restart.b(modifier)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restart.c(onAction)) 16384 else 8192)
    }
    if (restart.a((dirty and 0x2493) != 9362, dirty and 1)) {
        val focusManager = restart.a(androidx.compose.ui.p.r.d() as D<*>) as androidx.compose.ui.f.s

        // The focus flag and the suggestions flag are created once per item. Unlike the text,
        // input changes never reset them.
        var focusedCached: Any? = restart.s()
        if (focusedCached === t.a()) {
            focusedCached = ci.a(false, null, 2, null)
            restart.a(focusedCached)
        }
        val focused = focusedCached as aR<Boolean>

        var toLabel: Any? = restart.s()
        if (toLabel === t.a()) {
            val created: (SearchField) -> CharSequence = { item -> item.value }
            restart.a(created as Any)
            toLabel = created
        }
        // Joined with the default ", " separator. For example, values "Oslo" and "12" give "Oslo,
        // 12", and only a change in this string resets the text.
        val joinedValues = form.fields.joinToString(transform = toLabel as (SearchField) -> CharSequence)

        // The entered text is reset whenever any of the form's values change
        val valuesChanged = restart.b(joinedValues)
        var textCached: Any? = restart.s()
        if (valuesChanged || textCached === t.a()) {
            textCached = ci.a("", null, 2, null)
            restart.a(textCached)
        }
        val text = textCached as aR<String>

        val isLast = index == form.fields.lastIndex

        var suggestionsCached: Any? = restart.s()
        if (suggestionsCached === t.a()) {
            suggestionsCached = ci.a(false, null, 2, null)
            restart.a(suggestionsCached)
        }
        val showSuggestions = suggestionsCached as aR<Boolean>

        // The effect restarts only when the suggestions or the focus flag change. A new text alone
        // rebuilds the block but does not relaunch it.
        val effectKey = "autocomplete_${field.suggestions}_${focusedOf(focused)}"
        val autocompleteChanged =
            restart.b(text) or ((dirty and 0x70) == 32 || ((dirty and 0x40) != 0 && restart.c(field)))
        var autocompleteEffect: Any? = restart.s()
        if (autocompleteChanged || autocompleteEffect === t.a()) {
            autocompleteEffect = AutocompleteEffect(showSuggestions, field, focused, text, null)
            restart.a(autocompleteEffect)
        }
        ab.a(effectKey, autocompleteEffect as suspend CoroutineScope.() -> Unit, restart, 0)

        // The handler captures the text state, onAction, field, focus manager and isLast, so it is
        // rebuilt when any of them changes.
        val textHandlerChanged = restart.b(text) or
            ((dirty and 0xe000) == 16384) or
            ((dirty and 0x70) == 32 || ((dirty and 0x40) != 0 && restart.c(field))) or
            restart.c(focusManager) or
            restart.b(isLast)
        var textHandler: Any? = restart.s()
        if (textHandlerChanged || textHandler === t.a()) {
            val created: (String, Boolean) -> Unit = { newText, submit ->
                text.a(newText)
                onAction(FieldTextChanged(field.key, textOf(text), submit))
                if (submit) {
                    focusManager.a(if (isLast) androidx.compose.ui.f.g.h() else androidx.compose.ui.f.g.g())
                }
            }
            restart.a(created as Any)
            textHandler = created
        }
        val handleTextChange = textHandler as (String, Boolean) -> Unit

        val focusHandlerChanged = (dirty and 0x70) == 32 || ((dirty and 0x40) != 0 && restart.c(field))
        var focusHandler: Any? = restart.s()
        if (focusHandlerChanged || focusHandler === t.a()) {
            val created: (S) -> Unit = { focusState ->
                focused.a(focusState.a())
                if (focusState.a() && field.type == FieldType.Municipality) {
                    showSuggestions.a(true)
                }
            }
            restart.a(created as Any)
            focusHandler = created
        }
        val fieldModifier = androidx.compose.ui.f.e.a(modifier, focusHandler as (S) -> Unit)

        val currentText = textOf(text)
        val imeAction = if (isLast) {
            androidx.compose.ui.w.b.p.j()
        } else {
            androidx.compose.ui.w.b.p.i()
        }
        // This covers every FieldType. Text and Municipality share a keyboard type.
        val keyboardType = when (field.type) {
            FieldType.Text -> v.c()
            FieldType.Int -> v.d()
            FieldType.Municipality -> v.c()
        }
        val capitalization = androidx.compose.ui.w.b.t.d()
        val keyboardOptions = af(capitalization, null, keyboardType, imeAction, null, null, null, 114)

        val valueHandlerChanged = restart.b(handleTextChange)
        var valueHandler: Any? = restart.s()
        if (valueHandlerChanged || valueHandler === t.a()) {
            // Plain typing always passes submit = false, so it never moves focus.
            val created: (String) -> Unit = { value -> handleTextChange(value, false) }
            restart.a(created as Any)
            valueHandler = created
        }
        el.a(
            currentText, valueHandler as (String) -> Unit, fieldModifier, false, false, null,
            j_2.a(-601098149, true, { labelComposer: s, labelChanged: Int ->
                if (labelComposer.a((labelChanged and 3) != 2, labelChanged and 1)) {
                    gZ.a(
                        field.label, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, labelComposer, 0, 0, 262142
                    )
                } else {
                    labelComposer.m()
                }
            }, restart, 54),
            null, null, null, null, null, null, false, null, keyboardOptions, null, false, 0, 0, null, null, null,
            restart, 1572864, 0, 0, 8355768
        )

        o.a(
            showSuggestions.b() as Boolean, null, null, null, null,
            j_2.a(-185811107, true, { _: androidx.compose.a.r, popup: s, popupChanged: Int ->
                if (popup.a((popupChanged and 0x11) != 16, popupChanged and 1)) {
                    val offsetX = dpToPx(g.c(16.0F), popup, 6)
                    val offsetY: Float
                    // With the keyboard open and several suggestions, the popup is lifted above the field
                    if ((rememberKeyboardVisible(popup, 0).b() as Boolean) && field.suggestions.size > 1) {
                        popup.b(714357688)
                        val lifted = dpToPx(bT.a(cj.b(popup, 6), popup, 0).b(), popup, 0) -
                            dpToPx(g.c(48.0F), popup, 6)
                        popup.h()
                        offsetY = lifted
                    } else {
                        popup.b(1824162881)
                        val below = dpToPx(g.c(16.0F), popup, 6)
                        popup.h()
                        offsetY = below
                    }
                    // Packs x into the high 32 bits and the negated y into the low 32 bits.
                    // Negative y shifts the popup up. For example, x = 42 and y = 42 give
                    // 0x0000002A_FFFFFFD6. Fractional pixels are truncated by toInt.
                    androidx.compose.ui.A.N.a(
                        f_2.a(),
                        androidx.compose.ui.x.u.f(
                            (offsetX.toInt().toLong() shl 32) or ((-offsetY.toInt()).toLong() and 0xffffffffL)
                        ),
                        null, null,
                        j_2.a(-841225280, true, { surface: s, surfaceChanged: Int ->
                            if (surface.a((surfaceChanged and 3) != 2, surfaceChanged and 1)) {
                                val surfaceModifier = bt.b(
                                    bt.a(aY.a(Modifier, g.c(16.0F), 0.0F, 2), g.c(280.0F)),
                                    0.0F, g.c(200.0F), 1
                                )
                                val shape = dm.c(surface, 6).c()
                                val elevation = g.c(4.0F)
                                val color = dm.a(surface, 6).r()
                                gm.a(
                                    surfaceModifier, shape as aA, color, 0L, 0.0F, elevation, null,
                                    j_2.a(-168163237, true, { menu: s, menuChanged: Int ->
                                        if (menu.a((menuChanged and 3) != 2, menuChanged and 1)) {
                                            traceRecomposition("MapSearchContent_Menu", menu, 6)
                                            val menuModifier = traceTag(Modifier, "MapSearchContent_Menu", menu, 54)
                                            // The list builder reads `field.suggestions` and
                                            // passes on handleTextChange, so it is rebuilt when
                                            // either changes.
                                            val itemsChanged = menu.c(field) or menu.b(handleTextChange)
                                            var listContent: Any? = menu.s()
                                            if (itemsChanged || listContent === t.a()) {
                                                val created: (androidx.compose.b.f.B) -> Unit = { listScope ->
                                                    val suggestions = field.suggestions
                                                    val defaultType = DefaultSuggestionType.INSTANCE as (Any?) -> Any?
                                                    listScope.a(
                                                        suggestions.size, null,
                                                        SuggestionContentType(defaultType, suggestions),
                                                        j_2.a(
                                                            802480018, true,
                                                            SuggestionItemContent(suggestions, handleTextChange, showSuggestions)
                                                        ) as Function4<Any?, Int, s, Int, Unit>
                                                    )
                                                }
                                                menu.a(created as Any)
                                                listContent = created
                                            }
                                            androidx.compose.b.f.b_2.a(
                                                menuModifier, null, null, false, null, null, null, false, null,
                                                listContent as (androidx.compose.b.f.B) -> Unit, menu, 0, 510
                                            )
                                        } else {
                                            menu.m()
                                        }
                                    }, surface, 54),
                                    surface, 12779526, 88
                                )
                            } else {
                                surface.m()
                            }
                        }, popup, 54),
                        popup, 24582, 12
                    )
                } else {
                    popup.m()
                }
            }, restart, 54),
            restart, 196608, 30
        )
    } else {
        restart.m()
    }
    val scope = restart.l()
    if (scope != null) {
        scope.a { updated: s, _: Int ->
            SearchFieldItem(form, field, index, modifier, onAction, updated, bs.a(changed or 1))
        }
    }
}

private fun focusedOf(state: aR<Boolean>): Boolean {
    // Only works on states that are `cw`; any other aR implementation throws ClassCastException.
    return (state as cw<*>).b() as Boolean
}

private fun textOf(state: aR<String>): String {
    return (state as cw<*>).b() as String
}

/**
 * Public reader for the focus flag, using the same cast rule as focusedOf.
 */
fun isFieldFocused(state: aR<Boolean>): Boolean {
    return focusedOf(state)
}

/**
 * Public reader for the field text, using the same cast rule as textOf.
 */
fun fieldText(state: aR<String>): String {
    return textOf(state)
}
