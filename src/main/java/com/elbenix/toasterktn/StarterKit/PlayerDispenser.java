/*
 * Gives a player the configured starter items on its own thread after the configured delay, then
 * records that player in the shared list so they are not served again. The join listener creates
 * one instance per event and starts it. After the wait, the player is looked up again by name, so
 * anyone who left or died in the meantime gets nothing.
 */
package com.elbenix.toasterktn.StarterKit;

import com.elbenix.toasterktn.StarterKit.Config.StarterKitConfig;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

class PlayerDispenser extends Thread{
	
	/**
	 * Static, so every new instance replaces the plugin reference that all instances share.
	 */
	public static StarterKit plugin;
	public String playername;
	public String worldname;
	public PlayerDispenser(StarterKit instance, String playername,String worldname) {
		plugin = instance;
		this.playername=playername;
		this.worldname=worldname;
	}

	public void run() {
		try {
			// Thread.sleep takes milliseconds, so a delay of 2000 waits two seconds before giving
			// the items.
			sleep(StarterKitConfig.delay );
			Player player = plugin.getServer().getPlayer(playername);
			// the player may have left during the delay
			if(player != null && player.isOnline() && !player.isDead()){
				PlayerInventory inventory = player.getInventory();
				try {
					// One try wraps the whole loop, so a bad entry stops every later entry as
					// well; items added before it stay in the inventory.
					for(String oneitem : StarterKitConfig.starterkit) {
						// entry format: "<id>,<amount>" or just "<id>"
						String[] item=oneitem.split(",");
						if (item.length > 1){
							// An entry "1,5" adds an ItemStack of material id 1 with amount 5, and
							// an entry "1" adds a single item.
							inventory.addItem (new ItemStack (Material.getMaterial(Integer.parseInt(item[0])), Integer.parseInt(item[1])));
						}else{
							inventory.addItem (new ItemStack (Material.getMaterial(Integer.parseInt(item[0])), 1));
						}
					}
				} catch (Exception e) {
					System.out.print("StarterKit Error in the starterkit Section.. Check the Config");
				}
				// In respawn mode nothing is recorded, so the kit is given again on every respawn.
				if(!StarterKitConfig.onrespawn){
					if(StarterKitConfig.usemultiinv){
						// The world is the one passed in by the listener, not the player's current
						// world after the delay.
						plugin.oldplayers.AddPlayerToList(worldname + "|" + player.getName());
					}else{
						plugin.oldplayers.AddPlayerToList(player.getName());
					}
					plugin.oldplayers.WritePlayerList(plugin.playerfile);					
				}
				player.sendMessage (StarterKitConfig.message);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	
}
