// Stand-in for the camera plug-in's Pigeon result: the answer handed back to a Dart call.
package cameraplugin;

public interface Result {
    void success(Object result);

    void error(Throwable error);
}
