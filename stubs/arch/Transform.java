// Stand-in for a one-argument function used to transform a future's result.
package arch;

public interface Transform {
    Object apply(Object input);
}
