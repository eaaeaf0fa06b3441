import com.dassault_systemes.VPLMJCommonUIServices.VPLMJCommonUIServices;
import com.dassault_systemes.VPLMJSystemNavUI.VPLMJSystemAdapterUIModel;
import com.matrixone.apps.domain.util.MapList;
import com.matrixone.apps.domain.util.XSSUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import matrix.db.Context;
import matrix.db.JPO;

/**
 * emxVPLMtypPLMSystemDSExpand_mxJPO : JPO providing the expand and column programs of the system tables.
 */
public class emxVPLMtypPLMSystemDSExpand_mxJPO
{
  /**
   * Constructor.
   * @param context the eMatrix <code>Context</code> object
   * @param args holds no argument
   * @throws Exception if the operation fails
   */
  public emxVPLMtypPLMSystemDSExpand_mxJPO (Context context, String[] args) throws Exception
  {
  }
  
  /**
   * The method getStoredSystStructure provides with the Stored Hierarchy of a Stored System object
   * It is called by emxUIIndentedTable to expand the One-to-Many relationship
   * 
   * @param context the eMatrix <code>Context</code> object
   * @param args an array of string to hold the packed arguments
   * @return the corresponding values based on argument
   * @throws Exception if the operation fails
   */
  @com.matrixone.apps.framework.ui.ProgramCallable
  public com.matrixone.apps.domain.util.MapList getStoredSystStructure(Context context, String[] args) throws Exception
  {
    HashMap programMap = (HashMap) JPO.unpackArgs(args);
    // expandLevel defaults to "1"; "All" in any case maps to "0", which the comment below treats
    // as unlimited depth.
    String sExpandLevel = (String)programMap.get("expandLevel");
    if (null == sExpandLevel)
    {
      sExpandLevel="1";
    }
    //By default, sExpandLevel = 1. But if specified all, then set it to 0 and process 
    //through without any constraint.
    if ("All".equalsIgnoreCase(sExpandLevel))
    {
      sExpandLevel = "0";
    }
    // Any other non-numeric value, or one outside the short range, throws NumberFormatException
    // here, outside the try block.
    short nExpandLevel = Short.parseShort(sExpandLevel);
    VPLMJSystemAdapterUIModel model = VPLMJSystemAdapterUIModel.getInstance();
    com.matrixone.apps.domain.util.MapList relatedObjectList = new com.matrixone.apps.domain.util.MapList();
    String[][] resultCacheStoredSystem = null;

    try
    {
      resultCacheStoredSystem = model.exploreSystem(context, programMap, nExpandLevel);
      if (resultCacheStoredSystem != null)
      {
        for (int i=0; i<resultCacheStoredSystem.length; i++)
        {
          Map<String, String> data = new HashMap<String, String>();
          // Each result row is read as [id, connection id, level]; a shorter row throws
          // ArrayIndexOutOfBoundsException, which the catch turns into an empty list.
          data.put("id", resultCacheStoredSystem[i][0]);
          data.put("id[connection]", resultCacheStoredSystem[i][1]);
          data.put("level", resultCacheStoredSystem[i][2]);
          relatedObjectList.add(data);
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // On any failure an empty list is returned without the expandMultiLevelsJPO marker, so the
      // table sees no rows.
      return new MapList();
    }
    // setting expandMultiLevelsJPO;true to enable expand multi level at client side
    HashMap tempMap=new HashMap();
    // This marker map is appended after all data rows, so the returned list always holds one more
    // entry than the rows found.
    tempMap.put("expandMultiLevelsJPO", "true");
    relatedObjectList.add(tempMap);
    return relatedObjectList;
  }
  
  /**
   * The method getProcessScopes provides with the Process object owning scope
   * It is called in a multi-objects column
   * 
   * @param context the eMatrix <code>Context</code> object
   * @param args object list
   * @return a list of object to be displayed
   * @throws Exception if the operation fails
   */
  @com.matrixone.apps.framework.ui.ProgramCallable
  public Vector getProcessScopes(Context context, String[] args) throws Exception
  {
    HashMap programMap = (HashMap)JPO.unpackArgs(args);
    VPLMJSystemAdapterUIModel model = VPLMJSystemAdapterUIModel.getInstance();
    Map <String, String> domainObjects = model.getProcessScopes(context, programMap);
    return VPLMJCommonUIServices.displayDomainObjectsAsLinkToNavigator(context, programMap, domainObjects);	
  }
  
  /**
   * The method getSystemScopes provides with the methods of the process
   * It is called in a multi-objects column
   * 
   * @param context the eMatrix <code>Context</code> object
   * @param args object list
   * @return a list of object to be displayed
   * @throws Exception if the operation fails
   */
  @com.matrixone.apps.framework.ui.ProgramCallable
  public Vector getSystemScopes(Context context, String[] args) throws Exception
  {
    HashMap programMap = (HashMap)JPO.unpackArgs(args);
    VPLMJSystemAdapterUIModel model = VPLMJSystemAdapterUIModel.getInstance();
    Map <String, String> domainObjects = model.getSystemScopes(context, programMap);
    return VPLMJCommonUIServices.displayDomainObjectsAsLinkToNavigator(context, programMap, domainObjects);	
  }
  
  /**
   * The method getCapableResources provides with the resources to be associated with tasks
   * It is called in a multi-objects column
   * 
   * @param context the eMatrix <code>Context</code> object
   * @param args object list
   * @return a list of object to be displayed
   * @throws Exception if the operation fails
   */
  @com.matrixone.apps.framework.ui.ProgramCallable
  public Vector getCapableResources(Context context, String[] args) throws Exception
  {
    HashMap programMap = (HashMap)JPO.unpackArgs(args);
    VPLMJSystemAdapterUIModel model = VPLMJSystemAdapterUIModel.getInstance();
    Map <String, String> domainObjects = model.getCapableResources(context, programMap);
    return VPLMJCommonUIServices.displayDomainObjectsAsLinkToNavigator(context, programMap, domainObjects);	
  }
  
  /**
   * The method getProcessScope provides with the Process object owning scope
   * It is called in a multi-objects column
   * 
   * @param context the eMatrix <code>Context</code> object
   * @param args object list
   * @return a list of object to be displayed
   * @throws Exception if the operation fails
   */
  @com.matrixone.apps.framework.ui.ProgramCallable
  public Vector getProcessScope(Context context, String[] args) throws Exception
  {
    // The single-id column variants pass the raw args and the row key holding the id; the row key
    // must match the one set by the expand programs, such as "processScopeId".
    return VPLMJCommonUIServices.displayDomainObjectsAsLinkToNavigator(context, args, "processScopeId");	
  }
  
  /**
   * The method getSystemScope provides with the System object owning scope
   * It is called in a multi-objects column
   * 
   * @param context the eMatrix <code>Context</code> object
   * @param args object list
   * @return a list of object to be displayed
   * @throws Exception if the operation fails
   */
  @com.matrixone.apps.framework.ui.ProgramCallable
  public Vector getSystemScope(Context context, String[] args) throws Exception
  {
    return VPLMJCommonUIServices.displayDomainObjectsAsLinkToNavigator(context, args, "systemScopeId");	
  }
    
  /**
   * The method getResourceScope provides with the Resource object owning scope
   * It is called in a multi-objects column
   * 
   * @param context the eMatrix <code>Context</code> object
   * @param args object list
   * @return a list of object to be displayed
   * @throws Exception if the operation fails
   */
  @com.matrixone.apps.framework.ui.ProgramCallable
  public Vector getResourceScope(Context context, String[] args) throws Exception
  {
    return VPLMJCommonUIServices.displayDomainObjectsAsLinkToNavigator(context, args, "resourceScopeId");	
  }
  
  /**
   * The method getResourceContext provides with the context owning scope
   * It is called in a multi-objects column
   * 
   * @param context the eMatrix <code>Context</code> object
   * @param args object list
   * @return a list of object to be displayed
   * @throws Exception if the operation fails
   */
  @com.matrixone.apps.framework.ui.ProgramCallable
  public Vector getResourceContext(Context context, String[] args) throws Exception
  {
    return VPLMJCommonUIServices.displayDomainObjectsAsLinkToNavigator(context, args, "resourceContextId");	
  }
  
  /**
   * The method getLocalized provides with the "Localized Object" value
   * It is called in a single-object column
   * 
   * @param context the eMatrix <code>Context</code> object
   * @param args object list
   * @return a list of object to be displayed
   * @throws Exception if the operation fails
   */
  @com.matrixone.apps.framework.ui.ProgramCallable
  public Vector getLocalized(Context context, String[] args) throws Exception
  {
    Vector returnVector=VPLMJCommonUIServices.displayDomainObjectsAsLinkToForm(context, args, "localizedObjectId", "localizedRelId");	
    // Links from displayDomainObjectsAsLinkToForm are re-escaped so every bare '&' becomes "&amp;"
    // before the indented table renders them.
    return (replaceAmpForIndentTable(returnVector));
  }


	/**
	 * This JPO returns a vector of objects corresponding to the "Executing Object" value
	 * 
	 * @param context
	 * @param args
	 * @return a vector of HTML links
	 * @throws Exception
	 */
	@com.matrixone.apps.framework.ui.ProgramCallable
	public Vector getExecuting(Context context, String[] args) throws Exception {

		Vector vResults = VPLMJCommonUIServices.displayDomainObjectsAsLinkToForm(context, args, "executingObjectId", "executingRelId");	

		return (replaceAmpForIndentTable(vResults));
	}
  
	/**
	 * This JPO returns a vector of objects corresponding to the "Used Object" value
	 * 
	 * @param context
	 * @param args
	 * @return a vector of HTML links
	 * @throws Exception
	 */
  	@com.matrixone.apps.framework.ui.ProgramCallable
  	public Vector getUsed(Context context, String[] args) throws Exception {

	  	Vector vResults = VPLMJCommonUIServices.displayDomainObjectsAsLinkToForm(context, args, "usedObjectId", "usedRelId");	

		return (replaceAmpForIndentTable(vResults));
	}
  	
	/**
	 * This JPO returns a vector of objects corresponding to the "Related Object" value
	 * 
	 * @param context
	 * @param args
	 * @return a vector of HTML links
	 * @throws Exception
	 */
  	@com.matrixone.apps.framework.ui.ProgramCallable
  	public Vector getRelated(Context context, String[] args) throws Exception {

	  	Vector vResults = VPLMJCommonUIServices.displayDomainObjectsAsLinkToForm(context, args, "relatedObjectId", "relatedRelId");	

		return (replaceAmpForIndentTable(vResults));
	}
  
  
  /**
   * The method getImplementingOperations provides with the Process object owning scope
   * It is called by emxUIIndentedTable to expand the One-to-Many relationship
   * 
   * @param context the eMatrix <code>Context</code> object
   * @param args an array of string to hold the packed arguments
   * @return the corresponding values based on argument
   * @throws Exception if the operation fails
   */
  @com.matrixone.apps.framework.ui.ProgramCallable
  public com.matrixone.apps.domain.util.MapList getImplementingOperations(Context context, String[] args) throws Exception
  {
    HashMap programMap = (HashMap) JPO.unpackArgs(args);
    VPLMJSystemAdapterUIModel model = VPLMJSystemAdapterUIModel.getInstance();
    com.matrixone.apps.domain.util.MapList relatedObjectList = new com.matrixone.apps.domain.util.MapList();
    String[][] resultCacheImplementingOperations = null;

    try
    {
      resultCacheImplementingOperations = model.getImplementingOperations(context, programMap);
      if (resultCacheImplementingOperations != null)
      {
        for (int i=0; i<resultCacheImplementingOperations.length; i++)
        {
          Map<String, String> data = new HashMap<String, String>();
          // Rows are read as [id, connection id, system scope, process scope]; note
          // getImplementedProcesses stores the last two in the opposite order.
          data.put("id", resultCacheImplementingOperations[i][0]);
          data.put("id[connection]", resultCacheImplementingOperations[i][1]);
          data.put("systemScopeId", resultCacheImplementingOperations[i][2]);
          data.put("processScopeId", resultCacheImplementingOperations[i][3]);
          relatedObjectList.add(data);
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return new MapList();
    }
    return relatedObjectList;
  }
  
  /**
   * The method getImplementedProcesses provides with the Stored System scope
   * It is called by emxUIIndentedTable to expand the One-to-Many relationship
   * 
   * @param context the eMatrix <code>Context</code> object
   * @param args an array of string to hold the packed arguments
   * @return the corresponding values based on argument
   * @throws Exception if the operation fails
   */
  @com.matrixone.apps.framework.ui.ProgramCallable
  public com.matrixone.apps.domain.util.MapList getImplementedProcesses(Context context, String[] args) throws Exception
  {
    HashMap programMap = (HashMap) JPO.unpackArgs(args);
    VPLMJSystemAdapterUIModel model = VPLMJSystemAdapterUIModel.getInstance();
    com.matrixone.apps.domain.util.MapList relatedObjectList = new com.matrixone.apps.domain.util.MapList();
    String[][] resultCacheImplementedProcesses = null;

    try
    {
      resultCacheImplementedProcesses = model.getImplementedProcesses(context, programMap);
      if (resultCacheImplementedProcesses != null)
      {
        for (int i=0; i<resultCacheImplementedProcesses.length; i++)
        {
          Map<String, String> data = new HashMap<String, String>();
          // Here column 2 is the process scope and column 3 the system scope, the reverse of
          // getImplementingOperations.
          data.put("id", resultCacheImplementedProcesses[i][0]);
          data.put("id[connection]", resultCacheImplementedProcesses[i][1]);
          data.put("processScopeId", resultCacheImplementedProcesses[i][2]);
          data.put("systemScopeId", resultCacheImplementedProcesses[i][3]);
          relatedObjectList.add(data);
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return new MapList();
    }
    return relatedObjectList;
  }
  
  /**
   * The method getCandidateResources provides with the candidate resources
   * 
   * @param context the eMatrix <code>Context</code> object
   * @param args an array of string to hold the packed arguments
   * @return the corresponding values based on argument
   * @throws Exception if the operation fails
   */
  @com.matrixone.apps.framework.ui.ProgramCallable
  public com.matrixone.apps.domain.util.MapList getCandidateResources(Context context, String[] args) throws Exception
  {
    HashMap programMap = (HashMap) JPO.unpackArgs(args);
    VPLMJSystemAdapterUIModel model = VPLMJSystemAdapterUIModel.getInstance();
    com.matrixone.apps.domain.util.MapList relatedObjectList = model.getCandidateResources(context, programMap);
    return relatedObjectList;
  }
  
  /**
  * getImplementedProcessColumnValue - JPO to retrieve Implemented Processes under DS System
  * @param context The Matrix Context object
  * @param args An array of arguments
  * @return HTML Anchor tag representing link to view ImplementedProcess table
  * @throws Exception 
  */
  public Vector<String>  getImplementedProcessColumnValue (Context context, String[] args) throws Exception
  {
    // These names must match an existing table, JPO and method, since they are written into the
    // popup URL verbatim without encoding.
    final String TABLE_NAME =  "VPLMImplementedProcess";
    final String PROGRAM_NAME =  "emxVPLMtypPLMSystemDSExpand";
    final String PROGRAM_METHOD =  "getImplementedProcesses";
    final String IMP_HEADER = "emxVPLMSystemEditor.Common.ImplementedProcessesDialog";    
    final String IMAGE_NAME = "I_FunctionDef.gif";
    return getImplementedObjects(context,args,TABLE_NAME,PROGRAM_NAME,PROGRAM_METHOD,IMP_HEADER,IMAGE_NAME);
  }
  
  /**
  * getImplementedResourceColumnValue - JPO to retrieve Implementing Resources under DS Process
  * @param context The Matrix Context object
  * @param args An array of arguments
  * @return HTML Anchor tag representing link to view ImplementingResources table
  * @throws Exception 
  */
  public Vector<String>  getImplementedResourceColumnValue (Context context, String[] args) throws Exception
  {
    final String TABLE_NAME =  "VPLMImplementingResources";
    final String PROGRAM_NAME =  "emxVPLMtypPLMResourceDSExpand";
    final String PROGRAM_METHOD =  "getImplementingResources";
    final String IMP_HEADER = "emxVPLMSystemEditor.Common.ImplementingResourcesDialog";    
    final String IMAGE_NAME = "I_PPRResources.gif";
    return getImplementedObjects(context,args,TABLE_NAME,PROGRAM_NAME,PROGRAM_METHOD,IMP_HEADER,IMAGE_NAME);
  }

  /**
   * To create the HTML Link corresponding to specific PPR Table.
   * @param context The Matrix Context object
   * @param args An array of arguments
   * @param tableName unique table name
   * @param programName program name for the table
   * @param methodName method id for that precise table
   * @param headerKey header key
   * @param headerIcon icon file name under ../common/images/
   * @return HTML Anchor tag representing link to view the table
   */
  private Vector<String> getImplementedObjects(Context context, String[] args, String tableName, String programName, String methodName, String headerKey, String headerIcon) throws Exception{
    Vector<String> vValuesToDisplay = new Vector<String>();
    HashMap programMap = (HashMap) JPO.unpackArgs(args);
    
    MapList relatedObjects = (MapList)programMap.get("objectList");
    // An empty objectList returns an empty vector; a null one throws NullPointerException.
    if(relatedObjects.size()<=0){
    	return vValuesToDisplay;
    }else{
    	for(int i = 0; i < relatedObjects.size(); i++){
    		HashMap newData = (HashMap) relatedObjects.get(i);
    		String levelCol = (String)newData.get("level");
    		
    		StringBuffer obj = new StringBuffer();
			// Rows at level "0" still add an empty string, keeping one vector element per row so
			// cells stay aligned with objectList.
			if(!"0".equals(levelCol)){
    			String idCol = (String)newData.get("id");
    			String resourceName = (String)newData.get("Name");
    			String relID = (String)newData.get("id[connection]");
    			String parentID = (String)newData.get("id[parent]");
				// The ids are attribute-encoded because they end up inside the href; the "&amp;"
				// separators are already HTML-escaped, which replaceAmpForIndentTable's lookahead
				// leaves untouched.
				String sURL = "../common/emxTable.jsp?" +
						"table="+ tableName +
						"&amp;"+ "relId="+ XSSUtil.encodeForHTMLAttribute(context, relID) +
						"&amp;"+ "parentOID="+ XSSUtil.encodeForHTMLAttribute(context, parentID)+
						"&amp;"+ "objectId=" + XSSUtil.encodeForHTMLAttribute(context, idCol) +
						"&amp;"+ "program="+ programName +":"+ methodName +
						"&amp;"+ "header="+ headerKey +
						"&amp;"+ "suiteKey="+ "VPLMSystemEditor";

				// The URL sits inside a single-quoted JavaScript string within a double-quoted
				// href, and the popup is sized 800 by 700.
				obj.append("<a title=\"" + XSSUtil.encodeForHTMLAttribute(context, resourceName) + "\" href=\"javascript:emxTableColumnLinkClick('" + sURL + "', '', '800', '700', 'true', 'popup')\">");
				obj.append("<img border=\"0\" src=\"../common/images/" + headerIcon + "\" />");

        		obj.append("</a>");
    		}

        	vValuesToDisplay.add(obj.toString());		
    	}
    }
	return vValuesToDisplay;
  }

  	// Escapes every '&' not already written as "&amp;" for the indented table
  	private Vector replaceAmpForIndentTable(Vector vector){
		Vector tempVector = new Vector(vector.size());
		for(int i=0 ; i< vector.size() ; i++){
			String element = (String) vector.get(i);
			// The negative lookahead keeps existing "&amp;" as is, so running this twice gives the
			// same text; "&lt;" would still become "&amp;lt;".
			element = element.replaceAll("&(?!amp;)","&amp;");
			// Adding at index i keeps the output in the same order and size as the input.
			tempVector.add(i,element);
		}
		return tempVector;
	}
}
