package cards

/** The share card renderer is the app's bitmap writer: it turns a card image into a file. */
typealias CardRenderer = app.image2.BitmapWriter
typealias DefaultCardRenderer = app.image2.ActivityBitmapWriter
