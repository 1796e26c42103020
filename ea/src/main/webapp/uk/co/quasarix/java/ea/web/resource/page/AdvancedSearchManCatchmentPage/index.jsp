<%@ page contentType="text/html;charset=UTF-8" %><!DOCTYPE html>
<html>
<head><title>Management catchment classifications</title></head>
<body>
<h1>Management catchment classifications</h1>
<pre>${it.json}</pre>
<pre>${it.jsonHierarchy}</pre>
</body>
</html>
