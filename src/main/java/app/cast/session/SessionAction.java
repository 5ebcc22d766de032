/*
 * Abstract unit of work; subclasses supply the single execute method.
 */
package app.cast.session;

public abstract class SessionAction {
    public abstract void execute();
}
