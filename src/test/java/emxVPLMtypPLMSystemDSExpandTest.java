/*
 * Checks emxVPLMtypPLMSystemDSExpand_mxJPO against the SystemLine store. Structure expansion
 * returns child rows followed by a marker row. The column methods return one cell per objectList
 * row: navigator links built from the model's relation maps or from per-row id keys, form links,
 * or popup table links. The implementing, implemented and candidate methods return row maps, and
 * one program is built per test instance.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import matrix.db.Context;

import org.junit.jupiter.api.Test;

class emxVPLMtypPLMSystemDSExpandTest {

	/**
	 * Expanded structure lists end with this row when the model call succeeds.
	 */
	private static final HashMap MARKER = SystemLine.map("expandMultiLevelsJPO", "true");

	private final Context context = SystemLine.seed();

	private final emxVPLMtypPLMSystemDSExpand_mxJPO program;

	emxVPLMtypPLMSystemDSExpandTest() throws Exception {
		program = new emxVPLMtypPLMSystemDSExpand_mxJPO(context, null);
	}

	/**
	 * Rows in the shape the structure expansion returns them, with level as a string.
	 */
	private static HashMap child(String id, String relId, String level) {
		return SystemLine.map("id", id, "id[connection]", relId, "level", level);
	}

	@Test
	void expandsSystemStructureToLevel() throws Exception {
		// Without expandLevel only depth 1 comes back: sys2 through i1.
		assertEquals(Arrays.asList(child("sys2", "i1", "1"), MARKER), program.getStoredSystStructure(context, SystemLine.args("objectId", "sys1")));
		assertEquals(Arrays.asList(child("sys2", "i1", "1"), child("op1", "i2", "2"), MARKER),
			program.getStoredSystStructure(context, SystemLine.args("objectId", "sys1", "expandLevel", "2")));
		// Depth first: sys2 at level 1, op1 at level 2 via i2, rob1 at level 3 via i3, then the
		// marker.
		assertEquals(Arrays.asList(child("sys2", "i1", "1"), child("op1", "i2", "2"), child("rob1", "i3", "3"), MARKER),
			program.getStoredSystStructure(context, SystemLine.args("objectId", "sys1", "expandLevel", "all")));
	}

	@Test
	void systemStructureFailures() throws Exception {
		// Unlike "all", the word "two" goes to number parsing and throws.
		assertThrows(NumberFormatException.class, () -> program.getStoredSystStructure(context, SystemLine.args("objectId", "sys1", "expandLevel", "two")));
		// the model fails on an unknown object: no rows and no marker
		assertEquals(Arrays.asList(), program.getStoredSystStructure(context, SystemLine.args("objectId", "gone")));
	}

	@Test
	void relatedObjectColumnsFromModel() throws Exception {
		String[] args = SystemLine.rows(SystemLine.map("id", "sys2"), SystemLine.map("id", "op1"), SystemLine.map("id", "proc1"));
		// Only sys2 has a ProcessScope connection, ps1 to proc1, so the other two rows get "".
		assertEquals(Arrays.asList(SystemLine.navigatorLink("proc1", "Body"), "", ""), program.getProcessScopes(context, args));
		// The direction flips here: proc1 is the target of ps1, so its cell links sys2.
		assertEquals(Arrays.asList("", "", SystemLine.navigatorLink("sys2", "Cell")), program.getSystemScopes(context, args));
		// Capable runs from sys2 to res1 and from op1 to res2; proc1 has none.
		assertEquals(Arrays.asList(SystemLine.navigatorLink("res1", "Welder"), SystemLine.navigatorLink("res2", "Camera"), ""),
			program.getCapableResources(context, args));
	}

	@Test
	void singleIdNavigatorColumns() throws Exception {
		// The second row's systemScopeId is "" and its other keys are absent, and both cases give
		// "".
		String[] args = SystemLine.rows(SystemLine.map("processScopeId", "proc1", "systemScopeId", "sys2",
			"resourceScopeId", "sys1", "resourceContextId", "op1"), SystemLine.map("systemScopeId", ""));
		assertEquals(Arrays.asList(SystemLine.navigatorLink("proc1", "Body"), ""), program.getProcessScope(context, args));
		assertEquals(Arrays.asList(SystemLine.navigatorLink("sys2", "Cell"), ""), program.getSystemScope(context, args));
		assertEquals(Arrays.asList(SystemLine.navigatorLink("sys1", "Line"), ""), program.getResourceScope(context, args));
		assertEquals(Arrays.asList(SystemLine.navigatorLink("op1", "Weld"), ""), program.getResourceContext(context, args));
	}

	@Test
	void formColumnsEscapeAmpersandsOnce() throws Exception {
		// Each form link pairs the object with the connection under the matching relId key.
		String[] args = SystemLine.rows(SystemLine.map("localizedObjectId", "rob1", "localizedRelId", "i3",
			"executingObjectId", "op1", "executingRelId", "i2", "usedObjectId", "res1", "usedRelId", "rs1",
			"relatedObjectId", "item1", "relatedRelId", "is1"));
		// the name R&D is encoded as R&amp;D, which stays as it is
		assertEquals(Arrays.asList("<a href=\"../common/emxForm.jsp?objectId=rob1&amp;relId=i3\">R&amp;D</a>"), program.getLocalized(context, args));
		assertEquals(Arrays.asList("<a href=\"../common/emxForm.jsp?objectId=op1&amp;relId=i2\">Weld</a>"), program.getExecuting(context, args));
		assertEquals(Arrays.asList("<a href=\"../common/emxForm.jsp?objectId=res1&amp;relId=rs1\">Welder</a>"), program.getUsed(context, args));
		assertEquals(Arrays.asList("<a href=\"../common/emxForm.jsp?objectId=item1&amp;relId=is1\">Door</a>"), program.getRelated(context, args));
	}

	@Test
	void expandsOperationsImplementingProcess() throws Exception {
		// op1 reaches step1 via im1. op1's parent through i2 is sys2, and sys2's first process
		// scope is proc1.
		assertEquals(Arrays.asList(SystemLine.map("id", "op1", "id[connection]", "im1", "systemScopeId", "sys2", "processScopeId", "proc1")),
			program.getImplementingOperations(context, SystemLine.args("objectId", "step1")));
	}

	@Test
	void expandsProcessesImplementedByOperation() throws Exception {
		assertEquals(Arrays.asList(SystemLine.map("id", "step1", "id[connection]", "im1", "processScopeId", "proc1", "systemScopeId", "sys2")),
			program.getImplementedProcesses(context, SystemLine.args("objectId", "op1")));
	}

	@Test
	void candidateResourcesOfOperation() throws Exception {
		// op1's system is sys2, which scopes res1 and res2 through rs1 and rs2, in that order.
		assertEquals(Arrays.asList(SystemLine.map("id", "res1", "id[connection]", "rs1"), SystemLine.map("id", "res2", "id[connection]", "rs2")),
			program.getCandidateResources(context, SystemLine.args("objectId", "op1")));
	}

	@Test
	void popupLinkColumns() throws Exception {
		// The level 0 row is the root and has no connection or parent.
		String[] args = SystemLine.rows(SystemLine.map("level", "0", "id", "sys1"),
			SystemLine.map("level", "1", "id", "op1", "Name", "Weld", "id[connection]", "i2", "id[parent]", "sys2"));
		List<String> processes = program.getImplementedProcessColumnValue(context, args);
		// The root row gets "" instead of a link.
		assertEquals("", processes.get(0));
		// Only the leading part of the URL is pinned; the parameters after program are left open.
		assertTrue(processes.get(1).startsWith("<a title=\"Weld\" href=\"javascript:emxTableColumnLinkClick('../common/emxTable.jsp?"
			+ "table=VPLMImplementedProcess&amp;relId=i2&amp;parentOID=sys2&amp;objectId=op1&amp;program=emxVPLMtypPLMSystemDSExpand:getImplementedProcesses&amp;"),
			processes.get(1));
		List<String> resources = program.getImplementedResourceColumnValue(context, args);
		// There is still one cell per row, the root included.
		assertEquals(2, resources.size());
		assertTrue(resources.get(1).contains("table=VPLMImplementingResources&amp;relId=i2"), resources.get(1));
		// No rows give an empty list.
		assertEquals(Arrays.asList(), program.getImplementedProcessColumnValue(context, SystemLine.rows()));
	}
}
