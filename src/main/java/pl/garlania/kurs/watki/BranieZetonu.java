/*
 * Demonstrates lock contention: a second thread waits a second, then blocks on the shared lock
 * object while the main thread holds it during a ten-second sleep.
 */
package pl.garlania.kurs.watki;

public class BranieZetonu {
	// finalbo potrzebne w use w runnablu
	public static void main(String[] args) throws InterruptedException {
		final Object podstawkaNaZeton = new Object();

		Thread drugi = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Gives main time to take the lock first.
					Thread.sleep(1000);
					System.out.println("(2) próbuję wziąć żeton");
					// Blocks here until main leaves its synchronized block, roughly nine seconds
					// later.
					synchronized (podstawkaNaZeton) {
						System.out.println("(2) mam żeton, prędziutko go oddaję");
					}
					System.out.println("(2) oddałem żeton");
				} catch (InterruptedException e) {}
			}
		});
		drugi.start();

		System.out.println("(1) biorę żeton");
   		synchronized (podstawkaNaZeton) {
   			System.out.println("(1) chrrr...");
   			Thread.sleep(10000);
		}
		System.out.println("(1) oddałem żeton");
	}
}
