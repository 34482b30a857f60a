/*
 * Adds no members; any Converter is a Transformer over its second type parameter.
 */
package app.convert

interface Converter<T, R> : Transformer<R> {
}
