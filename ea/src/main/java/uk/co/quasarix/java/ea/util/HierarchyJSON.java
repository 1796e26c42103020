/*
 * Builds the JSON consumed by the tree-view and filter pages, and the SPARQL FILTER clauses used
 * for searches. create asks a WaterBodyHierarchyDAO for the root elements and hands them to
 * createTable, which recurses through the DAO's children. It then reorders the top row's children
 * and attaches the status list read by createEnum_Status. createRNAGFilters runs four scheme
 * queries through createFilter, which groups consecutive parent/child result rows. The two
 * construct methods escape each requested value before joining the terms with ||, and both share
 * the one pretty-printing Gson instance.
 */
package uk.co.quasarix.java.ea.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.dorvonex.template.DorvonexTemplate;

import uk.co.quasarix.java.ea.dorvonex.AdvancedSearchResult;
import uk.co.quasarix.java.ea.dorvonex.HierarchyResult;
import uk.co.quasarix.java.ea.web.exception.InvalidParametersException;
import uk.co.quasarix.java.ea.web.resource.json.ReasonsForNotAchievingGoodFiltersWrapper;
import uk.co.quasarix.java.ea.web.resource.json.ReasonsForNotAchievingGoodFiltersWrapper.RNAGHierarchyRow;
import uk.co.quasarix.java.ea.web.resource.json.WaterBodyTreeViewHierarchyWrapper;
import uk.co.quasarix.java.ea.web.resource.json.WaterBodyTreeViewHierarchyWrapper.WaterBodyTreeViewHierarchyRow;

public class HierarchyJSON{
	
	static Logger log = Logger.getLogger(HierarchyJSON.class);
	/**
	 * Shared by every method here; Gson instances can be used by several threads at once.
	 */
	protected static Gson gson = new GsonBuilder().setPrettyPrinting().create();
	
	public static String create(DorvonexTemplate template){

		// Get overall Hierarchy for Objectives (Chemical, Ecological, Quantitative) and service to JS to reconstruct the hierarchy
		WaterBodyHierarchyDAO dao = new WaterBodyHierarchyDAO(template, "none");
		// Keys are ids and values are labels: createTable reads the labels from values() and looks
		// each id up through the inverse map.
		BidiMap rootClassificationElements = dao.getOrderedRootElements();
		// Passing 0 makes the roots level 1, because createTable increments the level before using
		// it.
		WaterBodyTreeViewHierarchyWrapper wrapper = createTable(dao, rootClassificationElements, 0);
		String[] firstLevelOrder = {"Ecological","Chemical","Quantitative","Chemical (GW)"};
		
		// re-order elements on first row
		ArrayList<WaterBodyTreeViewHierarchyWrapper.WaterBodyTreeViewHierarchyRow> orderedItems = new ArrayList<WaterBodyTreeViewHierarchyWrapper.WaterBodyTreeViewHierarchyRow>();
		// Takes the first root after sorting as the overall node, so at least one root that is not
		// "N/A" is required or get(0) throws. Its child table always exists, because level 1 is
		// below the recursion cut-off.
		WaterBodyTreeViewHierarchyWrapper.WaterBodyTreeViewHierarchyRow overall = wrapper.getData().get(0);		
		// For example, children labelled Chemical, Other and Ecological come out as Ecological,
		// Chemical; Other is dropped.
		for (int i=0 ; i<firstLevelOrder.length; i++) {			
			for (WaterBodyTreeViewHierarchyWrapper.WaterBodyTreeViewHierarchyRow row : overall.getChild_table().getData()){
				if (firstLevelOrder[i].equals(row.getTable().getLabel())) {
					// Appended in label order, so a missing earlier label leaves no gap. Children
					// whose label is not in firstLevelOrder are dropped.
					orderedItems.add(row);
					// Only the first child with a given label is kept, so duplicate labels
					// collapse to one row.
					break;
				}
			}
		}
		overall.getChild_table().setData(orderedItems);
		
		// A failed status query surfaces from here as InvalidParametersException.
		wrapper.setStatus(createEnum_Status(template));

		return gson.toJson(wrapper);
	}
	
	public static String createRNAGFilters(DorvonexTemplate template){
			
		ReasonsForNotAchievingGoodFiltersWrapper wrapper = new ReasonsForNotAchievingGoodFiltersWrapper();		
		// Each statement name contains exactly one of the words createFilter tests for, so each
		// child list lands in the matching field.
		wrapper.setPressure(createFilter(template, "getPressureScheme"));
		wrapper.setSwmi(createFilter(template, "getSwmiScheme"));
		wrapper.setActivity(createFilter(template, "getActivityScheme"));
		wrapper.setCategory(createFilter(template, "getCategoryScheme"));
		
		String jsonClassification = gson.toJson(wrapper);
		log.debug("RETURNING: " + jsonClassification);
		return jsonClassification;
	
		
	}
	
