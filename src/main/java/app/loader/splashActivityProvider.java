/*
 * Abstract holder class whose only member is a static reset method that does nothing.
 */
package app.loader;

public abstract class splashActivityProvider {

    public static void reset() {}

}
