// Stand-in for the camera library's image-available listener: told which reader has an image ready.
package cameraimpl;

public interface ImageListener {
    void onImageAvailable(ImageReaderSource reader);
}
