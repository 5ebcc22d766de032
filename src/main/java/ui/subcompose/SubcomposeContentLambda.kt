package ui.subcompose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReusableContentHost

/**
 * Subcompose content that hosts [content] in a reusable group, which is deactivated
 * while the slot is not active.
 */
private class SubcomposeContentLambda(
    private val slotKey: SlotKey,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // When slotKey.isActive is false, content is deactivated: state dropped, nodes kept for
        // reuse.
        ReusableContentHost(slotKey.isActive, content)
    }
}
