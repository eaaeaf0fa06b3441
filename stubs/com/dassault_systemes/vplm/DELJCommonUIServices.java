package com.dassault_systemes.vplm;

import com.matrixone.apps.domain.util.MapList;
import com.matrixone.apps.domain.util.XSSUtil;

import java.util.Map;

import matrix.db.Context;

/**
 * Stands in for the PLM server's DELJCommonUIServices: items as links to the object tree page.
 */
public class DELJCommonUIServices {

	/** A link to the tree page of the item's "physicalid", titled with its "type", showing its "V_Name". */
	public static String setHTMLString(Context context, Map<String, String> item) {
		return "<a href=\"../common/emxTree.jsp?objectId=" + XSSUtil.encodeForHTMLAttribute(context, item.get("physicalid"))
			+ "\" title=\"" + XSSUtil.encodeForHTMLAttribute(context, item.get("type")) + "\">"
			+ XSSUtil.encodeForHTMLAttribute(context, item.get("V_Name")) + "</a>";
	}

	/** The link of each item, joined with "<br/>"; "" for none. */
	public static String setListOfItemsAsHTMLString(Context context, MapList items) {
		StringBuilder html = new StringBuilder();
		for (Object item : items) {
			if (html.length() > 0) {
				html.append("<br/>");
			}
			html.append(setHTMLString(context, (Map<String, String>) item));
		}
		return html.toString();
	}
}
