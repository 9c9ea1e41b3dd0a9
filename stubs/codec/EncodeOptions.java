// Stand-in for Glide's encode options; the writers here read nothing from it.
package codec;

public class EncodeOptions {
}
