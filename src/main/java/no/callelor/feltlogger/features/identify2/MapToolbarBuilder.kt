/*
 * Turns the current map mode and its surrounding state into the toolbar's ordered list of menu
 * items, each pairing display data with a click action. buildActions picks one add* helper per
 * layer type, and that helper appends to a single mutable list. Some helpers call others: zoom
 * adds the compass, tracking adds navigation and layers, and forwarded adds navigation and layers.
 * Many click actions are SwitchModeAction values whose target layer is later rendered by another
 * branch of buildActions, so the helpers form a loop of modes. Labels come from the suspending
 * resourceProvider, which is why most helpers suspend.
 */
package no.callelor.feltlogger.features.identify2

import commonstrings.CommonStrings
import commonstrings.confirm
import commonstrings.logs
import commonstrings.mapCompass
import commonstrings.search
import commonstrings.toolBox
import commonstrings.trackStop
import loggerstrings.LoggerStrings
import loggerstrings.forwarded
import loggerstrings.produced
import mapstrings.MapStrings
import mapstrings.addFeature
import mapstrings.compass
import mapstrings.followNavigation
import mapstrings.followOff
import mapstrings.followRecenter
import mapstrings.layer
import mapstrings.mapSection
import mapstrings.measure
import mapstrings.measureLine
import mapstrings.measurePolygon
import mapstrings.rotateLeft
import mapstrings.rotateRight
import mapstrings.trackStart
import mapstrings.zoomIn
import mapstrings.zoomOut
import no.callelor.common.model.ModelResult
import no.callelor.common.model.map.EditRequest
import no.callelor.common.model.map.ExistingTarget
import no.callelor.common.model.map.ExportReportPayload
import no.callelor.common.model.map.FollowEvent
import no.callelor.common.model.map.FollowMode
import no.callelor.common.model.map.GeometryEditState
import no.callelor.common.model.map.GeometryType
import no.callelor.common.model.map.InfoType
import no.callelor.common.model.map.MapItemInfo
import no.callelor.common.model.map.MapItemLabel
import no.callelor.common.model.map.MapJobHandler
import no.callelor.common.model.map.MapJobInput
import no.callelor.common.model.map.MapLayer
import no.callelor.common.model.map.MapReportEvent
import no.callelor.common.model.map.MapReportPayload
import no.callelor.common.model.map.MarkerLayer
import no.callelor.common.model.map.MeasureAction
import no.callelor.common.model.map.MeasureType
import no.callelor.common.model.map.ModeEdit
import no.callelor.common.model.map.NewTarget
import no.callelor.common.model.map.RedoEvent
import no.callelor.common.model.map.ReportKind
import no.callelor.common.model.map.ResetEvent
import no.callelor.common.model.map.RotateEvent
import no.callelor.common.model.map.ShareEvent
import no.callelor.common.model.map.ShareReportPayload
import no.callelor.common.model.map.UndoEvent
import no.callelor.common.model.map.ZoomEvent
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feature.formengine.model.FormData
import no.callelor.feature.map.mapfeatures.items.MapFeatureAction
import no.callelor.feature.map.mapfeatures.items.MenuItemData
import no.callelor.feature.map.mapfeatures.items.Separator
import no.callelor.feature.map.mapfeatures.items.ShareItem
import no.callelor.feature.map.mapfeatures.items.TextButton
import no.callelor.feltlogger.accuracy.TrackingState
import no.callelor.feltlogger.accuracy.TrackingStateActive
import no.callelor.feltlogger.datasources.go.dtos.GeoPoint
import no.callelor.feltlogger.datasources.go.dtos.MapLayerData
import no.callelor.feltlogger.datasources.go.dtos.TrackPosition
import no.callelor.feltlogger.features.map.toolbar.actions.ArcGISEvent
import no.callelor.feltlogger.features.map.toolbar.actions.CloseAction
import no.callelor.feltlogger.features.map.toolbar.actions.CloseReportAction
import no.callelor.feltlogger.features.map.toolbar.actions.CreateFeatureAction
import no.callelor.feltlogger.features.map.ui.menu.Menu
import no.callelor.feltlogger.features.map.toolbar.actions.MenuAction
import no.callelor.feltlogger.features.map.ui.menu.MenuItem
import no.callelor.feltlogger.features.map.toolbar.actions.NavigateAction
import no.callelor.feltlogger.features.map.toolbar.actions.StartTrackAction
import no.callelor.feltlogger.features.map.toolbar.actions.StopTrackAction
import no.callelor.feltlogger.features.map.toolbar.actions.SwitchModeAction
import no.callelor.feltlogger.features.map.toolbar.actions.UpdateFeatureAction
import no.callelor.feltlogger.features.navigation.destinations.AddFeatureScreen
import no.callelor.feltlogger.features.navigation.destinations.ForwardedScreen
import no.callelor.feltlogger.features.destinations.MapLayers
import no.callelor.feltlogger.features.destinations.MapSearch
import no.callelor.feltlogger.features.navigation.destinations.PermissionScreen
import no.callelor.feltlogger.features.navigation.destinations.Summary
import no.callelor.library.model.LibraryItem
import no.callelor.library.device.permissions.PermissionRequest
import no.callelor.library.device.permissions.PermissionKind as PermissionType

