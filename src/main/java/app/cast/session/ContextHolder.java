/*
 * Keeps one EffectMapper, supplied at construction and never reassigned.
 */
package app.cast.session;

public class ContextHolder {
    private final EffectMapper component;

    public ContextHolder(EffectMapper component) {
        this.component = component;
    }
}
