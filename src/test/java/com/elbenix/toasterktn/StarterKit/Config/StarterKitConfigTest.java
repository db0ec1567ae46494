/*
 * Runs StarterKitConfig.initialize on YAML files in a JUnit temporary folder. With no file, every
 * default key must be written with its value and YAML type. With a hand-edited file, the static
 * fields must pick up the edits.
 */
package com.elbenix.toasterktn.StarterKit.Config;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class StarterKitConfigTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void firstRunWritesTheDefaults() throws Exception {
		File dataFolder = new File(folder.getRoot(), "StarterKit");
		// The folder doesn't exist yet, so reading StarterKit.yml from it below needs initialize
		// to create both.
		StarterKitConfig.initialize(dataFolder);
		Map<String, Object> defaults = new HashMap<String, Object>();
		defaults.put("starterkit", asList("268,1", "269,1", "270,1", "271,1", "345,1", "54,1", "319,1"));
		defaults.put("debug", false);
		defaults.put("onrespawn", false);
		defaults.put("message", "You got some Goodies, to start on this Server");
		defaults.put("delay", 10000);
		defaults.put("usemultiinv", false);
		defaults.put("worlds", asList());
		// Map equals ignores key order but not types, so delay must be written as the number 10000
		// and the kit and worlds as lists.
		assertEquals(defaults, new Yaml().load(new FileReader(new File(dataFolder, "StarterKit.yml"))));
	}

	@Test
	public void editedSettingsComeBackAsWritten() throws Exception {
		Files.write(new File(folder.getRoot(), "StarterKit.yml").toPath(), ("starterkit:\n- 4,64\n- 50\n"
				+ "onrespawn: true\ndelay: 500\nmessage: Welcome\nworlds:\n- world\n- nether\n").getBytes());
		StarterKitConfig.initialize(folder.getRoot());
		// The second call reads the file as the first call saved it, so a value lost or changed by
		// that save fails the checks below.
		StarterKitConfig.initialize(folder.getRoot());
		assertEquals(asList("4,64", "50"), StarterKitConfig.starterkit);
		assertTrue(StarterKitConfig.onrespawn);
		assertEquals(500, StarterKitConfig.delay);
		assertEquals("Welcome", StarterKitConfig.message);
		assertEquals(asList("world", "nether"), StarterKitConfig.worlds);
	}
}
