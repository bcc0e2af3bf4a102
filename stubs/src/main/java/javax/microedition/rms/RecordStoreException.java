package javax.microedition.rms;

/** Stand-in for J2ME's RecordStoreException: a record store operation failed. */
public class RecordStoreException extends Exception {

	/**
	 * Only the message constructor is here; MIDP's exception also has one taking no arguments.
	 */
	public RecordStoreException(String message) {
		super(message);
	}
}
