import com.matrixone.apps.domain.util.MapList;

import java.util.HashMap;

import matrix.db.Context;
import matrix.db.JPO;

/**
 * The line the tests seed: system Line holds system Cell, which holds operation Weld, which holds
 * robot R&D; Cell scopes process Body and two resources, Cell and Weld are capable of one each, and
 * Weld implements step Join.
 */
class SystemLine {

	/**
	 * Each call builds a new store, so tests can't see each other's objects.
	 */
	static Context seed() {
		Context context = new Context();
		context.addObject("sys1", "System", "Line", "A");
		context.addObject("sys2", "System", "Cell", "B");
		context.addObject("op1", "Operation", "Weld", "A");
		// The & in this name lets the form column tests check that names are encoded exactly once.
		context.addObject("rob1", "Robot", "R&D", "A");
		context.addObject("proc1", "Process", "Body", "A");
		context.addObject("step1", "ProcessStep", "Join", "A");
		context.addObject("item1", "ManufacturingItem", "Door", "A");
		context.addObject("res1", "Resource", "Welder", "A");
		context.addObject("res2", "Resource", "Camera", "A");
		context.addConnection("i1", "Instance", "sys1", "sys2");
		context.addConnection("i2", "Instance", "sys2", "op1");
		context.addConnection("i3", "Instance", "op1", "rob1");
		context.addConnection("ps1", "ProcessScope", "sys2", "proc1");
		context.addConnection("im1", "Implement", "op1", "step1");
		context.addConnection("is1", "ItemScope", "sys1", "item1");
		context.addConnection("rs1", "ResourceScope", "sys2", "res1");
		context.addConnection("rs2", "ResourceScope", "sys2", "res2");
		context.addConnection("c1", "Capable", "sys2", "res1");
		context.addConnection("c2", "Capable", "op1", "res2");
		return context;
	}

	/** Keys and values, as a map. */
	static HashMap map(Object... keysAndValues) {
		HashMap map = new HashMap();
		// Keys are Objects, so values can be nested maps or a MapList. An odd count throws
		// ArrayIndexOutOfBoundsException on the last key.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	/** Keys and values, packed as the server packs a program's args. */
	static String[] args(Object... keysAndValues) throws Exception {
		return JPO.packArgs(map(keysAndValues));
	}

	/** The args of a table page holding these rows. */
	static String[] rows(HashMap... rows) throws Exception {
		// With no rows, objectList is still present but empty.
		MapList objectList = new MapList();
		for (HashMap row : rows) {
			objectList.add(row);
		}
		return args("objectList", objectList);
	}

	/**
	 * The expected link is not encoded, so it matches only ids and names that the encoder leaves
	 * unchanged.
	 */
	static String navigatorLink(String id, String name) {
		return "<a href=\"../common/emxNavigator.jsp?objectId=" + id + "\">" + name + "</a>";
	}
}
