// Stand-in for the camera plug-in's generated Flutter API that tells Dart about host-created instances.
package cameraplugin;

import channel.BinaryMessenger;

public class HostFlutterApi {
    public final BinaryMessenger messenger;

    public HostFlutterApi(BinaryMessenger messenger) {
        this.messenger = messenger;
    }
}
