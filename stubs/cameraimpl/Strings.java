// Stand-in for a string helper of the camera library: joins strings.
package cameraimpl;

public class Strings {
    public static String concat(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}
