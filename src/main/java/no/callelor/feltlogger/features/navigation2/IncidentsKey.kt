/*
 * Incidents screen key: a collapsible, dismissible, modal sheet over the map config that slides in
 * from the left, with back handling flagged on.
 */
package no.callelor.feltlogger.features.navigation2

import java.util.UUID

import no.callelor.common.model.map.MapConfig
import no.callelor.library.navigation.PaneTransition
import no.callelor.library.feature.common.datasource.NoneNativeUIVisibility

data class IncidentsKey private constructor(
    private val instanceId: String,
) : NavScreenConfig {
    override val mapState = MapConfig
    override val animation = PaneTransition.SlideInLeft
    override val presentation = PaneLayout.Sheet
    override val uiVisibility = NoneNativeUIVisibility(true)
    override val isCollapsible = true
    override val isDismissible = true
    override val isBackHandled = true
    override val isModal = true

    /**
     * A fresh random UUID makes each new key differ under data class equality.
     */
    constructor() : this(UUID.randomUUID().toString())
}
