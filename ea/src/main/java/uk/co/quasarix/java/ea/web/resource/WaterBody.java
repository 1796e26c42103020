/*
 * Serves one water body by id at three paths: an HTML page, a CSV of its classification data, and
 * a CSV of its protected areas. Each request builds a fresh query template, runs named queries
 * with the id under the key "queryParam", and turns empty results into a not-found error and query
 * failures into an invalid-parameters error. The page and the classification CSV both walk the
 * classification hierarchy from a WaterBodyHierarchyDAO recursively, createTable building a nested
 * tree for the page and createTableCSV flattening it into rows. Colours for the entity and for
 * statuses are loaded once in the constructor and then only read by every request.
 */
package uk.co.quasarix.java.ea.web.resource;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.inject.Singleton;
import javax.servlet.ServletContext;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.StreamingOutput;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.glassfish.jersey.server.mvc.Template;
import org.dorvonex.template.DorvonexTemplate;
import org.dorvonex.template.DorvonexTemplateFactory;

import uk.co.quasarix.java.ea.csv.CsvBeanWritterFacade;
import uk.co.quasarix.java.ea.dorvonex.WaterBodyClassificationsResult;
import uk.co.quasarix.java.ea.dorvonex.WaterBodyObjectivesResult;
import uk.co.quasarix.java.ea.dorvonex.WaterBodyPADetail;
import uk.co.quasarix.java.ea.dorvonex.WaterBodyPAResult;
import uk.co.quasarix.java.ea.dorvonex.WaterBodyResult;
import uk.co.quasarix.java.ea.util.StatusMap;
import uk.co.quasarix.java.ea.util.WaterBodyHierarchyDAO;
import uk.co.quasarix.java.ea.web.exception.EntityNotFoundException;
import uk.co.quasarix.java.ea.web.exception.GenericFatalException;
import uk.co.quasarix.java.ea.web.exception.InvalidParametersException;
import uk.co.quasarix.java.ea.web.listener.TwinklListener;
import uk.co.quasarix.java.ea.web.resource.json.CharacteristicEntity;
import uk.co.quasarix.java.ea.web.resource.json.ProtectedAreaEntity;
import uk.co.quasarix.java.ea.web.resource.json.UpDownStreamEntity;
import uk.co.quasarix.java.ea.web.resource.json.WaterBodyEntity;
import uk.co.quasarix.java.ea.web.resource.json.WaterBodyEntityCSV;
import uk.co.quasarix.java.ea.web.resource.json.WaterBodyPAEntityCSV;
import uk.co.quasarix.java.ea.web.resource.json.WaterBodyTreeViewWrapper;
import uk.co.quasarix.java.ea.web.resource.page.WaterBodyPage;