/**
 * Builds the map toolbar items for the current map mode.
 */
class MapToolbarBuilder(private val resourceProvider: ResourceProvider) {

    /**
     * Dispatches on the layer and returns a fresh Menu each call. Branches are tried in order and
     * only the first match runs. A layer matching none of them gets only a close button. Most
     * parameters are used by one or two branches only.
     */
    suspend fun buildActions(
        layer: MapLayer,
        layerData: MapLayerData,
        libraryItem: LibraryItem,
        trackingState: TrackingState?,
        isTracking: Boolean,
        formResult: ModelResult<out FormData>,
        isFormValid: Boolean,
        mapJobHandler: MapJobHandler,
        followMode: FollowMode,
        isReadOnly: Boolean,
        showForwarded: Boolean,
        showProduced: Boolean
    ): Menu {
        // Items appear in the Menu in the order the helpers append them, so the order of add calls
        // inside each helper is the toolbar's visual order.
        val items = mutableListOf<MenuItem>()
        // Both position and geo are read for every layer, even though only the edit, forwarded and
        // default-mode branches pass them on.
        val position = layerData.getPoint()
        val geo = layerData.getGeo()

        when (layer) {
            is MeasureAction -> {
                addMeasureActions(items, layer)
            }
            is MarkerLayer -> {
                addZoomActions(items, mapJobHandler)
            }
            is ModeEdit -> {
                addSectionActions(items, layerData.isOpen(), showForwarded, showProduced)
            }
            is MapItemLabel -> {
                addForwardedActions(items, geo, layer, isFormValid, libraryItem, followMode)
            }
            is EditRequest -> {
                addEditActions(items, geo, layer, formResult, trackingState, isTracking, isReadOnly)
            }
            is MapReportEvent -> {
                addShareActions(items, layer.payload)
            }
            // Matched by equality, not by an is-check, unlike the other branches. This is the
            // default map mode, rendered by addTrackingActions.
            MapItemInfo -> {
                addTrackingActions(
                    items, geo, position, isTracking, libraryItem, isFormValid,
                    mapJobHandler, followMode, isReadOnly
                )
            }
            else -> {
                addCloseAction(items)
            }
        }

        return Menu(items)
    }

    /**
     * Appends an unlabelled close button. Callers put it first in the list; addShareActions passes
     * CloseReportAction in place of the default CloseAction.
     */
    private fun addCloseAction(list: MutableList<MenuItem>, onClick: MenuAction = CloseAction) {
        val data = MenuItemData(name = null, action = MapFeatureAction.Close, showLabel = false)
        list.add(MenuItem(data, onClick = onClick))
    }

    /**
     * Appends a labelled button that navigates to the MapLayers destination. It is shared by the
     * forwarded and default-mode toolbars.
     */
    private suspend fun addLayerAction(list: MutableList<MenuItem>) {
        val onClick = NavigateAction(MapLayers)
        val resName = resourceProvider.getString(MapStrings.layer)
        val data = MenuItemData(name = resName, action = MapFeatureAction.Layer, showLabel = true)
        list.add(MenuItem(data, onClick = onClick))
    }

