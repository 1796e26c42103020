/*
 * Holds one named table of counts: for each index key, a map from status value to a number, plus a
 * header list of status entries paired with colours. addAllStatus builds the grid in three steps.
 * It zero-fills every requested index and header cell, then overwrites cells with counts from
 * aggregate results whose status and index were both requested, and finally rebuilds the header.
 * The wrapper class later adds totals to the same maps in place.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.quasarix.java.ea.dorvonex.WaterBodyClassificationAggregateResult;
import uk.co.quasarix.java.ea.web.listener.ClassificationConfiguration;

public class WaterBodyObjectiveAggregate {
	
	 /**
	  * Name of the table; only set and read back here.
	  */
	 String tablename = null;
	
	  List<ClassificationStatusType> header = new ArrayList <ClassificationStatusType> ();
	  HashMap<String , HashMap<String,Integer>>  status = new   HashMap<String , HashMap<String,Integer>> ();
	
	
	  
	  
	  /**
	   * Does nothing when agglist or header is null. Rows for requested indices are replaced by
	   * fresh zero-filled maps, so calling it again resets them. Example: header ["Good","Poor"],
	   * indices ["2015"] and one result ("2015","Good",3) give {"2015":{"Good":3,"Poor":0}}.
	   */
	  public void addAllStatus(List<WaterBodyClassificationAggregateResult> agglist, List<String> header, List<String> indices) {
		  if (agglist != null && header != null) {
			  
			  for (String index:indices) {
				  HashMap<String,Integer> line = new HashMap<String,Integer> ();
				  for (String h:header) {
					  line.put(h, Integer.valueOf(0));
				  }
				  status.put(index, line);
			  }

			  
			  for (WaterBodyClassificationAggregateResult agg:agglist) {
				  
				  String index = agg.getIndex();
				  String value = agg.getStatus();
				  int number = agg.getNumber();
				  
				  if (!header.contains(value)) {
					  //If the value is not one we want to see, skip it.
					  continue;
				  }
				  if (!indices.contains(index)) {
					  //If the year is not one we want, skip it.
					  continue;
				  }
					  
				  if (status.containsKey(index)) {
					  HashMap<String, Integer> map = status.get(index);
						  if (map != null) {
							  // A later result with the same index and status overwrites the
							  // earlier count rather than adding to it.
							  map.put(value, number);	 	
							  status.put(index, map);
							  
						  }	  			  
					 
					  
				  }
				  else {
					  HashMap<String, Integer> map = new  HashMap<String, Integer>  ();
					  map.put(value, number);	 
					  status.put(index,map);					  
				  }
						  
			  }
			  
			 // Header entries follow the order of the header argument, each paired with the colour
			 // the configuration returns for that status.
			 this.header.clear();
			  for (String h:header) {
					ClassificationStatusType entity= new ClassificationStatusType(ClassificationConfiguration.getColorOfStatus(h), h) ;
					this.header.add(entity);				

			  }
		  }
	}
	  
	  
	  
	public WaterBodyObjectiveAggregate(String tablename) {
		 this.tablename = tablename;
	}
	
	
	public List<ClassificationStatusType> getHeader() {
		return header;
	}
	public void setHeader(List<ClassificationStatusType> header) {
		this.header = header;
	}
	public HashMap<String, HashMap<String,Integer>>  getStatus() {
		return status;
	}
	public void setStatus(HashMap<String, HashMap<String,Integer>> status) {
		this.status = status;
	}
	public String getTablename() {
		return tablename;
	}
	public void setTablename(String tablename) {
		this.tablename = tablename;
	}
}
