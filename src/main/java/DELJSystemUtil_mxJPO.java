import com.dassault_systemes.VPLMJSystemNavUI.DELJSystemNav;
import com.dassault_systemes.vplm.DELJCommonUIServices;
import com.dassault_systemes.vplm.DELJNavigationServices;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import matrix.db.Context;
import matrix.db.JPO;

/**
 * JPO entry points for system tables and columns; each method unpacks its packed args with
 * JPO.unpackArgs before use.
 */
public class DELJSystemUtil_mxJPO{

	public DELJSystemUtil_mxJPO (Context context, String[] args) throws Exception{

	}

	/**
	 * Reads "objectId" from the nested "paramMap", so a missing "paramMap" entry throws
	 * NullPointerException before any PLM call.
	 */
	public String getManItemScopedWithSystemAsHTML(Context ctx, String[] args)throws Exception {
		HashMap hmArgMap = (HashMap) JPO.unpackArgs(args);
		HashMap requestMap = (HashMap) hmArgMap.get("paramMap");
		String pprObjectId = (String) requestMap.get("objectId");
		
		// Retrieve data from PLM
		return DELJCommonUIServices.setListOfItemsAsHTMLString(ctx, DELJNavigationServices.getManItemsScopedWithSystem(ctx, pprObjectId));
	}
	
	/**
	 * Same "paramMap"/"objectId" contract as getManItemScopedWithSystemAsHTML, listing resources
	 * scoped with the system as one HTML string.
	 */
	public String getResourcesScopedWithSystemAsHTML(Context ctx, String[] args)throws Exception {
		HashMap hmArgMap = (HashMap) JPO.unpackArgs(args);
		HashMap requestMap = (HashMap) hmArgMap.get("paramMap");
		String pprObjectId = (String) requestMap.get("objectId");
		
		// Retrieve data from PLM
		return DELJCommonUIServices.setListOfItemsAsHTMLString(ctx, DELJNavigationServices.getResourcesScopedWithSystem(ctx, pprObjectId));
	}
	
	/**
	 * Same "paramMap"/"objectId" contract, listing capable resources of the object as one HTML
	 * string.
	 */
	public String getCapableResourcesOfSystemAsHTML(Context ctx, String[] args)throws Exception {
		HashMap hmArgMap = (HashMap) JPO.unpackArgs(args);
		HashMap requestMap = (HashMap) hmArgMap.get("paramMap");
		String pprObjectId = (String) requestMap.get("objectId");
		
		// Retrieve data from PLM
		return DELJCommonUIServices.setListOfItemsAsHTMLString(ctx, DELJNavigationServices.getCapableResourcesOfPPRObj(ctx, pprObjectId));
	}
	
	/**
	 * Method to return Implemented processes
	 * 
	 * @param context
	 * @param args
	 * @throws Exception
	 */
	@com.matrixone.apps.framework.ui.ProgramCallable
	public com.matrixone.apps.domain.util.MapList getImplementedProcesses(matrix.db.Context context,String[] args) throws Exception 
	{
		String idRobot = null;
		HashMap programMap = (HashMap)JPO.unpackArgs(args);
		String relId = (String)programMap.get("relId");
				
		// The connection id is the second to last segment of the path
		String[] strRelTab = relId.split("\\/");
		if(strRelTab.length > 1)
		{
		    idRobot = strRelTab[strRelTab.length-2];
		}
		else
		{
			idRobot = strRelTab[0];
		}
		
		return DELJSystemNav.getImplementedProcesses(context, idRobot);
	}
	
	/**
	 * The method retrieves the scope informations : Name, ID and Type
	 * Used to display the Scope of the scoped object in a single cell
	 * 
	 * @param context
	 * @param args : packed map containing the expand objectlist and some other informations
	 * @return Vector : returns a new vector which contains scope informations for each line
	 *  
	 */
	@com.matrixone.apps.framework.ui.ProgramCallable
	public Vector getScopeInfoForTable(matrix.db.Context context,String[] args) throws Exception 
	{
		
		String scopeType = null;
		String scopeId = null;
		String scopeName = null;
		String scopeRevision = null;
		String fullName = null;
		Vector vValuesToDisplay = new Vector();
		Map <String, String> selectedScopeMap = new HashMap<String, String>();

		HashMap programMap = (HashMap)JPO.unpackArgs(args);
		com.matrixone.apps.domain.util.MapList objectList =  (com.matrixone.apps.domain.util.MapList)programMap.get("objectList");

		// An empty objectList returns an empty vector and never reads "paramList" or "columnMap".
		if(objectList.size()>0)
		{
			HashMap paramList  = (HashMap) programMap.get("paramList");
			HashMap columnMap  = (HashMap) programMap.get("columnMap");
			HashMap columnSettingMap  = (HashMap) columnMap.get("settings");
			// The "ScopeType" column setting names the key in each row that holds the scope id, so
			// it must match a key present in every row.
			scopeType = (String) columnSettingMap.get("ScopeType");
			
			// Retrieve Scopes
			for (int iscope = 0; iscope<objectList.size() ; iscope++ )
			{
				// Rows lacking that key give a null id for DomainObject.newInstance.
				scopeId = (String) ((Map)objectList.get(iscope)).get(scopeType);
				com.matrixone.apps.domain.DomainObject domainObject = com.matrixone.apps.domain.DomainObject.newInstance(context,scopeId);
				scopeName = domainObject.getAttributeValue(context,"PLMEntity.V_Name");
				scopeRevision = domainObject.getRevision();
				// Example: name "Line1" and revision "A" display as "Line1 A".
				fullName = scopeName + " " + scopeRevision;

				// The same map is reused for each row; every key is overwritten before
				// setHTMLString reads it, so one vector element is added per row in row order.
				selectedScopeMap.put("V_Name", fullName);
				selectedScopeMap.put("physicalid", scopeId);
				selectedScopeMap.put("type", domainObject.getType(context));
				
				vValuesToDisplay.add(DELJCommonUIServices.setHTMLString(context, selectedScopeMap));				
			}
		}
		return vValuesToDisplay;
	}

	 /**
	 * Method to return Occurrence Path names
	 * 
	 * @return Vector occurrence path names
	 * @param context
	 * @param args
	 * @throws Exception
	 */
	@com.matrixone.apps.framework.ui.ProgramCallable
	public Vector getOccurancePath(matrix.db.Context context,String [] args) throws Exception 
	{
	    Vector returnOccPath = new Vector();
	    
	    HashMap programMap = (HashMap) JPO.unpackArgs(args);
	    
	    com.matrixone.apps.domain.util.MapList objectList = (com.matrixone.apps.domain.util.MapList)   programMap.get("objectList");
		
		// One entry per row in row order, null where "OccurancePathName" is absent, so the vector
		// lines up with objectList.
		for(int it=0;it<objectList.size();it++)
		{
		    returnOccPath.add((String)((Map)objectList.get(it)).get("OccurancePathName"));				
		}
		
		return returnOccPath;
	}	
}
