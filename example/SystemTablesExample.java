/*
 * Seeds an in-memory Context with a small line joined by typed connections: system sys1,
 * operations op1 and op2, robot rob1, process proc1 with step step1, item item1, and resources
 * res1 and res2. It then builds each of the two table programs and calls each listed method once,
 * with the args that args() packs, and prints every result through show. Every call gets the same
 * objectList rows, column settings and relId path; only objectId changes.
 */
import com.matrixone.apps.domain.util.MapList;

import java.util.HashMap;

import matrix.db.Context;
import matrix.db.JPO;

/**
 * Does the PLM server's part for both programs: seeds a small line in a Context, then calls each
 * public method once with its args packed the way the table pages pack them, printing what it returns.
 */
public class SystemTablesExample {

	public static void main(String[] args) throws Exception {
		Context context = new Context();
		context.addObject("sys1", "System", "Line 1", "A");
		context.addObject("op1", "Operation", "Weld", "A");
		context.addObject("op2", "Operation", "Inspect", "A");
		context.addObject("rob1", "Robot", "Robot 1", "A");
		context.addObject("proc1", "Process", "Body", "A");
		context.addObject("step1", "ProcessStep", "Join panels", "A");
		context.addObject("item1", "ManufacturingItem", "Door", "A");
		context.addObject("res1", "Resource", "Welder", "A");
		context.addObject("res2", "Resource", "Camera", "A");
		// The Instance chain sys1, op1, rob1 is the path that relId "inst1/inst3" names, and the
		// rows' form-link cells reuse these connection ids.
		context.addConnection("inst1", "Instance", "sys1", "op1");
		context.addConnection("inst2", "Instance", "sys1", "op2");
		context.addConnection("inst3", "Instance", "op1", "rob1");
		context.addConnection("ps1", "ProcessScope", "sys1", "proc1");
		context.addConnection("inst4", "Instance", "proc1", "step1");
		context.addConnection("impl1", "Implement", "op1", "step1");
		context.addConnection("is1", "ItemScope", "sys1", "item1");
		context.addConnection("rs1", "ResourceScope", "sys1", "res1");
		context.addConnection("rs2", "ResourceScope", "sys1", "res2");
		context.addConnection("cap1", "Capable", "sys1", "res1");
		context.addConnection("cap2", "Capable", "op1", "res2");

		DELJSystemUtil_mxJPO util = new DELJSystemUtil_mxJPO(context, new String[0]);
		show("getManItemScopedWithSystemAsHTML", util.getManItemScopedWithSystemAsHTML(context, args("sys1")));
		show("getResourcesScopedWithSystemAsHTML", util.getResourcesScopedWithSystemAsHTML(context, args("sys1")));
		show("getCapableResourcesOfSystemAsHTML", util.getCapableResourcesOfSystemAsHTML(context, args("sys1")));
		// The tests show this method answering from relId alone and taking the segment before the
		// last. Here that segment is inst1, whose child op1 implements step1 through impl1.
		show("getImplementedProcesses", util.getImplementedProcesses(context, args("rob1")));
		show("getScopeInfoForTable", util.getScopeInfoForTable(context, args("op1")));
		show("getOccurancePath", util.getOccurancePath(context, args("op1")));

		emxVPLMtypPLMSystemDSExpand_mxJPO expand = new emxVPLMtypPLMSystemDSExpand_mxJPO(context, new String[0]);
		show("getStoredSystStructure", expand.getStoredSystStructure(context, args("sys1")));
		// sys1 has process scope proc1 and capable resource res1. proc1, as the target of ps1,
		// gets sys1 as its system scope and has no capable resource, and every missing relation
		// gives "".
		show("getProcessScopes", expand.getProcessScopes(context, args("sys1")));
		show("getSystemScopes", expand.getSystemScopes(context, args("sys1")));
		show("getCapableResources", expand.getCapableResources(context, args("sys1")));
		show("getProcessScope", expand.getProcessScope(context, args("op1")));
		show("getSystemScope", expand.getSystemScope(context, args("op1")));
		show("getResourceScope", expand.getResourceScope(context, args("res1")));
		show("getResourceContext", expand.getResourceContext(context, args("res1")));
		show("getLocalized", expand.getLocalized(context, args("op1")));
		show("getExecuting", expand.getExecuting(context, args("op1")));
		show("getUsed", expand.getUsed(context, args("op1")));
		show("getRelated", expand.getRelated(context, args("op1")));
		// op1 reaches step1 via impl1, op1's parent via inst1 is sys1, and sys1's process scope is
		// proc1; these four ids fill the returned row.
		show("getImplementingOperations", expand.getImplementingOperations(context, args("step1")));
		show("getImplementedProcesses", expand.getImplementedProcesses(context, args("op1")));
		// op1's system sys1 scopes res1 and res2 through rs1 and rs2.
		show("getCandidateResources", expand.getCandidateResources(context, args("op1")));
		show("getImplementedProcessColumnValue", expand.getImplementedProcessColumnValue(context, args("op1")));
		show("getImplementedResourceColumnValue", expand.getImplementedResourceColumnValue(context, args("step1")));
	}

	// The args of a table page opened on the object: the object, the path of the row it stands on,
	// its settings, and two rows of the table, the system and its process scope
	private static String[] args(String objectId) throws Exception {
		// The same map serves as both paramMap and paramList. The tests show the HTML list methods
		// throwing NullPointerException when paramMap is absent.
		HashMap paramMap = new HashMap();
		paramMap.put("objectId", objectId);
		HashMap settings = new HashMap();
		settings.put("ScopeType", "systemScopeId");
		HashMap columnMap = new HashMap();
		columnMap.put("settings", settings);
		MapList objectList = new MapList();
		objectList.add(row("sys1", "Line 1", "inst1", "Line 1"));
		objectList.add(row("proc1", "Body", "ps1", "Line 1/Body"));

		HashMap programMap = new HashMap();
		programMap.put("objectId", objectId);
		programMap.put("relId", "inst1/inst3");
		programMap.put("expandLevel", "All");
		programMap.put("paramMap", paramMap);
		programMap.put("paramList", paramMap);
		programMap.put("columnMap", columnMap);
		programMap.put("objectList", objectList);
		// The programs get only this packed String[] and unpack it back into the map.
		return JPO.packArgs(programMap);
	}

	// A table row with the object, its connection, its path, and the ids that the columns link
	private static HashMap row(String id, String name, String relId, String path) {
		// Keys and values alternate, so the array needs an even length. Only id, Name, connection
		// and path vary between rows.
		String[] cells = {"id", id, "Name", name, "id[connection]", relId, "id[parent]", "sys1", "level", "1",
			"OccurancePathName", path, "processScopeId", "proc1", "systemScopeId", "sys1", "resourceScopeId", "sys1",
			"resourceContextId", "op1", "localizedObjectId", "op1", "localizedRelId", "inst1", "executingObjectId", "rob1",
			"executingRelId", "inst3", "usedObjectId", "res1", "usedRelId", "cap1", "relatedObjectId", "item1", "relatedRelId", "is1"};
		HashMap row = new HashMap();
		for (int i = 0; i < cells.length; i += 2) {
			row.put(cells[i], cells[i + 1]);
		}
		return row;
	}

	private static void show(String method, Object result) {
		System.out.println(method + ": " + result);
	}
}
