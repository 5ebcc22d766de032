package formatting

/** The app's text formatting, one instance per injection. */
class DefaultFormatter : Formatter
