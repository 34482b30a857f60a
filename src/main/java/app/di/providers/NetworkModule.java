/*
 * Empty module; the network factories only check that it is non-null.
 */
package app.di.providers;

public class NetworkModule {
}
