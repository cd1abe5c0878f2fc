/**
 * Binds this package's JAXB classes to the XInclude namespace with qualified elements.
 */
@XmlSchema(namespace = "http://www.w3.org/2001/XInclude", elementFormDefault = XmlNsForm.QUALIFIED)
package org.w3._2001.xinclude;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
