/*
 * Base of the Feld decorators (FeldAtomic, FeldCalendar, Pflichtfeld): every Feld method goes to
 * the wrapped Feld, so the error flag set through a decorator is the one of the wrapped Feld that
 * the FeldPruefer and the other checks see.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.model;

/**
 * Dekorator fuer ein Feld.
 */
public class FeldWrapper extends Feld {

	/**
	 * Das dekorierte Feld
	 */
	private final Feld feld;

	/**
	 * @param feld das zu dekorierende Feld
	 */
	public FeldWrapper(Feld feld) {
		super(feld.getKennung(), feld.getWert(), feld.getIndex());
		this.feld = feld;
	}

	@Override
	public String getKennung() {
		return feld.getKennung();
	}

	@Override
	public int getIndex() {
		return feld.getIndex();
	}

	@Override
	public String getWert() {
		return feld.getWert();
	}

	@Override
	public String getTrimmedWert() {
		return feld.getTrimmedWert();
	}

	@Override
	public boolean isFehlerfrei() {
		return feld.isFehlerfrei();
	}

	@Override
	public void setFehlerfrei(boolean fehlerfrei) {
		feld.setFehlerfrei(fehlerfrei);
	}

	@Override
	public boolean isPruefbar() {
		return feld.isPruefbar();
	}

	@Override
	public boolean isInstanziierungFehlgeschlagen() {
		return feld.isInstanziierungFehlgeschlagen();
	}

	@Override
	public Object getAktuellerWert() {
		return feld.getAktuellerWert();
	}

	@Override
	public void setAktuellerWert(Object aktuellerWert) {
		feld.setAktuellerWert(aktuellerWert);
	}
}
