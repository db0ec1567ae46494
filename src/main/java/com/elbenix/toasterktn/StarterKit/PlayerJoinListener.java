/*
 * Decides when a player should get the kit and starts a PlayerDispenser thread for them. Join and
 * teleport build a key (the name, or "<world>|<name>" in multi-inventory mode), skip worlds
 * outside the configured list and dispense only when the key is not yet in the plugin's player
 * list. Respawn skips those checks and dispenses on every respawn. The plugin registers only the
 * handlers that fit the configured mode.
 */
package com.elbenix.toasterktn.StarterKit;

import com.elbenix.toasterktn.StarterKit.Config.StarterKitConfig;

import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class PlayerJoinListener extends PlayerListener {
	StarterKit plugin;
	
	public PlayerJoinListener(StarterKit starterKit) {
		plugin=starterKit;
	}
	
	/**
	 * Only world changes count, and the key is always "<world>|<name>". Targets outside the
	 * configured world list get nothing. This handler is registered only in multi-inventory join mode.
	 */
	public void onPlayerTeleport(final PlayerTeleportEvent event) {
		// Teleports of dead players are skipped, so no kit is queued for them from a teleport.
		if (!event.getPlayer().isDead()){
			// Teleports inside one world are ignored; world names are compared without regard to
			// case.
			if (!event.getFrom().getWorld().getName().equalsIgnoreCase(event.getTo().getWorld().getName())) {
				String pname=event.getTo().getWorld().getName() + "|" + event.getPlayer().getName();
				if (StarterKitConfig.worlds.contains(event.getTo().getWorld().getName())) {
					if(!plugin.oldplayers.isInPlayerList(pname)){
						if (StarterKitConfig.debug) System.out.println("not in playerlist give him some items now");
						PlayerDispenser dispencethread=new PlayerDispenser(plugin, event.getPlayer().getName(),event.getTo().getWorld().getName());
						dispencethread.start();
					}
				}else{
					if (StarterKitConfig.debug) System.out.println("not in worldlist drop this");
				}
			}
		}
	}
	
	/**
	 * Runs only when respawn mode is off. Players who are dead at login are skipped.
	 */
	public void onPlayerJoin(final PlayerJoinEvent event) {
		if (!event.getPlayer().isDead()){
			String pname=event.getPlayer().getName();
			if(StarterKitConfig.usemultiinv){
				// In multi-inventory mode the key becomes e.g. "world|Steve"; otherwise it stays
				// "Steve".
				pname=event.getPlayer().getWorld().getName() + "|" + pname;
			}
			// The world list applies only in multi-inventory mode; otherwise every world
			// qualifies.
			if (StarterKitConfig.usemultiinv && !StarterKitConfig.worlds.contains(event.getPlayer().getWorld().getName())) {
				if (StarterKitConfig.debug) System.out.println("not in worldlist drop this");
				return;
			}
			// The list is only read here; the dispenser thread adds the key after the delay, so a
			// second join before then can start another thread.
			if(!plugin.oldplayers.isInPlayerList(pname)){
				if (StarterKitConfig.debug) System.out.println("not in playerlist give him some items now");
				PlayerDispenser dispencethread=new PlayerDispenser(plugin, event.getPlayer().getName(),event.getPlayer().getWorld().getName());
				dispencethread.start();
			}
		}
	}
	
	/**
	 * Runs only in respawn mode and consults neither the player list nor the world list.
	 */
	public void onPlayerRespawn(final PlayerRespawnEvent event) {
		if (StarterKitConfig.debug) System.out.println("Player respawn event.. Lets give him something");
		PlayerDispenser dispencethread=new PlayerDispenser(plugin, event.getPlayer().getName(),event.getPlayer().getWorld().getName());
		dispencethread.start();
	}
}
