package app.tags

/** Names the base URL of the app's web client (its web pages, such as PayU's card form) in Koin. */
object WebClientBaseUrl : NamedValue()
