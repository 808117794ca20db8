package no.callelor.feltlogger.features.drawing.draft

/** A drawn area: its org number, order id, polygon geometry as Esri JSON and the drawing's id. */
data class Area(
  val orgNum: String,
  val orderId: String,
  val esriPolygonJson: String,
  val drawingId: String,
)
