/*
 * Declares an empty abstract class with no members of its own.
 */
package channel;

public abstract class ChannelBase {
}
