/*
 * Reads the starter kit settings from StarterKit.yml in the given folder into public static
 * fields, using built-in defaults where a key has no value, and then saves the file. The fields
 * hold empty lists, false, null or zero until initialize runs.
 */
package com.elbenix.toasterktn.StarterKit.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StarterKitConfig {
    private static final String settingsFile = "StarterKit.yml";
    public static List<String> starterkit = new ArrayList<String>();
    private static List<String> defaultstarterkit = new ArrayList<String>();
	public static boolean usemultiinv;
	public static List<String> worlds = new ArrayList<String>();
    public static boolean debug;
    public static String message;
    public static int delay;
    public static boolean onrespawn;

    public static void initialize(File dataFolder) {
        // Creates the folder first so the config file has a place to be saved.
        if (!dataFolder.exists()) dataFolder.mkdirs();
        File configFile = new File(dataFolder, settingsFile);

        BetterConfig config = new BetterConfig(configFile);
        config.load();
        // Default kit: item ids, each with an amount of 1
        Integer[] deflot = {268, 269, 270, 271, 345, 54, 319};
        // Cleared so that calling initialize again does not add the defaults a second time.
        defaultstarterkit.clear();
        for (int i = 0; i < deflot.length; i++) {
        	// Each entry has the form "id,amount"; for example, 268 becomes "268,1".
        	defaultstarterkit.add(deflot[i].toString()+",1");
        }
        starterkit = config.getStringList("starterkit", defaultstarterkit);
        debug = config.getBoolean("debug", false);
        onrespawn = config.getBoolean("onrespawn", false);
        message = config.getString("message", "You got some Goodies, to start on this Server");
        delay = config.getInt("delay", 10000);
        usemultiinv = config.getBoolean("usemultiinv", false);
        worlds = config.getStringList("worlds", new ArrayList<String>());
        config.save();
    }
}
