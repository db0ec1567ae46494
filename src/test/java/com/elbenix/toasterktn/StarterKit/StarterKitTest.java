package com.elbenix.toasterktn.StarterKit;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The plug-in as the stand-in server loads it, driven by console lines. */
public class StarterKitTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream console = System.out;
	private Server server;
	private StarterKit plugin;

	@Before
	public void capture() {
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void release() {
		System.setOut(console);
	}

	private void start(String settings) throws Exception {
		File data = new File(folder.getRoot(), "StarterKit");
		data.mkdirs();
		Files.write(new File(data, "StarterKit.yml").toPath(), ("delay: 0\n" + settings).getBytes());
		server = new Server();
		plugin = (StarterKit) server.load(getClass().getClassLoader(), folder.getRoot());
		run();
	}

	/** Does each console line and waits for the kits it started; gives what was printed. */
	private String run(String... lines) throws Exception {
		for (String line : lines) {
			server.line(line);
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread instanceof PlayerDispenser) thread.join();
			}
		}
		String printed = out.toString();
		out.reset();
		return printed;
	}

	private List<String> saved() {
		PlayerList list = new PlayerList();
		list.ReadPlayerList(new File(folder.getRoot(), "StarterKit/playerlist.data"));
		return list.getPlayers();
	}

	private static int count(String text, String part) {
		return text.split(part, -1).length - 1;
	}

	@Test
	public void joinGivesTheKitOnce() throws Exception {
		start("");
		String printed = run("join Steve world", "inv Steve");
		assertEquals(7, count(printed, "Steve: "));
		assertTrue(printed.contains("Steve: WOOD_SWORD x1\nSteve: WOOD_SPADE x1"));
		assertTrue(printed.contains("[Steve] You got some Goodies, to start on this Server"));
		assertEquals(asList("Steve"), saved());
		printed = run("quit Steve", "join Steve world", "inv Steve");
		assertEquals(7, count(printed, "Steve: "));
		assertFalse(printed.contains("Goodies"));
	}

	@Test
	public void aKitEntryThatIsNoNumberStopsTheKit() throws Exception {
		start("starterkit: ['54,2', x, '319']\n");
		String printed = run("join Steve world", "inv Steve");
		assertTrue(printed.contains("Check the Config"));
		assertTrue(printed.contains("Steve: CHEST x2\n"));
		assertFalse(printed.contains("PORK"));
	}

	@Test
	public void respawnModeGivesTheKitOnEachRespawn() throws Exception {
		start("onrespawn: true\nstarterkit: ['54']\n");
		String printed = run("join Steve world", "respawn Steve", "respawn Steve", "inv Steve");
		assertEquals(2, count(printed, "Goodies"));
		assertEquals(2, count(printed, "Steve: CHEST x1"));
		assertTrue(plugin.oldplayers.getPlayers().isEmpty());
	}

	@Test
	public void multiWorldModeGivesTheKitOncePerListedWorld() throws Exception {
		start("usemultiinv: true\nworlds: [world, nether]\n");
		assertTrue(run("join Steve world").contains("Goodies"));
		assertTrue(run("tp Steve nether").contains("Goodies"));
		assertEquals("", run("tp Steve end", "tp Steve world"));
		assertEquals(asList("world|Steve", "nether|Steve"), saved());
	}

	@Test
	public void stopSavesTheList() throws Exception {
		start("");
		run("join Steve world");
		new File(folder.getRoot(), "StarterKit/playerlist.data").delete();
		server.stop();
		start("");
		assertFalse(run("join Steve world").contains("Goodies"));
	}
}
