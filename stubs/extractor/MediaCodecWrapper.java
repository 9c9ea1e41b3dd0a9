// Stand-in for the object an extractor hands its output on release; nothing here reads it.
package extractor;

public class MediaCodecWrapper {
}
