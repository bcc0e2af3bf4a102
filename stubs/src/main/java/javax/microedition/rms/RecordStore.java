/*
 * Only opening, closing, counting, adding, replacing and reading whole records are here. MIDP's
 * RecordStore can also delete records, enumerate them, report record sizes, the store's version
 * and time of change, and take record listeners; this stub has none of these.
 */
package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.microedition.lcdui.Display;

/**
 * Stand-in for J2ME's RecordStore: the records of a store live in one file, "<name>.rs" in the
 * folder that the engine's Display gives (rms/ in the app's files dir), written on every change.
 * Record ids start at 1 and are never reused. Opening a store that is already open gives the
 * same object; it closes after as many closeRecordStore calls as it was opened.
 */
public class RecordStore {
	private static final Map<File, RecordStore> open = new HashMap<File, RecordStore>();
	private final File file;
	private final TreeMap<Integer, byte[]> records = new TreeMap<Integer, byte[]>();
	private int nextId = 1;
	private int openCount;

	private RecordStore(File file) {
		this.file = file;
	}

	public static RecordStore openRecordStore(String name, boolean createIfNecessary)
			throws RecordStoreException {
		if (name.length() == 0 || name.length() > 32) {
			throw new IllegalArgumentException("record store name \"" + name + "\"");
		}
		File dir = Display.getDisplay(null).getRecordStoreDirectory();
		File file;
		try {
			file = new File(dir, URLEncoder.encode(name, "UTF-8") + ".rs");
		} catch (IOException e) {
			throw new RecordStoreException(e.toString());
		}
		synchronized (open) {
			RecordStore store = open.get(file);
			if (store == null) {
				store = new RecordStore(file);
				if (file.exists()) {
					store.read();
				} else if (createIfNecessary) {
					dir.mkdirs();
					store.write();
				} else {
					throw new RecordStoreNotFoundException(name);
				}
				open.put(file, store);
			}
			store.openCount++;
			return store;
		}
	}

	public void closeRecordStore() throws RecordStoreException {
		synchronized (open) {
			checkOpen();
			if (--openCount == 0) {
				open.remove(file);
			}
		}
	}

	public synchronized int getNumRecords() throws RecordStoreNotOpenException {
		checkOpen();
		return records.size();
	}

	public synchronized int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreException {
		checkOpen();
		int id = nextId++;
		records.put(id, copy(data, offset, numBytes));
		write();
		return id;
	}

	public synchronized void setRecord(int recordId, byte[] newData, int offset, int numBytes)
			throws RecordStoreException {
		checkRecord(recordId);
		records.put(recordId, copy(newData, offset, numBytes));
		write();
	}

	/** A copy of the record's data, null for a record without data. */
	public synchronized byte[] getRecord(int recordId) throws RecordStoreException {
		byte[] data = checkRecord(recordId);
		return data.length == 0 ? null : data.clone();
	}

	private void checkOpen() throws RecordStoreNotOpenException {
		if (openCount == 0) {
			throw new RecordStoreNotOpenException(file.getName());
		}
	}

	private byte[] checkRecord(int recordId) throws RecordStoreException {
		checkOpen();
		byte[] data = records.get(recordId);
		if (data == null) {
			throw new InvalidRecordIDException("record " + recordId);
		}
		return data;
	}

	private static byte[] copy(byte[] data, int offset, int numBytes) {
		byte[] record = new byte[numBytes];
		if (numBytes > 0) {
			System.arraycopy(data, offset, record, 0, numBytes);
		}
		return record;
	}

	private void read() throws RecordStoreException {
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			nextId = in.readInt();
			for (int n = in.readInt(); n > 0; n--) {
				int id = in.readInt();
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				records.put(id, data);
			}
		} catch (IOException e) {
			throw new RecordStoreException(e.toString());
		}
	}

	private void write() throws RecordStoreException {
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			out.writeInt(nextId);
			out.writeInt(records.size());
			for (Map.Entry<Integer, byte[]> record : records.entrySet()) {
				out.writeInt(record.getKey());
				out.writeInt(record.getValue().length);
				out.write(record.getValue());
			}
		} catch (IOException e) {
			throw new RecordStoreException(e.toString());
		}
	}
}