    /**
     * Always starts with a close button that uses CloseReportAction. An ExportReportPayload gets a
     * text confirm button and a ShareReportPayload gets a share icon, and both send ShareEvent
     * with the payload's kind. Any other payload type yields only the close button.
     */
    private suspend fun addShareActions(list: MutableList<MenuItem>, payload: MapReportPayload) {
        addCloseAction(list, CloseReportAction)
        if (payload is ExportReportPayload) {
            val onClick = ArcGISEvent(ShareEvent(payload.kind))
            val name = resourceProvider.getString(CommonStrings.confirm)
            list.add(MenuItem(TextButton(name, enabled = true), onClick = onClick))
        } else if (payload is ShareReportPayload) {
            val onClick = ArcGISEvent(ShareEvent(payload.kind))
            list.add(MenuItem(ShareItem, onClick = onClick))
        }
    }

    /**
     * Builds the measuring toolbar: close, separator, undo and redo, a second separator, then the
     * line and polygon toggles. Undo and redo are enabled from the current edit state's canUndo
     * and canRedo. Exactly one toggle is marked selected, the one matching measure.type.
     */
    private suspend fun addMeasureActions(list: MutableList<MenuItem>, measure: MeasureAction) {
        addCloseAction(list)
        list.add(MenuItem(Separator()))

        val undo = ArcGISEvent(UndoEvent)
        list.add(MenuItem(MenuItemData(
            name = null,
            action = MapFeatureAction.Undo,
            enabled = measure.editState.canUndo,
            showLabel = true
        ), onClick = undo))

        val redo = ArcGISEvent(RedoEvent)
        list.add(MenuItem(MenuItemData(
            name = null,
            action = MapFeatureAction.Redo,
            enabled = measure.editState.canRedo,
            showLabel = true
        ), onClick = redo))

        list.add(MenuItem(Separator(true)))

        // Each toggle switches to a brand-new MeasureAction of its type, so even tapping the
        // already selected toggle replaces the current measure layer.
        val lineClick = SwitchModeAction(MeasureAction(MeasureType.PolyLine))
        val nameLine = resourceProvider.getString(MapStrings.measureLine)
        list.add(MenuItem(MenuItemData(
            name = nameLine,
            action = MapFeatureAction.MeasureLine,
            selected = measure.type == MeasureType.PolyLine,
            showLabel = false
        ), onClick = lineClick))

        val polygonClick = SwitchModeAction(MeasureAction(MeasureType.Polygon))
        val namePolygon = resourceProvider.getString(MapStrings.measurePolygon)
        list.add(MenuItem(MenuItemData(
            name = namePolygon,
            action = MapFeatureAction.MeasurePolygon,
            selected = measure.type == MeasureType.Polygon,
            showLabel = false
        ), onClick = polygonClick))
    }

    /**
     * Builds the zoom and rotate toolbar used for MarkerLayer, ending with the compass. All four
     * buttons allow repeat and carry separate tap and long-click events.
     */
    private suspend fun addZoomActions(list: MutableList<MenuItem>, mapJobHandler: MapJobHandler) {
        addCloseAction(list)
        list.add(MenuItem(Separator()))

        // Zoom-out uses factors above 1 and zoom-in uses factors below 1. The long-click factors,
        // 1.1 and 0.9, are closer to 1 than the tap factors, 1.2 and 0.8, so a long click takes a
        // smaller step.
        val zoomOut = ArcGISEvent(ZoomEvent(1.2))
        val zoomOutLong = ArcGISEvent(ZoomEvent(1.1))
        list.add(MenuItem(MenuItemData(
            name = resourceProvider.getString(MapStrings.zoomOut),
            action = MapFeatureAction.ZoomOut,
            allowRepeat = true
        ), onClick = zoomOut, onLongClick = zoomOutLong))

        val zoomIn = ArcGISEvent(ZoomEvent(0.8))
        val zoomInLong = ArcGISEvent(ZoomEvent(0.9))
        list.add(MenuItem(MenuItemData(
            name = resourceProvider.getString(MapStrings.zoomIn),
            action = MapFeatureAction.ZoomIn,
            allowRepeat = true
        ), onClick = zoomIn, onLongClick = zoomInLong))

        // Rotation steps are signed: tapping turns by 10 and long-clicking by 4, negative for left
        // and positive for right.
        val rotateLeft = ArcGISEvent(RotateEvent(-10.0))
        val rotateLeftLong = ArcGISEvent(RotateEvent(-4.0))
        list.add(MenuItem(MenuItemData(
            name = resourceProvider.getString(MapStrings.rotateLeft),
            action = MapFeatureAction.RotateLeft,
            allowRepeat = true
        ), onClick = rotateLeft, onLongClick = rotateLeftLong))

        val rotateRight = ArcGISEvent(RotateEvent(10.0))
        val rotateRightLong = ArcGISEvent(RotateEvent(4.0))
        list.add(MenuItem(MenuItemData(
            name = resourceProvider.getString(MapStrings.rotateRight),
            action = MapFeatureAction.RotateRight,
            allowRepeat = true
        ), onClick = rotateRight, onLongClick = rotateRightLong))

        addCompassAction(list, mapJobHandler)
    }

