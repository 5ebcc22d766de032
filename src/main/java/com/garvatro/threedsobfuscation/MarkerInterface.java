/*
 * Interface with no members.
 */
package com.garvatro.threedsobfuscation;

public interface MarkerInterface {
}
