package javax.microedition.media;

/** Stand-in for J2ME's Player: the states and the calls that move a player between them. */
public interface Player {
	/**
	 * Of MMAPI's public state constants only STARTED is declared here; Manager's player holds the
	 * other values.
	 */
	int STARTED = 400;

	void realize() throws MediaException;

	void prefetch() throws MediaException;

	void start() throws MediaException;

	void stop() throws MediaException;

	void deallocate();

	void close();

	void setLoopCount(int count);

	int getState();
}
