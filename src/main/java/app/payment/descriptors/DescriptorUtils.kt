/*
 * Static helpers for descriptor trees. One climbs to the nearest ancestor whose member scope is a
 * JavaClassDescriptor. The other rebuilds value parameters for a new owner with new types.
 */
package app.payment.descriptors

import descriptorimpl.ValueParameterDescriptorImpl
import descriptors.DebugFlags
import descriptors.DeclarationDescriptor
import descriptors.PaymentEvent
import javaloading.JavaClassDescriptor
import resolve.ModuleUtils
import types.KotlinType

object DescriptorUtils {
    // Walks up the parents until one has a JavaClassDescriptor as its member scope.
    @JvmStatic
    fun findNearestDeclaringClass(containingDeclaration: DeclarationDescriptor): JavaClassDescriptor? {
        // The recursion ends with null once no parent is found. The search starts at the parent,
        // so the given declaration's own scope is never checked.
        val parent = ModuleUtils.getParentDeclaration(containingDeclaration) ?: return null
        val scope = parent.memberScope
        val candidate = if (scope is JavaClassDescriptor) {
            scope
        } else {
            null
        }
        return candidate ?: findNearestDeclaringClass(parent)
    }

    // Pairs each new type with the old parameter at the same position and copies that parameter onto the new owner.
    @JvmStatic
    fun copyValueParameters(
        newValueParameterTypes: Collection<KotlinType>,
        oldValueParameters: Collection<DebugFlags>,
        newOwner: PaymentEvent
    ): List<DebugFlags> {
        newValueParameterTypes.size
        oldValueParameters.size
        // zip stops at the shorter collection. With 3 new types and 2 old parameters, only 2
        // copies come back and the third type is dropped.
        val zip = newValueParameterTypes.zip(oldValueParameters)
        val arrayList = ArrayList<DebugFlags>(zip.size)
        for (pair in zip) {
            val newType = pair.component1()
            val oldParameter = pair.component2()
            val indexOrMinusOne = oldParameter.index
            val annotations = oldParameter.annotations
            val name = oldParameter.name
            val declaresDefaultValue = oldParameter.declaresDefaultValue()
            val isNoinline = oldParameter.isNoinline
            val isCrossinline = oldParameter.isCrossinline
            // If the old parameter is vararg, the new one gets a vararg array type built from
            // newType through the new owner's module built-ins. Otherwise null is passed in that
            // position.
            arrayList.add(ValueParameterDescriptorImpl(newOwner, null, indexOrMinusOne, annotations, name, newType, declaresDefaultValue, isNoinline, isCrossinline, if (oldParameter.varargElementType != null) ModuleUtils.getModule(newOwner).getBuiltIns().toVarargArrayType(newType) else null, oldParameter.source))
        }
        return arrayList
    }
}
