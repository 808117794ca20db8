/*
 * Hosts an ArcGIS MapView in a Swing panel and keeps it in step with the app's map state. Callers
 * push basemap, layers, overlays, colors and the map context through the setters. A coroutine
 * started at construction feeds each ArcGISEvents value to handle, which redraws overlays, moves
 * the viewpoint or edits the sketch. A click adds a sketch point while a sketch type is set, and
 * otherwise runs identify. Results, viewpoint changes and exported sections go out through
 * onEvent, which setEditMode and setMode replace.
 */
package no.callelor.arcgis.jvm

import com.esri.arcgisruntime.geometry.Envelope
import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.geometry.GeometryEngine
import com.esri.arcgisruntime.geometry.Multipart
import com.esri.arcgisruntime.geometry.Part
import com.esri.arcgisruntime.geometry.PartCollection
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.PointCollection
import com.esri.arcgisruntime.geometry.Polygon
import com.esri.arcgisruntime.geometry.Polyline
import com.esri.arcgisruntime.geometry.SpatialReference
import com.esri.arcgisruntime.data.ServiceFeatureTable
import com.esri.arcgisruntime.layers.ArcGISTiledLayer
import com.esri.arcgisruntime.layers.FeatureLayer
import com.esri.arcgisruntime.layers.Layer
import com.esri.arcgisruntime.loadable.LoadStatus
import com.esri.arcgisruntime.mapping.ArcGISMap
import com.esri.arcgisruntime.mapping.Basemap
import com.esri.arcgisruntime.mapping.Viewpoint
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay
import com.esri.arcgisruntime.mapping.view.MapView
import com.esri.arcgisruntime.symbology.SimpleFillSymbol
import com.esri.arcgisruntime.symbology.SimpleLineSymbol
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol
import com.esri.arcgisruntime.symbology.Symbol
import java.awt.BorderLayout
import java.awt.Color
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import java.awt.geom.Point2D
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import javax.swing.JPanel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import no.callelor.common.model.map.ArcGISEvents
import no.callelor.common.model.map.ArcGISEventsWrapper
import no.callelor.common.model.map.ClearSelectionEvent
import no.callelor.common.model.map.DisplayForwardedLoadPreview
import no.callelor.common.model.map.DisplayMapGraphics
import no.callelor.common.model.map.EditMapMode
import no.callelor.common.model.map.EditRequest
import no.callelor.common.model.map.Extent
import no.callelor.common.model.map.ExtentEvent
import no.callelor.common.model.map.FeatureSelectEvent
import no.callelor.common.model.map.FollowEvent
import no.callelor.common.model.map.FollowMode
import no.callelor.common.model.map.GeometriesModel
import no.callelor.common.model.map.GeometryEditState
import no.callelor.common.model.map.GeometryModel
import no.callelor.common.model.map.GeometryType
import no.callelor.common.model.map.GoToViewPoint
import no.callelor.common.model.map.HighlightGeometry
import no.callelor.common.model.map.InfoLayer
import no.callelor.common.model.map.InitialMapViewState
import no.callelor.common.model.map.LayerListUpdate
import no.callelor.common.model.map.LayerSource
import no.callelor.common.model.map.LayerType
import no.callelor.common.model.map.LocationModeEvent
import no.callelor.common.model.map.MapColors
import no.callelor.common.model.map.MapEvent
import no.callelor.common.model.map.MapIdentifyClick
import no.callelor.common.model.map.MapLayer
import no.callelor.common.model.map.MapLoaded
import no.callelor.common.model.map.MapNoneClick
import no.callelor.common.model.map.MapPoint
import no.callelor.common.model.map.MapSectionImage
import no.callelor.common.model.map.MapStateChanged
import no.callelor.common.model.map.MapViewStatus
import no.callelor.common.model.map.MapViewpoint
import no.callelor.common.model.map.MeasureAction
import no.callelor.common.model.map.MeasureType
import no.callelor.common.model.map.OnGoing
import no.callelor.common.model.map.RedoEvent
import no.callelor.common.model.map.RefreshEvent
import no.callelor.common.model.map.ReportKind
import no.callelor.common.model.map.ResetEvent
import no.callelor.common.model.map.Rotate
import no.callelor.common.model.map.RotateEvent
import no.callelor.common.model.map.ScaledPoint
import no.callelor.common.model.map.SelectMapObject
import no.callelor.common.model.map.SelectionClear
import no.callelor.common.model.map.SetAutoPanMode
import no.callelor.common.model.map.ShareEvent
import no.callelor.common.model.map.ShowIdentifyPoint
import no.callelor.common.model.map.TrackingModeChanged
import no.callelor.common.model.map.UndoEvent
import no.callelor.common.model.map.ZoomEvent
import no.callelor.feature.selectFeature
import no.callelor.common.model.map.Graphic as MapGraphic
import com.esri.arcgisruntime.mapping.view.Graphic as ArcGraphic

