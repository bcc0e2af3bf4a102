package javax.microedition.media;

/** Stand-in for J2ME's MediaException: a player cannot be made or cannot change its state. */
public class MediaException extends Exception {

	/**
	 * MMAPI's MediaException also has a no-argument constructor; this one takes only a reason.
	 */
	public MediaException(String reason) {
		super(reason);
	}
}
