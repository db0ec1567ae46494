/*
 * Loads the plug-in into the console-driven Server with the test class loader, so the plugin.yml
 * on the test class path declares its commands. Each test then feeds console lines and checks what
 * was printed and what playerlist.data holds. System.out is captured for each test, and run
 * empties the buffer after every call, so each assertion sees only the output of its own lines.
 */
package com.elbenix.toasterktn.StarterKit;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.HashSet;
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
	/**
	 * Kept so release can put the real stream back; otherwise later tests would print into this
	 * test's buffer.
	 */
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
		// delay is written as 0 ahead of the settings so kits go out at once; settings then starts
		// on its own line.
		Files.write(new File(data, "StarterKit.yml").toPath(), ("delay: 0\n" + settings).getBytes());
		server = new Server();
		plugin = (StarterKit) server.load(getClass().getClassLoader(), folder.getRoot());
		run();
	}

	private void startAsOp(String settings) throws Exception {
		start(settings);
		// Outside respawn mode this join also gives Ops the kit and records "Ops", which is why
		// later lists and imports include that name.
		run("join Ops world", "op Ops");
	}

	/** Does each console line and waits for the kits it started; gives what was printed. */
	private String run(String... lines) throws Exception {
		for (String line : lines) {
			server.line(line);
			// Only live threads are listed, and join on a thread that has already ended returns at
			// once.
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
		// split takes a regex, and limit -1 keeps trailing empty pieces, so the count is the
		// pieces minus one: "S: a\nS: b\n" split on "S: " gives "", "a\n" and "b\n", which is 2.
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
		// The Player object outlives quit, so the first seven stacks are still listed; seven again
		// means no second kit was given.
		printed = run("quit Steve", "join Steve world", "inv Steve");
		assertEquals(7, count(printed, "Steve: "));
		assertFalse(printed.contains("Goodies"));
	}

	@Test
	public void aKitEntryThatIsNoNumberStopsTheKit() throws Exception {
		start("starterkit: ['54,2', x, '319']\n");
		String printed = run("join Steve world", "inv Steve");
		assertTrue(printed.contains("Check the Config"));
		// '54,2' gives two chests; x stops the kit, so '319', PORK, is never given.
		assertTrue(printed.contains("Steve: CHEST x2\n"));
		assertFalse(printed.contains("PORK"));
	}

	@Test
	public void respawnModeGivesTheKitOnEachRespawn() throws Exception {
		start("onrespawn: true\nstarterkit: ['54']\n");
		String printed = run("join Steve world", "respawn Steve", "respawn Steve", "inv Steve");
		// Two Goodies from two respawns means the join itself gave nothing, and no name is
		// recorded.
		assertEquals(2, count(printed, "Goodies"));
		assertEquals(2, count(printed, "Steve: CHEST x1"));
		assertTrue(plugin.oldplayers.getPlayers().isEmpty());
	}

	@Test
	public void multiWorldModeGivesTheKitOncePerListedWorld() throws Exception {
		start("usemultiinv: true\nworlds: [world, nether]\n");
		assertTrue(run("join Steve world").contains("Goodies"));
		assertTrue(run("tp Steve nether").contains("Goodies"));
		// end isn't a listed world and world was recorded at the join, so neither move prints
		// anything.
		assertEquals("", run("tp Steve end", "tp Steve world"));
		assertEquals(asList("world|Steve", "nether|Steve"), saved());
	}

	@Test
	public void stopSavesTheList() throws Exception {
		start("");
		run("join Steve world");
		// With the file deleted, only onDisable writing the list from memory lets the restarted
		// plug-in remember Steve.
		new File(folder.getRoot(), "StarterKit/playerlist.data").delete();
		server.stop();
		start("");
		assertFalse(run("join Steve world").contains("Goodies"));
	}

	@Test
	public void noOrAnUnknownSubcommandGivesTheUsage() throws Exception {
		startAsOp("");
		String usage = run("Ops /starterkit");
		// Eight usage lines, sent when the command returns false; give isn't a subcommand, so it
		// gets the same text.
		assertEquals(8, count(usage, "/starterkit "));
		assertEquals(usage, run("Ops /starterkit give"));
	}

	@Test
	public void addAndDelChangeWhoGetsTheKit() throws Exception {
		startAsOp("");
		assertEquals("[Ops] player added\n", run("Ops /starterkit add Alex"));
		assertTrue(saved().contains("Alex"));
		assertFalse(run("join Alex world").contains("Goodies"));
		assertEquals("[Ops] player removed\n", run("Ops /starterkit del Alex", "quit Alex"));
		assertFalse(saved().contains("Alex"));
		assertTrue(run("join Alex world").contains("Goodies"));
	}

	@Test
	public void searchListAndClear() throws Exception {
		startAsOp("");
		run("Ops /starterkit add Alex", "Ops /starterkit add alex2");
		// Search is case-sensitive: Al matches Alex but not alex2.
		assertEquals("[Ops] search found:\n[Ops] - Alex\n", run("Ops /starterkit search Al"));
		assertEquals("[Ops] - Ops\n[Ops] - Alex\n[Ops] - alex2\n", run("Ops /starterkit list"));
		// kits recorded while the list is being read
		for (String name : plugin.oldplayers.getPlayers()) run("join " + name + "2 world");
		// The three names read give joins for Ops2, Alex2 and alex22, so 3 + 3 = 6 names are
		// saved.
		assertEquals(6, saved().size());
		run("Ops /starterkit clear");
		assertTrue(saved().isEmpty());
		assertEquals("", run("Ops /starterkit list"));
	}

	@Test
	public void importAddsEachDatFile() throws Exception {
		File players = folder.newFolder("players");
		for (String name : asList("Alex.dat", "Bob.dat", "notes.txt")) {
			new File(players, name).createNewFile();
		}
		startAsOp("");
		assertEquals("[Ops] Import finished\n", run("Ops /starterkit import " + players));
		// Compared as a set so the import order doesn't matter; notes.txt is skipped, and Ops
		// comes from the op's join.
		assertEquals(new HashSet<String>(asList("Ops", "Alex", "Bob")), new HashSet<String>(saved()));
		assertEquals("[Ops] [StarterKit] Upps something went wrong\n", run("Ops /starterkit import " + players + "/Bob.dat"));
		startAsOp("usemultiinv: true\nworlds: [world, nether]\n");
		run("Ops /starterkit import " + players);
		assertTrue(saved().containsAll(asList("world|Alex", "nether|Alex", "world|Bob", "nether|Bob")));
		// The list from the first start is still on disk: 3 names, plus world|Ops from the new
		// join, plus 4 imported entries, gives 8.
		assertEquals(8, saved().size());
	}

	@Test
	public void refusals() throws Exception {
		start("");
		run("join Bob world");
		assertEquals("[Bob] No Permission.\n", run("Bob /starterkit list"));
		assertEquals("/starterkit import|add|del|search|list|clear, typed in game by an op\n", run("/starterkit list"));
		startAsOp("onrespawn: true\n");
		// In respawn mode even an op's commands are refused.
		assertEquals("[Ops] Respawn mode, no Commands needed\n", run("Ops /starterkit clear"));
	}
}