/**
 * The map panel on ArcGIS: the basemap, the layers and graphics of the map state, the commands of
 * [events] (graphics, highlights, viewpoints, selection, rotation, zoom) and, while the map context
 * is an [EditMapMode], a sketch drawn by clicking. Reports load, clicks, viewpoint, follow mode,
 * sketch state and the map sections it makes to [onEvent].
 */
class ArcGISMapView(
    scope: CoroutineScope,
    events: Flow<ArcGISEvents>,
    private var onEvent: (MapEvent) -> Unit,
    osmInverted: Boolean,
    layerUrl: Any?,
    onLoaded: (Boolean) -> Unit,
) : JPanel(BorderLayout()) {

    /**
     * The map is created in this reference, and every MapPoint and section that this view reports
     * carries its WKID. Incoming geometries keep the WKID they name.
     */
    private val sr = SpatialReference.create(25833)
    private val mapView = MapView()
    private val map = ArcGISMap(sr)
    private val graphics = GraphicsOverlay()
    private val preview = GraphicsOverlay()
    private val highlight = GraphicsOverlay()
    private val markers = GraphicsOverlay()
    private val identifyPoint = GraphicsOverlay()
    private val sketch = GraphicsOverlay()
    /**
     * Exists only when layerUrl is a String. It starts hidden, setLayers never removes it, and
     * identify leaves it out of the visible-layer list.
     */
    private val trafficLayer = (layerUrl as? String)?.let { ArcGISTiledLayer(it).apply { name = "traffic"; isVisible = false } }
    /**
     * Stays in use until setColors replaces it. Sketch, highlight and identify symbols take their
     * color from here when they are drawn, so graphics drawn earlier keep the older colors.
     */
    private var colors = MapColors(0xFF00FFFF.toInt(), 0xFFFF6600.toInt(), 0xFFFFFF00.toInt(), 0xFF000000.toInt(), null)

    /**
     * The last list given to setLayers, kept so that a RefreshEvent can build the layers again.
     */
    private var layers: List<LayerSource> = emptyList()
    /**
     * Non-null while a sketch is active. Clicks then add points instead of running identify, and
     * the value chooses whether the sketch becomes a point, line or polygon.
     */
    private var sketchType: GeometryType? = null
    /**
     * Both lists work as stacks. Undo moves the newest point from sketchPoints to redoPoints, and
     * redo moves it back. A new click clears redoPoints, so redo only replays points undone since
     * the last click.
     */
    private val sketchPoints = mutableListOf<Point>()
    private val redoPoints = mutableListOf<Point>()

    init {
        add(mapView, BorderLayout.CENTER)
        // Overlays draw in list order, so the sketch lies on top and the base graphics lowest.
        // Each handler replaces the contents of just one of these.
        mapView.graphicsOverlays.addAll(listOf(graphics, preview, highlight, markers, identifyPoint, sketch))
        trafficLayer?.let { map.operationalLayers.add(it) }
        // This listener is registered before the map is set on the view below. When the load
        // completes it calls onLoaded(true) and sends MapLoaded.
        map.addDoneLoadingListener {
            onLoaded(true)
            onEvent(MapLoaded)
        }
        mapView.map = map
        // Every pan, zoom or rotation, including the ones this class starts itself, sends a
        // MapStateChanged through reportViewpoint.
        mapView.addViewpointChangedListener { reportViewpoint() }
        mapView.addMouseListener(object : MouseAdapter() {
            override fun mouseClicked(e: MouseEvent) = click(e.point)
        })
    }

    /**
     * Property initializers and init blocks run in source order, so event collection starts only
     * after the view, overlays and listeners above exist. dispose cancels this job.
     */
    private val collecting = scope.launch { events.collect { handle(it) } }

    fun isLoaded(): Boolean = map.loadStatus == LoadStatus.LOADED

    fun setBaseMap(id: String, opacity: Float) {
        // Replaces the whole basemap with one tiled layer, and the opacity applies to that layer.
        map.basemap = Basemap(ArcGISTiledLayer(id).apply { this.opacity = opacity })
    }

    fun setLayers(layers: List<LayerSource>) {
        this.layers = layers
        // Drops every operational layer except the traffic layer, then inserts the new ones at
        // index 0, so the traffic layer stays last and draws above them. Each call makes new layer
        // objects, which is what a RefreshEvent relies on to re-read features.
        map.operationalLayers.removeIf { it != trafficLayer }
        map.operationalLayers.addAll(0, layers.map { source ->
            val layer: Layer = if (source.type == LayerType.FEATURE) {
                FeatureLayer(ServiceFeatureTable(source.url))
            } else {
                ArcGISTiledLayer(source.url)
            }
            layer.apply {
                name = source.name
                isVisible = source.visible
                opacity = source.opacity
                minScale = source.minScale
                maxScale = source.maxScale
            }
        })
    }

    fun setOverlays(overlays: List<MapGraphic>) = show(graphics, overlays)

    fun setMarkers(markers: List<MapGraphic>) = show(this.markers, markers)

    /** Starts a sketch of the context's geometry type when [mode] is an edit mode; ends it otherwise. */
    fun setEditMode(mode: MapLayer, onEvent: (MapEvent) -> Unit) {
        // The callback given here is used by every later report, including identify clicks and
        // sketch updates.
        this.onEvent = onEvent
        // Any sketch in progress and its redo history are dropped before the new type applies, and
        // drawSketch then empties the sketch overlay.
        sketchPoints.clear()
        redoPoints.clear()
        sketchType = sketchTypeOf(mode)
        drawSketch()
        // A map view made anew (back from a full-window page) draws the sketch the map context keeps and reports it (its
        // redo is not kept); an edit's starting geometry, where nothing is drawn (no undo), is no sketch and stays as it is.
        val kept = (mode as? MeasureAction)?.editState ?: (mode as? EditRequest)?.editState
        if (kept != null && (kept.canUndo || kept.canRedo)) {
            // Only a GeometryEditState that can undo restores points, taken from all parts of its
            // geometry. A state that can only redo leaves the sketch empty, so sketchChanged
            // reports the empty state.
            if (kept.canUndo && kept is GeometryEditState) sketchPoints.addAll(pointsOf(Geometry.fromJson(kept.geometry)))
            sketchChanged()
        }
    }

    /**
     * A multipart shape gives the points of all its parts in order, a Point gives itself, and any
     * other geometry gives an empty list.
     */
    private fun pointsOf(shape: Geometry): List<Point> = (shape as? Multipart)?.parts?.partsAsPoints?.toList() ?: listOfNotNull(shape as? Point)

    /**
     * A Polygon measure sketches a polygon and any other measure type a line. A mode that is none
     * of the three listed kinds gives null, which turns sketching off.
     */
    private fun sketchTypeOf(mode: MapLayer): GeometryType? = when (mode) {
        is MeasureAction -> if (mode.type == MeasureType.Polygon) GeometryType.Polygon else GeometryType.PolyLine
        is EditRequest -> mode.layer.geometryType
        is InfoLayer -> mode.geometryType
        else -> null
    }

    /** Shows [scale] (when set) for the map context [mode]. */
    fun setMode(mode: MapLayer, scale: Double, onEvent: (MapEvent) -> Unit) {
        this.onEvent = onEvent
        // A scale of zero or below leaves the current scale as it is. A mode whose sketch type is
        // unchanged keeps its current sketch.
        if (scale > 0) mapView.setViewpointScaleAsync(scale)
        // Another kind of drawing (a line measure turned area measure) starts a new sketch.
        if (mode is EditMapMode && sketchTypeOf(mode) != sketchType) setEditMode(mode, onEvent)
    }

    fun setColors(colors: MapColors) {
        this.colors = colors
        // The view's selection color and the sketch change at once. Highlight and identify
        // graphics take the new colors only the next time they are drawn.
        mapView.selectionColor = colors.selection
        drawSketch()
    }

    /** The layout is wide (panels beside the map) or tall; the map view fills its panel either way. */
    fun setWide(wide: Boolean) {
        revalidate()
    }

    fun setExtent(extent: Extent) {
        mapView.setViewpointAsync(viewpoint(extent))
    }

    fun setTrafficLayerVisible(visible: Boolean) {
        // Does nothing when no traffic layer was made.
        trafficLayer?.isVisible = visible
    }

    fun dispose(onEvent: (MapEvent) -> Unit) {
        // The event loop stops before the view it drives is released. The reset state then goes to
        // the callback passed here, not to the stored onEvent.
        collecting.cancel()
        mapView.dispose()
        onEvent(MapStateChanged(InitialMapViewState))
    }

    private fun handle(event: ArcGISEvents) {
        // Each event kind touches one overlay, the viewpoint, the selection or the sketch, and
        // kinds not listed are ignored.
        when (event) {
            is DisplayMapGraphics -> show(graphics, event.graphicList)
            is DisplayForwardedLoadPreview -> show(preview, event.graphicList)
            is ArcGISEventsWrapper -> show(preview, event.graphics)
            is LayerListUpdate -> show(preview, event.graphics)
            is HighlightGeometry -> highlight(event.geometries, event.goToViewPort, event.extentFactor)
            is GoToViewPoint -> {
                // Highlights without moving there (goTo false), because the event's own viewpoint
                // is applied right after.
                event.geometriesToHighlight?.let { highlight(it, false, 1f) }
                mapView.setViewpointAsync(viewpoint(event.viewPoint))
            }
            is ExtentEvent -> setExtent(event.extent)
            is ZoomEvent -> mapView.setViewpointScaleAsync(mapView.mapScale * event.factor)
            is RotateEvent -> mapView.setViewpointRotationAsync(mapView.mapRotation + event.degrees)
            is Rotate -> mapView.setViewpointRotationAsync(event.value)
            // A rotation of 0 turns the map north up. RotateEvent adds degrees to the current
            // rotation, while Rotate sets an absolute value. ZoomEvent multiplies the scale, so a
            // factor of 0.5 at scale 10000 gives 5000.
            ResetEvent -> mapView.setViewpointRotationAsync(0.0)
            is SelectMapObject -> mapView.selectFeature(event.collectionName, event.objectId)
            is FeatureSelectEvent -> (event.feature as? SelectMapObject)?.let { handle(it) }
            // Both clear events drop the selection on every feature layer and remove the identify
            // marker, but leave highlights in place.
            ClearSelectionEvent, SelectionClear -> {
                map.operationalLayers.filterIsInstance<FeatureLayer>().forEach { it.clearSelection() }
                identifyPoint.graphics.clear()
            }
            is ShowIdentifyPoint -> {
                val point = Point(event.point.x, event.point.y, SpatialReference.create(event.point.spatialReferenceId))
                // The marker is built in the point's own WKID with the highlight color, and it
                // replaces any earlier marker.
                identifyPoint.graphics.setAll(listOf(ArcGraphic(point, SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, colors.highlight, 12f))))
            }
            // Undo pushes the newest point onto the redo stack. With an empty sketch nothing
            // changes and nothing is reported.
            UndoEvent -> if (sketchPoints.isNotEmpty()) redoPoints.add(sketchPoints.removeAt(sketchPoints.lastIndex)).also { sketchChanged() }
            // Redo puts back the most recently undone point. Nothing happens when no point has
            // been undone since the last click or mode change.
            RedoEvent -> if (redoPoints.isNotEmpty()) sketchPoints.add(redoPoints.removeAt(redoPoints.lastIndex)).also { sketchChanged() }
            // A feature was saved or deleted: the layers read their features anew.
            RefreshEvent -> setLayers(layers)
            is ShareEvent -> exportSection(event.kind)
            is FollowEvent -> onEvent(TrackingModeChanged(event.mode))
            is LocationModeEvent -> onEvent(TrackingModeChanged(event.mode))
            is SetAutoPanMode -> onEvent(TrackingModeChanged(event.autoPanMode))
            // Every tracking event is only passed back as TrackingModeChanged, and stopping maps
            // to follow mode Off. The view itself does not move for any of them.
            ArcGISEvents.StopTracking -> onEvent(TrackingModeChanged(FollowMode.Off))
            else -> Unit
        }
    }

    private fun show(overlay: GraphicsOverlay, list: List<MapGraphic>) {
        // Replaces the overlay's graphics with ones parsed from each item's geometry JSON. A blank
        // symbol JSON gives a graphic with no symbol of its own.
        overlay.graphics.setAll(list.map { g ->
            ArcGraphic(Geometry.fromJson(g.geometryJson), g.symbolJson.takeIf { it.isNotBlank() }?.let { Symbol.fromJson(it) })
        })
    }

    private fun highlight(model: GeometriesModel, goTo: Boolean, extentFactor: Float) {
        // Geometry models of kinds that geometry() does not build are dropped here.
        val shapes = model.geometries.mapNotNull { geometry(it) }
        highlight.graphics.setAll(shapes.map { ArcGraphic(it, symbolFor(it, colors.highlight)) })
        if (goTo && shapes.isNotEmpty()) {
            // The combined extent is scaled about its centre by extentFactor, with 40 as padding.
            // For example, an extent 200 wide and 100 high centred at (1000, 500), with factor
            // 1.5, gives half sizes 150 and 75, so the envelope runs from 850 to 1150 and from 425
            // to 575.
            val e = GeometryEngine.combineExtents(shapes)
            val c = e.center
            val halfW = e.width / 2 * extentFactor
            val halfH = e.height / 2 * extentFactor
            mapView.setViewpointGeometryAsync(Envelope(c.x - halfW, c.y - halfH, c.x + halfW, c.y + halfH, e.spatialReference), 40.0)
        }
    }

    private fun click(screen: java.awt.Point) {
        // A click that yields no map location is ignored.
        val location = mapView.screenToLocation(screen) ?: return
        // While sketching, a click only adds a vertex and clears redo, and no identify runs.
        if (sketchType != null) {
            sketchPoints.add(location)
            redoPoints.clear()
            sketchChanged()
            return
        }
        // Both identify calls start at once, each returning up to 10 results. The layer listener
        // is added inside the graphics one, so the body runs only when both are done.
        val graphicsHit = mapView.identifyGraphicsOverlaysAsync(screen, TOLERANCE, false, 10)
        val layersHit = mapView.identifyLayersAsync(screen, TOLERANCE, false, 10)
        graphicsHit.addDoneListener {
            layersHit.addDoneListener {
                val visible = map.operationalLayers.filter { it.isVisible && it != trafficLayer }.map { it.name }
                // A failed identify counts as no hits rather than ending the click.
                val graphics = try { graphicsHit.get() } catch (e: Exception) { null }
                val layers = try { layersHit.get() } catch (e: Exception) { null }
                // MapNoneClick needs no hits and no visible layer besides traffic. With any such
                // layer visible, the click goes to the core even when nothing was hit.
                if (graphics.isNullOrEmpty() && layers.isNullOrEmpty() && visible.isEmpty()) {
                    onEvent(MapNoneClick)
                } else {
                    // The width of the map shown, in map units: the core takes how near a feature must be from it.
                    val left = mapView.screenToLocation(Point2D.Double(0.0, screen.y.toDouble()))!!
                    val right = mapView.screenToLocation(Point2D.Double(mapView.width.toDouble(), screen.y.toDouble()))!!
                    // Measuring from edge to edge along the click's row keeps this the shown width
                    // when the map is rotated. For example, edge points at x 1000 and 1600 on the
                    // same y give 600.
                    val mapWidth = kotlin.math.hypot(right.x - left.x, right.y - left.y)
                    // The click is reported in this view's WKID, together with its screen position
                    // and the names of the visible layers.
                    val point = MapPoint(location.x, location.y, sr.wkid)
                    onEvent(MapIdentifyClick(point, screen.x.toDouble() to screen.y.toDouble(), visible, mapWidth))
                }
            }
        }
    }

    /** The map section of a [kind] report: the map as shown now, north up, with where it lies. */
    private fun exportSection(kind: ReportKind) {
        // The image is requested first, and the extent and rotation are read when it completes, so
        // they describe the view at that moment.
        val image = mapView.exportImageAsync()
        image.addDoneListener {
            // Nothing is reported when there is no current extent or the image failed.
            val extent = mapView.getCurrentViewpoint(Viewpoint.Type.BOUNDING_GEOMETRY)?.targetGeometry?.extent ?: return@addDoneListener
            val shown = try { image.get() } catch (e: Exception) { null } ?: return@addDoneListener
            // A turned map is turned back north up onto the extent that holds it: the section's place has no rotation.
            val turn = Math.toRadians(mapView.mapRotation)
            // The new canvas is the bounding box of the image turned by the rotation. An 800 by
            // 600 image at 30° gives 800·0.866 + 600·0.5 ≈ 993 wide and 800·0.5 + 600·0.866 ≈ 920
            // high, while at 0° it stays 800 by 600.
            val pixels = BufferedImage(
                (abs(shown.width * cos(turn)) + abs(shown.height * sin(turn))).roundToInt(),
                (abs(shown.width * sin(turn)) + abs(shown.height * cos(turn))).roundToInt(),
                BufferedImage.TYPE_INT_RGB,
            ).also { north ->
                val g = north.createGraphics()
                // Corners the turned image does not cover stay white. The RGB image type has no
                // alpha channel, as the JPEG encoding below needs.
                g.color = Color.WHITE
                g.fillRect(0, 0, north.width, north.height)
                // Rotates about the canvas centre, then draws the image centred on the canvas.
                g.rotate(turn, north.width / 2.0, north.height / 2.0)
                g.drawImage(shown, (north.width - shown.width) / 2, (north.height - shown.height) / 2, null)
                g.dispose()
            }
            val jpeg = ByteArrayOutputStream().also { ImageIO.write(pixels, "jpg", it) }.toByteArray()
            // The section is placed by its top-left corner (xMin, yMax) and by map units per pixel
            // on each axis. For example, an extent 1200 wide over 993 pixels gives about 1.21 per
            // pixel.
            onEvent(MapSectionImage(kind, jpeg, sr.wkid, extent.xMin, extent.yMax, extent.width / pixels.width, extent.height / pixels.height))
        }
    }

    /**
     * Redraws first, then reports the sketch's measure, its JSON and its undo and redo state
     * through OnGoing.
     */
    private fun sketchChanged() {
        drawSketch()
        // A sketch whose every point is undone is reported empty: nothing is drawn, only redo is left.
        val shape = sketchGeometry() ?: return onEvent(OnGoing(0.0, "", false, false, redoPoints.isNotEmpty(), false))
        // A point needs one vertex, a line two and any other type three before the sketch counts
        // as complete.
        val complete = when (sketchType) {
            GeometryType.Point -> sketchPoints.isNotEmpty()
            GeometryType.PolyLine -> sketchPoints.size >= 2
            else -> sketchPoints.size >= 3
        }
        // Lines report length and polygons area, in the units of the sketch's spatial reference,
        // while points measure 0.
        val value = when (shape) {
            is Polyline -> GeometryEngine.length(shape)
            is Polygon -> GeometryEngine.area(shape)
            else -> 0.0
        }
        onEvent(OnGoing(value, shape.toJson(), sketchPoints.isNotEmpty(), complete, redoPoints.isNotEmpty(), sketchPoints.isNotEmpty()))
    }

    private fun sketchGeometry(): Geometry? {
        // An empty sketch gives null, which sketchChanged reports as the empty state.
        if (sketchPoints.isEmpty()) return null
        val points = PointCollection(sr).apply { addAll(sketchPoints) }
        val parts = PartCollection(sr).apply { add(Part(points)) }
        return when (sketchType) {
            // A point sketch uses only its newest click. Lines and polygons are built from every
            // point, even before they are complete.
            GeometryType.Point -> sketchPoints.last()
            GeometryType.PolyLine -> Polyline(parts)
            else -> Polygon(parts)
        }
    }

    private fun drawSketch() {
        // Draws the shape plus a square marker at each vertex, and an empty sketch clears the
        // overlay.
        sketch.graphics.setAll(listOfNotNull(sketchGeometry()).map { ArcGraphic(it, symbolFor(it, colors.sketch)) } +
            sketchPoints.map { ArcGraphic(it, SimpleMarkerSymbol(SimpleMarkerSymbol.Style.SQUARE, colors.sketch, 8f)) })
    }

    private fun reportViewpoint() {
        // A missing viewpoint is skipped. The centre is reported with this view's WKID, together
        // with the current scale and rotation.
        val vp = mapView.getCurrentViewpoint(Viewpoint.Type.CENTER_AND_SCALE) ?: return
        val center = vp.targetGeometry as Point
        onEvent(MapStateChanged(MapViewStatus(MapPoint(center.x, center.y, sr.wkid), vp.targetScale, vp.rotation)))
    }

    private fun symbolFor(geometry: Geometry, color: Int): Symbol = when (geometry) {
        is Point -> SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, color, 10f)
        is Polyline -> SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, color, 3f)
        else -> SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, color and 0x00FFFFFF or 0x40000000, SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, color, 2f))
    }

    /**
     * A scaled point is centred at its scale, and an extent is fitted whole, each in its own WKID.
     */
    private fun viewpoint(target: MapViewpoint): Viewpoint = when (target) {
        is ScaledPoint -> Viewpoint(Point(target.x, target.y, SpatialReference.create(target.wkid)), target.scale)
        is Extent -> Viewpoint(Envelope(target.xMin, target.yMin, target.xMax, target.yMax, SpatialReference.create(target.wkid)))
    }

    private fun geometry(model: GeometryModel): Geometry? {
        val ref = SpatialReference.create(model.wkid)
        // Each model part becomes one part whose points are read in the model's WKID, and any
        // other kind of model gives null.
        fun parts(list: List<GeometryModel.Part>) = PartCollection(ref).apply {
            list.forEach { part -> add(Part(PointCollection(ref).apply { part.points.forEach { add(it.x, it.y) } })) }
        }
        return when (model) {
            is GeometryModel.Point -> Point(model.x, model.y, ref)
            is GeometryModel.Paths -> Polyline(parts(model.paths))
            is GeometryModel.Polygons -> Polygon(parts(model.polygons))
            else -> null
        }
    }

    /**
     * Replaces the list's contents in place, so each overlay keeps its own graphics list.
     */
    private fun <T> MutableList<T>.setAll(items: List<T>) {
        clear()
        addAll(items)
    }

    private companion object {
        /**
         * The identify tolerance used around the click point, for both graphics and layers.
         */
        const val TOLERANCE = 12.0
    }
}
