/*
 * Stand-in for the ad SDK's listener. The stand-in AdManager calls nothing back, so it declares
 * nothing.
 */
package smapps;

public interface AdListener {
}
