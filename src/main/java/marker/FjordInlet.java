/*
 * Declares an empty abstract class with no fields or methods.
 */
package marker;

public abstract class FjordInlet {
}
