package pl.garlania.kurs.watki;

/**
 * Plain public int with no lock or volatile, so concurrent updates can interleave.
 */
class Konto {
	// niby zwyczajna, prosta klazurra, ale kuriozalna wielo
	public int stan;
}
