package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for J2ME's media Manager. A player is made from a MIDlet resource, one of the app's
 * Java resources ("/menu.mid" or "resource:/menu.mid"), whose bytes are read at once. There is
 * no speaker here: the player keeps the J2ME states and its loop count and plays nothing.
 */
public final class Manager {

	private Manager() {
	}

	/**
	 * Unlike MMAPI's createPlayer, which also declares IOException, any read failure comes out as
	 * MediaException here; the resource is read through only to prove it exists and is readable.
	 */
	public static Player createPlayer(String locator) throws MediaException {
		String path = locator.startsWith("resource:") ? locator.substring(9) : locator;
		try (InputStream in = Manager.class.getResourceAsStream(path.startsWith("/") ? path : "/" + path)) {
			if (in == null) {
				throw new MediaException("no resource " + locator);
			}
			byte[] buffer = new byte[4096];
			while (in.read(buffer) > 0) {
			}
		} catch (IOException e) {
			throw new MediaException("cannot read " + locator);
		}
		return new ResourcePlayer();
	}

	/** A player of a resource, with the states of the J2ME Player. */
	static final class ResourcePlayer implements Player {
		static final int CLOSED = 0;
		static final int UNREALIZED = 100;
		static final int REALIZED = 200;
		static final int PREFETCHED = 300;
		int state = UNREALIZED;
		int loopCount = 1;

		private void open() {
			if (state == CLOSED) {
				throw new IllegalStateException("the player is closed");
			}
		}

		public synchronized void realize() {
			open();
			if (state == UNREALIZED) {
				state = REALIZED;
			}
		}

		public synchronized void prefetch() {
			realize();
			if (state == REALIZED) {
				state = PREFETCHED;
			}
		}

		public synchronized void start() {
			prefetch();
			state = STARTED;
		}

		public synchronized void stop() {
			open();
			if (state == STARTED) {
				state = PREFETCHED;
			}
		}

		public synchronized void deallocate() {
			open();
			if (state > REALIZED) {
				state = REALIZED;
			}
		}

		public synchronized void close() {
			state = CLOSED;
		}

		public synchronized void setLoopCount(int count) {
			open();
			if (state == STARTED) {
				throw new IllegalStateException("the player is started");
			}
			if (count == 0) {
				throw new IllegalArgumentException("loop count 0");
			}
			loopCount = count;
		}

		public synchronized int getState() {
			return state;
		}
	}
}