	/**
	 * Returns one table for the given elements. Each row recurses into dao.getChildren(label)
	 * until level 4, so the tree is at most four levels deep.
	 */
	public static WaterBodyTreeViewHierarchyWrapper createTable(WaterBodyHierarchyDAO dao, BidiMap classificationElements, int level) {
		WaterBodyTreeViewHierarchyWrapper wrapper = new WaterBodyTreeViewHierarchyWrapper();
		ArrayList<WaterBodyTreeViewHierarchyRow> data = new ArrayList<WaterBodyTreeViewHierarchyRow>();	
		WaterBodyTreeViewHierarchyWrapper wrapperChildTable = null;

		// The incoming level is the parent's depth, so rows built in this call sit one level
		// lower.
		level++;
		int order = 0;
		for (Object element : classificationElements.values()) {
			WaterBodyTreeViewHierarchyWrapper.WaterBodyTreeViewHierarchyRow row = wrapper.new WaterBodyTreeViewHierarchyRow();
			WaterBodyTreeViewHierarchyWrapper.WaterBodyTreeViewHierarchyRow.Table table = row.new Table();
			
			// Values are cast to String, and "N/A" is skipped in any letter case. The row and
			// table objects built above are simply discarded.
			if (((String)element).equalsIgnoreCase("N/A")) {
				continue;
			}
			
	    	// Concatenating with "" turns an id that is not found into the text "null", not an
	    	// exception.
	    	table.setId(classificationElements.inverseBidiMap().get(element)+"");
	    	table.setLabel((String)element);
	    	table.setLevel(level+"");
	    	// Only rows that are kept advance the counter, so orders run 0, 1, 2… with no gaps. It
	    	// records the position before the sort below.
	    	table.setOrder((order++)+"");
	    	row.setTable(table);
	    	// At level 4 the local child wrapper is never assigned in this call, so those rows
	    	// keep a null child table.
	    	if (level < 4) {
				wrapperChildTable = createTable(dao, dao.getChildren(((String)element)), level);	
			}
	    	row.setChild_table(wrapperChildTable);
	    	data.add(row);
		}
		// Sorts by the row type's natural ordering, so the final order need not match the map's
		// iteration order.
		Collections.sort(data);
		wrapper.setData(data);		

		return wrapper;
	}

	/**
	 * Returns the statuses in query order, one string per result row. A query failure is logged
	 * and rethrown as InvalidParametersException.
	 */
	private static List<String> createEnum_Status(DorvonexTemplate template) {
		List<AdvancedSearchResult> result;
		List<String> statusList = new ArrayList<String>();
		try {
			result = template.selectForList("FilterNS", "getStatuses", null, AdvancedSearchResult.class);

		} catch (Exception ex) {
			log.error("Error at dorvonex getStatuses()", ex);
			throw new InvalidParametersException();
		}
		log.debug(result);
		
		for (AdvancedSearchResult advancedSearchResult : result) {
			statusList.add(advancedSearchResult.getStatus());
		}			
		return statusList;
	}
	
	/**
	 * Turns flat parent/child result rows into parent rows, each holding a sorted child list.
	 * Parent rows with no child get a null child table. Children of one parent are grouped only
	 * when their rows are adjacent in the result.
	 */
	private static List<RNAGHierarchyRow> createFilter(DorvonexTemplate template, String type){
		
		List<HierarchyResult> result;
		List<RNAGHierarchyRow> list = new ArrayList<RNAGHierarchyRow>();
		
		//Run DORVONEX for SkosSchemas
		try {
			result = template.selectForList("FilterNS", type, null, HierarchyResult.class);

		} catch (Exception ex) {
			log.error("Error at dorvonex getSkosScheme()", ex);
			throw new InvalidParametersException();
		}
		
		ReasonsForNotAchievingGoodFiltersWrapper wrapper = new ReasonsForNotAchievingGoodFiltersWrapper();
		
		for( int i = 0 ; i < result.size(); i++){
			HierarchyResult hierarchyResult = result.get(i);
			RNAGHierarchyRow row = wrapper.new RNAGHierarchyRow();
			
			// A parent name that is empty, or that contains "null" in any letter case, marks a
			// root row, which is skipped.
			if(StringUtils.isEmpty(hierarchyResult.getParentName()) || (hierarchyResult.getParentName().toLowerCase().contains("null"))) { //root
				continue;
			}else{
				RNAGHierarchyRow.Table pTable = row.new Table(hierarchyResult.getParentID(), hierarchyResult.getParentName());	
				
				// The same "null" substring test applies to the child name.
				if(StringUtils.isEmpty(hierarchyResult.getChildName()) || (hierarchyResult.getChildName().toLowerCase().contains("null"))) { //only parent ones
					row.setParent_table(pTable);
					row.setChild_table(null);
					list.add(row);
					continue;
				}else{
					List<RNAGHierarchyRow> childrenList = new ArrayList<RNAGHierarchyRow>();
					row.setParent_table(pTable);
					
					RNAGHierarchyRow childRow = wrapper.new RNAGHierarchyRow();
					RNAGHierarchyRow.Table cTable = row.new Table(hierarchyResult.getChildID(), hierarchyResult.getChildName());								
					childRow.setParent_table(cTable);		
					childrenList.add(childRow);
					
					// Look for more children
					for(int j = i+1; j<result.size();j++ ){
						HierarchyResult childResult = result.get(j);
						if(row.getParent_table().getId().equals(childResult.getParentID())){
							RNAGHierarchyRow siblingRow = wrapper.new RNAGHierarchyRow();
							RNAGHierarchyRow.Table siblings = row.new Table(childResult.getChildID(), childResult.getChildName());
							siblingRow.setParent_table(siblings);
							childrenList.add(siblingRow);
							// Moves the outer index to the last consumed row, so that row is not
							// processed again.
							i=j;
						}else{
							break; //no more children
						}						
					}
					
					ReasonsForNotAchievingGoodFiltersWrapper childWrapper = new ReasonsForNotAchievingGoodFiltersWrapper();
					
					if(childrenList !=null){
						Collections.sort(childrenList);
					}
					
					// The statement name decides which field holds the children. A name matching
					// none of these words leaves the child wrapper empty.
					if(type.contains("Pressure")){
						childWrapper.setPressure(childrenList);
					}
					if(type.contains("Swmi")){
						childWrapper.setSwmi(childrenList);
					}
					if(type.contains("Activity")){
						childWrapper.setActivity(childrenList);
					}
					if(type.contains("Category")){
						childWrapper.setCategory(childrenList);
					}
					
					row.setChild_table(childWrapper);													
					list.add(row);
				}				
			}		
		}
		Collections.sort(list);
		return list;
	}
	
