/*
 * Empty interface that AppComponentImpl implements; it declares no members of its own.
 */
package app.di;

public interface AppComponent {
}
