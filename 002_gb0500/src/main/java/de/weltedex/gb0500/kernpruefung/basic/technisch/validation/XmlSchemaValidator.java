/*
 * Validates XML input against a W3C XML Schema that is compiled once in the constructor from a
 * classpath resource. Each validate call creates a fresh JAXP Validator from the shared Schema,
 * runs it over the DOM document and maps success to a valid result. Schema violations and I/O
 * problems are logged and give an invalid result with no error entries. Every result asks
 * Validator to stop and proposes RC_XML_SCHEMA.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.validation;

import de.weltedex.gb0500.kernpruefung.basic.aufruf.enums.impl.Returncodes;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.input.AbstractInputData;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefer.SchemaLSResourceResolver;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.XMLConstants;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.apache.commons.io.FilenameUtils;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Validator, der Eingabedaten in Dokumentform (XML) gegen ein XML-Schema
 * pr&uuml;ft.
 *
 */
public class XmlSchemaValidator implements InputDataValidator {

    private static final Logger LOGGER = Logger
            .getLogger(XmlSchemaValidator.class.getName());

    private final Schema schema;

    XmlSchemaValidator(String schemaPath) {
        Schema loadedSchema = null;
        try {
            final String language = XMLConstants.W3C_XML_SCHEMA_NS_URI;
            final SchemaFactory schemaFactory = SchemaFactory.newInstance(language);

            // Directory part of the path with its trailing separator, for example "/xsd/main.xsd"
            // gives "/xsd/"; the resolver gets it as the prefix for schemas the main schema refers
            // to.
            final String pathPrefix = FilenameUtils.getFullPath(schemaPath);
            schemaFactory.setResourceResolver(new SchemaLSResourceResolver(
                    pathPrefix));

            // Resolved through Class.getResourceAsStream, so a path without a leading slash is
            // relative to this class's package.
            final InputStream schemaStream = XmlSchemaValidator.class
                    .getResourceAsStream(schemaPath);

            loadedSchema = schemaFactory.newSchema(new StreamSource(schemaStream));
        } catch (SAXException e) {
            // After a load failure the schema field below is set to null.
            LOGGER.log(Level.SEVERE, "XML-Schema konnte nicht geladen werden", e);
        }
        schema = loadedSchema;
    }

    @Override
    public ValidationResult validate(AbstractInputData inputData) {
        // A new Validator per call, because JAXP Validator instances are not thread-safe, while
        // the Schema can be shared.
        final javax.xml.validation.Validator validator = schema.newValidator();

        boolean isValidInput = false;
        try {
            final Document document = inputData == null ? null : (Document) inputData.getStructuredData();
            // A record that could not be parsed (no input data) or a null document leaves the
            // result invalid without running validation.
            if (document != null) {
                validator.validate(new DOMSource(document));
                isValidInput = true;
            }
        } catch (SAXException se) {
            LOGGER.log(Level.INFO, "XML-Schema-Validierung ergab Fehler", se);
        } catch (IOException ioe) {
            LOGGER.log(Level.WARNING, "XML-Schema konnte nicht validiert werden",
                    ioe);
        }

        final ValidationResult validationResult = new ValidationResult();
        validationResult.setValid(isValidInput);
        validationResult.setStopOnValidationErrorEnabled(true,
                Returncodes.RC_XML_SCHEMA);
        return validationResult;
    }

}
