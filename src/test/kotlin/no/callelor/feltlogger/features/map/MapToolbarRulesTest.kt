/*
 * Unit tests of MapToolbarBuilder and MapMenuBuilder, with no UI. menu() builds a toolbar Menu
 * from a map mode, layer data, tracking state and job flags. The Menu extensions pick items by
 * MapFeatureAction and read the ToolbarAction each item would send. The measuring tests first fold
 * an OnGoing sketch into the mode with MapViewModel.withSketch, then build both the toolbar and
 * the hints from the result.
 */
package no.callelor.feltlogger.features.map

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import no.callelor.common.ElevationGraph
import no.callelor.common.model.LoadingState
import no.callelor.common.model.Success
import no.callelor.feature.formengine.model.FeatureForm
import no.callelor.feature.formengine.model.FeatureFormState
import no.callelor.feature.formengine.model.FormData
import no.callelor.feature.formengine.model.FormModel
import no.callelor.common.model.map.DrawState
import no.callelor.common.model.map.MapEditAction
import no.callelor.common.model.map.EditRequest
import no.callelor.common.model.map.FollowMode
import no.callelor.common.model.map.GeometryJson
import no.callelor.common.model.map.GeometryType
import no.callelor.common.model.map.InitialMapViewState
import no.callelor.common.model.map.MapFeature
import no.callelor.common.model.map.MapItemInfo
import no.callelor.common.model.map.MapLayer
import no.callelor.common.model.map.MeasureAction
import no.callelor.common.model.map.MeasureType
import no.callelor.common.model.map.ModeEdit
import no.callelor.common.model.map.OnGoing
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.common.model.source.FeatureSource
import no.callelor.feature.map.mapfeatures.items.MapFeatureAction
import no.callelor.feature.map.mapfeatures.items.MenuItemData
import no.callelor.feature.map.mapfeatures.model.MapFeatureType
import no.callelor.feltlogger.accuracy.TrackingState
import no.callelor.feltlogger.accuracy.TrackingStateActive
import no.callelor.feltlogger.datasources.go.dtos.ForwarderWorkOrder
import no.callelor.feltlogger.datasources.go.dtos.GeoPoint
import no.callelor.feltlogger.datasources.go.dtos.HarvesterWorkOrder
import no.callelor.feltlogger.datasources.go.dtos.MapLayerData
import no.callelor.feltlogger.datasources.go.dtos.TrackPosition
import no.callelor.feltlogger.debuginfo.MapViewModel
import no.callelor.feltlogger.features.identify2.MapMenuBuilder
import no.callelor.feltlogger.features.identify2.MapToolbarBuilder
import no.callelor.feltlogger.features.map.toolbar.actions.StartTrackAction
import no.callelor.feltlogger.features.map.toolbar.actions.StopTrackAction
import no.callelor.feltlogger.features.map.toolbar.actions.SwitchModeAction
import no.callelor.feltlogger.features.map.ui.menu.Menu
import no.callelor.feltlogger.features.map.ui.menu.MenuItem
import no.callelor.feltlogger.features.map.ui.menu.ToolbarAction
import no.callelor.library.model.LibraryItem

/** The map toolbar and the hints over the map, by map context, role and state; measuring and tracking from it. */
class MapToolbarRulesTest {
    /**
     * Both builders get a plain ResourceProvider, and the labels checked below come through it.
     */
    private val toolbar = MapToolbarBuilder(ResourceProvider())
    private val hints = MapMenuBuilder(ResourceProvider())
    /**
     * Tracking layer data. Its fields come back in the StartTrackAction the map mode is expected
     * to send.
     */
    private val track = TrackPosition("910", "o1", HarvesterWorkOrder, "Tracks", "HarvesterTrack")

    /**
     * role must be a GoRecord, since the cast throws otherwise. search and track decide whether
     * the Search and track buttons appear.
     */
    private fun data(track: TrackPosition? = this.track, search: Boolean = true, role: Any = HarvesterWorkOrder) =
        MapLayerData(ElevationGraph(), GeoPoint("910", "o1", role as no.callelor.feltlogger.datasources.go.dtos.GoRecord), track, search)

    private fun menu(
        layer: MapLayer,
        data: MapLayerData = data(),
        tracking: TrackingState? = null,
        isTracking: Boolean = false,
        readOnly: Boolean = false,
        forwarded: Boolean = false,
        produced: Boolean = true,
    ): Menu = runBlocking {
        // Only an EditRequest gets a loaded form, saved and not new. Every other mode passes
        // LoadingState.
        val form = if (layer is EditRequest) Success(FormData(FeatureForm(FormModel(emptyList()), FeatureFormState(isNew = false, isSaved = true)), true)) else LoadingState
        toolbar.buildActions(layer, data, LibraryItem(), tracking, isTracking, form, true, InitialMapViewState, FollowMode.Off, readOnly, forwarded, produced)
    }

    /**
     * Finds the first item whose MenuItemData has this action. A missing button gives null, which
     * is what the assertNull checks rely on.
     */
    private fun Menu.item(action: MapFeatureAction): MenuItem? = menuItems.firstOrNull { (it.uiItem as? MenuItemData)?.action == action }
    private fun Menu.actions() = menuItems.mapNotNull { (it.uiItem as? MenuItemData)?.action }
    private fun MenuItem.data() = uiItem as MenuItemData
    /**
     * Gives the action inside the item's ToolbarAction, or null when the item has no intent or an
     * intent of another kind.
     */
    private fun MenuItem.click() = (intent as? ToolbarAction)?.action

