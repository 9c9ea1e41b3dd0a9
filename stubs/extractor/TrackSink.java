// Stand-in for ExoPlayer's track output: where an extractor writes one track's samples.
package extractor;

public interface TrackSink {
}
