package javax.microedition.rms;

/** Stand-in for J2ME's InvalidRecordIDException: no record has this id. */
public class InvalidRecordIDException extends RecordStoreException {

	/**
	 * Only the message constructor is here; MIDP's exception also has one taking no arguments.
	 */
	public InvalidRecordIDException(String message) {
		super(message);
	}
}
