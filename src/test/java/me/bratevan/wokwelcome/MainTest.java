/*
 * Runs the plugin end to end on the stub server: each test feeds scripted "sender word..." lines
 * as standard input, then checks everything printed followed by the config.yml left on disk. run
 * swaps the process-wide System.in and System.out, so the tests must not run in parallel.
 */
package me.bratevan.wokwelcome;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.junit.Test;

public class MainTest {
	/**
	 * Same name as the logger getLogger hands to the Main plugin, so a filter set here sees Main's
	 * log records.
	 */
	static final Logger LOG = Logger.getLogger(Main.class.getName());
	static final File CONFIG = new File("target/WokWelcomeMSG/config.yml");
	// Output, then config.yml.
	String run(String lines) throws Exception {
		// Deleting first leaves the plugin with only the bundled defaults, so saved settings from
		// an earlier test never carry over.
		CONFIG.delete();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Bukkit.main(new String[] {"target"});
		// If no config.yml was written, readAllBytes throws and the test errors rather than fails.
		return out.toString("UTF-8") + new String(Files.readAllBytes(CONFIG.toPath()));
	}
	@Test
	public void start() throws Exception {
		assertTrue(run("").equals("message-prefix-on: 'true'\nmessage: '&aWelcome, %player%!'\n"));
	}
	@Test
	public void join() throws Exception {
		assertTrue(run("Bo join").contains("WelcomeMSG§6--->\n[Bo] §aWelcome, Bo!\n[Bo] §6<-----"));
	}
	@Test
	public void help() throws Exception {
		assertTrue(run("Bo /wmsg").contains("reload\n[Bo] §7WokWelcomeMSG >>> §6You can"));
	}
	@Test
	public void prefix() throws Exception {
		assertTrue(run("Bo /wmsg prefix\nBo /wmsg set off\nBo join\nBo /wmsg prefix off\nBo join").matches("(?s).*Do it like.*--->\n.Bo. off\n.*= off\n.Bo. off\nmessage-prefix-on: 'false'.*"));
	}
	@Test
	public void set() throws Exception {
		assertTrue(run("Bo /wmsg set\nBo /wmsg set Hi %player%").matches("(?s).*message!.*to: Hi %player%\n.*message: Hi %player%\n"));
	}
	@Test
	public void reload() throws Exception {
		File edit = new File("target/edit.yml");
		Files.write(edit.toPath(), "message-prefix-on: 'no'".getBytes());
		// Lands when Main logs, after loading config.yml.
		LOG.setFilter(record -> edit.renameTo(CONFIG));
		assertTrue(run("Bo /wmsg reload\nBo join").endsWith("reloaded!\nmessage-prefix-on: 'no'"));
	}
	@Test
	public void refusals() throws Exception {
		// Console replies print without the "[name] " prefix, which is why the second expected
		// line starts straight with the colour code.
		assertTrue(run("Bo /wmsg foo on\nconsole /wmsg").contains("Wrong argument(s)!\n§7WokWelcomeMSG >>> §cYou can ONLY"));
	}
}
