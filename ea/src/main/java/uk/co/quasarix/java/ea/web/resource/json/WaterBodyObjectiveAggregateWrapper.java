/*
 * Groups objective tables by name for one context and adds totals to them in place. calculateTotal
 * takes the "Chemical status" table and either "Quantitative status" (ground) or "Ecological
 * status or potential" (surface). It appends a "Total" cell to each row listed in
 * SummaryObjectiveUtility.byYears, then fills a "Total" row by summing each configured status
 * column over all rows. Each of those rows, the "Total" row and every configured column must
 * already exist in the maps, or the lookups throw NullPointerException.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.ws.rs.Produces;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.glassfish.jersey.server.mvc.Template;

import uk.co.quasarix.java.ea.util.SummaryObjectiveUtility;

/**
 * Marked as a Jersey MVC template model with HTML output and as a JAXB root bound by field, so
 * tables and byyears are the exposed state.
 */
@Template
@Produces("text/html;qs=5")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class WaterBodyObjectiveAggregateWrapper {

	
	/**
	 * Keyed by table name; calculateTotal finds tables only under the exact names it checks for.
	 */
	HashMap<String,WaterBodyObjectiveAggregate> tables = new HashMap<String,WaterBodyObjectiveAggregate>();
	List<String> byyears = new ArrayList<String>();
	
	
    /**
     * A context other than "ground" or "surface" leaves both tables null and ends in the exception
     * below. A null context throws NullPointerException at the first equals call.
     */
    public void calculateTotal(String context) throws Exception {  	
    	WaterBodyObjectiveAggregate firsttable = null;
    	WaterBodyObjectiveAggregate secondtable = null;
    	
    	if (context.equals("ground")) {
     		if (tables.containsKey("Chemical status")) {
     			firsttable = tables.get("Chemical status");
     		}
     		if (tables.containsKey("Quantitative status")) {
     			secondtable = tables.get("Quantitative status");
     		}    		
    	}
    	if (context.equals("surface")) {
     		if (tables.containsKey("Chemical status")) {
     			firsttable = tables.get("Chemical status");
     		}
     		if (tables.containsKey("Ecological status or potential")) {
     			secondtable = tables.get("Ecological status or potential");
     		}    		
    	}
    	
    	if (firsttable == null || secondtable == null) {
    		throw (new Exception ("missing table found in WaterBodyObjectiveAggregateWrapper "));
    	}
    	
    	// Row totals: each byYears row gains a "Total" key equal to the sum of its existing cells,
    	// so {Good:3, Poor:2} gains Total:5. A second call would include the earlier Total in the
    	// sum, so this runs once per set of tables.
    	for (String index:SummaryObjectiveUtility.byYears) {
    		HashMap<String,Integer> line = firsttable.getStatus().get(index);
    		int total = 0;
    		for (String key:line.keySet()) {
    			total = total + line.get(key).intValue();
    		}
    		line.put("Total", Integer.valueOf(total));
    	}

    	for (String index:SummaryObjectiveUtility.byYears) {
    		HashMap<String,Integer> line = secondtable.getStatus().get(index);
    		int total = 0;
    		for (String key:line.keySet()) {
    			total = total + line.get(key).intValue();
    		}
    		line.put("Total", Integer.valueOf(total));
    	}
    	
    	// Column totals sum over every key of the status map, including the "Total" row itself,
    	// whose cell is read before being overwritten. So for the result to be the sum of the
    	// other rows, that cell has to be zero first.
    	if (context.equals("surface")) {
    		//calculate the total
    		for (String status:SummaryObjectiveUtility.chemicalHeader) {
    			int total = 0;
    			for (String index:firsttable.getStatus().keySet()) {
    				total = total + firsttable.getStatus().get(index).get(status).intValue();
    			}
    			firsttable.getStatus().get("Total").put(status, Integer.valueOf(total));
    		}
    		
    		for (String status:SummaryObjectiveUtility.ecologicalHeader) {
    			int total = 0;
    			for (String index:secondtable.getStatus().keySet()) {
    				total = total + secondtable.getStatus().get(index).get(status).intValue();
    			}
    			secondtable.getStatus().get("Total").put(status, Integer.valueOf(total));
    		}
    		
    	}
      	// Groundwater uses its own chemical header list and the quantitative header for the second
      	// table.
      	if (context.equals("ground")) {
    		//calculate the total
    		for (String status:SummaryObjectiveUtility.chemicalHeaderGW) {
    			int total = 0;
    			for (String index:firsttable.getStatus().keySet()) {
    				total = total + firsttable.getStatus().get(index).get(status).intValue();
    			}
    			firsttable.getStatus().get("Total").put(status, Integer.valueOf(total));
    		}
    		
    		for (String status:SummaryObjectiveUtility.quantitativeHeader) {
    			int total = 0;
    			for (String index:secondtable.getStatus().keySet()) {
    				total = total + secondtable.getStatus().get(index).get(status).intValue();
    			}
    			secondtable.getStatus().get("Total").put(status, Integer.valueOf(total));
    		}
      	}

    	
    }
	
	
	public HashMap<String, WaterBodyObjectiveAggregate> getTables() {
		return tables;
	}
	public void setTables(HashMap<String, WaterBodyObjectiveAggregate> tables) {
		this.tables = tables;
	}
	
	/**
	 * A table added under an existing name replaces the earlier one.
	 */
	public void addTable(String name, WaterBodyObjectiveAggregate table) {
		
		this.tables.put(name,table);
	}

	public List<String> getByyears() {
		return byyears;
	}


	public void setByyears(List<String> byyears) {
		this.byyears = byyears;
	}

}
