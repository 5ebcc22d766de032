/*
 * Single no-argument callback that ActionCompletionCallback runs once a service call finishes.
 */
package location2;

interface ActionCallback {
    void run();
}
