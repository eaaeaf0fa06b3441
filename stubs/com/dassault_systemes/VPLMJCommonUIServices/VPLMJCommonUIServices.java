package com.dassault_systemes.VPLMJCommonUIServices;

import com.matrixone.apps.domain.DomainObject;
import com.matrixone.apps.domain.util.XSSUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import matrix.db.Context;
import matrix.db.JPO;

/**
 * Stands in for the PLM server's VPLMJCommonUIServices: table cells, one per "objectList" row in
 * row order, linking the objects of the Context store; "" where the row has nothing.
 */
public class VPLMJCommonUIServices {

	/** Navigator links to the comma-separated ids that the map holds for each row's "id", joined with "<br/>". */
	public static Vector displayDomainObjectsAsLinkToNavigator(Context context, HashMap programMap, Map<String, String> ids) throws Exception {
		Vector cells = new Vector();
		for (Object row : (List) programMap.get("objectList")) {
			String rowIds = ids.get(((Map) row).get("id"));
			StringBuilder cell = new StringBuilder();
			for (String id : rowIds == null ? new String[0] : rowIds.split(",")) {
				if (cell.length() > 0) {
					cell.append("<br/>");
				}
				cell.append(navigatorLink(context, id));
			}
			cells.add(cell.toString());
		}
		return cells;
	}

	/** The navigator link to the id under idKey in each row. */
	public static Vector displayDomainObjectsAsLinkToNavigator(Context context, String[] args, String idKey) throws Exception {
		Vector cells = new Vector();
		for (Object row : objectList(args)) {
			String id = (String) ((Map) row).get(idKey);
			cells.add(id == null || id.isEmpty() ? "" : navigatorLink(context, id));
		}
		return cells;
	}

	/** A link to the form page of the id under idKey and the connection under relIdKey in each row. */
	public static Vector displayDomainObjectsAsLinkToForm(Context context, String[] args, String idKey, String relIdKey) throws Exception {
		Vector cells = new Vector();
		for (Object row : objectList(args)) {
			String id = (String) ((Map) row).get(idKey);
			cells.add(id == null || id.isEmpty() ? "" : "<a href=\"../common/emxForm.jsp?objectId=" + XSSUtil.encodeForHTMLAttribute(context, id)
				+ "&relId=" + XSSUtil.encodeForHTMLAttribute(context, (String) ((Map) row).get(relIdKey)) + "\">" + name(context, id) + "</a>");
		}
		return cells;
	}

	private static String navigatorLink(Context context, String id) throws Exception {
		return "<a href=\"../common/emxNavigator.jsp?objectId=" + XSSUtil.encodeForHTMLAttribute(context, id) + "\">" + name(context, id) + "</a>";
	}

	private static String name(Context context, String id) throws Exception {
		return XSSUtil.encodeForHTMLAttribute(context, DomainObject.newInstance(context, id).getAttributeValue(context, "PLMEntity.V_Name"));
	}

	private static List objectList(String[] args) throws Exception {
		return (List) ((Map) JPO.unpackArgs(args)).get("objectList");
	}
}
