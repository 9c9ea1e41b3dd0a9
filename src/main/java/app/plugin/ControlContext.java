/*
 * Bundles a messenger and an instance registry as untyped public fields that can be reassigned, so
 * code reading them must cast them to the expected types.
 */
package app.plugin;

/**
 * What a camera-control result needs to reach Dart: the messenger (a BinaryMessenger) and the
 * instance registry (an InstanceRegistry).
 */
public class ControlContext {
    public Object messenger;
    public Object registry;

    public ControlContext(Object messenger, Object registry) {
        this.messenger = messenger;
        this.registry = registry;
    }
}
