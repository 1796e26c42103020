<%@ page contentType="text/html;charset=UTF-8" %><!DOCTYPE html>
<html>
<head><title>Catchment data explorer</title></head>
<body>
<h1>Catchment data explorer</h1>
<p>River basin districts, catchments and water bodies: their classifications, objectives, reasons for not achieving good status, actions and protected areas.</p>
<form action="${pageContext.request.contextPath}/search" method="get">
    <input type="text" name="q">
    <select name="type">
        <option value="name">Name</option>
        <option value="coordinates">Coordinates (easting,northing)</option>
        <option value="postcode">Postcode</option>
        <option value="placename">Place name</option>
    </select>
    <button type="submit">Search</button>
</form>
<p><a href="${pageContext.request.contextPath}/glossary">Glossary</a> |
<a href="${pageContext.request.contextPath}/help">Help</a> |
<a href="${pageContext.request.contextPath}/links">Links</a> |
<a href="${pageContext.request.contextPath}/contact">Contact</a></p>
</body>
</html>
