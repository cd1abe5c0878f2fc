/*
 * Decides whether any of up to three Bausteine carries the storno flag; the Bausteine are passed
 * in through the nested builder. Callers chain any of withDBMM, withDBMB and withDBBG, then call
 * build(). The constructor copies the three references once, and no method here changes them
 * afterwards. isStorno ORs the three per-Baustein checks. Each check is false for an unset
 * Baustein and true when its KENNZST equals the name of JNVEnum.J.
 */
package de.weltedex.gb0500.kernpruefung.struktur.dskk.util;

import de.weltedex.gb0500.kernpruefung.struktur.dskk.DBBG;
import de.weltedex.gb0500.kernpruefung.struktur.dskk.DBMB;
import de.weltedex.gb0500.kernpruefung.struktur.dskk.DBMM;

public final class StornoHelper {

	private DBMM bausteinDBMM = null;
	private DBMB bausteinDBMB = null;
	private DBBG bausteinDBBG = null;
	
	private StornoHelper(StornoHelperBuilder builder) {
		this.bausteinDBMM = builder.bausteinDBMM;
		this.bausteinDBMB = builder.bausteinDBMB;
		this.bausteinDBBG = builder.bausteinDBBG;
	}
	
	
	public boolean isNotStorno() {
		return !isStorno();
	}
	
	public boolean isStorno() {
		// Evaluates in the order DBMM, DBMB, DBBG and stops at the first hit; with no Baustein set
		// the result is false, so isNotStorno gives true.
		return this.isStornoDBMM() || this.isStornoDBMB() || this.isStornoDBBG();
	}
	
	public boolean isStornoDBMM() {
		boolean retVal = false;
		// The null test runs first, so an unset Baustein counts as not storno instead of failing;
		// the flag must equal "J" exactly, case included.
		if(bausteinDBMM != null && bausteinDBMM.getKENNZST().equals(JNVEnum.J.name())) {
			retVal = true;
		}
		return retVal;
	}
	
	public boolean isStornoDBMB() {
		boolean retVal = false;
		if(bausteinDBMB != null && bausteinDBMB.getKENNZST().equals(JNVEnum.J.name())) {
			retVal = true;
		}
		return retVal;
	}
	
	public boolean isStornoDBBG() {
		boolean retVal = false;
		if(bausteinDBBG != null && bausteinDBBG.getKENNZST().equals(JNVEnum.J.name())) {
			retVal = true;
		}
		return retVal;
	}

	public static class StornoHelperBuilder {
		
		/**
		 * Unset Bausteine stay null, and calling a with-method again replaces the earlier value.
		 */
		private DBMM bausteinDBMM = null;
		private DBMB bausteinDBMB = null;
		private DBBG bausteinDBBG = null;	
		
		public StornoHelperBuilder withDBMM(DBMM baustein) {
			this.bausteinDBMM = baustein;
			return this;
		}
		
		public StornoHelperBuilder withDBMB(DBMB baustein) {
			this.bausteinDBMB = baustein;
			return this;
		}
		
		public StornoHelperBuilder withDBBG(DBBG baustein) {
			this.bausteinDBBG = baustein;
			return this;
		}
		
		public StornoHelper build() {
			return new StornoHelper(this);
		}
	}
	
	
}
