// Stand-in for the Flutter engine's standard method codec: the binary codec is not rebuilt, so it is a JSON codec.
package channel;

public class CodecHolder {
    public static final JsonCodec standard = new JsonCodec();
}
