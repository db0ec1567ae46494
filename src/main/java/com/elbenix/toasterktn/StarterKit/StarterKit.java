/*
 * The plugin's entry point: on enable it loads the configuration and the saved player list from
 * the data folder, attaches the /starterkit command and registers the listener for the configured
 * mode. Respawn mode hooks only respawns; otherwise joins are hooked, plus teleports when
 * multi-inventory mode is on. On disable the list is saved again.
 */
package com.elbenix.toasterktn.StarterKit;

import com.elbenix.toasterktn.StarterKit.Command.StarterKitCommand;
import com.elbenix.toasterktn.StarterKit.Config.StarterKitConfig;

import java.io.File;

import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StarterKit extends JavaPlugin {
    /**
     * One listener instance serves every event type registered below.
     */
    private final PlayerJoinListener playerjoinlistener = new PlayerJoinListener(this);
    public PlayerList oldplayers = new PlayerList();
	public File playerfile;
    
    public void onDisable() {
		// Saves on shutdown as well as after each change, so the file matches the last state in
		// memory.
		oldplayers.WritePlayerList(playerfile);
        System.out.println("[StarterKit] Disabled");
	}
    
    public void onEnable() {
        PluginManager pm = getServer().getPluginManager();
        // The configuration must load first, because the mode flags below decide which events are
        // registered.
        StarterKitConfig.initialize( this.getDataFolder() );
        
        // playerfile must be set before the list is read and before any command or dispenser
        // writes to it.
        playerfile = new File (this.getDataFolder(), "playerlist.data");        
        oldplayers.ReadPlayerList(playerfile);
        
        getCommand("starterkit").setExecutor(new StarterKitCommand(this));
        
        if (StarterKitConfig.onrespawn){
        	pm.registerEvent (Event.Type.PLAYER_RESPAWN, playerjoinlistener, Event.Priority.Normal, this);
        }else {
        	pm.registerEvent (Event.Type.PLAYER_JOIN, playerjoinlistener, Event.Priority.Normal, this);
		}
        
        // Teleports are watched only when multi-inventory mode is on and respawn mode is off, so
        // that changing worlds can give a kit for the new world.
        if (StarterKitConfig.usemultiinv && !StarterKitConfig.onrespawn) {
			pm.registerEvent (Event.Type.PLAYER_TELEPORT, playerjoinlistener, Event.Priority.Normal, this);
		}
        
   	 	System.out.println("[StarterKit] Enabled");
     }
}
