/*
 * A single static native method carries the coin count of a purchase to native code.
 */
package com.torlarex.penguin;

/** The native shop of the game library: credits bought coins to the player. */
public class ShopHandler {
	public static native void nativeBuySuccess(int coins);
}
