/*
 * Keeps game progress in record 1 of the record store named dete: the level int, the six
 * max_account_list ints, the 25 grade ints and the full-version boolean, 129 bytes in all.
 * RmsStart must run first. It opens or creates the store, writes the initial record when the store
 * is empty, and otherwise loads the record through oreadRms. saveRms then overwrites record 1 from
 * Data, and readRms reloads it without the boolean.
 */
package game.data;

import game.wotiaotiao_wpay.MyCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class Rms {
	RecordStore rs;
	boolean wuxian = false;

	public void RmsStart() {
		try {
			rs = RecordStore.openRecordStore("dete", true);
			System.out.println("rs.getNumRecords()" + rs.getNumRecords());
			if (rs.getNumRecords() == 0) {
				createRms();
				Data.first_run = true;
			} else {
					{
						// oreadRms reads through the already open rs, so it must run before the
						// close below.
						oreadRms();
					}
			}

			rs.closeRecordStore();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void createRms() {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// Besides writing zeros, the loops zero the arrays in Data so that memory matches the
			// new record.
			dos.writeInt(Data.level);

			for (int i = 0; i < Data.max_account_list.length; i++) {
				Data.max_account_list[i] = 0;
				dos.writeInt(Data.max_account_list[i]);
			}
			for (int i = 0; i < Data.grade.length; i++) {
				Data.grade[i] = 0;
				dos.writeInt(Data.grade[i]);
			}
			
			dos.writeBoolean(MyCanvas.isFullVersion);

			// The first record added to a new store gets id 1, which is the id every other method
			// uses.
			rs.addRecord(baos.toByteArray(), 0, baos.size());
			dos.close();
			baos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void saveRms() {
		try {
			rs = RecordStore.openRecordStore("dete", true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);

			dos.writeInt(Data.level);
			int length = Data.max_account_list.length;
			if (Data.iswuxian && Data.account > Data.max_account_list[5]) {
				// A current score above the lowest replaces the last slot, and the list is sorted
				// before it is written.
				Data.max_account_list[5] = Data.account;
				Tool.sort(Data.max_account_list);
			}
			for (int i = 0; i < length; i++) {
				dos.writeInt(Data.max_account_list[i]);
			}
			for (int i = 0; i < Data.grade.length; i++) {
				dos.writeInt(Data.grade[i]);
			}
			dos.writeBoolean(MyCanvas.isFullVersion);
			
			// Fails when record 1 does not exist yet, and the exception is only printed.
			rs.setRecord(1, baos.toByteArray(), 0, baos.size());
			dos.close();
			baos.close();

			rs.closeRecordStore();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	
	 public void oreadRms(){
	  	   try{
	  		 ByteArrayInputStream bios = new ByteArrayInputStream(rs.getRecord(1));
			     DataInputStream dis = new DataInputStream(bios);

			     Data.level = dis.readInt();

		       for(int i = 0; i < Data.max_account_list.length; i++){
		        Data.max_account_list[i] = dis.readInt();
		       }
		       for(int i = 0;i<Data.grade.length;i++){
		        	Data.grade[i] = dis.readInt();
		        }
		       MyCanvas.isFullVersion = dis.readBoolean();
		       dis.close();
		       bios.close();
	  	   }catch(Exception ex){
	  		   ex.printStackTrace();
	  	   }
	     }

	public void readRms() {
		try {
			// Passing false requires the store to exist already. The trailing boolean is left
			// unread, so MyCanvas.isFullVersion keeps its current value.
			rs = RecordStore.openRecordStore("dete", false);

			ByteArrayInputStream bios = new ByteArrayInputStream(rs.getRecord(1));
			DataInputStream dis = new DataInputStream(bios);

			Data.level = dis.readInt();

			for (int i = 0; i < Data.max_account_list.length; i++) {
				Data.max_account_list[i] = dis.readInt();
			}
			for (int i = 0; i < Data.grade.length; i++) {
				Data.grade[i] = dis.readInt();
				System.out.println("grade" + Data.grade[i]);
			}
			dis.close();
			bios.close();
			rs.closeRecordStore();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
}
