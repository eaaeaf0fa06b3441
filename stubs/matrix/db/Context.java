package matrix.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the PLM server's Context. The server's database is held here as an in-memory store
 * of business objects and connections, with the look-ups the other stand-ins make.
 */
public class Context {

	// id -> {id, type, name, revision}
	private final Map<String, String[]> objects = new HashMap<String, String[]>();
	// {id, type, from id, to id}, in the order they were added
	private final List<String[]> connections = new ArrayList<String[]>();

	/** Adds a business object; its name is its attribute PLMEntity.V_Name. */
	public void addObject(String id, String type, String name, String revision) {
		objects.put(id, new String[] {id, type, name, revision});
	}

	/** Adds a connection of the given type from one object to another. */
	public void addConnection(String id, String type, String fromId, String toId) {
		connections.add(new String[] {id, type, fromId, toId});
	}

	/** Returns {id, type, name, revision} of the object, null when the store has none. */
	public String[] getObject(String id) {
		return objects.get(id);
	}

	/** Returns {id, type, from id, to id} of the connection, null when the store has none. */
	public String[] getConnection(String id) {
		for (String[] connection : connections) {
			if (connection[0].equals(id)) {
				return connection;
			}
		}
		return null;
	}

	/** Returns the connections of the type from the object, in connection order. */
	public List<String[]> getConnectionsFrom(String fromId, String type) {
		return select(type, 2, fromId);
	}

	/** Returns the connections of the type to the object, in connection order. */
	public List<String[]> getConnectionsTo(String toId, String type) {
		return select(type, 3, toId);
	}

	private List<String[]> select(String type, int end, String id) {
		List<String[]> found = new ArrayList<String[]>();
		for (String[] connection : connections) {
			if (connection[1].equals(type) && connection[end].equals(id)) {
				found.add(connection);
			}
		}
		return found;
	}
}
