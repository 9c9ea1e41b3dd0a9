/*
 * Holds a shared reference to the state, so later changes to that state, such as aborting, are
 * seen through it.
 */
package app.plugin;

/**
 * Context of a capture request; state is its CaptureRequestState.
 */
public class RequestContext {
    public Object state;

    public RequestContext(Object state) {
        this.state = state;
    }
}
