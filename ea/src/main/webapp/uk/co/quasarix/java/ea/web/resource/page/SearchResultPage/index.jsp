<%@ page contentType="text/html;charset=UTF-8" import="com.google.gson.*,uk.co.quasarix.java.ea.web.resource.page.SearchResultPage" %><!DOCTYPE html>
<html>
<head><title>Search results</title></head>
<body>
<h1>Search results</h1>
<%
    JsonObject json = JsonParser.parseString(((SearchResultPage) request.getAttribute("it")).getJson()).getAsJsonObject();
    for (String list : new String[] { "RiverBasinDistrict", "ManagementCatchment", "OperationalCatchment", "Waterbody" }) {
%>
<h2><%= list %></h2>
<ul>
<%
        if (json.has(list)) {
            for (JsonElement entry : json.getAsJsonArray(list)) {
                JsonObject item = entry.getAsJsonObject();
%>
    <li><a href="<%= request.getContextPath() %>/<%= item.get("web-url").getAsString() %>"><%= item.get("label").getAsString().replace("&", "&amp;").replace("<", "&lt;") %></a></li>
<%
            }
        }
%>
</ul>
<%
    }
%>
</body>
</html>
