/*
 * Unchecked base exception for dex loading errors.
 */
package dexloader;

public abstract class DexException extends RuntimeException {
}
