package pl.garlania.kurs.watki;

public class PrzelewyNaprawione {

	
	public static void main(String[] args) {
		// Every access to both accounts must lock this same object, or a half-done transfer
		// becomes visible.
		final Object x = new Object();
		
		// final potrzebne w use w runnablu
		final Konto kontoMirka = new Konto();
		final Konto kontoMarka = new Konto();

		kontoMirka.stan = 100;
		kontoMarka.stan = 200;

		// tym razem zamiast mirkow i marków manekaszony x 
		// jak watek zblokuje x to nie puszcza ale uwaga zawsze da x do objetosc krytyczna
		
		//  runnable zeby bylo do dwoch watkow
		Runnable przelewacz = new Runnable() {
			@Override
			public void run() {
				while (true) {
					// ograniczamy wywlaszczanie wiec powrót do stanów koncowyc
					// obetoc tylko dla tych co uzywaja comma x . w nawiasie jest object w którym ma byc contekst mamy jak zaimportować
					// zarówno MIRKA jak i MARKA musimy tak zablokowac
					synchronized (x) {
					// Both updates sit in one block, so another thread holding x never sees 310 or
					// 290.
					kontoMarka.stan += 10;
					// ejk kontekst wywlaszcza mamy dwoch markow
					kontoMirka.stan -= 10;
					}
					
					// wyrówanie jak ogrzaniczamy wywlaszczanie to juz nie trzeba tego nieposzachleb wyrzucac
					synchronized (x) {
					// a tu juz zukrzelo i dwoch markow sie sumuje
					if (kontoMarka.stan + kontoMirka.stan != 300) {
						// Each block leaves the sum at 300 when it releases x, so this holds for
						// all threads locking x.
						throw new RuntimeException(
								"naprawione konta się rozjechały! Mirek ma "
										+ kontoMirka.stan + ", a Marek ma "
										+ kontoMarka.stan);
					}
					}

					// Separate blocks are enough because each one restores the sum before
					// releasing x.
					synchronized (x) {
					kontoMarka.stan -= 10;
					kontoMirka.stan += 10;
					}
				}
			}
		};
		new Thread(przelewacz).start();
		new Thread(przelewacz).start();
		// jesli tylko jeden to petla odsylajac i dodajace wracaja do stanu wyjsciowego zeby widac bylo
	}
}
