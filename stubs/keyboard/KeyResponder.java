// Stand-in for the Flutter embedding's key responder: one stage that key events pass through.
package keyboard;

public interface KeyResponder {
}
