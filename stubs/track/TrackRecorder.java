// Stand-in for a track output that an extractor output hands out for every track.
package track;

import extractor.TrackSink;

public class TrackRecorder implements TrackSink {
}
