package com.dassault_systemes.VPLMJSystemNavUI;

import com.matrixone.apps.domain.util.MapList;

import java.util.HashMap;
import java.util.List;

import matrix.db.Context;

/**
 * Stands in for the PLM server's DELJSystemNav: navigation from an instance of the Context store.
 */
public class DELJSystemNav {

	/** The processes that the child of the Instance connection implements; empty when there is no such connection. */
	public static MapList getImplementedProcesses(Context context, String instanceId) {
		String[] instance = context.getConnection(instanceId);
		if (instance == null || !"Instance".equals(instance[1])) {
			return new MapList();
		}
		return targetRows(context.getConnectionsFrom(instance[3], "Implement"));
	}

	// One row {id: target, id[connection]: connection id} per connection
	static MapList targetRows(List<String[]> connections) {
		MapList rows = new MapList();
		for (String[] connection : connections) {
			HashMap row = new HashMap();
			row.put("id", connection[3]);
			row.put("id[connection]", connection[0]);
			rows.add(row);
		}
		return rows;
	}
}
