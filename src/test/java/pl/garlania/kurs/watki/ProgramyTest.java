/*
 * Runs three lesson programs as separate JVM processes and checks their behavior through output
 * files redirected from those processes. Each test first calls uruchom, which sets the process and
 * temp files that zakoncz later kills and deletes, then polls or sleeps before asserting.
 */
package pl.garlania.kurs.watki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/**
 * Każdy program startuje jak w README: osobna java z -cp target/classes. Wyjście idzie do plików,
 * czytanych bajt w bajt, więc porównujemy tylko części ASCII (działa przy każdym locale).
 */
public class ProgramyTest {
	private File wyjscie, bledy;
	private Process proces;

	private void uruchom(String program) throws IOException {
		wyjscie = File.createTempFile(program, ".out");
		bledy = File.createTempFile(program, ".err");
		// Uses the running JVM's own java binary and a relative classpath, so the tests must run
		// from the project root after compilation.
		proces = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", "target/classes", "pl.garlania.kurs.watki." + program)
				.redirectOutput(wyjscie).redirectError(bledy).start();
	}

	private static String czytaj(File plik) throws IOException {
		// ISO-8859-1 maps every byte to one char, so any output decodes without error and ASCII
		// substrings still match.
		return new String(Files.readAllBytes(plik.toPath()), "ISO-8859-1");
	}

	@After
	public void zakoncz() {
		proces.destroyForcibly();
		wyjscie.delete();
		bledy.delete();
	}

	@Test
	public void branieZetonuCzekaNaOddanieIKonczySie() throws Exception {
		uruchom("BranieZetonu");
		// proba and mam stay 0 until their text appears, with polling every 50 ms for up to 60 s;
		// e.g. "(2) pr" at 1000 ms and "(2) mam" at 6200 ms give a 5200 ms gap, which passes.
		long proba = 0, mam = 0, koniec = System.currentTimeMillis() + 60000;
		while (mam == 0 && System.currentTimeMillis() < koniec) {
			String wypisane = czytaj(wyjscie);
			if (proba == 0 && wypisane.contains("(2) pr")) {
				proba = System.currentTimeMillis();
			}
			if (wypisane.contains("(2) mam")) {
				mam = System.currentTimeMillis();
			}
			Thread.sleep(50);
		}
		assertTrue("drugi wątek wziął żeton za wcześnie", mam - proba >= 5000);
		assertTrue(proces.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, proces.exitValue());
		// split drops trailing empty strings, so a final newline does not add a seventh element.
		assertEquals(6, czytaj(wyjscie).split("\n").length);
	}

	@Test
	public void przelewyRozjezdzajaSieBezBlokady() throws Exception {
		uruchom("Przelewy");
		long koniec = System.currentTimeMillis() + 60000;
		// Stops early once the exception text reaches stderr; the assertion then shows the whole
		// stderr as its message if it never did.
		while (!czytaj(bledy).contains("java.lang.RuntimeException: konta si")
				&& System.currentTimeMillis() < koniec) {
			Thread.sleep(100);
		}
		assertTrue(czytaj(bledy), czytaj(bledy).contains("java.lang.RuntimeException: konta si"));
	}

	@Test
	public void przelewyNaprawioneTrzymajaSume() throws Exception {
		uruchom("PrzelewyNaprawione");
		// After 3 s the fixed program must still be running, with no exception on stderr.
		Thread.sleep(3000);
		assertTrue(proces.isAlive());
		assertFalse(czytaj(bledy), czytaj(bledy).contains("Exception"));
	}
}
