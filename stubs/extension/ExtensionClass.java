// Stand-in for ExoPlayer's extension loader: names an optional extractor class and its constructor's parameter types.
package extension;

import java.lang.reflect.Constructor;

public class ExtensionClass {
    public final String className;
    public final Class[] parameterTypes;

    public ExtensionClass(String className, Class[] parameterTypes) {
        this.className = className;
        this.parameterTypes = parameterTypes;
    }

    /**
     * Loads the class each time it is called; an absent class throws ClassNotFoundException.
     */
    public Constructor findConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // ExoPlayer's loader caches this and returns null for an absent class.
        return Class.forName(className).getConstructor(parameterTypes);
    }
}
