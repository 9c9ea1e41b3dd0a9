// Stand-in for the camera plug-in's Pigeon message carrying a video quality.
package cameraplugin;

public class VideoQualityData {
    /** The quality's ordinal plus one; 0 means none. */
    public int quality;
}
