package pl.garlania.kurs.watki;

public class Przelewy {

	public static void main(String[] args) {
		// final potrzebne w use w runnablu
		final Konto kontoMirka = new Konto();
		final Konto kontoMarka = new Konto();

		kontoMirka.stan = 100;
		kontoMarka.stan = 200;
		//  runnable zeby bylo do dwoch watkow
		Runnable przelewacz = new Runnable() {
			@Override
			public void run() {
				while (true) {
					// raz sie to robi 
					kontoMarka.stan += 10;
					// ejk kontekst wywlaszcza mamy dwoch markow
					kontoMirka.stan -= 10;
					
					// a tu juz zukrzelo i dwoch markow sie sumuje
					if (kontoMarka.stan + kontoMirka.stan != 300) {
						// With two threads, the other thread may be between its two steps here,
						// e.g. Marek 220, Mirek 90, sum 310.
						throw new RuntimeException(
								"konta się rozjechały! Mirek ma "
										+ kontoMirka.stan + ", a Marek ma "
										+ kontoMarka.stan);
					}

					kontoMarka.stan -= 10;
					kontoMirka.stan += 10;
				}
			}
		};
		// Non-daemon threads keep the JVM running after main returns; the loop ends only when the
		// check throws.
		new Thread(przelewacz).start();
		new Thread(przelewacz).start();
		// jesli tylko jeden to petla odsylajac i dodajace wracaja do stanu wyjsciowego zeby widac bylo
	}
}
