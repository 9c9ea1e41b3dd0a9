// Stand-in for Glide's engine resource: holds one decoded resource (here a BitmapDrawable).
package engine;

public interface ResourceHolder {
    Object get();
}