    /**
     * The compass shows the handler's current rotation and sends ResetEvent when clicked. It is
     * disabled whenever the handler is a MapJobInput.
     */
    private suspend fun addCompassAction(list: MutableList<MenuItem>, mapJobHandler: MapJobHandler) {
        val reset = ArcGISEvent(ResetEvent)
        val name = resourceProvider.getString(MapStrings.compass)
        // Rotation is sampled once while the menu is built, so the icon only changes when the menu
        // is rebuilt.
        val rotation = mapJobHandler.compass()
        val isEnabled = mapJobHandler !is MapJobInput

        list.add(MenuItem(MenuItemData(
            name = name,
            action = MapFeatureAction.Compass,
            enabled = isEnabled,
            rotation = rotation
        ), onClick = reset))
    }

    /**
     * Builds the toolbox opened from ModeEdit. buildActions passes layerData.isOpen() as
     * showSearch. Close, measure, logs and map section are always present; forwarded, produced and
     * search appear only when their flags are true, each in its fixed position.
     */
    suspend fun addSectionActions(
        list: MutableList<MenuItem>,
        showSearch: Boolean,
        showForwarded: Boolean,
        showProduced: Boolean
    ) {
        addCloseAction(list)
        list.add(MenuItem(Separator()))

        // Measuring always starts in polyline mode, which buildActions then renders through
        // addMeasureActions.
        val measureClick = SwitchModeAction(MeasureAction(MeasureType.PolyLine))
        val nameMeasure = resourceProvider.getString(MapStrings.measure)
        list.add(MenuItem(MenuItemData(name = nameMeasure, action = MapFeatureAction.Measure, showLabel = true), onClick = measureClick))

        // Logs switches to a polygon MapItemLabel with ProductionInfo. addForwardedActions renders
        // it, and it skips navigation there because the info type is not ForwardedLoad.
        val logsClick = SwitchModeAction(MapItemLabel(GeometryType.Polygon, infoType = InfoType.ProductionInfo))
        val nameLogs = resourceProvider.getString(CommonStrings.logs)
        list.add(MenuItem(MenuItemData(name = nameLogs, action = MapFeatureAction.Logs, showLabel = true), onClick = logsClick))

        if (showForwarded) {
            val forwardedClick = NavigateAction(ForwardedScreen)
            val nameForwarded = resourceProvider.getString(LoggerStrings.forwarded)
            list.add(MenuItem(MenuItemData(name = nameForwarded, action = MapFeatureAction.Forwarded, showLabel = true), onClick = forwardedClick))
        }

        if (showProduced) {
            val producedClick = NavigateAction(Summary)
            val nameProduced = resourceProvider.getString(LoggerStrings.produced)
            list.add(MenuItem(MenuItemData(name = nameProduced, action = MapFeatureAction.Produced, showLabel = true), onClick = producedClick))
        }

        // Map section opens report mode with an Export payload, so addShareActions will show a
        // confirm text button, not the share icon. It is the only mode switch here built with a
        // second argument of true.
        val sectionClick = SwitchModeAction(MapReportEvent(ExportReportPayload(ReportKind.Export)), true)
        val nameSection = resourceProvider.getString(MapStrings.mapSection)
        list.add(MenuItem(MenuItemData(name = nameSection, action = MapFeatureAction.MapSection, showLabel = true), onClick = sectionClick))

        if (showSearch) {
            val searchClick = NavigateAction(MapSearch)
            val nameSearch = resourceProvider.getString(CommonStrings.search)
            list.add(MenuItem(MenuItemData(name = nameSearch, action = MapFeatureAction.Search, showLabel = true), onClick = searchClick))
        }
    }

