package de.weltedex.gb0500.kernpruefung.basic.technisch.parser.pool;

import javax.xml.parsers.DocumentBuilder;

import org.apache.commons.pool2.impl.GenericObjectPool;
import org.apache.commons.pool2.impl.GenericObjectPoolConfig;

/**
 * Uses the commons-pool2 default limits, so borrowing blocks once the maximum number of builders
 * is lent out and none has been returned.
 */
public class DocumentBuilderPool {

    private final GenericObjectPool<DocumentBuilder> pool;

    /**
     * Instanziiert einen neuen DocumentBuilder Pool.
     */
    public DocumentBuilderPool() {
        GenericObjectPoolConfig config = new GenericObjectPoolConfig();
        // Without this, each pool instance registers a JMX MBean.
        config.setJmxEnabled(false);
        this.pool = new GenericObjectPool<DocumentBuilder>(new DocumentBuilderPoolFactory(), config);
    }

    /**
     * Leiht einen DocumentBuilder aus dem Pool.
     *
     * @return DocumentBuilder
     * @throws Exception Exception
     */
    public DocumentBuilder borrowDocumentBuilder() throws Exception {
        // The caller must hand the builder back through returnDocumentBuilder, otherwise the pool
        // eventually runs dry.
        return pool.borrowObject();
    }

    /**
     * Legt den DocumentBuilder zurück in den Pool.
     *
     * @param parser DocumentBuilder
     */
    public void returnDocumentBuilder(DocumentBuilder parser) {
        pool.returnObject(parser);
    }

}
