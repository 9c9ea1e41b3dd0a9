// Stand-in for the camera plug-in's generated Flutter API that tells Dart about observers.
package cameraplugin;

import channel.BinaryMessenger;

public class ObserverFlutterApi {
    public final BinaryMessenger messenger;

    public ObserverFlutterApi(BinaryMessenger messenger) {
        this.messenger = messenger;
    }
}
