package app.graphics.layer

/** A graphics layer's node; the layer's own interfaces (invalidation, listening, rotary input) build on it. */
interface LayerBase