@Path("WaterBody")
@Singleton
@Template 
@Produces("text/html;qs=5")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class WaterBody {
	static Logger log = Logger.getLogger(WaterBody.class);
	/**
	 * Pretty printing applies to both JSON strings handed to the page, the entity and the
	 * classification tree.
	 */
	protected Gson gson = new GsonBuilder().setPrettyPrinting().create();
	/**
	 * Holds the colours read by key "wb" and "wb-rl"; if loading fails it stays empty and those
	 * lookups give null.
	 */
	private Properties properties;
	Properties propertiesStatus = new Properties();
	/**
	 * Maps a status label to a colour; the constructor replaces this empty map with the loaded
	 * one, and both tree builders read it, so an unknown status gets a null colour.
	 */
	private Map<String, String> statusMap = new HashMap<String, String>();
	/**
	 * Load errors from the first file are logged rather than thrown, so the resource can still be
	 * created with empty colour properties.
	 */
	public WaterBody(@Context ServletContext servletContext) {
		java.io.InputStream is = servletContext.getResourceAsStream("/WEB-INF/search.properties");
		// fall back to the path without a leading slash
		if (is==null)
			is = servletContext.getResourceAsStream("WEB-INF/search.properties");
		log.debug("InputStream for color props: "+is);
		properties = new Properties();
		// try-with-resources closes the stream once the properties are read.
		try (InputStream in = is) {
			properties.load(in);
			log.debug("Properties for WB page:"+properties);
		} catch (IOException e) {
			log.error("Could not load color property file for WB page: "+e);
		}
		java.io.InputStream isStatus = servletContext.getResourceAsStream("/WEB-INF/advancedSearch.properties");
		// fall back to the path without a leading slash
		if (isStatus==null)
			isStatus = servletContext.getResourceAsStream("WEB-INF/advancedSearch.properties");
		log.debug("InputStream for color props: "+isStatus);
        // The map built here is the one used for every status and objective colour in createTable
        // and createTableCSV.
        statusMap = uk.co.quasarix.java.ea.util.StatusMap.loadStatusMap(isStatus);
        
	}

	@Path("/{id}")
	public WaterBodyPage run(@PathParam("id") String id) {
		DorvonexTemplate template = null;
		try{
			// A new template is built per request from the listener's shared context; any failure
			// there becomes a GenericFatalException.
			template = new DorvonexTemplateFactory(TwinklListener.getInstance().getDorvonexContext()).getDorvonexTemplate();
		}catch (Exception e) {
			log.error(e);
			throw new GenericFatalException("Dorvonex could not create template");
		}

		Map<String, Object> params = new HashMap<String, Object>();
		// All named queries below read the id under this one key, so the same map is reused for
		// each.
		params.put("queryParam", id);
		List<uk.co.quasarix.java.ea.dorvonex.SearchResult> wb = null;
		// A null id is reported as not found before any query runs.
		if (id==null){
			log.debug("WB page - id: "+id);
			throw new EntityNotFoundException("Water Body");
		}
		List<WaterBodyResult> result = null;
		try {
			// The first argument picks the query namespace and the second the named query; rows
			// are mapped to WaterBodyResult.
			result = template.selectForList("waterBodyNS","getWaterBodyResult",params, WaterBodyResult.class);
		}catch (Exception ex) {
			log.error("Error at Twinckle getAdvancedSearchResult()", ex);
			throw new InvalidParametersException();
		}
		// Null and an empty list are treated alike as not found.
		if (result==null || (result!=null && result.size()==0)) {
			log.debug("WB page - No result returned from triple store for id: "+id+", result: "+result);
			throw new EntityNotFoundException("Water Body");
		}
		List<WaterBodyPAResult> resultPA = null;
		try {
			resultPA = template.selectForList("waterBodyNS","getWaterBodyPAs",params, WaterBodyPAResult.class);
		}catch (Exception ex) {
			log.error("Error at Twinckle getAdvancedSearchResult()", ex);
			throw new InvalidParametersException();
		}
		
		if (resultPA==null || (resultPA!=null && resultPA.size()==0)) {
			log.debug("WB page - No result PAs returned from triple store for id: "+id+", result: "+resultPA);
			throw new EntityNotFoundException("Water Body PA");
		}
		
		List<WaterBodyPAResult> resultPAFull = null;
		try {
			resultPAFull = template.selectForList("waterBodyNS","getWaterBodyPAsFull",params, WaterBodyPAResult.class);
		}catch (Exception ex) {
			log.error("Error at Twinckle getAdvancedSearchResult()", ex);
			throw new InvalidParametersException();
		}
		
		if (resultPAFull==null || (resultPAFull!=null && resultPAFull.size()==0)) {
			log.debug("WB page - No result PAs returned from triple store for id: "+id+", result: "+resultPAFull);
			throw new EntityNotFoundException("Water Body PA Full");
		}
		
		log.debug("result:"+result);
		log.debug("resultPA:"+resultPA);
		log.debug("resultPAFull:"+resultPAFull);
		WaterBodyEntity jsonAsObject = new WaterBodyEntity();
		Set<UpDownStreamEntity> upstreams = new HashSet<UpDownStreamEntity>();
		Set<UpDownStreamEntity> downstreams = new HashSet<UpDownStreamEntity>();
		Set<CharacteristicEntity> characteristics = new HashSet<CharacteristicEntity>();
		Set<String>pasFound = new HashSet<String>();
		Set<ProtectedAreaEntity> pas = new HashSet<ProtectedAreaEntity>();
		// Collects the protected-area types this water body has; repeated types collapse in the
		// set.
		for(WaterBodyPAResult pa:resultPA){
			pasFound.add(pa.getPaType());
		}
		// Each type in the full list is marked "yes" if this water body has it and "no" otherwise;
		// for present {A} and full {A, B} the entities are (A, yes) and (B, no).
		for(WaterBodyPAResult paFull:resultPAFull){
			if(pasFound.contains(paFull.getPaType())){
				log.debug("@@@@@@@@@@Added " + paFull.getPaType() + " - YES");
				pas.add(new ProtectedAreaEntity(paFull.getPaType(),"yes"));
			}
			else{
				log.debug("@@@@@@@@@@Added " + paFull.getPaType() + " - NO");
				pas.add(new ProtectedAreaEntity(paFull.getPaType(),"no"));
			}
		}
		// Every row overwrites the scalar fields, so label, type, coordinates and grid reference
		// end up from the last row; catchment and district fields are only written when the row
		// has them, so a later row with nulls keeps an earlier value.
		for(WaterBodyResult body:result) {
			log.debug("WaterBodyResult: "+body);
			jsonAsObject.setLabel(body.getLabel());
			jsonAsObject.setUrl("http://environment.data.gov.uk/catchment-planning/so/WaterBody/"+id);
			jsonAsObject.setColor(properties.getProperty("wb"));
			jsonAsObject.setColorRiverLine(properties.getProperty("wb-rl"));
			// FilenameUtils.getName keeps only the part after the last path separator, so an id
			// "a/b/X1" gives "gml/waterbody/riverline/X1.gml".
			jsonAsObject.setGmlRiverline("gml/waterbody/riverline/"+(id!=null?FilenameUtils.getName(id):"")+".gml");
			jsonAsObject.setTypeWb(body.getTypeWb());
			jsonAsObject.setEasting(body.getEasting());
			jsonAsObject.setNorthing(body.getNorthing());
			jsonAsObject.setNgr(body.getNgr());
			jsonAsObject.setWbhdLabel(body.getWbhdLabel());
			if (body.getManCatchment()!=null){
				jsonAsObject.setManagementCatchment(body.getManCatchment());
				jsonAsObject.setManagementCatchmentLabel(body.getManCatchmentLabel());
			}
			if (body.getOpCatchment()!=null){
				jsonAsObject.setOperationalCatchment(body.getOpCatchment());
				jsonAsObject.setOperationalCatchmentLabel(body.getOpCatchmentLabel());
			}
			if (body.getRdb()!=null){
				jsonAsObject.setRiverBasinDistrict(body.getRdb());
				jsonAsObject.setRiverBasinDistrictLabel(body.getRdbLabel());
			}
			// An entity is added for every row, including an empty one when the row has no
			// upstream; the same holds for downstream and characteristics below.
			UpDownStreamEntity upstreamEntity = new UpDownStreamEntity();
			if (body.getUpstream()!=null){
				upstreamEntity.setStream(body.getUpstream());
				upstreamEntity.setStreamLabel(body.getUpstreamLabel());
			}
			upstreams.add(upstreamEntity);
			UpDownStreamEntity downEntity = new UpDownStreamEntity();
			if (body.getDownstream()!=null){
				downEntity.setStream(body.getDownstream());
				downEntity.setStreamLabel(body.getDownstreamLabel());
			}
			downstreams.add(downEntity);
			CharacteristicEntity charEntity = new CharacteristicEntity();
			if (body.getCharacteristicLabel()!=null){
				charEntity.setCharLabel(body.getCharacteristicLabel());
				charEntity.setCharUnit(body.getCharacteristicUnit());
				charEntity.setCharValue(body.getCharacteristicValue());
			}
			characteristics.add(charEntity);
		}
		// The sets become lists in HashSet iteration order, which is not the row order.
		jsonAsObject.setUpstream(new ArrayList<UpDownStreamEntity>(upstreams));
		jsonAsObject.setDownstream(new ArrayList<UpDownStreamEntity>(downstreams));
		jsonAsObject.setCharacteristics(new ArrayList<CharacteristicEntity>(characteristics));
		jsonAsObject.setProtectedAReas(new ArrayList<ProtectedAreaEntity>(pas));
		// Leaving the string form null means Gson, which skips nulls by default, writes only the
		// list of protected areas.
		jsonAsObject.setProtectedAReasStr(null);
		String json = gson.toJson(jsonAsObject);
		
		// The hierarchy DAO runs its own queries through the same template, keyed by the entity's
		// id.
		WaterBodyHierarchyDAO dao = new WaterBodyHierarchyDAO(template,jsonAsObject.getId());
		BidiMap rootClassificationElements = dao.getOrderedRootElements();
		// Passing level 0 makes the root elements level 1, because createTable increments before
		// use.
		WaterBodyTreeViewWrapper wrapper = createTable(dao, rootClassificationElements, 0);
		String jsonClassification = gson.toJson(wrapper);
		
		WaterBodyPage page = new WaterBodyPage(json,jsonClassification);
		try{
			// A failure here aborts the whole page even though the entity and tree JSON are
			// already built.
			List<WaterBodyPADetail> details = template.selectForList("waterBodyNS","getWaterBodyPAsDetail", params,WaterBodyPADetail.class);
			for(WaterBodyPADetail detail:details){
				page.addPADetail(detail);
			}
		}catch (Exception ex) {
			log.error("Error at Twinql for getWaterBodyPAsDetail", ex);
			throw new InvalidParametersException();
		}
		return page;
	}

	/**
	 * Builds one tree level: for each element, a row with its statuses, a classification cell and
	 * objectives, then recurses on dao.getChildren(element) to fill the row's child table.
	 * Recursion ends when getChildren yields an empty map, giving a wrapper with no rows. Level
	 * goes up by one per depth and order restarts at 0 for each sibling list, so root A with child
	 * B gives A level "1" order "0" and B level "2" order "0".
	 */
	private WaterBodyTreeViewWrapper createTable(WaterBodyHierarchyDAO dao, BidiMap classificationElements, int level) {
		WaterBodyTreeViewWrapper wrapper = new WaterBodyTreeViewWrapper();
		ArrayList<WaterBodyTreeViewWrapper.WaterBodyTreeViewRow> data = new ArrayList<WaterBodyTreeViewWrapper.WaterBodyTreeViewRow>();
		WaterBodyTreeViewWrapper wrapperChildTable = null;
		level++;
		int order = 0;
		// Keys are walked in the map's own iteration order, and the value for each key is the
		// element label used for all lookups.
		for(Object key:classificationElements.keySet()){
			Object element = classificationElements.get(key);

			WaterBodyTreeViewWrapper.WaterBodyTreeViewRow row = wrapper.new WaterBodyTreeViewRow();
			List<WaterBodyClassificationsResult> classificationDataList = dao.getClassificationData((String)element);
			log.debug("@for element: " + element+"classificationDataList: "+classificationDataList);
			ArrayList<WaterBodyTreeViewWrapper.WaterBodyTreeViewRow.Status> statusList = new ArrayList<WaterBodyTreeViewWrapper.WaterBodyTreeViewRow.Status>();
			for(WaterBodyClassificationsResult classificationData:classificationDataList){
				WaterBodyTreeViewWrapper.WaterBodyTreeViewRow.Status status = row.new Status();
				status.setLabel(classificationData.getStatus());
				// A status missing from statusMap gets a null colour.
				status.setColor(statusMap.get(classificationData.getStatus()));
				status.setName("Status");
				status.setYear(classificationData.getYear());
				status.setCycle(classificationData.getCycle());
				// A reasons link is added only when the rff count is present and not "0". The
				// element code is the text after the last "/wbc_" (lastIndexOf plus the five
				// characters of the marker), so a class item ending "/wbc_1234" gives
				// "element=1234"; if the marker is absent, lastIndexOf returns -1 and the
				// substring starts at index 4.
				if(classificationData != null && classificationData.getRff() != null && !classificationData.getRff().equals("0")) {
					status.setReasonsUrl("WaterBody/" + classificationData.getWbId() + "/ReasonsForNotAchievingGood?element=" + classificationData.getClassItem().substring(classificationData.getClassItem().lastIndexOf("/wbc_")+5, classificationData.getClassItem().length()) + "&cycle=" + classificationData.getCycle());
				}
				else {
					log.debug("zero Rff count, not setting Reasons url - Rff: " + classificationData.getRff());
				}
				statusList.add(status);
			}
			row.setStatus(statusList);
		
			WaterBodyTreeViewWrapper.WaterBodyTreeViewRow.Classification classification = row.new Classification();
			classification.setName("Classification Element");
			classification.setLabel((String)element);
			classification.setLevel(level+"");
			// Post-increment gives the first sibling order "0", the next "1", and so on.
			classification.setOrder((order++)+"");
			row.setClassification(classification);
			
			List<WaterBodyObjectivesResult> objectivesDataList = dao.getAlternativeObjectivesData((String)element);
			log.debug("for element: " + element + " - objectivesDataList: "+objectivesDataList);
			WaterBodyTreeViewWrapper.WaterBodyTreeViewRow.Objectives objectives = row.new Objectives();
			List<WaterBodyTreeViewWrapper.WaterBodyTreeViewRow.Objectives.Reason> reasons = new ArrayList<WaterBodyTreeViewWrapper.WaterBodyTreeViewRow.Objectives.Reason>();
			// Only outcome types containing "bjective" count, which matches both "Objective" and
			// "objective". Each matching row overwrites colour and label, so the last one wins,
			// while every match adds a reason.
			for(WaterBodyObjectivesResult objectivesData:objectivesDataList){
				log.debug("OBJ-DATA: " + objectivesData);
				if (objectivesData.getOutcomeType().contains("bjective")){
					objectives.setColor(statusMap.get(objectivesData.getStatus()));
					objectives.setName("Objectives");
					String status = null;
					// With a year y, status "Good" gives "Good by y", the two listed statuses are
					// used alone, and a null status gives ""; an empty year leaves the label null.
					if(!objectivesData.getYear().isEmpty()) {
						if ("Does not require assessment".equals(objectivesData.getStatus()) || "Not assessed".equals(objectivesData.getStatus())) {
							status = objectivesData.getStatus();
						} else {
							status = objectivesData.getStatus() != null ? ((objectivesData.getStatus() + " by ") + objectivesData.getYear()) : "";
						}
					}
					else {
						System.err.println("Error - Objective Year is empty");
					}
					objectives.setLabel(status);

					WaterBodyTreeViewWrapper.WaterBodyTreeViewRow.Objectives.Reason reason = objectives.new Reason();
					reason.setLabel(objectivesData.getReason());
					reason.setParentLabel(objectivesData.getParentLabel());
					reasons.add(reason);
				}
			}

			objectives.setReasons(reasons);
			row.setObjectives(objectives);

			// The child table is set even when empty, so every row has one.
			wrapperChildTable = createTable(dao, dao.getChildren((String)element), level);

			row.setChild_table(wrapperChildTable);
			data.add(row);
		}
		wrapper.setData(data);
		
		return wrapper;
	}

	/**
	 * Mirrors createTable but flattens into list2Csv: each element's classification results become
	 * rows copied from jsonAsObjectRef, then get the element label, objective, reasons and
	 * predictions. Rows are appended before recursing, so output is depth-first with parents
	 * first; root A with two results and child B with one gives A1, A2, B1. runCsv uses only the
	 * rows added to list2Csv.
	 */
	private WaterBodyTreeViewWrapper createTableCSV(WaterBodyHierarchyDAO dao, Collection<String> classificationElements, int level, List<WaterBodyEntityCSV> list2Csv, WaterBodyEntityCSV jsonAsObjectRef) throws CloneNotSupportedException {
		WaterBodyTreeViewWrapper wrapper = new WaterBodyTreeViewWrapper();
		ArrayList<WaterBodyTreeViewWrapper.WaterBodyTreeViewRow> data = new ArrayList<WaterBodyTreeViewWrapper.WaterBodyTreeViewRow>();
		WaterBodyTreeViewWrapper wrapperChildTable = null;
		level++;
		int order = 0;
		for(String element:classificationElements){
			ArrayList<WaterBodyEntityCSV> listOfNewRows = new ArrayList<WaterBodyEntityCSV>();
			WaterBodyTreeViewWrapper.WaterBodyTreeViewRow row = wrapper.new WaterBodyTreeViewRow();
			List<WaterBodyClassificationsResult> classificationDataList = dao.getClassificationData(element);
			log.debug("for element: " + element+"classificationDataList: "+classificationDataList);
			ArrayList<WaterBodyTreeViewWrapper.WaterBodyTreeViewRow.Status> statusList = new ArrayList<WaterBodyTreeViewWrapper.WaterBodyTreeViewRow.Status>();
			for(WaterBodyClassificationsResult classificationData:classificationDataList){
				// Each row is a deep copy so per-row fields stay independent and the reference row
				// is left unchanged for later elements; a failed copy throws
				// CloneNotSupportedException up to runCsv.
				WaterBodyEntityCSV jsonAsObject = jsonAsObjectRef.deepCopy();
				jsonAsObject.setStatus(classificationData.getStatus());
				jsonAsObject.setCycle(classificationData.getCycle());
				jsonAsObject.setYear(classificationData.getYear());
				jsonAsObject.setCertainty(classificationData.getCertainty());
				jsonAsObject.setConfidence(classificationData.getConfidence());
				listOfNewRows.add(jsonAsObject);
			}
			row.setStatus(statusList);
		
			WaterBodyTreeViewWrapper.WaterBodyTreeViewRow.Classification classification = row.new Classification();
			classification.setName("Classification Item");
			classification.setLabel(element);
			classification.setLevel(level+"");
			classification.setOrder((order++)+"");
			row.setClassification(classification);
			// The element label goes into every row made for this element; an element with no
			// classification results adds no rows but its children are still visited.
			for(WaterBodyEntityCSV jsonAsObject:listOfNewRows){
				jsonAsObject.setClassificationItem(element);
			}
			List<WaterBodyObjectivesResult> objectivesDataList = dao.getAlternativeObjectivesData(element);
			log.debug("for element: " + element + " - objectivesDataList: "+objectivesDataList);
			WaterBodyTreeViewWrapper.WaterBodyTreeViewRow.Objectives objectives = row.new Objectives();
			List<WaterBodyTreeViewWrapper.WaterBodyTreeViewRow.Objectives.Reason> reasons = new ArrayList<WaterBodyTreeViewWrapper.WaterBodyTreeViewRow.Objectives.Reason>();
			// Uses the same label rules as createTable; every row for this element takes the
			// objective of the last matching outcome.
			for(WaterBodyObjectivesResult objectivesData:objectivesDataList){
				log.debug("OBJ-DATA: " + objectivesData);
				if (objectivesData.getOutcomeType().contains("bjective")){
					objectives.setColor(statusMap.get(objectivesData.getStatus()));
					objectives.setName("Objectives");
					String status = null;
					if(!objectivesData.getYear().isEmpty()) {
						if ("Does not require assessment".equals(objectivesData.getStatus()) || "Not assessed".equals(objectivesData.getStatus())) {
							status = objectivesData.getStatus();
						} else {
							status = objectivesData.getStatus() != null ? ((objectivesData.getStatus() + " by ") + objectivesData.getYear()) : "";
						}
					}
					else {
						System.err.println("Error - Objective Year is empty");
					}
					objectives.setLabel(status);
					WaterBodyTreeViewWrapper.WaterBodyTreeViewRow.Objectives.Reason reason = objectives.new Reason();
					reason.setLabel(objectivesData.getReason());
					reason.setParentLabel(objectivesData.getParentLabel());
					reasons.add(reason);
					// Reasons accumulate across matching outcomes with missing parts shown as "-":
					// parent "P" reason "R", then only reason "S", gives "[P/R] |[-/S] ". When
					// both are missing nothing is appended.
					for(WaterBodyEntityCSV jsonAsObject:listOfNewRows){
						jsonAsObject.setObjective(status);
						String reasonsLabel = "-";
						String parentReasonLabel = "-";
						if (objectivesData.getReason() != null) {
							reasonsLabel = objectivesData.getReason();
						}
						if (objectivesData.getParentLabel() != null) {
							parentReasonLabel = objectivesData.getParentLabel();
						}
						if (!("-".equals(reasonsLabel) && "-".equals(parentReasonLabel))) {
							if (jsonAsObject.getReasons() != null) {
								jsonAsObject.setReasons(jsonAsObject.getReasons() + "|" + "["+parentReasonLabel +"/"+ reasonsLabel+"] ");
							}
							else {
								jsonAsObject.setReasons("["+parentReasonLabel +"/"+ reasonsLabel+"] ");
							}
						}
					}
				}
				// Outcome types containing "redicted" fill the prediction columns: year "2021"
				// sets predicted_min and "2027" sets predicted_max; any other year leaves both
				// unchanged.
				if (objectivesData.getOutcomeType().contains("redicted")){
					for(WaterBodyEntityCSV jsonAsObject:listOfNewRows){
						log.debug("@@@@@@@@@@@CSVline:" + jsonAsObject);
						log.debug("@@@@@@@@@@@OBJdata:" + objectivesData);
						if(objectivesData.getYear().equals("2021"))
							jsonAsObject.setPredicted_min(objectivesData.getStatus());
						if(objectivesData.getYear().equals("2027"))
							jsonAsObject.setPredicted_max(objectivesData.getStatus());
					}
				}
			}
			
			// Rows are added before recursing, which keeps parents ahead of their children in the
			// CSV.
			list2Csv.addAll(listOfNewRows);
			objectives.setReasons(reasons);
			row.setObjectives(objectives);

			// Children are passed as the map's values, the element labels, matching the
			// Collection<String> parameter.
			wrapperChildTable = createTableCSV(dao, dao.getChildren(element).values(), level, list2Csv,jsonAsObjectRef);

			row.setChild_table(wrapperChildTable);
			data.add(row);
		}
		wrapper.setData(data);
		
		return wrapper;
	}

	/**
	 * Runs the same first two queries as run, without the full protected-area list; builds one
	 * WaterBodyEntityCSV as the base row and flattens the hierarchy into copies of it. The CSV
	 * itself is written only when the container writes the response entity, and failures at that
	 * point are wrapped in WebApplicationException.
	 */
	@Path("/{id}/csv")
	@GET
	public Response runCsv(@PathParam("id") String id) throws GenericFatalException {
		DorvonexTemplate template = null;
		try{
			template = new DorvonexTemplateFactory(TwinklListener.getInstance().getDorvonexContext()).getDorvonexTemplate();
		}catch (Exception e) {
			log.error(e);
			throw new GenericFatalException("Dorvonex could not create template");
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("queryParam", id);
		List<uk.co.quasarix.java.ea.dorvonex.SearchResult> wb = null;
		if (id==null){
			log.debug("WB page - id: "+id);
			throw new EntityNotFoundException("Water Body");
		}
		List<WaterBodyResult> result = null;
		try {
			result = template.selectForList("waterBodyNS","getWaterBodyResult",params, WaterBodyResult.class);
		}catch (Exception ex) {
			log.error("Error at Twinckle getWaterBodyResult()", ex);
			throw new InvalidParametersException();
		}
		if (result==null || (result!=null && result.size()==0)) {
			log.debug("WB page - No result returned from triple store for id: "+id+", result: "+result);
			throw new EntityNotFoundException("Water Body");
		}
		
		List<WaterBodyPAResult> resultPA = null;
		try {
			resultPA = template.selectForList("waterBodyNS","getWaterBodyPAs",params, WaterBodyPAResult.class);
		}catch (Exception ex) {
			log.error("Error at Twinckle getAdvancedSearchResult()", ex);
			throw new InvalidParametersException();
		}
		
		if (resultPA==null || (resultPA!=null && resultPA.size()==0)) {
			log.debug("WB page - No result PAs returned from triple store for id: "+id+", result: "+resultPA);
			throw new EntityNotFoundException("Water Body PA");
		}
		log.debug(result);
		log.debug("resultPA:"+resultPA);
		WaterBodyEntityCSV jsonAsObject = new WaterBodyEntityCSV();
		Set<UpDownStreamEntity> upstreams = new HashSet<UpDownStreamEntity>();
		Set<UpDownStreamEntity> downstreams = new HashSet<UpDownStreamEntity>();
		Set<CharacteristicEntity> characteristics = new HashSet<CharacteristicEntity>();
		// Unlike the page, protected-area types are kept as a list, so duplicates and query order
		// remain.
		List<String> pas = new ArrayList<String>();
		for(WaterBodyPAResult pa:resultPA){
			pas.add(pa.getPaType());
		}
		for(WaterBodyResult body:result) {
			log.debug("WaterBodyResult: "+body);
			jsonAsObject.setLabel(body.getLabel());
			// The label is stored both as label and as wbLabel.
			jsonAsObject.setWbLabel(body.getLabel());
			jsonAsObject.setUrl("http://environment.data.gov.uk/catchment-planning/so/WaterBody/"+id);
			jsonAsObject.setColor(properties.getProperty("wb"));
			jsonAsObject.setColorRiverLine(properties.getProperty("wb-rl"));
			jsonAsObject.setGmlRiverline("gml/waterbody/riverline/"+(id!=null?FilenameUtils.getName(id):"")+".gml");
			jsonAsObject.setTypeWb(body.getTypeWb());
			jsonAsObject.setEasting(body.getEasting());
			jsonAsObject.setNorthing(body.getNorthing());
			jsonAsObject.setNgr(body.getNgr());
			jsonAsObject.setWbhdLabel(body.getWbhdLabel());
			if (body.getManCatchment()!=null){
				jsonAsObject.setManagementCatchment(body.getManCatchment());
				jsonAsObject.setManagementCatchmentLabel(body.getManCatchmentLabel());
			}
			if (body.getOpCatchment()!=null){
				jsonAsObject.setOperationalCatchment(body.getOpCatchment());
				jsonAsObject.setOperationalCatchmentLabel(body.getOpCatchmentLabel());
			}
			if (body.getRdb()!=null){
				jsonAsObject.setRiverBasinDistrict(body.getRdb());
				jsonAsObject.setRiverBasinDistrictLabel(body.getRdbLabel());
			}
			UpDownStreamEntity upstreamEntity = new UpDownStreamEntity();
			if (body.getUpstream()!=null){
				upstreamEntity.setStream(body.getUpstream());
				upstreamEntity.setStreamLabel(body.getUpstreamLabel());
			}
			upstreams.add(upstreamEntity);
			UpDownStreamEntity downEntity = new UpDownStreamEntity();
			if (body.getDownstream()!=null){
				downEntity.setStream(body.getDownstream());
				downEntity.setStreamLabel(body.getDownstreamLabel());
			}
			downstreams.add(downEntity);
			CharacteristicEntity charEntity = new CharacteristicEntity();
			if (body.getCharacteristicLabel()!=null){
				charEntity.setCharLabel(body.getCharacteristicLabel());
				charEntity.setCharUnit(body.getCharacteristicUnit());
				charEntity.setCharValue(body.getCharacteristicValue());
			}
			characteristics.add(charEntity);
		}
		jsonAsObject.setUpstream(new ArrayList<UpDownStreamEntity>(upstreams));
		jsonAsObject.setDownstream(new ArrayList<UpDownStreamEntity>(downstreams));
		// StringUtils.join uses each element's toString; for types "A" and "B" the string is
		// "A|B".
		jsonAsObject.setCharacteristicsStr(StringUtils.join(new ArrayList<CharacteristicEntity>(characteristics),"|"));
		jsonAsObject.setProtectedAReasStr(StringUtils.join(pas,"|"));
		log.debug("JSONASOBJECT="+jsonAsObject.toString());
		
		// Filled by createTableCSV and captured by the anonymous StreamingOutput below, so it must
		// not be reassigned.
		List<WaterBodyEntityCSV> list2Csv = new ArrayList<WaterBodyEntityCSV>();
		WaterBodyHierarchyDAO dao = new WaterBodyHierarchyDAO(template,jsonAsObject.getId());
		BidiMap rootClassificationElements = dao.getOrderedRootElements();
		// If a copy fails, the request fails with a server error rather than serving a partial CSV;
		// any other failure reaches the caller as it is.
		try {
			// Every row is a copy of jsonAsObject, so the water body fields repeat on each line of
			// the CSV.
			createTableCSV(dao, rootClassificationElements.values(), 0, list2Csv,jsonAsObject);
		}
		catch(CloneNotSupportedException e1){
			log.error("CLONE FAILED!", e1);
			throw new GenericFatalException("CLONE FAILED!");
		}
		// Runs when the response body is written, not when this method returns.
		StreamingOutput stream = new StreamingOutput() {
						@Override
						public void write(OutputStream output) throws IOException, WebApplicationException {
							try {
								List<String> classesExcluded = new ArrayList<String>();
								// This class name is passed to the facade in its list of classes
								// to leave out.
								classesExcluded.add("uk.co.quasarix.java.ea.web.resource.SearchResult");

								PrintWriter pw = new PrintWriter(output);
								// "," is used both between fields and between list items.
								CsvBeanWritterFacade facade = new CsvBeanWritterFacade
										.Builder(list2Csv, WaterBodyEntityCSV.class, pw)
										.inheritance(true)
										.separator(",")
										.listSeparator(",")
										.classesExcluded(classesExcluded)
										.build();
								facade.convertToCsv();
								output.flush();
							} catch (Exception e) {
								throw new WebApplicationException(e);
							}
						}
					};
		
		// The octet-stream type with an attachment filename makes the client save the body as
		// water_body_data.csv.
		return Response.ok(stream, MediaType.APPLICATION_OCTET_STREAM).header("Content-Disposition", "attachment; filename=\"water_body_data.csv\"").build();
	}

	/**
	 * Runs a single query and writes one CSV row for each result that has at least one of
	 * protected-area label, code or type; no hierarchy is involved, and the rows are complete
	 * before streaming starts.
	 */
	@Path("/{id}/pa/csv")
	@GET
	public Response runCsvPAs(@PathParam("id") String id) throws GenericFatalException {
		List<WaterBodyPAEntityCSV> list2Csv = new ArrayList<WaterBodyPAEntityCSV>();
		DorvonexTemplate template = null;
		try{
			template = new DorvonexTemplateFactory(TwinklListener.getInstance().getDorvonexContext()).getDorvonexTemplate();
		}catch (Exception e) {
			log.error(e);
			throw new GenericFatalException("Dorvonex could not create template");
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("queryParam", id);
		// The id is already in params, but the null check still comes before any query.
		if (id==null){
			log.debug("WB page - id: "+id);
			throw new EntityNotFoundException("Water Body");
		}
		List<WaterBodyResult> result = null;
		try {
			result = template.selectForList("waterBodyNS","getWaterBodyPAsList",params, WaterBodyResult.class);
		}catch (Exception ex) {
			log.error("Error at Twinckle getAdvancedSearchResult()", ex);
			throw new InvalidParametersException();
		}
		if (result==null || (result!=null && result.size()==0)) {
			log.debug("WB page - No result returned from triple store for id: "+id+", result: "+result);
			throw new EntityNotFoundException("Water Body");
		}
		log.debug("RESULT: "+result);
		for(WaterBodyResult body:result) {
			WaterBodyPAEntityCSV jsonAsObject = new WaterBodyPAEntityCSV();
			log.debug("WaterBodyResult: "+body);
			// The water body id comes from the path, so it is the same on every row.
			jsonAsObject.setWbId(id);
			jsonAsObject.setManCatchmentLabel(body.getManCatchmentLabel());
			jsonAsObject.setOpCatchmentLabel(body.getOpCatchmentLabel());
			jsonAsObject.setRdbLabel(body.getRdbLabel());
			jsonAsObject.setPaLabel(body.getPaLabel());
			jsonAsObject.setPaCode(body.getPaCode());
			jsonAsObject.setPaType(body.getPaType());
			jsonAsObject.setPaSeeAlso(body.getSeeAlso());
			// Results with label, code and type all null are dropped, so a water body with no
			// protected areas yields a CSV with no data rows.
			if(body.getPaLabel() != null || body.getPaCode() != null || body.getPaType() != null ) {
				list2Csv.add(jsonAsObject);
			}
			
		}
		StreamingOutput stream = new StreamingOutput() {
			@Override
			public void write(OutputStream output) throws IOException, WebApplicationException {
				try {
					List<String> classesExcluded = new ArrayList<String>();
					classesExcluded.add("uk.co.quasarix.java.ea.web.resource.SearchResult");

					PrintWriter pw = new PrintWriter(output);
					CsvBeanWritterFacade facade = new CsvBeanWritterFacade
							.Builder(list2Csv, WaterBodyPAEntityCSV.class, pw)
							.inheritance(true)
							.separator(",")
							.listSeparator(",")
							.classesExcluded(classesExcluded)
							.build();
					facade.convertToCsv();
					output.flush();
				} catch (Exception e) {
					throw new WebApplicationException(e);
				}
			}
		};
		// Same streaming and download handling as runCsv, under the filename
		// water_body_pa_data.csv.
		return Response.ok(stream, MediaType.APPLICATION_OCTET_STREAM).header("Content-Disposition", "attachment; filename=\"water_body_pa_data.csv\"").build();
	}
}
