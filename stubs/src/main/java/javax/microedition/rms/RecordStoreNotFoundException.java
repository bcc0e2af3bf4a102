package javax.microedition.rms;

/** Stand-in for J2ME's RecordStoreNotFoundException: the store does not exist and was not to be created. */
public class RecordStoreNotFoundException extends RecordStoreException {

	/**
	 * Only the message constructor is here; MIDP's exception also has one taking no arguments.
	 */
	public RecordStoreNotFoundException(String message) {
		super(message);
	}
}
