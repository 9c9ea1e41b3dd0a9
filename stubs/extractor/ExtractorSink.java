// Stand-in for ExoPlayer's extractor output: receives the tracks an extractor finds.
package extractor;

public interface ExtractorSink {
    TrackSink track(int id, int type);

    void endTracks();

    void onRelease(MediaCodecWrapper seekMap);
}
