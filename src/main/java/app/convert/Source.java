package app.convert;

/**
 * The root of the converter types: {@link Transformer} and {@link Converter} add nothing to it.
 */
public interface Source<R> {
}
