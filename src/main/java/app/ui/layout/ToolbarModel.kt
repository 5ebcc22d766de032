package app.ui.layout

/**
 * Model to modify toolbar state
 * @param isBackEnabled state of back icon
 * @param toolbarTitle of enabled or not if is centered
 * @param actions of the toolbar
 */
data class ToolbarModel(
    val isBackEnabled: Boolean,
    val toolbarTitle: ToolbarTitle? = null,
    val actions: List<ToolbarAction> = listOf(),
)