    /**
     * Adds one follow-mode button, or nothing when geo is null or the form is invalid. Missing
     * location permission sends the user to the permission screen first, then a disabled location
     * service does the same. Only when both checks pass does the click change the follow mode.
     */
    private suspend fun addNavigationActions(
        list: MutableList<MenuItem>,
        geo: GeoPoint?,
        isFormValid: Boolean,
        libraryItem: LibraryItem,
        followMode: FollowMode
    ) {
        if (geo == null || !isFormValid) return

        // Missing permissions lead to the permission screen, otherwise the follow mode is cycled
        val onClick: MenuAction = when {
            !libraryItem.hasLocationPermission() ->
                NavigateAction(PermissionScreen(PermissionRequest(PermissionType.PermissionForegroundLocation, true)))
            !libraryItem.isLocationEnabled() ->
                NavigateAction(PermissionScreen(PermissionRequest(PermissionType.TurnOnLocationService, true)))
            else -> when (followMode) {
                // The click moves to the next mode in the cycle Off, Recenter, Navigation, Off.
                // For example, in Recenter the click sends FollowEvent(Navigation).
                FollowMode.Off -> ArcGISEvent(FollowEvent(FollowMode.Recenter))
                FollowMode.Recenter -> ArcGISEvent(FollowEvent(FollowMode.Navigation))
                FollowMode.Navigation -> ArcGISEvent(FollowEvent(FollowMode.Off))
            }
        }

        // Label and icon describe the current mode, not the next one. Off and Recenter both use
        // the Navigate icon, and only Navigation shows NavigateOff. These three when expressions
        // have no else branch, so each must cover every FollowMode.
        val name = when (followMode) {
            FollowMode.Off -> resourceProvider.getString(MapStrings.followOff)
            FollowMode.Recenter -> resourceProvider.getString(MapStrings.followRecenter)
            FollowMode.Navigation -> resourceProvider.getString(MapStrings.followNavigation)
        }
        val action = when (followMode) {
            FollowMode.Off, FollowMode.Recenter -> MapFeatureAction.Navigate
            FollowMode.Navigation -> MapFeatureAction.NavigateOff
        }
        list.add(MenuItem(MenuItemData(name = name, action = action), onClick = onClick))
    }

    /**
     * Builds the toolbar for a MapItemLabel: close, separator, layers, optional navigation,
     * separator, undo and redo. A null geo returns before anything is added, so that toolbar is
     * completely empty, not even a close button. libraryItem is nullable here, and a null value
     * only skips navigation.
     */
    suspend fun addForwardedActions(
        list: MutableList<MenuItem>,
        geo: GeoPoint?,
        label: MapItemLabel,
        isFormValid: Boolean,
        libraryItem: LibraryItem?,
        followMode: FollowMode
    ) {
        if (geo == null) return

        addCloseAction(list)
        list.add(MenuItem(Separator()))
        addLayerAction(list)

        // Navigation is offered only for ForwardedLoad labels. addNavigationActions can still add
        // nothing if the form is invalid.
        if (label.infoType == InfoType.ForwardedLoad && libraryItem != null) {
            addNavigationActions(list, geo, isFormValid, libraryItem, followMode)
        }

        list.add(MenuItem(Separator()))

        // Undo and redo are enabled from the label's history, not from an edit state.
        val undo = ArcGISEvent(UndoEvent)
        list.add(MenuItem(MenuItemData(
            name = null,
            action = MapFeatureAction.Undo,
            enabled = label.history.canUndo,
            showLabel = true
        ), onClick = undo))

        val redo = ArcGISEvent(RedoEvent)
        list.add(MenuItem(MenuItemData(
            name = null,
            action = MapFeatureAction.Redo,
            enabled = label.history.canRedo,
            showLabel = true
        ), onClick = redo))
    }

