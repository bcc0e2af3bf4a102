package javax.microedition.rms;

/** Stand-in for J2ME's RecordStoreNotOpenException: the store has been closed. */
public class RecordStoreNotOpenException extends RecordStoreException {

	/**
	 * Only the message constructor is here; MIDP's exception also has one taking no arguments.
	 */
	public RecordStoreNotOpenException(String message) {
		super(message);
	}
}
