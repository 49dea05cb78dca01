// Stand-in for the one-argument function type of a core library this tree does not hold
// (lib.core.functions, no served package): what ResponseCommand calls, apply may throw anything.
package lib.core.functions;

public interface SingleFunction<T, R> {
    R apply(T t) throws Throwable;
}
