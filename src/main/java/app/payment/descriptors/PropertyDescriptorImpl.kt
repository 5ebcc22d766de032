/*
 * Builds a property descriptor from accessor descriptors. It takes modality, visibility and source
 * from the getter and the name from overriddenProperty, and uses empty annotations and the
 * DECLARATION kind.
 */
package app.payment.descriptors

import annotations.Annotations
import descriptors.CallableMemberDescriptor
import descriptors.DeclarationDescriptor
import descriptors.Environment2
import descriptors.PropertyAccessorDescriptor

/**
 * The flag passed after visibility is true only when a setter is supplied, so a property with only
 * a getter passes false.
 */
class PropertyDescriptorImpl(ownerDescriptor: DeclarationDescriptor, private val getterMethod: PropertyAccessorDescriptor, private val setterMethod: PropertyAccessorDescriptor?, private val overriddenProperty: Environment2) : PropertyDescriptorBase(
    ownerDescriptor,
    Annotations.EMPTY,
    getterMethod.modality,
    getterMethod.visibility,
    setterMethod != null,
    overriddenProperty.name,
    getterMethod.source,
    null,
    CallableMemberDescriptor.Kind.DECLARATION,
    false,
    null)
