package com.dassault_systemes.vplm;

import com.matrixone.apps.domain.DomainObject;
import com.matrixone.apps.domain.util.MapList;

import java.util.HashMap;

import matrix.db.Context;

/**
 * Stands in for the PLM server's DELJNavigationServices: the objects a PPR object is connected to,
 * read from the Context store as rows {V_Name, physicalid, type}.
 */
public class DELJNavigationServices {

	public static MapList getManItemsScopedWithSystem(Context context, String id) throws Exception {
		return targets(context, id, "ItemScope");
	}

	public static MapList getResourcesScopedWithSystem(Context context, String id) throws Exception {
		return targets(context, id, "ResourceScope");
	}

	public static MapList getCapableResourcesOfPPRObj(Context context, String id) throws Exception {
		return targets(context, id, "Capable");
	}

	// The targets of the object's connections of that type, in connection order
	private static MapList targets(Context context, String id, String connectionType) throws Exception {
		MapList items = new MapList();
		for (String[] connection : context.getConnectionsFrom(id, connectionType)) {
			DomainObject target = DomainObject.newInstance(context, connection[3]);
			HashMap item = new HashMap();
			item.put("V_Name", target.getAttributeValue(context, "PLMEntity.V_Name"));
			item.put("physicalid", connection[3]);
			item.put("type", target.getType(context));
			items.add(item);
		}
		return items;
	}
}
