/*
 * Handles the op-only /starterkit command, which edits the shared list of players who already got
 * the kit and saves it to the plugin's player file after each change. Each subcommand reads or
 * changes plugin.oldplayers and, where it changes it, writes it back with WritePlayerList. In
 * respawn mode the command does nothing, because that list is not used then.
 */
package com.elbenix.toasterktn.StarterKit.Command;

import com.elbenix.toasterktn.StarterKit.Config.StarterKitConfig;
import com.elbenix.toasterktn.StarterKit.StarterKit;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StarterKitCommand implements CommandExecutor {
	private final StarterKit plugin;
	
	public StarterKitCommand(StarterKit plugin) {
		this.plugin=plugin;
		
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] split) {
		// Console and other non-player senders get false back and no message from this handler.
		if (!(sender instanceof Player)) {
			return false;
		}
		Player player = (Player) sender;
		if (!player.isOp()){
			player.sendMessage("No Permission.");
			return true;
		}
		// With onrespawn set, the kit is given on every respawn and the list is never consulted,
		// so its subcommands are refused.
		if(StarterKitConfig.onrespawn){
			player.sendMessage("Respawn mode, no Commands needed");
			return true;
		}
		if (split.length==0){
			player.sendMessage ( "/starterkit import <importdir>" );
			player.sendMessage ( "/starterkit add <playername>" );
			player.sendMessage ( "/starterkit del <playername>" );
			player.sendMessage ( "/starterkit add <world>|<playername>" );
			player.sendMessage ( "/starterkit del <world>|<playername>" );
			player.sendMessage ( "/starterkit search <searchstring>" );
			player.sendMessage ( "/starterkit list" );
			player.sendMessage ( "/starterkit clear" );
			return true;
		}
		
		// Any exception in a subcommand, such as an import path that is not a directory (listFiles
		// then returns null and the loop throws), ends in the error message below instead of the
		// usage text.
		try {
			// Only import, add, del and search need an argument; a two-word input whose first word
			// is none of them still falls through to the list and clear checks below.
			if (split.length==2){
				if (split[0].equalsIgnoreCase ("import")){
					File[] files=new File (split[1]).listFiles();
					if (StarterKitConfig.usemultiinv){
						// In multi-inventory mode each file is recorded once per configured world:
						// with worlds "a" and "b", "Steve.dat" adds "a|Steve" and "b|Steve".
						for(String worldname : StarterKitConfig.worlds){
							for(File f:files){
								if (f.getName().endsWith(".dat")){
									// The name is the text before the first dot, so "Steve.dat"
									// gives "Steve" and "x.y.dat" gives "x".
									String playername=f.getName().split("\\.")[0];
									plugin.oldplayers.AddPlayerToList(worldname + "|" + playername);
								}
							}
						}
					}else {
						for(File f:files){
							if (f.getName().endsWith(".dat")){
								String playername=f.getName().split("\\.")[0];
								plugin.oldplayers.AddPlayerToList(playername);
							}
						}
					}
					plugin.oldplayers.WritePlayerList(plugin.playerfile);
					player.sendMessage("Import finished");
					return true;
				}
				if (split[0].equalsIgnoreCase ("add")){
					// The argument is stored exactly as typed, so in multi-inventory mode it must
					// already be in "<world>|<name>" form to match the join keys.
					plugin.oldplayers.AddPlayerToList(split[1]);
					plugin.oldplayers.WritePlayerList(plugin.playerfile);
					player.sendMessage("player added");
					return true;
				}
				if (split[0].equalsIgnoreCase ("del")){
					plugin.oldplayers.DelPlayerFromList(split[1]);
					plugin.oldplayers.WritePlayerList(plugin.playerfile);
					player.sendMessage("player removed");
					return true;
				}
				if (split[0].equalsIgnoreCase ("search")){
					player.sendMessage("search found:");
					for(String playername : plugin.oldplayers.getPlayers()){
						// The match is a case-sensitive substring test over the whole key, world
						// prefix included.
						if (playername.contains(split[1])){
							player.sendMessage("- " + playername);
						}
					}
					return true;
				}
			}
			if (split[0].equalsIgnoreCase ("list")){
				for(String playername : plugin.oldplayers.getPlayers()){
					player.sendMessage("- " + playername);
				}
				return true;
			}
			if (split[0].equalsIgnoreCase ("clear")){
				// getPlayers returns the live list, so clearing it here empties the plugin's list
				// before it is saved.
				plugin.oldplayers.getPlayers().clear();
				plugin.oldplayers.WritePlayerList(plugin.playerfile);
				player.sendMessage("all players removed / list cleared");
				return true;
			}
		} catch (Exception e) {
			player.sendMessage("[StarterKit] Upps something went wrong");
			e.printStackTrace();
			return true;
		}

		// Reached by one-word input that is not list or clear, or by more than two words.
		player.sendMessage ( "/starterkit import <importdir>" );
		player.sendMessage ( "/starterkit add <playername>" );
		player.sendMessage ( "/starterkit del <playername>" );
		player.sendMessage ( "/starterkit add <world>|<playername>" );
		player.sendMessage ( "/starterkit del <world>|<playername>" );
		player.sendMessage ( "/starterkit search <searchstring>" );
		player.sendMessage ( "/starterkit list" );
		player.sendMessage ( "/starterkit clear" );
		return true;
	}

}
