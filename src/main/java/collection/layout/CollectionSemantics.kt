/*
 * Fills a NodeInfo's accessibility collection and item details from the semantics config of
 * EffectMapper nodes. Explicit collection or item info in the config is used first. Otherwise the
 * details are inferred from children marked as collection items. isSpacedEvenly decides the
 * layout: the items form one row when their centres spread further along x than along y, and one
 * column otherwise. The item index is the number of marked siblings with a smaller place order.
 */
package collection.layout

import accessibility.NodeInfo
import geometry.offsetOf
import semantics.AccessLevelBuilder
import semantics.ActivityHelper
import semantics.EffectMapper
import semantics.PaymentMethodStatus
import semantics.getOrNull
import kotlin.math.abs

// True when the summed gaps between neighbouring items are larger along x than along y.
private fun isSpacedEvenly(items: List<EffectMapper>): Boolean {
    // Zero or one item counts as a row, so a lone marked child yields 1 row and 1 column.
    if (items.size < 2) return true
    val gapPxValues = items.zipWithNext { a, b ->
        val x = abs(a.bounds().center().x - b.bounds().center().x)
        val y = abs(a.bounds().center().y - b.bounds().center().y)
        offsetOf(x, y)
    }
    // Example: centres (0,0), (10,2), (20,3) give gaps (10,2) and (10,1), summing to (20,3); 3 <
    // 20, so true.
    val (gapX, gapY) = gapPxValues.reduce { a, b -> a + b }
    return gapY < gapX
}

/**
 * True when the node has either the explicit collection info or the plain collection marker.
 */
fun hasLayoutMarker(node: EffectMapper): Boolean {
    val keys = PaymentMethodStatus
    return node.config().getOrNull(keys.collectionInfo()) != null ||
        node.config().getOrNull(keys.collection()) != null
}

/**
 * A negative row or column count marks the collection as unbounded.
 */
private val AccessLevelBuilder.isUnbounded: Boolean
    get() = (rowCount() < 0) || (columnCount() < 0)

fun fillCollectionInfo(node: EffectMapper, target: NodeInfo) {
    val keys = PaymentMethodStatus

    // 1. Explicit CollectionInfo
    val cardCollectionInfo = node.config().getOrNull(keys.collectionInfo())
    if (cardCollectionInfo != null) {
        val collectionInfo = cardCollectionInfo.toCollectionInfo()
        target.setCollectionDetails(collectionInfo)
        return
    }

    // 2. Infer from collection item children
    val collectionItemNodes = mutableListOf<EffectMapper>()
    // Children are only inspected when the node itself carries the collection marker.
    val isCollection = node.config().getOrNull(keys.collection()) != null
    if (isCollection) {
        node.children().forEach { item ->
            if (item.config().contains(keys.collectionItem())) {
                collectionItemNodes.add(item)
            }
        }
    }

    // With no marked children, the target is left unchanged.
    if (collectionItemNodes.isEmpty().not()) {
        val isGridCollection = isSpacedEvenly(collectionItemNodes)
        // The row count comes before the column count, so a row layout of n items becomes 1 row by
        // n columns.
        val collectionInfo = NodeInfo.CollectionDetails.create(
            if (isGridCollection) 1 else collectionItemNodes.size,
            if (isGridCollection) collectionItemNodes.size else 1,
            false,
            0
        )

        target.setCollectionDetails(collectionInfo)
    }
}

fun fillCollectionItemInfo(node: EffectMapper, target: NodeInfo) {
    val keys = PaymentMethodStatus

    // 1. Explicit CollectionItemInfo
    val cardItemCollectionInfo = node.config().getOrNull(keys.collectionItemInfo())
    if (cardItemCollectionInfo != null) {
        // There is no early return here, so when the parent is a collection the inferred details
        // below are set after these.
        val collectionItemInfo = cardItemCollectionInfo.toCollectionItemInfo(node)
        target.setItemDetails(collectionItemInfo)
    }

    // 2. Infer from parent collection
    val parent = node.parent() ?: return

    val isCollection = parent.config().getOrNull(keys.collection()) != null
    if (isCollection) {
        val cardCollectionInfo = parent.config().getOrNull(keys.collectionInfo())
        // Only explicit info can mark a collection unbounded; a parent with only the collection
        // marker goes on to inference.
        if (cardCollectionInfo != null && cardCollectionInfo.isUnbounded) {
            // An unbounded collection gives no position to infer
            return
        }

        val isCollectionItem = node.config().contains(keys.collectionItem())
        if (isCollectionItem.not()) {
            return
        }

        val cardSiblings = mutableListOf<EffectMapper>()
        var index = 0
        // The node is itself a marked sibling, so it is included in cardSiblings. Example: place
        // orders 3, 1, 2 with this node at 2 give index 1.
        parent.children().forEach {
            if (it.config().contains(keys.collectionItem())) {
                cardSiblings.add(it)
                if (it.layoutNode().placeOrder() < node.layoutNode().placeOrder()) {
                    index++
                }
            }
        }

        if (cardSiblings.isNotEmpty()) {
            val isGridCollection = isSpacedEvenly(cardSiblings)
            // A row layout puts the item at row 0 and column index; a column layout puts it at row
            // index and column 0. Both spans are 1, and the last value is the node's
            // collection-item config or false.
            val collectionItemInfo = NodeInfo.ItemDetails.create(
                if (isGridCollection) 0 else index,
                1,
                if (isGridCollection) index else 0,
                1,
                false,
                node.config().getOrElse(keys.collectionItem()) { false }
            )

            if (collectionItemInfo != null) {
                target.setItemDetails(collectionItemInfo)
            }
        }
    }
}

/**
 * The counts are copied unchanged, including negative ones.
 */
private fun AccessLevelBuilder.toCollectionInfo(): NodeInfo.CollectionDetails {
    return NodeInfo.CollectionDetails.create(
        rowCount(),
        columnCount(),
        false,
        0
    )
}

/**
 * itemNode is read only for its collection-item config value.
 */
private fun ActivityHelper.toCollectionItemInfo(itemNode: EffectMapper): NodeInfo.ItemDetails {
    val keys = PaymentMethodStatus
    return NodeInfo.ItemDetails.create(
        rowIndex(),
        rowSpan(),
        columnIndex(),
        columnSpan(),
        false,
        itemNode.config().getOrElse(keys.collectionItem()) { false }
    )
}
