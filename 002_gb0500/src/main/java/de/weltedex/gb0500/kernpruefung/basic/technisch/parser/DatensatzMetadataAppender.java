/*
 * Adds three processing-time values, VerarbeitungsDatum, VerarbeitungsDatumAsDate and
 * VerarbeitungsZeit. They go either as child elements of a DOM document's root or as extra fields
 * of a Datensatz. Both paths format one Date with the same three patterns, so XML and fixed-length
 * input receive the same metadata.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser;

import de.weltedex.gb0500.datensatz.Datensatz;
import de.weltedex.gb0500.datensatz.DatensatzBuilder;
import de.weltedex.gb0500.datensatz.DatensatzElement;
import de.weltedex.gb0500.datensatz.Feld;

import java.util.Arrays;
import java.util.Date;

import org.apache.commons.lang3.time.FastDateFormat;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DatensatzMetadataAppender {

    private static final String VERARBEITUNGS_ZEIT = "VerarbeitungsZeit";
    private static final String VERARBEITUNGS_DATUM_AS_DATE = "VerarbeitungsDatumAsDate";
    private static final String VERARBEITUNGS_DATUM = "VerarbeitungsDatum";

    /**
     * FastDateFormat instances are thread-safe, so these shared static formatters can serve
     * concurrent calls. This one gives eight digits for year, month and day, while DATUM_DATE
     * separates them with hyphens.
     */
    private static final FastDateFormat DATUM_STRING = FastDateFormat.getInstance("yyyyMMdd");
    private static final FastDateFormat DATUM_DATE = FastDateFormat.getInstance("yyyy-MM-dd");
    /**
     * The letters give hours, minutes, seconds and milliseconds, and the trailing 000 is copied
     * literally; 14:05:09.123 becomes 140509123000.
     */
    private static final FastDateFormat ZEITANGABEN = FastDateFormat.getInstance("HHmmssSSS000");
    /**
     * When non-null, this Date replaces the current time in both methods, which makes the output
     * repeatable.
     */
    private Date verarbeitungsDatumTest;

    public void appendMetaData(Document doc) {
        fuegeVerarbeitungsdatumHinzu(doc);
    }
    protected void fuegeVerarbeitungsdatumHinzu(Document document) {
        // A single Date feeds all three values, so date and time describe the same instant.
        Date jetzt = verarbeitungsDatumTest != null ? verarbeitungsDatumTest : new Date();
        String verarbeitungsDatum = DATUM_STRING.format(jetzt);
        String verarbeitungsDatumDate = DATUM_DATE.format(jetzt);
        String verarbeitungsZeit = ZEITANGABEN.format(jetzt);
        // The new elements take the root's namespace so they sit beside the existing children. A
        // root without a namespace gives null, which createElementNS treats as no namespace.
        String namespaceURI = document.getDocumentElement().getNamespaceURI();
        Element vDatum = document.createElementNS(namespaceURI, DatensatzMetadataAppender.VERARBEITUNGS_DATUM);
        vDatum.setTextContent(verarbeitungsDatum);
        // Each element is appended after the existing children, in the order date, hyphenated
        // date, time.
        document.getDocumentElement().appendChild(vDatum);
        Element vDatumDate = document.createElementNS(namespaceURI, DatensatzMetadataAppender.VERARBEITUNGS_DATUM_AS_DATE);
        vDatumDate.setTextContent(verarbeitungsDatumDate);
        document.getDocumentElement().appendChild(vDatumDate);
        Element vZeit = document.createElementNS(namespaceURI, DatensatzMetadataAppender.VERARBEITUNGS_ZEIT);
        vZeit.setTextContent(verarbeitungsZeit);
        document.getDocumentElement().appendChild(vZeit);
    }

    public Datensatz appendMetaDataVonDatensatz(Datensatz structuredData) {
        Date jetzt = verarbeitungsDatumTest != null ? verarbeitungsDatumTest : new Date();
        DatensatzBuilder builder = new DatensatzBuilder(structuredData);
        // The three fields are bound to the builder through provideProxy and added in the same
        // order as in the DOM variant.
        builder.addAllDatensatzElemente(Arrays.asList(new DatensatzElement[]{Feld.of(VERARBEITUNGS_DATUM, DATUM_STRING.format(jetzt), builder.provideProxy()),
                Feld.of(VERARBEITUNGS_DATUM_AS_DATE, DATUM_DATE.format(jetzt), builder.provideProxy()),
                Feld.of(VERARBEITUNGS_ZEIT, ZEITANGABEN.format(jetzt), builder.provideProxy())}));
        return builder.build();
    }

}
