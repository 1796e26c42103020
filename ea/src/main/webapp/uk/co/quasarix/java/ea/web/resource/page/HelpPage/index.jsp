<%@ page contentType="text/html;charset=UTF-8" %><!DOCTYPE html>
<html>
<head><title>Help</title></head>
<body>
<h1>Help</h1>
<p>Search for a river basin district, catchment or water body by its name, by a grid reference
(easting,northing), by a postcode or by a place name. Each page links to the areas it contains,
its summary, classifications, objectives, reasons for not achieving good status and actions,
and offers its data as CSV.</p>
<p><a href="${pageContext.request.contextPath}/">Home</a></p>
</body>
</html>
