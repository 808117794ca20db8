package no.callelor.feltlogger.features.drawing.draft

/** The sketched [area], if any, and whether the sketch is not yet started. */
internal data class Sketch(
  val area: Area?,
  val notStarted: Boolean,
)