	/**
	 * A list containing "all" yields no filter at all. An empty list yields "FILTER ()". For
	 * example, ["a","b c"] gives FILTER (?element = wbc:wbc_a || ?element = wbc:wbc_b%20c).
	 */
	public static String constructClassificationItemFilter(List<String> item){
		if (item.contains("all")) {
			return "";
		}
		String template = "?element = wbc:wbc_%s";

		String classItemParam = "";
		for (int i = 0; i < item.size(); i++) {
			classItemParam += String.format(template, escapeLocalName(item.get(i)));
			if (i < item.size()-1) {
				classItemParam += " || ";
			}
		}
		return "FILTER (" + classItemParam + ")";

	}

	/**
	 * contains() matches substrings, so "high" also matches "nothigh". For example,
	 * ["high","good"] gives FILTER ((…"high"… || …"good"…) && !contains(str(?status),"nothigh")).
	 */
	public static String constructStatusFilter(List<String> status){
		if (status.contains("all")) {
			return "";
		}
		
		String template = "contains(str(?status),\"%s\") ";

		String statusParam = "";
		for (int i = 0; i < status.size(); i++) {
			statusParam += String.format(template, escapeLiteral(status.get(i)));
			if (i < status.size()-1) {
				statusParam += " || ";
			}
		}

		//exclude nothigh when high is requested; the || list is bracketed so the exclusion applies
		//to every term, not only the last
		if (status.contains("high") && !status.contains("nothigh")) {
			statusParam = "(" + statusParam + ") && !contains(str(?status),\"nothigh\") ";
		}

		return "FILTER (" + statusParam + ")";

	}

	/**
	 * Backslash-escapes characters that would end or break a double-quoted literal, e.g. a"b
	 * becomes a\"b. String.valueOf turns null into the text "null".
	 */
	private static String escapeLiteral(String value) {
		StringBuilder sb = new StringBuilder();
		for (char c : String.valueOf(value).toCharArray()) {
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '"': sb.append("\\\""); break;
			case '\'': sb.append("\\'"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Walks the string by code point, so a surrogate pair is treated as one character. Unicode
	 * letters and digits, _ and - are kept. The listed ASCII punctuation, including %, gets a
	 * backslash. Anything else is percent-encoded as UTF-8 bytes, e.g. a space becomes %20 and €
	 * becomes %E2%82%AC.
	 */
	private static String escapeLocalName(String value) {
		StringBuilder sb = new StringBuilder();
		String s = String.valueOf(value);
		int i = 0;
		while (i < s.length()) {
			int cp = s.codePointAt(i);
			i += Character.charCount(cp);
			if (Character.isLetterOrDigit(cp) || cp == '_' || cp == '-') {
				sb.appendCodePoint(cp);
			} else if (cp < 128 && "~.!$&'()*+,;=/?#@%".indexOf(cp) >= 0) {
				sb.append('\\').append((char) cp);
			} else {
				for (byte b : new String(Character.toChars(cp)).getBytes(Charset.forName("UTF-8"))) {
					// Masking with 0xFF removes Java's sign on bytes, so byte -30 prints as E2
					// rather than a negative value.
					sb.append(String.format("%%%02X", b & 0xFF));
				}
			}
		}
		return sb.toString();
	}
}
