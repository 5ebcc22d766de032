/*
 * Final class with no members.
 */
package com.garvatro.threedsobfuscation;

public final class EmptyHolder {
}
