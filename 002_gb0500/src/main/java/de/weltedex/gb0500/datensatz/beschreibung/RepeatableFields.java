/*
 * Holds a repeated group of fields described by an XML start element, with the container and
 * element names read from its attributes, and hands itself to a BeschreibungNodeVisitor through
 * visit. getParent looks past an IncludeNode, so callers get the node that holds the include
 * rather than the include itself.
 */
package de.weltedex.gb0500.datensatz.beschreibung;

import javax.xml.stream.events.StartElement;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class RepeatableFields extends AbstractBeschreibungNode {
	
	private static final String ELEMENT_NAME = "elementName";
	private static final String CONTAINER_NAME = "containerName";

	private final String containerName;
	private final String elementName;
	
	private final InnerBeschreibungNode parent;
		
	RepeatableFields(final StartElement startElement, final InnerBeschreibungNode parent) {
		this.containerName = AttributeUtil.getString(startElement, CONTAINER_NAME);
		this.elementName = AttributeUtil.getString(startElement, ELEMENT_NAME);
		this.parent = parent;
	}

	@Override
	public InnerBeschreibungNode getParent() {
		// Only one IncludeNode level is skipped; whatever the include's own getParent returns is
		// passed on as it is.
		if (this.parent instanceof IncludeNode) {
			return parent.getParent();
		} else {
			return parent;
		}
	}
	
	public String getContainerName() {
		return containerName;
	}
	
	public String getElementName() {
		return elementName;
	}
	
	@Override
	public void visit(final BeschreibungNodeVisitor nodeVisitor){
		nodeVisitor.visit(this);
	}
	
	@Override
	public String toString() {
		return new ToStringBuilder(this)
				.append(CONTAINER_NAME, containerName)
				.append(ELEMENT_NAME, elementName)
				.toString();
	}
	
}
