/*
 * Empty abstract base with no members; subclasses gain no state or behaviour from it.
 */
package com.garvatro.threedsobfuscation

abstract class DefaultsBase
