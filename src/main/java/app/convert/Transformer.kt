/*
 * Adds no members; every Transformer is a Source over the same type parameter.
 */
package app.convert

interface Transformer<R> : Source<R> {
}
