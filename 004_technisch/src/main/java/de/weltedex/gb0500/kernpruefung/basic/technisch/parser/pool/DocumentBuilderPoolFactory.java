/*
 * Supplies namespace-aware, comment-ignoring DOM builders to a commons-pool2 object pool. One
 * DocumentBuilderFactory is configured once in the constructor. create builds each new builder
 * from it, and wrap puts the builder in a DefaultPooledObject. passivateObject resets a builder as
 * it goes back to the pool, so the next borrower does not get the previous parse's handlers or
 * settings.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.pool;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.pool2.BasePooledObjectFactory;
import org.apache.commons.pool2.PooledObject;
import org.apache.commons.pool2.impl.DefaultPooledObject;

class DocumentBuilderPoolFactory extends BasePooledObjectFactory<DocumentBuilder> {

    private final DocumentBuilderFactory domFactory;

    public DocumentBuilderPoolFactory() {
        this.domFactory = DocumentBuilderFactory.newInstance();
        domFactory.setNamespaceAware(true);
        domFactory.setIgnoringComments(true);
        // Externe Entitaeten und DTDs nicht laden (Schutz vor XXE)
        try {
            domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            domFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (ParserConfigurationException e) {
            // A parser that rejects any of these features makes construction fail with an
            // unchecked exception, instead of carrying on with the feature left unset.
            throw new IllegalStateException(e);
        }
        domFactory.setExpandEntityReferences(false);
    }

    @Override
    public DocumentBuilder create() throws Exception {
        return domFactory.newDocumentBuilder();
    }

    @Override
    public PooledObject<DocumentBuilder> wrap(DocumentBuilder myDomParser) {
        return new DefaultPooledObject<DocumentBuilder>(myDomParser);
    }

    @Override
    public void passivateObject(PooledObject<DocumentBuilder> pooledObject) {
        DocumentBuilder myDomParser = pooledObject.getObject();
        myDomParser.reset();
    }

}
