package com.elbenix.toasterktn.StarterKit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the names, or "<world>|<name>" keys, of players who already got the kit. It is saved with
 * Java serialization. The dispenser threads add to it while the server's thread reads and changes it.
 */
public class PlayerList implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * A CopyOnWriteArrayList lets the command loop over the list while dispenser threads add to it
	 * without a ConcurrentModificationException.
	 */
	List<String> oldplayers = new CopyOnWriteArrayList<String>();	
	
	/**
	 * Writes a plain ArrayList copy of the entries, which ReadPlayerList accepts as a List when
	 * loading; IO errors are only printed.
	 */
	public synchronized void WritePlayerList(File filename) {
		try (FileOutputStream f_out = new FileOutputStream(filename)) {
			ObjectOutputStream obj_out = new ObjectOutputStream (f_out);
			obj_out.writeObject ( new ArrayList<String>(oldplayers) );
			obj_out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Any failure, a missing file or one holding something other than a List, leaves the list
	 * empty, whatever the message says.
	 */
	public void ReadPlayerList(File filename){
		try (FileInputStream f_in =new FileInputStream(filename)) {
			// Entries from an earlier load are dropped before the file contents are added.
			oldplayers.clear();
			ObjectInputStream obj_in = new ObjectInputStream (f_in);
			Object obj = obj_in.readObject();
			obj_in.close();
			if (obj instanceof List){
				@SuppressWarnings("unchecked")
				List<String> ol=(List<String>) obj;
				oldplayers.addAll(ol);
			}
		} catch (Exception e) {
			System.out.print ("First run.. We cannot Load a nonexisting File.");
			oldplayers.clear();
		}
	}
	
	/**
	 * Synchronized so the check and the add happen together and two threads adding one key store
	 * it once.
	 */
	public synchronized void AddPlayerToList(String playername){
		if(!isInPlayerList(playername)){
			oldplayers.add(playername);
		}
	}
	

	/**
	 * Removes the first matching entry only; the match is exact and case-sensitive.
	 */
	public void DelPlayerFromList(String playername){
		oldplayers.remove(playername);
	}
	
	public boolean isInPlayerList(String playername){
		return oldplayers.contains(playername);
	}
	
	/**
	 * Returns the live list, not a copy, so callers can change it directly.
	 */
	public List<String> getPlayers(){
		return oldplayers;
	}
	
	
}
