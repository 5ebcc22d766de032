/*
 * Extends Descriptor with a single Boolean query, isExpect.
 */
package app.payment.descriptors

import annotations.Descriptor

interface ExpectDescriptor : Descriptor {
    fun isExpect(): Boolean
}
