package util;

/**
 * Stand-in for the in-app billing helper (billing services are not rebuilt): AndroidInterface only
 * stores it.
 */
public class IabHelper {
}
