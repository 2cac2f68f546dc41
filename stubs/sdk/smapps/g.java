/*
 * Stand-in for the ad SDK's listener under its obfuscated name: the same type as AdListener.
 */
package smapps;

public interface g extends AdListener {
}