    /**
     * Builds the edit toolbar. A close button is always added, but everything after it depends on
     * the loaded form and geo. Stage by stage, it adds undo and redo, then track controls, then a
     * confirm button that saves or creates the feature's geometry.
     */
    private suspend fun addEditActions(
        list: MutableList<MenuItem>,
        geo: GeoPoint?,
        request: EditRequest,
        formResult: ModelResult<out FormData>,
        trackingState: TrackingState?,
        isTracking: Boolean,
        isReadOnly: Boolean
    ) {
        addCloseAction(list)

        // If the form has not loaded, getOrNull is null and the toolbar holds only the close
        // button.
        val formData = formResult.getOrNull() ?: return
        val formState = formData.form.state
        // A form state that is neither new nor saved also leaves only close. For example,
        // isNew=false with isSaved=false returns here. A null state does not stop the build.
        if (formState != null && !formState.isNew && !formState.isSaved) return

        list.add(MenuItem(Separator()))

        val undo = ArcGISEvent(UndoEvent)
        list.add(MenuItem(
            MenuItemData(name = null, action = MapFeatureAction.Undo, enabled = request.editState.canUndo, showLabel = true),
            onClick = undo
        ))
        val redo = ArcGISEvent(RedoEvent)
        list.add(MenuItem(
            MenuItemData(name = null, action = MapFeatureAction.Redo, enabled = request.editState.canRedo, showLabel = true),
            onClick = redo
        ))

        // Without geo, the toolbar ends after undo and redo, with no track controls and no confirm
        // button.
        if (geo == null) return

        list.add(MenuItem(Separator(true)))

        // Track controls are hidden while another track is being recorded
        if (request.layerInfo.supportsTracking &&
            !(trackingState is TrackingStateActive && trackingState.isBusy)
        ) {
            // While tracking, only a highlighted stop button is shown; no start button is offered
            // alongside it.
            if (isTracking) {
                val onClick = StopTrackAction
                val name = resourceProvider.getString(CommonStrings.trackStop)
                list.add(MenuItem(MenuItemData(
                    name = name,
                    action = MapFeatureAction.TrackStop,
                    showLabel = true,
                    highlighted = true
                ), onClick = onClick))
            } else {
                val target = request.layerInfo.target
                // A start button is offered only for an ExistingTarget, because StartTrackAction
                // needs its featureId. New targets get no start button.
                if (target is ExistingTarget) {
                    // In read-only mode the start item is still shown but disabled, with a null
                    // click action.
                    val onClick = if (isReadOnly) null else StartTrackAction(
                        geo.orgNum, geo.orderId, geo.role,
                        request.layerInfo.layerId, target.featureId, false
                    )
                    val name = resourceProvider.getString(MapStrings.trackStart)
                    list.add(MenuItem(MenuItemData(
                        name = name,
                        action = MapFeatureAction.TrackStart,
                        enabled = !isReadOnly,
                        showLabel = true
                    ), onClick = onClick))
                }
            }
        }

        // Saving is allowed when the geometry has changes or the form reports isSaved == false. A
        // null form state compares as not equal to false, so then only hasChanges counts. For
        // example, hasChanges=false with isSaved=false gives canSave=true.
        val canSave = request.editState.hasChanges || formData.form.state?.isSaved == false
        val isValid = formResult.getOrNull()?.isValid ?: false
        // Confirm needs both a savable state and a valid form. An invalid form disables it even
        // when there are changes.
        val isDoneEnabled = canSave && isValid
        val geometryState = request.editState as? GeometryEditState
        val editTarget = request.layerInfo.target
        // Only a GeometryEditState yields a save action. ExistingTarget maps to an update using
        // its featureId and NewTarget maps to a create. Otherwise onDone is null, but the confirm
        // button is still appended.
        val onDone: MenuAction? = if (geometryState != null) {
            when (editTarget) {
                is ExistingTarget -> UpdateFeatureAction(
                    formResult.getOrNull()?.form, request.layerInfo.layerId, editTarget.featureId, geometryState.geometry
                )
                is NewTarget -> CreateFeatureAction(
                    formResult.getOrNull()?.form, request.layerInfo.layerId, geometryState.geometry
                )
            }
        } else {
            null
        }
        val name = resourceProvider.getString(CommonStrings.confirm)
        list.add(MenuItem(TextButton(name, enabled = isDoneEnabled), onClick = onDone))
    }

