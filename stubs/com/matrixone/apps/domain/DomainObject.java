package com.matrixone.apps.domain;

import matrix.db.Context;

/**
 * Stands in for the PLM server's DomainObject: a business object of the Context store.
 */
public class DomainObject {

	// {id, type, name, revision}
	private final String[] object;

	private DomainObject(String[] object) {
		this.object = object;
	}

	/** Throws an Exception when the store has no object with that id. */
	public static DomainObject newInstance(Context context, String id) throws Exception {
		String[] object = context.getObject(id);
		if (object == null) {
			throw new Exception("No business object " + id);
		}
		return new DomainObject(object);
	}

	/** The object's only attribute is its name, PLMEntity.V_Name. */
	public String getAttributeValue(Context context, String attribute) throws Exception {
		if (!"PLMEntity.V_Name".equals(attribute)) {
			throw new Exception("No attribute " + attribute);
		}
		return object[2];
	}

	public String getRevision() {
		return object[3];
	}

	public String getType(Context context) {
		return object[1];
	}
}
