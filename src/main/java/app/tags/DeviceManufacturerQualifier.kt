package app.tags

/**
 * Qualifies the device maker's name.
 */
object DeviceManufacturerQualifier : NamedValue()