    /**
     * Builds the default map-mode toolbar. In order it holds optional track start or stop,
     * navigation, add feature, layers, toolbox and compass. Track controls require both a position
     * and a valid form.
     */
    private suspend fun addTrackingActions(
        list: MutableList<MenuItem>,
        geo: GeoPoint?,
        position: TrackPosition?,
        isTracking: Boolean,
        libraryItem: LibraryItem,
        isFormValid: Boolean,
        mapJobHandler: MapJobHandler,
        followMode: FollowMode,
        isReadOnly: Boolean
    ) {
        if (position != null && isFormValid) {
            if (isTracking) {
                val onClick = StopTrackAction
                val name = resourceProvider.getString(CommonStrings.trackStop)
                list.add(MenuItem(MenuItemData(
                    name = name,
                    action = MapFeatureAction.TrackStop,
                    showLabel = true,
                    highlighted = true
                ), onClick = onClick))
            } else {
                // Start checks run in a fixed order: location permission, location service,
                // notification permission, then read-only. The first failing check decides the
                // click, and a missing permission routes to its permission screen.
                val onClick: MenuAction? = when {
                    !libraryItem.hasLocationPermission() ->
                        NavigateAction(PermissionScreen(PermissionRequest(PermissionType.PermissionForegroundLocation, true)))
                    !libraryItem.isLocationEnabled() ->
                        NavigateAction(PermissionScreen(PermissionRequest(PermissionType.TurnOnLocationService, true)))
                    !libraryItem.hasNotificationPermission() ->
                        NavigateAction(PermissionScreen(PermissionRequest(PermissionType.PermissionNotification, true)))
                    // Read-only with all permissions granted gives a null click, and the item is
                    // disabled as well.
                    isReadOnly -> null
                    else -> StartTrackAction(
                        position.orgNum, position.orderId, position.role,
                        position.layerId, position.templateName, true
                    )
                }
                val name = resourceProvider.getString(MapStrings.trackStart)
                list.add(MenuItem(MenuItemData(
                    name = name,
                    action = MapFeatureAction.TrackStart,
                    enabled = !isReadOnly,
                    showLabel = true
                ), onClick = onClick))
            }
        }

        addNavigationActions(list, geo, isFormValid, libraryItem, followMode)

        // Add feature depends only on geo being present. Read-only mode disables it but keeps its
        // navigate action.
        if (geo != null) {
            val onClick = NavigateAction(AddFeatureScreen)
            val name = resourceProvider.getString(MapStrings.addFeature)
            list.add(MenuItem(MenuItemData(
                name = name,
                action = MapFeatureAction.AddFeature,
                enabled = !isReadOnly,
                showLabel = true
            ), onClick = onClick))
        }

        addLayerAction(list)

        // Toolbox switches to ModeEdit, which buildActions renders through addSectionActions.
        val toolBoxClick = SwitchModeAction(ModeEdit)
        val nameToolBox = resourceProvider.getString(CommonStrings.toolBox)
        list.add(MenuItem(MenuItemData(name = nameToolBox, action = MapFeatureAction.ToolBox), onClick = toolBoxClick))

        // This compass button switches to MarkerLayer, opening the zoom toolbar built by
        // addZoomActions. It does not send ResetEvent, unlike the compass inside that zoom
        // toolbar.
        val compassClick = SwitchModeAction(MarkerLayer)
        val nameCompass = resourceProvider.getString(CommonStrings.mapCompass)
        val rotation = mapJobHandler.compass()
        list.add(MenuItem(MenuItemData(
            name = nameCompass,
            action = MapFeatureAction.Compass,
            rotation = rotation
        ), onClick = compassClick))
    }
}
