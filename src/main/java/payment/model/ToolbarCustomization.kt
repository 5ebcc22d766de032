/*
 * Toolbar text style that always starts from a null font name and zero values.
 */
package payment.model

class ToolbarCustomization protected constructor(
) : TextCustomization2(
    null,
    0,
    0
)
