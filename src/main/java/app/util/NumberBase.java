package app.util;

/**
 * Plain base of the number utility classes.
 */
public class NumberBase {
}
