/*
 * Checks DELJSystemUtil_mxJPO against the store that SystemLine seeds. The methods under test give
 * tree links for the items and resources a system scopes or is capable of, the processes reached
 * from an instance path, and per-row scope and occurrence-path columns. Each test constructs the
 * program with null args.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.matrixone.apps.domain.util.MapList;

import java.util.Arrays;
import java.util.HashMap;

import matrix.db.Context;

import org.junit.jupiter.api.Test;

class DELJSystemUtilTest {

	/**
	 * JUnit creates a new test instance per method by default, so every test gets a freshly seeded
	 * store.
	 */
	private final Context context = SystemLine.seed();

	/**
	 * The HTML list methods read objectId from the nested paramMap, not from the top level.
	 */
	private String[] onSystem(String objectId) throws Exception {
		return SystemLine.args("paramMap", SystemLine.map("objectId", objectId));
	}

	@Test
	void listsManufacturingItemsScopedWithSystem() throws Exception {
		assertEquals("<a href=\"../common/emxTree.jsp?objectId=item1\" title=\"ManufacturingItem\">Door</a>",
			new DELJSystemUtil_mxJPO(context, null).getManItemScopedWithSystemAsHTML(context, onSystem("sys1")));
	}

	@Test
	void listsResourcesScopedWithSystem() throws Exception {
		// sys2 scopes res1 and res2 through rs1 and rs2, added in that order, so their links
		// appear in that order, joined with <br/>.
		assertEquals("<a href=\"../common/emxTree.jsp?objectId=res1\" title=\"Resource\">Welder</a><br/>"
			+ "<a href=\"../common/emxTree.jsp?objectId=res2\" title=\"Resource\">Camera</a>",
			new DELJSystemUtil_mxJPO(context, null).getResourcesScopedWithSystemAsHTML(context, onSystem("sys2")));
	}

	@Test
	void listsCapableResourcesOfSystem() throws Exception {
		// Only c1 leaves sys2; c2 starts at op1, so Camera is absent.
		assertEquals("<a href=\"../common/emxTree.jsp?objectId=res1\" title=\"Resource\">Welder</a>",
			new DELJSystemUtil_mxJPO(context, null).getCapableResourcesOfSystemAsHTML(context, onSystem("sys2")));
	}

	@Test
	void htmlListsNeedParamMap() throws Exception {
		DELJSystemUtil_mxJPO program = new DELJSystemUtil_mxJPO(context, null);
		String[] args = SystemLine.args("objectId", "sys1");
		assertThrows(NullPointerException.class, () -> program.getManItemScopedWithSystemAsHTML(context, args));
		assertThrows(NullPointerException.class, () -> program.getResourcesScopedWithSystemAsHTML(context, args));
		assertThrows(NullPointerException.class, () -> program.getCapableResourcesOfSystemAsHTML(context, args));
	}

	@Test
	void implementedProcessesOfRobotPath() throws Exception {
		DELJSystemUtil_mxJPO program = new DELJSystemUtil_mxJPO(context, null);
		HashMap process = SystemLine.map("id", "step1", "id[connection]", "im1");
		// i3 leads to rob1, which implements nothing. The expected row comes from i2, whose child
		// op1 implements step1 through im1, so the segment before the last is the one used.
		assertEquals(Arrays.asList(process), program.getImplementedProcesses(context, SystemLine.args("relId", "i1/i2/i3")));
		// a single segment is the instance itself
		assertEquals(Arrays.asList(process), program.getImplementedProcesses(context, SystemLine.args("relId", "i2")));
	}

	@Test
	void scopeNameAndRevisionOfEachRow() throws Exception {
		DELJSystemUtil_mxJPO program = new DELJSystemUtil_mxJPO(context, null);
		HashMap columnMap = SystemLine.map("settings", SystemLine.map("ScopeType", "systemScopeId"));
		MapList objectList = new MapList();
		// Each cell names the row's systemScopeId, shown as name and revision, so sys2 appears as
		// "Cell B".
		objectList.add(SystemLine.map("id", "op1", "systemScopeId", "sys2"));
		objectList.add(SystemLine.map("id", "sys2", "systemScopeId", "sys1"));
		assertEquals(Arrays.asList("<a href=\"../common/emxTree.jsp?objectId=sys2\" title=\"System\">Cell B</a>",
			"<a href=\"../common/emxTree.jsp?objectId=sys1\" title=\"System\">Line A</a>"),
			program.getScopeInfoForTable(context, SystemLine.args("objectList", objectList, "columnMap", columnMap)));
		assertEquals(Arrays.asList(), program.getScopeInfoForTable(context, SystemLine.rows()));
	}

	@Test
	void occurrencePathOfEachRow() throws Exception {
		// The second row has no OccurancePathName, so its cell is null rather than "".
		assertEquals(Arrays.asList("Line/Cell", null), new DELJSystemUtil_mxJPO(context, null).getOccurancePath(context,
			SystemLine.rows(SystemLine.map("OccurancePathName", "Line/Cell"), SystemLine.map("id", "sys1"))));
	}
}
