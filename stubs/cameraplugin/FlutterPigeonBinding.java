// Stand-in for the camera plug-in's Pigeon resolution message sent back to Dart.
package cameraplugin;

public class FlutterPigeonBinding {
    public Long width;
    public Long height;
}