    @Test
    fun theToolboxShowsTheVolumesOfTheRoleAndSearchOnlyWhereTheMapHasIt() {
        val harvester = menu(ModeEdit, forwarded = false, produced = true)
        assertTrue(MapFeatureAction.Produced in harvester.actions() && MapFeatureAction.Forwarded !in harvester.actions())
        assertTrue(MapFeatureAction.Search in harvester.actions())
        // A forwarder job with search off swaps Produced for Forwarded, drops Search and puts
        // Close first.
        val forwarder = menu(ModeEdit, data(role = ForwarderWorkOrder, search = false), forwarded = true, produced = false)
        assertTrue(MapFeatureAction.Forwarded in forwarder.actions() && MapFeatureAction.Produced !in forwarder.actions())
        assertFalse(MapFeatureAction.Search in forwarder.actions())
        assertEquals(MapFeatureAction.Close, forwarder.actions().first())
    }

    @Test
    fun theMapModeStartsATrackAndStopsTheOneRecording() {
        // In the plain map mode, the start button records into the tracking layer from data, with
        // the final flag true.
        val start = menu(MapItemInfo).item(MapFeatureAction.TrackStart)!!
        assertEquals(StartTrackAction("910", "o1", HarvesterWorkOrder, "Tracks", "HarvesterTrack", true), start.click())
        // While a track is recording, start is gone and stop is shown highlighted.
        val recording = menu(MapItemInfo, tracking = TrackingStateActive("910", "o1", "Tracks", "HarvesterTrack", true), isTracking = true)
        assertNull(recording.item(MapFeatureAction.TrackStart))
        val stop = recording.item(MapFeatureAction.TrackStop)!!
        assertEquals(StopTrackAction, stop.click())
        assertTrue(stop.data().highlighted)
        // No tracking layer: no track button at all.
        assertNull(menu(MapItemInfo, data(track = null)).item(MapFeatureAction.TrackStart))
    }

    @Test
    fun aLockedJobKeepsAddFeatureAndTrackStartButDisablesThem() {
        // A read-only job keeps its buttons but disables them. With no intent, a click on
        // TrackStart sends nothing.
        val locked = menu(MapItemInfo, readOnly = true)
        assertFalse(locked.item(MapFeatureAction.AddFeature)!!.data().enabled)
        val start = locked.item(MapFeatureAction.TrackStart)!!
        assertFalse(start.data().enabled)
        assertNull(start.intent)
    }

    @Test
    fun anEditedFeatureTracksIntoItselfUnlessAMapTrackIsRecording() {
        val feature = MapFeature("f1", GeometryJson("{}"), GeometryType.PolyLine, "Roads", supportsTracking = true)
        val edit = EditRequest(feature, action = MapEditAction.Edit)
        // A tracked edit records into the feature's own layer and id, "Roads" and "f1", and sends
        // false where the map track sends true.
        assertEquals(StartTrackAction("910", "o1", HarvesterWorkOrder, "Roads", "f1", false), menu(edit).item(MapFeatureAction.TrackStart)!!.click())
        val busy = TrackingStateActive("910", "o1", "Tracks", "HarvesterTrack", saveImmediately = true)
        // With another track active, the edit shows neither start nor stop.
        val whileRecording = menu(edit, tracking = busy)
        assertNull(whileRecording.item(MapFeatureAction.TrackStart))
        assertNull(whileRecording.item(MapFeatureAction.TrackStop))
    }

    @Test
    fun measuringALineShowsItsLengthAndUndoesWhatWasDrawn() = runBlocking {
        val line = MeasureAction(MeasureType.PolyLine)
        // Before anything is drawn, the measuring hints hold only the tap-the-map item.
        assertEquals(listOf(MapFeatureType.TapMap), hints.buildMenuItems(line, FeatureSource.Device, null).map { it.type })
        val drawn = MapViewModel.withSketch(line, OnGoing(123.456, """{"paths":[]}""", canUndo = true, isComplete = true, canDelete = true)) as MeasureAction
        val toolbarWhileDrawing = menu(drawn)
        assertTrue(toolbarWhileDrawing.item(MapFeatureAction.Undo)!!.data().enabled)
        assertFalse(toolbarWhileDrawing.item(MapFeatureAction.Redo)!!.data().enabled)
        assertTrue(toolbarWhileDrawing.item(MapFeatureAction.MeasureLine)!!.data().selected)
        val toPolygon = toolbarWhileDrawing.item(MapFeatureAction.MeasurePolygon)!!.click() as SwitchModeAction
        assertEquals(MeasureType.Polygon, (toPolygon.mode as MeasureAction).type)
        val label = hints.buildMenuItems(drawn, FeatureSource.Device, null).single().label
        // 123.456 is shown to one decimal as 123.5. Either decimal mark is accepted, so the test
        // passes in any locale.
        assertTrue(label.startsWith("123.5 ") || label.startsWith("123,5 "), label)
    }

    @Test
    fun measuringAnAreaShowsItInDecares() = runBlocking {
        val area = MapViewModel.withSketch(MeasureAction(MeasureType.Polygon), OnGoing(-4_560.0, """{"rings":[]}""", canUndo = true, isComplete = true, canDelete = true))
        val label = hints.buildMenuItems(area, FeatureSource.Device, null).single().label
        // -4 560 square metres gives 4.6: the sign is dropped and the value divided by 1 000 m²
        // per decare, so 4.56 is rounded to one decimal.
        assertTrue(label.startsWith("4.6 ") || label.startsWith("4,6 "), label)
        // withSketch must carry the sketch's canUndo into the mode's editState.
        assertEquals(DrawState(canUndo = true).canUndo, (area as MeasureAction).editState.canUndo)
    }
}
