package com.dassault_systemes.VPLMJSystemNavUI;

import com.matrixone.apps.domain.DomainObject;
import com.matrixone.apps.domain.util.MapList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import matrix.db.Context;

/**
 * Stands in for the PLM server's VPLMJSystemAdapterUIModel: the system, process and resource
 * relations that the system tables show, computed from the Context store.
 */
public class VPLMJSystemAdapterUIModel {

	private static final VPLMJSystemAdapterUIModel INSTANCE = new VPLMJSystemAdapterUIModel();

	public static VPLMJSystemAdapterUIModel getInstance() {
		return INSTANCE;
	}

	/** Rows {child id, connection id, depth} depth first along Instance connections; level 0 means every depth. */
	public String[][] exploreSystem(Context context, HashMap programMap, short level) throws Exception {
		List<String[]> rows = new ArrayList<String[]>();
		explore(context, objectId(context, programMap), level, 1, rows);
		return rows.toArray(new String[rows.size()][]);
	}

	private void explore(Context context, String parentId, short level, int depth, List<String[]> rows) {
		if (level != 0 && depth > level) {
			return;
		}
		for (String[] instance : context.getConnectionsFrom(parentId, "Instance")) {
			rows.add(new String[] {instance[3], instance[0], String.valueOf(depth)});
			explore(context, instance[3], level, depth + 1, rows);
		}
	}

	/** For each row's id, the ids of its process scopes. */
	public Map<String, String> getProcessScopes(Context context, HashMap programMap) {
		return relatedToRows(context, programMap, "ProcessScope", true);
	}

	/** For each row's id, the ids of the systems it is the process scope of. */
	public Map<String, String> getSystemScopes(Context context, HashMap programMap) {
		return relatedToRows(context, programMap, "ProcessScope", false);
	}

	/** For each row's id, the ids of its capable resources. */
	public Map<String, String> getCapableResources(Context context, HashMap programMap) {
		return relatedToRows(context, programMap, "Capable", true);
	}

	// Maps each objectList row's id to the targets (or sources) of its connections of that type,
	// joined with ","; rows with none are left out
	private Map<String, String> relatedToRows(Context context, HashMap programMap, String type, boolean targets) {
		Map<String, String> related = new HashMap<String, String>();
		for (Object row : (List) programMap.get("objectList")) {
			String id = (String) ((Map) row).get("id");
			StringBuilder ids = new StringBuilder();
			for (String[] connection : targets ? context.getConnectionsFrom(id, type) : context.getConnectionsTo(id, type)) {
				if (ids.length() > 0) {
					ids.append(",");
				}
				ids.append(targets ? connection[3] : connection[2]);
			}
			if (ids.length() > 0) {
				related.put(id, ids.toString());
			}
		}
		return related;
	}

	/** Rows {operation, connection id, its system, that system's process scope}, one per operation implementing the process. */
	public String[][] getImplementingOperations(Context context, HashMap programMap) throws Exception {
		List<String[]> implement = context.getConnectionsTo(objectId(context, programMap), "Implement");
		String[][] rows = new String[implement.size()][];
		for (int i = 0; i < rows.length; i++) {
			String systemId = systemOf(context, implement.get(i)[2]);
			rows[i] = new String[] {implement.get(i)[2], implement.get(i)[0], systemId, processScopeOf(context, systemId)};
		}
		return rows;
	}

	/** Rows {process, connection id, process scope of the operation's system, that system}, one per process the operation implements. */
	public String[][] getImplementedProcesses(Context context, HashMap programMap) throws Exception {
		String operationId = objectId(context, programMap);
		String systemId = systemOf(context, operationId);
		List<String[]> implement = context.getConnectionsFrom(operationId, "Implement");
		String[][] rows = new String[implement.size()][];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = new String[] {implement.get(i)[3], implement.get(i)[0], processScopeOf(context, systemId), systemId};
		}
		return rows;
	}

	/** Rows {id: resource, id[connection]: connection id} for the resources scoped with the operation's system. */
	public MapList getCandidateResources(Context context, HashMap programMap) throws Exception {
		return DELJSystemNav.targetRows(context.getConnectionsFrom(systemOf(context, objectId(context, programMap)), "ResourceScope"));
	}

	// The "objectId" of the args; throws an Exception when the store has no such object
	private String objectId(Context context, HashMap programMap) throws Exception {
		String id = (String) programMap.get("objectId");
		DomainObject.newInstance(context, id);
		return id;
	}

	// The system holding the operation, "" when none
	private String systemOf(Context context, String operationId) {
		List<String[]> parents = context.getConnectionsTo(operationId, "Instance");
		return parents.isEmpty() ? "" : parents.get(0)[2];
	}

	// The first process scope of the system, "" when none
	private String processScopeOf(Context context, String systemId) {
		List<String[]> scopes = context.getConnectionsFrom(systemId, "ProcessScope");
		return scopes.isEmpty() ? "" : scopes.get(0)[3];
	}
}
