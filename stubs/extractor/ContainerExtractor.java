// Stand-in for ExoPlayer's extractor: an extension extractor class implements it.
package extractor;

public interface ContainerExtractor {
}
